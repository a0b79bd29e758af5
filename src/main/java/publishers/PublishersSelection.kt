/*
 * Drives the publisher picking screen. The view model loads the followed publishers into a
 * selection map keyed by id, fetches full lists or debounced search results from the repository,
 * and posts copies marked from that map; saveSelection writes the map back as the followed list.
 * Both list observers pass to one display routine that routes the adapter's checkbox changes into
 * setSelected. A text watcher turns each edit into a debounced search.
 */
package publishers

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.publishers.selection.PublishersSelectionActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import publisherdetail.PublisherDetailViewModel
import javax.inject.Provider

/** The publishers to pick from; the user's picks are kept across list and search results. */
class PublishersSelectionViewModel(private val repository: PublishersRepository) : ViewModel() {
    /**
     * The full list, which is also posted when the search term is blank.
     */
    val publishers: LiveData<List<NewsProvider>> = MutableLiveData()
    val searchResults: LiveData<List<NewsProvider>> = MutableLiveData()
    /** True while the server answers. */
    val networkState: LiveData<Boolean> = MutableLiveData()

    /**
     * The picks, by id; the map outlives each posted list, so a publisher checked in search
     * results is still checked when the full list comes back.
     */
    private val selected = LinkedHashMap<String, NewsProvider>()
    /**
     * Only the latest search may run; each new call cancels the one before.
     */
    private var searchJob: Job? = null

    /**
     * The selection is filled first, so the list posted right after already shows followed
     * publishers checked.
     */
    suspend fun loadPublishers() {
        // Followed publishers sharing an id collapse into one entry, and the later one is kept.
        repository.getFollowed().forEach { selected[it.id] = it }
        post(repository.getPublishers(), publishers)
    }

    fun search(term: String, debounceMillis: Long) {
        // Example: typing abc within 300 ms cancels the jobs for a and ab during their delay, so
        // only abc reaches the repository.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(debounceMillis)
            // A blank term, spaces included, reposts the full list into publishers rather than an
            // empty search result.
            if (term.isBlank()) post(repository.getPublishers(), publishers)
            else post(repository.searchPublishers(term), searchResults)
        }
    }

    fun setSelected(provider: NewsProvider, isSelected: Boolean) {
        // Also marks the shown object, so rebinding the same row keeps its check.
        provider.isSelected = isSelected
        if (isSelected) selected[provider.id] = provider else selected.remove(provider.id)
    }

    /**
     * Saves the picks in the order they were added to the map.
     */
    suspend fun saveSelection() {
        repository.saveFollowed(selected.values.toList())
    }

    /**
     * networkState is false on any failure and true on success; on failure the target keeps its
     * last list.
     */
    private fun post(result: Result<List<NewsProvider>>, target: LiveData<List<NewsProvider>>) {
        (networkState as MutableLiveData).postValue(result.status == Result.Status.SUCCESS)
        // Each item is a data-class copy with isSelected taken from the selection map.
        if (result.status == Result.Status.SUCCESS) {
            (target as MutableLiveData).postValue(result.data!!.map { it.copy(isSelected = it.id in selected) })
        }
    }
}

/**
 * Each Provider builds a new selection or detail view model on every get(), taking the repository
 * at that moment.
 */
object PublishersViewModelFactories {
    fun createSelection(repository: Provider<PublishersRepository>): Provider<ViewModel> =
        Provider { PublishersSelectionViewModel(repository.get()) }

    fun createDetail(repository: Provider<PublishersRepository>): Provider<ViewModel> =
        Provider { PublisherDetailViewModel(repository.get()) }
}

/**
 * Rows of publisher name and checkbox; the adapter reports check changes through
 * onSelectionChanged and keeps no selection of its own.
 */
class PublishersAdapter : RecyclerView.Adapter<PublishersAdapter.ViewHolder>() {
    private val publishers = ArrayList<NewsProvider>()
    var onSelectionChanged: ((NewsProvider, Boolean) -> Unit)? = null

    /**
     * Copies the list and redraws every row.
     */
    fun setPublishers(list: List<NewsProvider>) {
        publishers.clear()
        publishers.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_publisher_selection, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val publisher = publishers[position]
        holder.name.text = publisher.name
        // The listener is removed before isChecked is set, so binding a recycled row does not
        // report the old state as a user change.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = publisher.isSelected
        holder.check.setOnCheckedChangeListener { _, checked -> onSelectionChanged?.invoke(publisher, checked) }
        // A tap anywhere on the row toggles the checkbox, which goes through the same listener.
        holder.itemView.setOnClickListener { holder.check.toggle() }
    }

    override fun getItemCount() = publishers.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPublisherName)
        val check: CheckBox = view.findViewById(R.id.cbPublisher)
    }
}

/**
 * The list's adapter must already be a PublishersAdapter or the cast throws; the callback is set
 * again on every call.
 */
private fun PublishersSelectionActivity.showList(list: List<NewsProvider>) {
    val adapter = findViewById<RecyclerView>(R.id.rvPublishersList).adapter as PublishersAdapter
    adapter.onSelectionChanged = { provider, checked -> publishersSelectionViewModel.setSelected(provider, checked) }
    adapter.setPublishers(list)
    setShimmerVisible(false)
    // Passes whether the list is empty, with false as the last argument; NetworkStateObserver
    // passes true for both when a request fails.
    PublishersSelectionActivity.showEmptyOrErrorState(this, list.isEmpty(), false)
}

/**
 * Full lists and search results go to the same display, so each one replaces the other in the same
 * view.
 */
class PublishersObserver(private val activity: PublishersSelectionActivity) : (List<NewsProvider>) -> Unit {
    override fun invoke(list: List<NewsProvider>) = activity.showList(list)
}

class SearchResultsObserver(private val activity: PublishersSelectionActivity) : (List<NewsProvider>) -> Unit {
    override fun invoke(list: List<NewsProvider>) = activity.showList(list)
}

class NetworkStateObserver(private val activity: PublishersSelectionActivity) : (Boolean) -> Unit {
    override fun invoke(isOnline: Boolean) {
        // Only failures act here; a true value leaves the screen as the list observers set it.
        if (!isOnline) PublishersSelectionActivity.showEmptyOrErrorState(activity, true, true)
    }
}

class PublishersSearchWatcher(private val activity: PublishersSelectionActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null text searches with an empty term, which reloads the full list.
        activity.publishersSelectionViewModel.search(s?.toString().orEmpty(), DEBOUNCE_MILLIS)
    }

    companion object {
        /**
         * Delay in milliseconds before each search runs.
         */
        const val DEBOUNCE_MILLIS = 300L
    }
}

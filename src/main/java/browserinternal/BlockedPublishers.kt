/*
 * Wires the blocked publishers screen. Provider classes pull repositories and the context out of
 * the news component, and factories build view models from them. Loading and unblocking run as
 * suspend calls wrapped in coroutine bodies, and both end by posting the blocked list to a
 * LiveData. An observer pushes that list into the adapter and switches between the list and the
 * empty-state views, while a row's unblock button hands the publisher id back through the
 * adapter's listener. The remaining factories build view models for other news screens from the
 * same providers.
 */
package browserinternal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.di.component.NewsAppComponent
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.publishers.BlockedPublishersActivity
import com.welrovan.android.sidebar.util.SharedPreferences
import component.NewsRepositoryProvider
import component.PreferencesRepositoryProvider
import component.PublishersRepositoryProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import javax.inject.Provider

/**
 * View references of the blocked sources layout, held as plain fields so Java and Kotlin callers
 * read them directly.
 */
class ActivityBlockedSourcesBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnBack: AppCompatImageView,
    @JvmField val clToolbar: ConstraintLayout,
    @JvmField val ivNoBlockedSourcesFound: AppCompatImageView,
    @JvmField val rvPublishersList: RecyclerView,
    @JvmField val tvNoBlockedSourcesFound: AppCompatTextView,
    @JvmField val tvTitle: AppCompatTextView
)

/**
 * Each subclass passes the news component to its superclass provider, giving that provider this
 * screen's name.
 */
class FeedsRepoProvider(component: NewsAppComponent) : NewsRepositoryProvider(component)
class CiteLinksRepoProvider(component: NewsAppComponent) : PublishersRepositoryProvider(component)
class PreferencesProvider(component: NewsAppComponent) : PreferencesRepositoryProvider(component)

/**
 * Supplies the context held by the news component, for view models that take one.
 */
class AppProvider(private val component: NewsAppComponent) : Provider<Context> {
    override fun get(): Context = component.getContext()
}

/** The blocked publishers live in the publishers repository. */
class BlockedPublishersRepoProvider(private val repoProvider: CiteLinksRepoProvider) : Provider<PublishersRepository> {
    /**
     * Delegates to the publishers provider on every call.
     */
    override fun get(): PublishersRepository = repoProvider.get()
}

/**
 * Holds the blocked list as LiveData, and both suspend methods refresh it from the publishers
 * repository.
 */
class BlockedPublishersViewModel(
    private val publishersRepository: PublishersRepository,
    private val newsRepository: NewsRepository
) : ViewModel() {
    @JvmField
    val blockedPublishers = MutableLiveData<List<NewsProvider>>()

    suspend fun loadBlockedPublishers() {
        // postValue lets the refresh finish on any thread; observers then receive the list on the
        // main thread.
        blockedPublishers.postValue(publishersRepository.getBlocked())
    }

    suspend fun unblockPublisher(publisherUrl: String) {
        publishersRepository.unblock(publisherUrl)
        // The reload runs only after unblock returns, so the posted list no longer holds the
        // removed publisher.
        loadBlockedPublishers()
    }
}

class BlockedPublishersViewModelFactory(
    private val repoProvider: BlockedPublishersRepoProvider,
    private val feedsRepoProvider: FeedsRepoProvider
) : Provider<ViewModel> {
    /**
     * Each call builds a new view model from what the two providers return at that moment.
     */
    override fun get(): ViewModel = BlockedPublishersViewModel(repoProvider.get(), feedsRepoProvider.get())
}

/** The load started by the blocked publishers screen. */
class LoadBlockedPublishersCoroutine(
    private val viewModel: BlockedPublishersViewModel,
    private val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts the load lambda with the given continuation. It returns COROUTINE_SUSPENDED when the
     * load suspends, otherwise the load's result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { viewModel.loadBlockedPublishers() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** The unblock started by a row's button. */
class UnblockPublisherCoroutine(
    private val viewModel: BlockedPublishersViewModel,
    private val publisherUrl: String,
    private val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Same pattern as the load wrapper, applied to unblocking the captured publisherUrl.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { viewModel.unblockPublisher(publisherUrl) }.startCoroutineUninterceptedOrReturn(continuation)
}

class BlockedPublishersObserver(private val activity: BlockedPublishersActivity) : Observer<List<NewsProvider>> {
    override fun onChanged(value: List<NewsProvider>) {
        val list = value
        // The adapter is filled before the binding check, so rows update even while the binding is
        // null.
        activity.adapter.setPublishers(list)
        val binding = activity.binding ?: return
        // Example: zero publishers gives VISIBLE for the empty-state image and text and GONE for
        // the list; one or more publishers gives the reverse.
        val empty = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.ivNoBlockedSourcesFound.visibility = empty
        binding.tvNoBlockedSourcesFound.visibility = empty
        binding.rvPublishersList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }
}

class BackClickListener(private val activity: BlockedPublishersActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

class BlockedPublishersAdapter(private val listener: BlockedPublisherListener) :
    RecyclerView.Adapter<BlockedPublishersAdapter.ViewHolder>() {

    /**
     * Implemented by the screen; the adapter calls it from a row's unblock button.
     */
    interface BlockedPublisherListener {
        fun unblockPublisher(publisherUrl: String)
    }

    private val publishers = ArrayList<NewsProvider>()

    /**
     * Copies the given list into the adapter's own list, then redraws every row.
     */
    fun setPublishers(list: List<NewsProvider>) {
        publishers.clear()
        publishers.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_blocked_publisher, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val publisher = publishers[position]
        holder.name.text = publisher.name
        // Passes the publisher's id as the unblockPublisher argument. The click listener is set on
        // every bind, so a recycled row acts on the publisher it currently shows.
        holder.unblock.setOnClickListener { listener.unblockPublisher(publisher.id) }
    }

    override fun getItemCount() = publishers.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPublisherName)
        val unblock: View = view.findViewById(R.id.btnUnblock)
    }
}

// View models the news component offers next to the blocked list; this screen asks only for the list.
class FeedsListViewModel(val newsRepository: NewsRepository, val publishersRepository: PublishersRepository, val context: Context) : ViewModel()
class CategoriesViewModel(val newsRepository: NewsRepository) : ViewModel()
class ChannelsListViewModel(val newsRepository: NewsRepository) : ViewModel()
class ChannelBlockedViewModel(val preferences: SharedPreferences) : ViewModel()
class SourceBlockedViewModel(val preferences: SharedPreferences) : ViewModel()

/**
 * Builds the feeds view model with both repositories and the component's context.
 */
class FeedsListViewModelFactory(
    private val feeds: FeedsRepoProvider,
    private val citeLinks: CiteLinksRepoProvider,
    private val app: AppProvider
) : Provider<ViewModel> {
    override fun get(): ViewModel = FeedsListViewModel(feeds.get(), citeLinks.get(), app.get())
}

class CategoriesViewModelFactory(private val feeds: FeedsRepoProvider) : Provider<ViewModel> {
    override fun get(): ViewModel = CategoriesViewModel(feeds.get())
}

class ChannelsListViewModelFactory(private val feeds: FeedsRepoProvider) : Provider<ViewModel> {
    override fun get(): ViewModel = ChannelsListViewModel(feeds.get())
}

/**
 * Both blocked-view-model factories take their preferences from the same PreferencesProvider.
 */
class ChannelBlockedViewModelFactory(private val prefs: PreferencesProvider) : Provider<ViewModel> {
    override fun get(): ViewModel = ChannelBlockedViewModel(prefs.get())
}

class SourceBlockedViewModelFactory(private val prefs: PreferencesProvider) : Provider<ViewModel> {
    override fun get(): ViewModel = SourceBlockedViewModel(prefs.get())
}

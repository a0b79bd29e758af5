/*
 * Loads and edits the followed and blocked publisher lists for the manage-sources screen, and
 * colors its tab labels. The view model exposes read-only LiveData and casts each back to
 * MutableLiveData to post loading, the lists, an empty flag or an error message. The tab listener
 * paints every text view in a tab black when it is selected and gray when it is unselected.
 */
package md

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.ui.publishers.managesources.ManageSourcesActivity
import ic.ManageSourcesBinding

/** The publishers the user follows and the ones they blocked. */
data class PublisherSources(val selected: List<NewsProvider>, val blocked: List<NewsProvider>)

class ManageSourcesViewModel(private val repository: PublishersRepository) : ViewModel() {
    /**
     * Observers see LiveData; the casts in getPublisherSources work only because each is created
     * as MutableLiveData.
     */
    val loading: LiveData<Boolean> = MutableLiveData()
    val sources: LiveData<PublisherSources> = MutableLiveData()
    val emptyState: LiveData<Boolean> = MutableLiveData()
    val error: LiveData<String> = MutableLiveData()

    suspend fun getPublisherSources() {
        (loading as MutableLiveData).postValue(true)
        try {
            // Followed is fetched before blocked. If either throws, no sources are posted and the
            // message goes to error.
            val result = PublisherSources(repository.getFollowed(), repository.getBlocked())
            (sources as MutableLiveData).postValue(result)
            // Posted only with 0 followed and 0 blocked; one publisher in either list skips it.
            if (result.selected.isEmpty() && result.blocked.isEmpty()) (emptyState as MutableLiveData).postValue(true)
        } catch (e: Exception) {
            (error as MutableLiveData).postValue(e.message ?: e.toString())
        } finally {
            // Runs on success and failure alike, so loading returns to false after each attempt.
            loading.postValue(false)
        }
    }

    /** Unfollows a followed publisher or unblocks a blocked one, then reloads both lists. */
    suspend fun updatePublisher(publisherUrl: String) {
        repository.update(publisherUrl)
        // Reloads both lists from the repository. If update throws, the reload is skipped and the
        // exception reaches the caller.
        getPublisherSources()
    }
}

/** Marks the selected tab's text. */
class SourceTabSelectedListener(
    private val binding: ManageSourcesBinding,
    private val activity: ManageSourcesActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = style(tab, Color.BLACK)
    override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, Color.GRAY)
    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun style(tab: TabLayout.Tab, color: Int) {
        val view = tab.view
        // Walks only the tab view's direct children, restyling each TextView among them.
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // no font resource is shipped: font 0 keeps the typeface
            if (child is TextView) activity.applyTextStyle(child, color, 0)
        }
    }
}

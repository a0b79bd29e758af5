/*
 * Declares the calls a news list makes into the screen that hosts it, and a view model that only
 * carries the publisher list's news API service, feed DAO and headlines cache. The Listener mixes
 * requests from the list (load or track headlines, reload, report clicks, refresh state and config
 * changes) with queries the list puts back to the host (active page, tab layout, selected tab,
 * expanded position).
 */
package newslist

import androidx.lifecycle.ViewModel
import category.NewsCategory
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.ui.newsstory.ui.UiModel

interface NewsListContract {
    /** What a news list asks of the screen that hosts it. */
    interface Listener {
        /**
         * The publisher news rows call this with ifCtxClick false.
         */
        fun onNewsItemClick(newsItem: HomeFeed?, ifCtxClick: Boolean)
        fun getCurrentActivePage(): Int
        fun isTabbedLayout(): Boolean
        fun loadHeadlines(category: String, subCategory: String)
        fun trackHeadlineEvent(category: String, subCategory: String, source: String)
        fun onHeadlineAction(action: String?, articleUrl: String?)
        fun reload()
        fun onPublisherEvent(name: String?, url: String?)
        fun onLoadComplete()
        fun onTabSelected(newsCategory: NewsCategory?)
        fun getPositionOfExpandedView(): Int
        fun onRefreshStateChanged(isRefreshing: Boolean)
        fun onNewsStoryConfigChanged(newsStoryConfigUiModel: UiModel.NewsStoryConfigUiModel, position: Int)
        fun getActivePageCategory(): String
        fun getSelectedHeadlinesTab(): NewsCategory
    }
}

/** The publisher news list's settings in the news component's factory; the screen never asks for it. */
class PublisherNewsConfig(
    val newsApiService: com.welrovan.android.homepagenews.api.NewsApiService,
    val newsFeedDao: com.welrovan.android.homepagenews.db.dao.NewsFeedDao,
    val headlines: publishernews.HeadlinesCache
) : ViewModel()

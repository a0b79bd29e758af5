/*
 * Shows one publisher's headlines as pages of category tabs. loadPublisherNews points the shared
 * HeadlinesCache at a publisher URL and clears its map; HeadlinesLoader.load then fetches one
 * category, blocking its thread, and posts the grown map through the cache's LiveData.
 * PublisherNewsAdapter fills each tab's list from the tab's own news, then swaps in the cache's
 * entry for that tab's key once it arrives. A load does nothing until the cache's repository is
 * set, as NewsCacheProvider does.
 */
package publishernews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.data.PublishersRepository
import com.welrovan.android.homepagenews.model.NewsFeed
import kotlinx.coroutines.runBlocking
import model.CategoryTab
import newslist.NewsListContract
import category.NewsCategory

/** Headlines of the publisher being shown, by category; filled off the main thread by [HeadlinesLoader]. */
class HeadlinesCache {
    /**
     * load reads it once per call and does nothing while it is null.
     */
    @Volatile
    var repository: PublishersRepository? = null

    /**
     * The publisher the map belongs to; load compares against it to drop answers for a publisher
     * no longer shown.
     */
    @Volatile
    var publisherUrl = ""

    /**
     * Guarded by its own lock, along with changes to publisherUrl; categories keep the order in
     * which they were first stored.
     */
    private val byCategory = LinkedHashMap<String, List<NewsFeed>>()
    /**
     * Every update publishes a copy of the map, so observers never see it change under them.
     */
    val headlines: LiveData<Map<String, List<NewsFeed>>> = MutableLiveData()

    fun showPublisher(url: String) {
        synchronized(byCategory) {
            publisherUrl = url
            byCategory.clear()
            // set at once (the screen calls this on the main thread), so its tabs never see the last
            // publisher's map
            (headlines as MutableLiveData).value = LinkedHashMap(byCategory)
        }
    }

    /** Blocks while the news server answers. */
    fun load(category: String) {
        // Without a repository there is no fetch and no update.
        val repo = repository ?: return
        // Read before the blocking call, so the result can be checked afterwards against the
        // publisher still shown.
        val url = publisherUrl
        // runBlocking holds the calling thread until the repository answers.
        val result = runBlocking { repo.getPublisherNews(url, category) }
        // Any status other than success, or a success without data, stores an empty list that
        // replaces the category's earlier headlines.
        val news = if (result.status == Result.Status.SUCCESS) result.data?.newsFeeds.orEmpty() else emptyList()
        synchronized(byCategory) {
            // Example: a load starts for publisher A and showPublisher(B) runs meanwhile; url is A
            // and publisherUrl is B, so A's headlines are dropped instead of landing in B's map.
            if (url != publisherUrl) return
            byCategory[category] = news
            (headlines as MutableLiveData).postValue(LinkedHashMap(byCategory))
        }
    }

    /**
     * The adapter and HeadlinesLoader both use this one instance.
     */
    companion object {
        @JvmStatic
        val instance = HeadlinesCache()
    }
}

/**
 * Entry point that loads one category into the shared cache on the calling thread.
 */
object HeadlinesLoader {
    @JvmStatic
    fun load(category: String) = HeadlinesCache.instance.load(category)
}

/** View model of one publisher's news screen. */
class NewsCategoryDialog(private val cache: HeadlinesCache) : ViewModel() {
    /**
     * The same LiveData as the cache's, so the screen sees every update the cache posts.
     */
    val headlines: LiveData<Map<String, List<NewsFeed>>> = cache.headlines

    /** Points the headlines at the publisher; each tab then loads its own category. */
    fun loadPublisherNews(publisherUrl: String, listener: NewsListContract.Listener) {
        // Sets the publisher and clears the cached headlines at once, on the caller's thread.
        cache.showPublisher(publisherUrl)
    }
}

/** One page per category tab, each listing the publisher's headlines of that category. */
class PublisherNewsAdapter(
    private val tabs: List<CategoryTab>,
    private val listener: NewsListContract.Listener,
    private val publisherName: String,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<PublisherNewsAdapter.PageHolder>() {

    /**
     * Every page is a vertical list that uses the given pool, so rows can be recycled across tabs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val list = LayoutInflater.from(parent.context).inflate(R.layout.page_publisher_news, parent, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(parent.context)
        list.setRecycledViewPool(recycledViewPool)
        return PageHolder(list)
    }

    /**
     * Each bind makes a new inner adapter that starts with the tab's own news; the cache's entry
     * replaces it later.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val news = NewsAdapter(listener, publisherName)
        news.setNews(tabs[position].news)
        holder.list.adapter = news
        // Example: for a tab whose category string is sports, the key is FOLLOWING's category
        // string, an underscore, then sports.
        val key = NewsCategory.FOLLOWING.category + "_" + tabs[position].category.category
        // The cast fails for any listener that is not a LifecycleOwner; a category missing from
        // the map leaves the list as it is.
        HeadlinesCache.instance.headlines.observe(listener as LifecycleOwner) { byCategory ->
            byCategory[key]?.let { news.setNews(it) }
        }
    }

    override fun getItemCount() = tabs.size

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    class NewsAdapter(
        private val listener: NewsListContract.Listener,
        private val publisherName: String
    ) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
        /**
         * A private copy, so later changes to the given list do not change the rows.
         */
        private val news = ArrayList<NewsFeed>()

        fun setNews(list: List<NewsFeed>) {
            news.clear()
            news.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_item_publisher_news, parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val feed = news[position]
            holder.title.text = feed.title
            // Rows without their own source show the publisher's name.
            holder.source.text = feed.source ?: publisherName
            // Reports a row click with the feed and ifCtxClick false.
            holder.itemView.setOnClickListener { listener.onNewsItemClick(feed, false) }
        }

        override fun getItemCount() = news.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tvTitle)
            val source: TextView = view.findViewById(R.id.tvSource)
        }
    }
}

/*
 * Shows a mixed news list and picks a row layout by each item's class: a wrapped story gets the
 * large layout, an ad item gets the ad layout, and anything else gets the plain layout. Binding
 * fills the title and source for both story kinds and sends the story URL to the delegate on a
 * tap. Ad rows get no binding here. setNewsList only replaces the list, so the caller decides when
 * to redraw.
 */
package browserinternal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.R
import com.welrovan.android.ads.AdHelper

/** The browser news list: large stories, plain stories and ad slots. */
class NewsFeedAdapter(private val context: Context) : RecyclerView.Adapter<NewsFeedAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(url: String)
    }

    private var delegate: OnItemClickListener? = null
    /**
     * Typed as Any so stories, wrapped stories and ad markers share one list.
     */
    private var newsList: List<Any> = emptyList()

    fun setNewsDelegate(listener: OnItemClickListener) {
        delegate = listener
    }

    /** The browser feed has no ad unit of its own, so the ad gate decides on none. */
    fun isAdSectionRequired(): Boolean = AdHelper.shouldShowAd(null, false)

    fun setNewsList(list: ArrayList<Any>) {
        newsList = list
    }

    fun getItem(position: Int): Any = newsList[position]

    override fun getItemCount() = newsList.size

    /**
     * A plain NewsItem matches neither check and falls to TYPE_NEWS.
     */
    override fun getItemViewType(position: Int) = when (newsList[position]) {
        is NewsItemWrapper -> TYPE_LARGE
        is NewsAdItem -> TYPE_AD
        else -> TYPE_NEWS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (viewType) {
            TYPE_LARGE -> R.layout.item_browser_news_large
            TYPE_AD -> R.layout.item_browser_news_ad
            else -> R.layout.item_browser_news
        }
        return Holder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Unwraps large stories; any other item, such as an ad slot, is left unbound.
        val news = when (val item = newsList[position]) {
            is NewsItemWrapper -> item.newsItem
            is NewsItem -> item
            else -> return
        }
        // findViewById gives null when a layout lacks the id, so a missing view is skipped.
        holder.title?.text = news.title
        holder.source?.text = news.source
        // The listener is set on every bind, so a recycled row opens its current story; with no
        // delegate set, a tap does nothing.
        holder.itemView.setOnClickListener { delegate?.onItemClick(news.url) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.tvNewsTitle)
        val source: TextView? = view.findViewById(R.id.tvNewsSource)
    }

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    companion object {
        const val TYPE_NEWS = 0
        const val TYPE_LARGE = 1
        const val TYPE_AD = 2
    }
}

/*
 * Lists NewsFeed items in the shared news-row layout, each with a Glide-loaded thumbnail, a title,
 * and category and source labels that hide when empty. The list is replaced as a whole through
 * relatedArticles, whose setter redraws every row. Each bound row gets a
 * RelatedArticlesClickListener built from its holder and item; the holder keeps the adapter so the
 * click can reach onClickListener, which has to be set before the first click.
 */
package com.welrovan.android.homepagenews.ui.home.related_articles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.updateTextSizeByFactor

/**
 * The related articles of the open article, one small news row each; titles follow the user's
 * text-size factor. A click goes to [OnClickListener.onRelatedItemClick].
 */
class RelatedArticlesAdapter(private val sharedPreferenceUtil: SharedPreferenceUtil) :
    RecyclerView.Adapter<RelatedArticlesAdapter.RelatedArticlesViewHolder>() {

    interface OnClickListener {
        fun onRelatedItemClick(newsFeed: NewsFeed)
    }

    /**
     * No diffing: any new list, even an equal one, triggers a full notifyDataSetChanged.
     */
    var relatedArticles: List<NewsFeed> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var listener: OnClickListener? = null

    /** Throws if no listener was set before the first click. */
    val onClickListener: OnClickListener
        get() = listener ?: throw IllegalStateException("setOnClickListener was not called")

    fun setRelatedArticles(relatedArticles: ArrayList<NewsFeed>) {
        // Assigns through the property, so the same full redraw happens.
        this.relatedArticles = relatedArticles
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        listener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticlesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_news_feed, parent, false)
        // The font factor (1.0 when unset) is read only when a row view is created, so rows
        // created earlier keep their old size after the factor changes.
        view.findViewById<AppCompatTextView>(R.id.tv_news_title)
            .updateTextSizeByFactor(sharedPreferenceUtil.getFloat("key_default_font_factor", 1.0F))
        return RelatedArticlesViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: RelatedArticlesViewHolder, position: Int) {
        holder.bind(relatedArticles[position])
    }

    override fun getItemCount(): Int = relatedArticles.size

    class RelatedArticlesViewHolder(itemView: View, val adapter: RelatedArticlesAdapter) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(newsFeed: NewsFeed) {
            Glide.with(itemView.context)
                .load(newsFeed.imageUrl)
                .placeholder(R.drawable.placeholder_small)
                .into(itemView.findViewById<RoundedCornerImageView>(R.id.iv_news_feed_thumbnail))
            itemView.findViewById<AppCompatTextView>(R.id.tv_news_title).text = newsFeed.title
            val category = itemView.findViewById<AppCompatTextView>(R.id.tv_news_category)
            category.visibility = if (newsFeed.category.isNullOrEmpty()) View.GONE else View.VISIBLE
            category.text = newsFeed.category
            val source = itemView.findViewById<AppCompatTextView>(R.id.tv_news_url)
            source.visibility = if (newsFeed.referenceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Keeps the text before the first dot, e.g. news.site.com shows as news; a value with
            // no dot shows whole.
            source.text = newsFeed.referenceUrl?.split(".")?.get(0)
            itemView.setOnClickListener(RelatedArticlesClickListener(this, newsFeed))
        }
    }
}

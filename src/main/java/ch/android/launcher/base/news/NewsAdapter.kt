/*
 * Adapter for a RecyclerView feed that mixes news cards and banner ads. getItemViewType returns a
 * layout resource id as the view type, onCreateViewHolder inflates that id and picks the holder
 * class by it, and onBindViewHolder fills whichever holder matches the item, so these three
 * methods must agree on the same ids. News cards are styled from the holder's theme flag, load
 * their image through Glide and show a relative posted time. Ad items are passed to the banner
 * holder together with adSource, and list diffing uses newsDiffItemCallback.
 */
package ch.android.launcher.base.news

import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ch.android.launcher.setCustomFont

import com.android.launcher3.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.base.BaseListItem
import com.welrovan.android.dfp.banner.BannerAdViewHolder
import com.welrovan.android.dfp.model.AdTypeItem
import com.welrovan.android.model.CustomNews
import com.welrovan.browser.view.homefeedview.PrettyDateUtil

import java.util.Date

/**
 * isDarkTheme and newsClickListener are handed to every NewsViewHolder, and binding reads the
 * theme back from the holder rather than from the adapter.
 */
class NewsAdapter(val isDarkTheme: Boolean, val adSource: String, val newsClickListener: (item: CustomNews, position:Int) -> (Unit)) : ListAdapter<BaseListItem, RecyclerView.ViewHolder>(newsDiffItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the view type, so onCreateViewHolder can inflate it directly; an
        // item that is neither CustomNews nor AdTypeItem gets the default type, which
        // onCreateViewHolder has no layout for.
        return getItem(position)?.let {
            when (it) {
                is CustomNews -> {
                    R.layout.cell_news_large
                }
                is AdTypeItem -> {
                    com.welrovan.browser.R.layout.cell_banner_ad
                }
                else -> super.getItemViewType(position)
            }
        } ?: run {
            return super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            // Both news layouts share one holder class, but getItemViewType only ever returns the
            // large layout.
            R.layout.cell_news_large, R.layout.cell_news_small -> {
                NewsViewHolder(itemView,isDarkTheme, newsClickListener)
            }
            com.welrovan.browser.R.layout.cell_banner_ad -> {
                BannerAdViewHolder(itemView)
            }
            else -> {
                // A view type with no matching branch ends here, after inflation has already been
                // tried with that id.
                throw Exception("Unsupported Type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            when {
                // The item class and the holder class must both match; if they don't, nothing is
                // bound and a recycled view keeps its previous content.
                it is CustomNews && holder is NewsViewHolder -> {
                    holder.newsFeed = it
                    val isDarkTheme = holder.isDarkTheme
                    val backgroundRes = if (isDarkTheme) R.drawable.bg_card_dark else R.drawable.bg_card_light
                    val textColor = if (isDarkTheme) R.color.fake_notification_text_color_dark_theme else R.color.fake_notification_text_color_light_theme
                    holder.itemView.findViewById<ConstraintLayout>(R.id.clParentNews).apply {
                        setBackgroundResource(backgroundRes)
                        setCustomFont()
                    }

                    // Radius is 8 dp cut down to whole pixels, using the system display metrics
                    // rather than the view's context; for example, density 2.75 gives 22 and then
                    // 22f.
                    val dimension = (Resources.getSystem().displayMetrics.density * 8).toInt().toFloat()
                    val dimensionBot = (Resources.getSystem().displayMetrics.density * 8).toInt().toFloat()
                    // Only the top-left and top-right corners of the image are rounded
                    val multi = GranularRoundedCorners(dimension, dimensionBot, 0f, 0f)

                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImage).apply {
                        // CenterCrop runs before the corner transform, so the corners are rounded
                        // on the cropped image, and the placeholder shows until loading finishes.
                        Glide.with(holder.itemView.context).load(it.imageUrl).placeholder(R.drawable.news_card_placeholder).apply(RequestOptions().transform(CenterCrop(),multi)).into(this)
                    }

                    holder.itemView.findViewById<AppCompatTextView>(com.homepage.news.android.R.id.tvTitle).apply {
                        setCustomFont(isBold = true)
                        setTextColor(ContextCompat.getColor(holder.itemView.context, textColor))
                        text = it.title
                    }

                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvNewsCategory).apply {
                        setTextColor(ContextCompat.getColor(holder.itemView.context, textColor))
                        // A null or empty category hides the view, so no blank row is left in the
                        // card.
                        if (!it.category.isNullOrEmpty()) {
                            setVisibility(View.VISIBLE)
                            setText(it.category)
                        } else {
                            setVisibility(View.GONE)
                        }
                    }
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvNewsUrl).apply {
                        setTextColor(ContextCompat.getColor(holder.itemView.context, textColor))
                        text = it.referenceUrl
                    }
                    // A null or empty timestamp skips parsing, and the timestamp view is then set
                    // to an empty string.
                    val date: Date? = if (!TextUtils.isEmpty(it.timestampPosted)) {
                        holder.format.parse(it.timestampPosted)
                    } else {
                        null
                    }
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_news_timestamp).apply {
                        // The age passed in is in milliseconds; for example, a post parsed as
                        // 90,000 ms before now passes 90000 to toDuration.
                        text = if (date != null) PrettyDateUtil.toDuration(System.currentTimeMillis() - date.time) else ""
                    }
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvDescription).apply {
                        // The remote config flag is read on every bind, so a fetched change
                        // applies to the next card bound; the text colour and description are set
                        // only when the flag is on.
                        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_news_article_byline")){
                            setTextColor(ContextCompat.getColor(holder.itemView.context, textColor))
                            text = it.description
                            setVisibility(View.VISIBLE)
                        }
                        else{
                            setVisibility(View.GONE)
                        }
                    }
                }

                it is AdTypeItem && holder is BannerAdViewHolder -> {
                    // Ad loading is left entirely to the banner holder, which receives this
                    // adapter's adSource.
                    holder.loadAd(it, adSource)
                }
            }
        }
    }

}

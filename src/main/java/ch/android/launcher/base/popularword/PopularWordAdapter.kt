/*
 * Shows popular search keywords in a RecyclerView, using one of two cell styles chosen when the
 * adapter is built. setPopularWords stores the word list together with a placement id and a search
 * source, then asks for a full rebind. onCreateViewHolder picks the layout and holder class from
 * useTrendingUi. onBindViewHolder passes each word and both strings to the holder's bindData and
 * then styles the cell. Plain cells read a remote config variant on every bind to choose their
 * palette, padding, font, trailing icon and corner radius, while trending cells are tinted with a
 * color resolved through ColorEngine.
 */
package ch.android.launcher.base.popularword

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.colors.ColorEngine
import ch.android.launcher.util.ColorChipPalette
import com.android.launcher3.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import sb.BaseViewHolder
import com.welrovan.android.model.PopularWord

// Converts a dp value to pixels using the system display density
private fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Each holder receives the click listener. Only the plain holder receives shouldRunDelayAnimation,
 * so the trending style never plays the entry animation.
 */
class PopularWordAdapter(
    val PopularWordClickListener: (popularWord: PopularWord) -> Unit,
    val shouldRunDelayAnimation: Boolean = false,
    val useTrendingUi: Boolean = false
) : RecyclerView.Adapter<BaseViewHolder>() {

    // Stays null until setPopularWords is called. Until then getItemCount returns 0, so nothing is
    // bound.
    var popularWords: List<PopularWord>? = null
    var placementId: String? = null
    var searchSource: String? = null

    override fun getItemCount(): Int = popularWords?.size ?: 0

    // viewType is ignored because useTrendingUi cannot change after construction, so every holder
    // an adapter creates has the same class and layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (useTrendingUi) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.cell_app_drawer_search_popular_word,
                    parent,
                    false
                )
            TrendingPopularWordViewHolder(itemView, PopularWordClickListener)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.cell_popular_word,
                    parent,
                    false
                )
            PopularWordViewHolder(itemView, PopularWordClickListener, shouldRunDelayAnimation)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // When the list is null this whole method does nothing and the views keep their previous
        // content.
        popularWords?.let {
            if (holder is PopularWordViewHolder) {
                holder.bindData(it[position], placementId, searchSource)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).text = it[position].keyword
                // Variant 0 gives wrap-width chips from colorListDefault with white, centered
                // text. Any other value gives full-width cells from colorList with dark,
                // start-aligned bold text.
                if (FirebaseRemoteConfig.getInstance().getLong("hotwords_variant").toInt() == 0) {
                    holder.itemView.findViewById<CardView>(R.id.containerView).layoutParams.width =  ViewGroup.LayoutParams.WRAP_CONTENT
                    // The index expression always equals the position modulo the palette size, so
                    // colors repeat down the list. For example, with a five-entry palette,
                    // position 7 uses index 2.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setBackgroundColor(
                        ContextCompat.getColor(holder.itemView.context, ColorChipPalette.colorListDefault[if (holder.bindingAdapterPosition >= ColorChipPalette.colorListDefault.size) holder.bindingAdapterPosition % ColorChipPalette.colorListDefault.size else holder.bindingAdapterPosition])
                    )
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setTextColor(Color.WHITE)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).gravity = Gravity.CENTER
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setPadding(10.toDp(), 10.toDp(), 10.toDp(), 10.toDp())

                    holder.itemView.findViewById<CardView>(R.id.containerView).radius = 4.toDp().toFloat()

                } else {
                    holder.itemView.findViewById<CardView>(R.id.containerView).layoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setBackgroundColor(
                        ContextCompat.getColor(holder.itemView.context, ColorChipPalette.colorList[if (holder.bindingAdapterPosition >= ColorChipPalette.colorList.size) holder.bindingAdapterPosition % ColorChipPalette.colorList.size else holder.bindingAdapterPosition])
                    )
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.transparent_black)
                    )
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setPadding(8.toDp(), 8.toDp(), 8.toDp(), 8.toDp())
                    // Falls back to the system bold typeface both when the font lookup returns
                    // null and when the resource cannot be found.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).typeface = try {
                        ResourcesCompat.getFont(holder.itemView.context, R.font.open_sans_bold) ?: Typeface.DEFAULT_BOLD
                    } catch (e: Resources.NotFoundException) {
                        Typeface.DEFAULT_BOLD
                    }
                    // Only variants 1 and 2 add a right-hand drawable, a chevron or a trending
                    // arrow. Other nonzero values get no trailing icon.
                    if (FirebaseRemoteConfig.getInstance().getLong("hotwords_variant").toInt() == 1) { // arrow
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
                    } else if (FirebaseRemoteConfig.getInstance().getLong("hotwords_variant").toInt() == 2) { // trending icon
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_popular_word).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_trending_up, 0)
                    }

                    // Corners are 6 dp here, compared with 4 dp for the variant 0 chips.
                    holder.itemView.findViewById<CardView>(R.id.containerView).radius = 6.toDp().toFloat()
                }

                // Both plain styles drop the card shadow.
                holder.itemView.findViewById<CardView>(R.id.containerView).cardElevation = 0f
                // if use Flexbox
                if (holder.itemView.layoutParams is FlexboxLayoutManager.LayoutParams) {
                    val layoutParams = holder.itemView.layoutParams as FlexboxLayoutManager.LayoutParams
                    layoutParams.flexGrow = 1.0f
                }
                if (holder.shouldRunDelayAnimation) {
                    val animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.scale_up)
                    // Each item starts 100 ms later than the one before it, so position 3 begins
                    // scaling up after 300 ms. The animation runs again on every rebind.
                    animation.startOffset = holder.bindingAdapterPosition * 100L
                    holder.itemView.startAnimation(animation)
                }
            } else if (holder is TrendingPopularWordViewHolder) {
                holder.bindData(it[position], placementId, searchSource)
                // The label color is resolved again on every bind, so a preference change shows up
                // the next time a cell is bound.
                val resolveColor = ColorEngine.getInstance(holder.itemView.context)
                    .getResolver("pref_allAppsLabelColorResolver").resolveColor()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvPopularWord).text = it[position].keyword
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvPopularWord).setTextColor(resolveColor)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvHintBottom).setTextColor(resolveColor)
                // The same resolved color is applied to the keyword, the hint text and the icon so
                // they match.
                holder.itemView.findViewById<AppCompatImageView>(R.id.icon).drawable.setTint(resolveColor)
            }
        }
    }

    // All three fields are replaced together, so the placement and source passed to bindData
    // always belong to the current list. notifyDataSetChanged then rebinds every visible cell.
    fun setPopularWords(popularWords: List<PopularWord>, placementId: String, searchSource: String) {
        this.popularWords = popularWords
        this.placementId = placementId
        this.searchSource = searchSource
        notifyDataSetChanged()
    }



}

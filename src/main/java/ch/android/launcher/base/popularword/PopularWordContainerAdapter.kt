/*
 * Shows one themed card holding a row of popular search words, and skips rebuilding it when a
 * refresh brings the same keywords. setPopularWords stores the list and calls
 * notifyDataSetChanged, so the adapter reports one item. onCreateViewHolder inflates the card and
 * remembers its holder. onBindViewHolder styles the card for the theme and passes the words,
 * placement id and search source to the holder's own adapter. If a later call brings unchanged
 * keywords, only that remembered holder tracks impressions.
 */
package ch.android.launcher.base.popularword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.setCustomFont
import com.android.launcher3.R
import com.welrovan.android.model.PopularWord

class PopularWordContainerAdapter(
    private val isDarkTheme: Boolean,
    private val placementId: String,
    private val searchSource: String,
    private val popularWordClickListener: (word: PopularWord) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first setPopularWords call, and while it is null the adapter reports no
     * items.
     */
    private var popularWords: List<PopularWord>? = null
    /**
     * Last holder created, kept so an unchanged refresh can track impressions without rebinding;
     * while it is null, such a refresh tracks nothing.
     */
    private var viewHolder: PopularWordContainerViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_container_popular_words, parent, false)

        return PopularWordContainerViewHolder(rootView, isDarkTheme, popularWordClickListener).apply {
            viewHolder = this
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PopularWordContainerViewHolder).apply {
            popularWords?.let { popularWords ->
                val backgroundDrawable =
                    if (isDarkTheme) R.drawable.bg_card_dark else R.drawable.bg_card_light
                val titleColor = if (isDarkTheme) R.color.fake_notification_text_color_dark_theme
                else R.color.fake_notification_text_color_light_theme
                itemView.findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setTextColor(ContextCompat.getColor(itemView.context, titleColor))
                itemView.findViewById<AppCompatTextView>(R.id.tvHeader).setCustomFont(10, true)
                itemView.findViewById<ConstraintLayout>(R.id.clPopularWordContainer)
                    .setBackgroundResource(backgroundDrawable)
                adapter.setPopularWords(popularWords, placementId, searchSource)
            }
        }
    }

    override fun getItemCount(): Int {
        // At most one row, because the whole word list sits inside a single card.
        return if (popularWords != null) 1 else 0
    }

    fun setPopularWords(words: List<PopularWord>) {
        // The sorted copy is only compared below; the unsorted words list is what gets stored.
        val sortedHotWords = words.sortedBy { it.keyword.length }
        val currentWords = popularWords

        // Update Hot Words only if the data looks changed, otherwise just track impressions
        if (currentWords != null) {
            val newKeywords = sortedHotWords.map { it.keyword }
            val oldKeywords = currentWords.map { it.keyword }
            // Same count and every new keyword found among the old ones counts as unchanged,
            // whatever the order: old [cat, dog] and new [dog, cat] skip the rebind.
            var isUnchanged = newKeywords.size == oldKeywords.size
            // Every new keyword must already be shown for the result to hold
            newKeywords.forEach { if (!oldKeywords.contains(it)) isUnchanged = false }
            if (isUnchanged) {
                viewHolder?.trackHotWordImpressions()
                return
            }
        }

        popularWords = words
        // Rebinds the single card, which pushes the new list into the inner adapter.
        notifyDataSetChanged()
    }
}

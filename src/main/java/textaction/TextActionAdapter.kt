/*
 * Lists TextAction items with a ListAdapter that diffs them by URL, and binds each one into a row
 * coloured by the theme flag given at construction. Clicks on the text panel and the three buttons
 * go to the one listener set through setOnActionListener. Rows bound before that call still reach
 * it, because each click reads the field when it happens.
 */
package textaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.android.launcher3.databinding.CellTextActionBinding
import h.tintIcon

/** The text-action row: the term and URL, with edit, copy and share buttons. */
class TextActionAdapter(private val isDarkTheme: Boolean) :
    ListAdapter<TextAction, TextActionAdapter.ViewHolder>(DIFF) {

    /**
     * Null until setOnActionListener is called; clicks made before then do nothing.
     */
    private var listener: TextActionListener? = null

    fun setOnActionListener(listener: TextActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CellTextActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: CellTextActionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(action: TextAction) {
            // The theme is fixed per adapter, so a theme change needs a new adapter; the title and
            // the button icons share this colour, while the URL text keeps its layout colour.
            val color = ContextCompat.getColor(
                itemView.context,
                if (isDarkTheme) R.color.fake_notification_text_color_dark_theme else R.color.fake_notification_text_color_light_theme,
            )
            binding.tvTitle.text = action.term
            binding.tvUrl.text = action.url
            binding.tvTitle.setTextColor(color)
            listOf(binding.btnEdit, binding.btnCopy, binding.btnShare).forEach { it.tintIcon(color) }
            // Listeners are set again on every bind, so a recycled row always acts on the item it
            // currently shows.
            binding.textPanel.setOnClickListener { listener?.onUrlClick(action) }
            binding.btnEdit.setOnClickListener { listener?.onEditClick(action) }
            binding.btnCopy.setOnClickListener { listener?.onCopyClick(action) }
            binding.btnShare.setOnClickListener { listener?.onShareClick(action) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TextAction>() {
            // Two actions with the same URL count as the same row even if their terms differ;
            // areContentsTheSame then reports the change and the row is rebound.
            override fun areItemsTheSame(oldItem: TextAction, newItem: TextAction) = oldItem.url == newItem.url

            override fun areContentsTheSame(oldItem: TextAction, newItem: TextAction) = oldItem == newItem
        }
    }
}

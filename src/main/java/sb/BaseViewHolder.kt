/*
 * An open view holder that adds nothing to RecyclerView's own, for subclasses.
 */
package sb

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

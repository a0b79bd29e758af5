package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [verticalSpacing] px between rows and [horizontalSpacing] px on both sides of each row; a
 * negative spacing leaves that direction alone.
 */
class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (verticalSpacing >= 0 && position > 0) outRect.top = verticalSpacing
        if (horizontalSpacing >= 0) {
            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
        }
    }
}

package sb

import androidx.annotation.LayoutRes

/** A list item that names the layout it is shown with. */
open class LayoutItemModel(@LayoutRes val layoutId: Int)

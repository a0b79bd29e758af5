package p2

import android.view.View

/** The host of a custom home-screen widget view. */
interface WidgetSetupListener {
    /** The user asked to remove [widget] from the home screen. */
    fun onRemoveWidget(widget: View)
}

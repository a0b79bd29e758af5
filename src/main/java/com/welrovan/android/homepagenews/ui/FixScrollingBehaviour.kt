package com.welrovan.android.homepagenews.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingBehaviour : AppBarLayout.ScrollingViewBehavior {
    @JvmField
    var appBarLayout: AppBarLayout? = null

    /**
     * Default constructor for instantiating Behaviors in code.
     */
    constructor() : super()

    /**
     * Default constructor for inflating Behaviors from layout.
     *
     * @param context The [Context].
     * @param attrs The [AttributeSet].
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Depends on any [AppBarLayout].
     */
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    /**
     * Keeps the bottom padding of the [View] equal to the [AppBarLayout]'s
     * total scroll range plus its top.
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        var paddingChanged = false
        if (appBarLayout == null) {
            // Only the first dependency seen is cached; later AppBarLayouts do not replace it.
            appBarLayout = dependency as AppBarLayout
        }
        // The base behaviour positions the child first; its result is merged into the return
        // value.
        val superChanged = super.onDependentViewChanged(parent, child, dependency)
        if (appBarLayout != null) {
            val oldBottomPadding = child.paddingBottom
            // Example: scroll range 300 and top -120 give padding 180, so the padding shrinks as
            // the bar scrolls up and the child's bottom stays reachable.
            val newBottomPadding = appBarLayout!!.totalScrollRange + appBarLayout!!.top
            // Padding is only reset on a change, so steady scrolling does not trigger a layout
            // pass each time.
            if (newBottomPadding != oldBottomPadding) {
                child.setPadding(
                    child.paddingLeft,
                    child.paddingTop,
                    child.paddingRight,
                    newBottomPadding
                )
                child.requestLayout()
                paddingChanged = true
            }
        }
        // Returns true if either this behaviour or the base one moved or resized the child.
        return paddingChanged || superChanged
    }
}

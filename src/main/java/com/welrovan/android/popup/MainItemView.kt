/*
 * Popup container view that takes its colour from the theme's popupColorPrimary attribute whatever
 * flag is passed. PopupItemView children go into an inner LinearLayout found after inflation,
 * other children go to the view itself. The background radius comes from the popup style's
 * dimension resource.
 */
package com.welrovan.android.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import browserinternal.ThemeUtils
import com.welrovan.android.R

class MainItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PopupItemView(
    context, attrs, defStyleAttr
) {
    override fun getPopupColor(flag: Boolean): Int {
        return ThemeUtils.getAttrColor(
            context, R.attr.popupColorPrimary
        )
    }

    lateinit var itemContainer: LinearLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        itemContainer = findViewById(R.id.popup_items)
    }

    override fun addView(child: View?) {
        if (child is PopupItemView) {
            // Add action items to the itemContainer.
            itemContainer.addView(child)
        } else { // Add other views to the layout normally.
            super.addView(child)
        }
    }

    /**
     * Clears only the inner container; views added through super.addView are kept.
     */
    override fun removeAllViews() {
        itemContainer.removeAllViews()
    }

    override val backgroundRadius: Float
        get() = resources.getDimensionPixelSize(popupStyle.getBackgroundRadiusResId())
            .toFloat()

}

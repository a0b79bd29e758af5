/*
 * An image view that clips its content to a rounded rectangle the size of the view. Every
 * constructor chains to the three-argument one, which calls init, so path and rect exist before
 * any draw. onDraw resizes the rect to the current width and height, rebuilds the path and clips
 * before the image is painted.
 */
package com.welrovan.android.homepagenews.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedCornerImageView : AppCompatImageView {


    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Corner radius from 8.dpToPixel(), used for both the x and y radii.
     */
    private val radius = 8.dpToPixel()

    private lateinit var path: Path
    private lateinit var rect: RectF

    fun init() {
        path = Path()
        rect = RectF(0F, 0F, 0F, 0F)

    }

    override fun onDraw(canvas: Canvas) {
        // Rebuilt on each draw, so size changes need no extra handling.
        rect.set(0F, 0F, this.width.toFloat(), this.height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip must come before super.onDraw so the drawable is painted only inside the path.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}

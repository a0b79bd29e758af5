/*
 * Draws a button whose background is a rounded rectangle with a blurred coloured shadow around it,
 * and enlarges that shadow while the button is held down. Colours, corner radius and both glow
 * sizes start from resource defaults and can be overridden by GlowButton XML attributes. A change
 * shows only after updateBackground builds a new drawable through GlowBackground, which the
 * cornerRadius setter, setBackgroundColor and onFinishInflate call. Touch handling swaps in a
 * drawable with the pressed shadow size on ACTION_DOWN and restores the unpressed size on
 * ACTION_UP.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.android.launcher3.R
import java.util.Arrays

/**
 * a {@link Button} with a glowing effect.
 *
 * <p/>To disable the glow effect, make your {@link #glowColor} fully transparent
 */
class GlowButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs), View.OnTouchListener {


    /**
     * As a plain field, writing this directly skips updateBackground. The overridden
     * setBackgroundColor sets it and also rebuilds the drawable.
     */
    @JvmField
    var backgroundColor = 0

    var glowColor: Int = 0

    private var cornerRadiusPx = 0

    var cornerRadius: Int
        get() = cornerRadiusPx
        set(value) {
            cornerRadiusPx = value
            updateBackground()
        }

    var unpressedGlowSize = 0
    var pressedGlowSize = 0

    init {
        // Clearing the state list animator removes any state-driven animation, so the drawable
        // swap in onTouch gives the press feedback.
        stateListAnimator = null

        setOnTouchListener(this)

        val res = resources;
        if (res != null) {
            backgroundColor = ContextCompat.getColor(context, R.color.colorAccent);
            glowColor = backgroundColor;
            cornerRadiusPx = res.getDimensionPixelSize(com.android.launcher3.R.dimen.default_corner_radius);
            unpressedGlowSize = res.getDimensionPixelSize(com.android.launcher3.R.dimen.default_unpressed_glow_size);
            pressedGlowSize = res.getDimensionPixelSize(com.android.launcher3.R.dimen.default_pressed_glow_size);
        }

        // Only attributes present in the XML are visited, so any attribute that is absent keeps
        // the resource default set above.
        context.obtainStyledAttributes(attrs, R.styleable.GlowButton).apply {
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                when (attr) {
                    R.styleable.GlowButton_backgroundColor -> backgroundColor = getColor(attr, R.color.colorAccent)
                    R.styleable.GlowButton_glowColor -> glowColor = getColor(attr, R.color.colorAccent)
                    R.styleable.GlowButton_cornerRadius -> cornerRadiusPx = getDimensionPixelSize(attr, com.android.launcher3.R.dimen.default_corner_radius)
                    R.styleable.GlowButton_pressedGlowSize -> pressedGlowSize = getDimensionPixelSize(attr,
                    com.android.launcher3.R.dimen.default_pressed_glow_size)
                    R.styleable.GlowButton_unPressedGlowSize -> unpressedGlowSize = getDimensionPixelSize(attr,
                    com.android.launcher3.R.dimen.default_unpressed_glow_size)
                }
            }
        }.recycle()
    }

    /**
     * unpressedGlowSize is passed as both the layer inset and the shadow radius, so the resting
     * shadow fits in the margin the inset leaves around the shape.
     */
    fun updateBackground() {
        background = GlowBackground.createGlowDrawable(this,
                backgroundColor,
                glowColor,
                cornerRadius,
                unpressedGlowSize,
                unpressedGlowSize)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateBackground()
    }

    /**
     * Returns false so the event still reaches the button's own touch handling and click
     * listeners. Actions other than down and up leave the current background as it is.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> background = GlowBackground.createGlowDrawable(
                    this,
                    backgroundColor,
                    glowColor,
                    cornerRadius,
                    unpressedGlowSize,
                    pressedGlowSize
            )
            MotionEvent.ACTION_UP -> {
                background = GlowBackground.createGlowDrawable(
                        this,
                        backgroundColor,
                        glowColor,
                        cornerRadius,
                        unpressedGlowSize,
                        unpressedGlowSize
                )

            }
        }
        return false
    }

    /**
     * Overrides View.setBackgroundColor so that a plain colour call keeps the glow drawable and
     * changes only its fill, instead of replacing it with a solid colour.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        updateBackground()
    }

    object GlowBackground {
        /**
         * For example, cornerRadius 8, inset 6 and shadowSize 10 give a round rectangle with all
         * eight corner radii at 8, drawn 6 px inside the view on every side. Around it is a shadow
         * of radius 10 in glowColor with zero offset, so it glows evenly on all sides.
         */
        fun createGlowDrawable(view: View, backgroundColor: Int, glowColor: Int, cornerRadius: Int, inset: Int, shadowSize: Int): LayerDrawable {
            val radii = FloatArray(8)

            Arrays.fill(radii, cornerRadius.toFloat())

            val padding = Rect()
            val shapeDrawable = ShapeDrawable().apply {
                setPadding(padding)

                // set the background color, and add shadow to it
                with(paint) {
                    color = backgroundColor
                    setShadowLayer(shadowSize.toFloat(), 0f, 0f, glowColor)
                }
            }

            // special case for hardware acceleration, doesn't work with GPU'd shadows
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)

            shapeDrawable.shape = RoundRectShape(radii, null, null)

            return LayerDrawable(arrayOf<Drawable>(shapeDrawable)).apply {
                setLayerInset(0, inset, inset, inset, inset)
            }
        }
    }

}

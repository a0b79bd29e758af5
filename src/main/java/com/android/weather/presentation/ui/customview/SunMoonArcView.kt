/*
 * Draws a sun or moon icon moving along a shallow circular arc between sunrise and sunset. The
 * part of the arc already travelled is drawn in an orange-to-yellow gradient and the rest in a
 * plain colour, with a blurred shadow arc beneath. onMeasure derives the arc geometry from the
 * available width, fixes the view height to fit it, and computes the icon position from the time
 * fields. onDraw only reads these cached values, and updateSunPosition is called only from
 * onMeasure, so after the times change a new measure pass is needed before the icon moves.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.android.launcher3.R
import util.ViewUtils
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SunMoonArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val paint = Paint()

    val shadowBounds = RectF()
    val shadowTopInset = 35
    val shadowBottomInset = 250
    val padding = 30f
    private val sunSize = ViewUtils.dpToPx(20)
    val sunHalfSize = sunSize / 2
    /**
     * Any drawable is turned into a bitmap, rendering non-bitmap drawables at their intrinsic size
     * first, and then scaled once to sunSize by sunSize. The value is null if the drawable cannot
     * be loaded, and onDraw then skips the icon.
     */
    val sunBitmap = ContextCompat.getDrawable(context, R.drawable.ic_sunmoon)?.let { drawable ->
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }
        Bitmap.createScaledBitmap(bitmap, sunSize, sunSize, false)
    }

    val arcColor =
        ContextCompat.getColor(context, R.color.sun_moon_arc_default_color)
    val shadowColor = Color.parseColor("#1a1d1f2d")
    val blurFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL)
    val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    var arcRadius = 0f
    var arcWidth = 0f
    var halfAngle = 0f
    var startAngle = 0f
    var horizonOffset = 0f  // distance from the top of the arc down to its chord (the horizon)
    var sunX = 0f  // cached x position of the sun
    var sunY = 0f  // cached y position of the sun

    val arcGradient =
        LinearGradient(
            0f,
            0f,
            0f,
            1f,
            Color.parseColor("#fd5900"),
            Color.parseColor("#ffde00"),
            Shader.TileMode.MIRROR,
        )

    val arcBounds = RectF()
    val clipRect = Rect()

    var currentTime = 0L
    var sunriseTime = 0L
    var sunsetTime = 0L
    var dayStartTime = 0L


    private fun updateSunPosition() {
        // This is the fraction of daylight elapsed: 0 at sunrise, 1 at sunset, and outside 0..1
        // before sunrise or after sunset. Equal sunrise and sunset times give NaN or infinity.
        val sunPositionPercentage = (currentTime - sunriseTime).toFloat() / (sunsetTime - sunriseTime).toFloat()
        // The factors of 2 cancel, so sunAngle equals the fraction times halfAngle. The chord from
        // the arc's left end to the sun spans a central angle of twice sunAngle, so fraction 1
        // covers the whole arc.
        val sunAngle = 2f * sunPositionPercentage * halfAngle / 2f
        val halfChordLength = (arcRadius * 2f * sin(Math.toRadians(sunAngle.toDouble()))).toFloat()
        // The left end of the arc sits at (0, horizonOffset). The chord leaves it at halfAngle
        // minus sunAngle above the horizon, because the tangent there rises at halfAngle and the
        // chord lags it by sunAngle. Fraction 0.5 gives (arcWidth / 2, 0), the top of the arc, and
        // fraction 1 gives (arcWidth, horizonOffset).
        sunY = (horizonOffset - (halfChordLength * sin(Math.toRadians((halfAngle - sunAngle).toDouble())))).toFloat()
        sunX = (halfChordLength * cos(Math.toRadians((halfAngle - sunAngle).toDouble()))).toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        val offset = -1f * padding

        // From here on, coordinates are shifted by padding, which matches the padding subtracted
        // from the width in onMeasure.
        canvas.translate(padding, padding)


        canvas.getClipBounds(clipRect)
        // Each arc is drawn in its own layer, so the CLEAR rectangle drawn after it erases only
        // that arc and nothing underneath.
        val save1 = canvas.saveLayer(clipRect.left.toFloat(),
            clipRect.top.toFloat(),
            clipRect.right.toFloat(),
            clipRect.bottom.toFloat(),
            null)

        paint.apply {
            shader = arcGradient
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = 4f

            canvas.drawArc(arcBounds, startAngle, 2 * halfAngle, false, paint)
            shader = null
        }

        paint.apply {
            xfermode = clearXfermode
            style = Paint.Style.FILL
        }

        // Erases the gradient arc to the right of the sun, from above the arc down to just past
        // the horizon, so the gradient shows only on the travelled part.
        canvas.drawRect(sunX, offset, arcWidth + 5f, horizonOffset + 5f, paint)

        paint.xfermode = null

        canvas.restoreToCount(save1)

        val save2 = canvas.saveLayer(clipRect.left.toFloat(),
            clipRect.top.toFloat(),
            clipRect.right.toFloat(),
            clipRect.bottom.toFloat(),
            null)

        paint.apply {
            color = arcColor
            style = Paint.Style.STROKE
        }

        canvas.drawArc(arcBounds, startAngle, 2 * halfAngle, false, paint)

        paint.apply {
            xfermode = clearXfermode
            style = Paint.Style.FILL
        }

        // Erases the plain arc to the left of the sun. Together with the first layer, this makes
        // the arc gradient up to sunX and plain after it.
        canvas.drawRect(0f, offset, sunX, horizonOffset, paint)

        paint.xfermode = null

        canvas.restoreToCount(save2)

        // The shadow oval is inset 35 px at the top and 250 px at the bottom of the arc oval, so
        // the shadow starts lower and curves with a smaller vertical radius than the main arc.
        shadowBounds.set(
            arcBounds.left,
            arcBounds.top + shadowTopInset,
            arcBounds.right,
            arcBounds.bottom - shadowBottomInset,
        )

        paint.apply {
            color = shadowColor
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = 7f
            maskFilter = blurFilter
        }

        canvas.drawArc(shadowBounds, startAngle, 2 * halfAngle, false, paint)

        paint.apply {
            maskFilter = null
            style = Paint.Style.FILL
            strokeWidth = 2f
        }

        // draw sun/moon
        paint.apply {
            style = Paint.Style.FILL
            color = Color.YELLOW
        }

        // The cached position is the icon centre, so half the icon size is subtracted to get the
        // top-left corner for drawBitmap.
        sunBitmap?.let {
            val sunX = sunX - sunHalfSize
            val sunY = sunY - sunHalfSize
            canvas.drawBitmap(it, sunX, sunY, null)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // width of view
        // padding at the start and the end of the width

        arcWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat() - padding * 2
        // The radius is fixed at 0.7756 times the chord width. That makes each half of the arc
        // span asin(1 / 1.5512), about 40.1 degrees, so the whole arc is about 80 degrees.
        arcRadius = 0.7756f * arcWidth
        // This is the height of the arc above its chord. For example, a width of 600 gives a
        // radius of 465.36 and horizonOffset = 465.36 − sqrt(465.36² − 300²), about 109.6.
        horizonOffset = arcRadius - sqrt(arcRadius * arcRadius - arcWidth * arcWidth / 4f)
        halfAngle = Math.toDegrees(asin((arcWidth / 2f / arcRadius).toDouble())).toFloat()
        // drawArc measures angles clockwise from the positive x axis, so 270 points straight up,
        // and the arc is centred on it.
        startAngle = 270f - halfAngle

        // position of bounding rectangle for arc
        arcBounds.left = -(arcRadius - arcWidth / 2f)
        arcBounds.top = 0f
        arcBounds.right = arcBounds.left + arcRadius * 2f
        arcBounds.bottom = arcRadius * 2f

        updateSunPosition()

        // The height covers the arc down to the horizon, plus the paint's descent minus ascent
        // (one text line) and 16 px, plus padding on both sides. The parent's height spec is
        // replaced with this exact value.
        val heightSpec = padding * 2f + (paint.descent() + horizonOffset -
            paint.ascent() + 2 * 8f)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpec.toInt(), MeasureSpec.EXACTLY))
    }
}

/*
 * A text view that applies a typeface chosen by a styled attribute and can force every line to a
 * fixed height. When a positive line height is set, setText wraps the whole text in a span that is
 * this view itself. The layout then calls chooseHeight for each line, and that method rewrites the
 * font metrics to fit the height. The height attribute is read in dp and converted to pixels
 * during construction, before the text is wrapped.
 */
package com.welrovan.android.homepagenews.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.welrovan.android.homepagenews.R

import kotlin.math.floor
import kotlin.math.min

class CustomFontTextView : AppCompatTextView, LineHeightSpan {
    private var customTypeface: Typeface? = null
    private var typefaceType = 0
    /**
     * Fixed line height in pixels. 0 turns the custom line height off.
     */
    private var mHeight = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        init(context, attrs)
    }

    /**
     * Uses the system display density, so 20 dp at density 2.75 becomes 55 px, with the fraction
     * dropped.
     */
    private fun dpToPx(dp: Int): Int {
        val r: Resources = Resources.getSystem()
        return (dp * r.displayMetrics.density).toInt()
    }


    /**
     * Without attributes, typefaceType stays 0 and no line height is applied.
     */
    private fun init(context: Context) {
        initTypeface(context)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs,
            R.styleable.CustomTextView,
            0,
            0)

        try {
            typefaceType = array.getInt(R.styleable.CustomTextView_customTypeface, 0)
            mHeight = array.getInt(R.styleable.CustomTextView_customLineHeight, 0)
            mHeight = dpToPx(mHeight)
        } finally {
            array.recycle()
        }
        initTypeface(context)
        // Text set by the superclass constructor came in while mHeight was still 0, so setting it
        // again lets the override wrap it in the span.
        if (mHeight > 0) {
            setText(text)
        }
    }




    private fun initTypeface(context: Context) {
        customTypeface = TypefaceUtil.getTypeface(context, typefaceType)
        typeface = customTypeface
    }

    /**
     * Works through the cases in order. If the descent alone is taller than the line, the line
     * sits entirely below the baseline. Otherwise the ascent is shortened, then the bottom is cut,
     * then the top is raised. Failing all of those, the spare space is split above and below.
     */
    override fun chooseHeight(charSequence: CharSequence,
                              end: Int,
                              start: Int,
                              spanStartVer: Int,
                              lineHeight: Int,
                              fontMetricsInt: Paint.FontMetricsInt) {
        if (mHeight == 0) {
            return
        }
        val fontMetricsDescent = fontMetricsInt.descent
        if (fontMetricsDescent > mHeight) {
            fontMetricsInt.run {
                descent = min(mHeight, fontMetricsInt.descent)
                bottom = descent
                ascent = 0
                top = 0
            }
        } else {
            val fontMetricsAscent = fontMetricsInt.ascent

            if (-fontMetricsAscent + fontMetricsDescent > mHeight) {
                fontMetricsInt.run {
                    bottom = fontMetricsDescent
                    ascent = -mHeight + bottom
                    top = ascent
                }
            } else {
                val fontMetricsBottom = fontMetricsInt.bottom
                if (-fontMetricsAscent + fontMetricsBottom > mHeight) {


                    fontMetricsInt.run {
                        top = fontMetricsAscent
                        bottom = top + mHeight
                    }
                } else {

                    val fontMetricsTop = fontMetricsInt.top
                    if (-fontMetricsTop + fontMetricsBottom > mHeight) {

                        fontMetricsInt.top = fontMetricsBottom - mHeight
                    } else {

                        // Spare space is split with the odd pixel going above. Height 61 with top
                        // -40 and bottom 10 gives 5.5, so top becomes -46 and bottom 15.
                        val i = (mHeight - (-fontMetricsTop + fontMetricsBottom)) / 2f
                        fontMetricsInt.run {
                            top = fontMetricsTop - Math.ceil(i.toDouble())
                                .toInt()
                            bottom += floor(i.toDouble())
                                .toInt()
                            ascent = fontMetricsInt.top
                            descent = bottom
                        }
                    }
                }
            }
        }
    }

    /**
     * With no line height or a null text, the text passes through without the span.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (mHeight > 0 && text != null) {
            val ss = SpannableString(text)
            ss.setSpan(this, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            super.setText(ss, type)
            return
        }
        super.setText(text, type)
    }
}

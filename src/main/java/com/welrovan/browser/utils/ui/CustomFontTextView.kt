/*
 * Sets the typeface of an AppCompat text view from an integer index, resolved through FontProvider
 * once each constructor has run the superclass constructor. Constructors that take attributes read
 * the index from customTypeface, and the code-only constructor keeps the default of 0.
 */
package com.welrovan.browser.utils.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welrovan.android.homepagenews.utils.TypefaceUtil as FontProvider
import com.welrovan.browser.R

class CustomFontTextView : AppCompatTextView {
    /**
     * Index passed to FontProvider; it is 0 unless the customTypeface attribute supplies another
     * value.
     */
    private var typefaceIndex:Int = 0
    private var typeface: Typeface? = null
    
    constructor(context:Context) : super(context) {
        applyTypeface(context)
    }

    constructor(context:Context, attrs:AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context:Context, attrs:AttributeSet, defStyleAttr:Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context:Context, attrs:AttributeSet) {
        val typedArray:TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0)
        try {
            typefaceIndex =
                typedArray.getInt(R.styleable.CustomTextView_customTypeface, 0)
        } finally {
            // Recycled in finally so the typed array is returned even if reading throws; the index
            // is copied out first because the array must not be read after recycling.
            typedArray.recycle()
        }
        applyTypeface(context)
    }

    private fun applyTypeface(context:Context) {
        typeface = FontProvider.getTypeface(context, typefaceIndex)
        super.setTypeface(typeface)
    }

}

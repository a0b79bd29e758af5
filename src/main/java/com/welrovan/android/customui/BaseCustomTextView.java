/*
 * Gives subclasses a shared text view setup. Each constructor applies the typeface from getFont,
 * then reads the optional disableAutoFontScaling XML attribute, and when it is true it shrinks the
 * text size so that a system font scale above 1 has no effect. Subclasses only supply getFont.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

abstract class BaseCustomTextView extends AppCompatTextView {

    public BaseCustomTextView(Context context) {
        super(context);
        // With no attribute set, only the typeface is applied and system font scaling stays on.
        setupAttributes(context, null);
    }

    public BaseCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(context, attrs);
    }

    public BaseCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttributes(context, attrs);
    }

    /**
     * Called from the superclass constructors through setupAttributes before any subclass field is
     * set, so an override must not depend on its own instance fields.
     */
    abstract Typeface getFont();

    private void setupAttributes(Context context, AttributeSet attrs) {
        setTypeface(getFont());
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(
                        attrs, R.styleable.BaseCustomTextView, 0, 0);

                // The attribute defaults to false, so layouts that omit it keep normal system
                // scaling.
                applyDisableAutoFontScaling(
                        typedArray
                                .getBoolean(R.styleable.BaseCustomTextView_disableAutoFontScaling,
                                        false));
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    private void applyDisableAutoFontScaling(boolean isDisable) {
        if (isDisable) {
            float fontScale = getResources().getConfiguration().fontScale;
            // Example with density 2 and fontScale 1.5, so scaledDensity 3: 16sp reads as 48px, 48
            // / 1.5 gives 32px, pxToSp gives about 10.67sp, and setting that in sp yields 32px.
            // That is 16sp at scale 1. Scales at or below 1 are left alone, and only the size held
            // at construction is adjusted.
            if (fontScale > 1) {
                // Undo the system font scale so the text keeps its declared size
                setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToSp(getTextSize() / fontScale));
            }
        }
    }

    private float pxToSp(float px) {
        return px / getResources().getDisplayMetrics().scaledDensity;
    }
}

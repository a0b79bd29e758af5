/*
 * A BaseCustomTextView whose getFont supplies the Lato black typeface, so it also honours the
 * disableAutoFontScaling attribute.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import browserinternal.FontProvider;

public class CustomTextViewLatoBlackFont extends BaseCustomTextView {

    public CustomTextViewLatoBlackFont(Context context) {
        super(context);
    }

    public CustomTextViewLatoBlackFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextViewLatoBlackFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    Typeface getFont() {
        return FontProvider.getTypeface(getContext(), FontProvider.Font.LATO_BLACK);
    }
}

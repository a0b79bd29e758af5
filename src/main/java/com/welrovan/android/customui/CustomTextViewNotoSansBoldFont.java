/*
 * A BaseCustomTextView whose getFont supplies the Noto Sans bold typeface, so it also honours the
 * disableAutoFontScaling attribute.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import browserinternal.FontProvider;

public class CustomTextViewNotoSansBoldFont extends BaseCustomTextView {

    public CustomTextViewNotoSansBoldFont(Context context) {
        super(context);
    }

    public CustomTextViewNotoSansBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextViewNotoSansBoldFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    Typeface getFont() {
        return FontProvider.getTypeface(getContext(), FontProvider.Font.NOTO_SANS_BOLD);
    }
}

/*
 * A text view that takes the Rubik medium typeface from FontProvider and requests it in bold style
 * in every constructor, after the superclass has applied its XML attributes.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import browserinternal.FontProvider;

public class CustomTextViewRubikBoldFont extends AppCompatTextView {

    public CustomTextViewRubikBoldFont(Context context) {
        super(context);
        init();
    }

    public CustomTextViewRubikBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewRubikBoldFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The two-argument setTypeface derives a bold variant of the medium typeface. If that typeface
     * has no bold form, TextView fakes the missing style when drawing.
     */
    private void init() {
        setTypeface(FontProvider.getTypeface(getContext(), FontProvider.Font.RUBIK_MEDIUM), Typeface.BOLD);
    }
}

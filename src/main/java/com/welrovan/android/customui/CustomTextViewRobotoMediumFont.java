/*
 * A final text view that sets the Roboto medium typeface from FontProvider in every constructor.
 * It extends AppCompatTextView directly, so it does not read the disableAutoFontScaling attribute.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import browserinternal.FontProvider;

public final class CustomTextViewRobotoMediumFont extends AppCompatTextView {

    public CustomTextViewRobotoMediumFont(Context context) {
        super(context);
        init();
    }

    public CustomTextViewRobotoMediumFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewRobotoMediumFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super, so this typeface replaces any typeface set from the layout or style.
     */
    private void init() {
        setTypeface(FontProvider.getTypeface(getContext(), FontProvider.Font.ROBOTO_MEDIUM));
    }
}

/*
 * A text view that sets the Lato bold typeface from FontProvider in every constructor. It extends
 * AppCompatTextView directly, so it does not read the disableAutoFontScaling attribute.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import browserinternal.FontProvider;

public class CustomTextViewLatoBoldFont extends AppCompatTextView {

    public CustomTextViewLatoBoldFont(Context context) {
        super(context);
        init();
    }

    public CustomTextViewLatoBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewLatoBoldFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super, so this typeface replaces any typeface set from the layout or style.
     */
    private void init() {
        setTypeface(FontProvider.getTypeface(getContext(), FontProvider.Font.LATO_BOLD));
    }
}

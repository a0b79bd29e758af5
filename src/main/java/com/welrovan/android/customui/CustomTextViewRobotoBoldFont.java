/*
 * A final text view that sets the Roboto bold typeface from FontProvider in every constructor. It
 * extends AppCompatTextView directly, so it does not read the disableAutoFontScaling attribute.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import browserinternal.FontProvider;

public final class CustomTextViewRobotoBoldFont extends AppCompatTextView {

    public CustomTextViewRobotoBoldFont(Context context) {
        super(context);
        init();
    }

    public CustomTextViewRobotoBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewRobotoBoldFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super, so this typeface replaces any typeface set from the layout or style.
     */
    private void init() {
        setTypeface(FontProvider.getTypeface(getContext(), FontProvider.Font.ROBOTO_BOLD));
    }
}

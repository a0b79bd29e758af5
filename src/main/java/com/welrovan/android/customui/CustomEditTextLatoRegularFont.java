/*
 * An edit text that sets the Lato regular typeface from FontProvider in every constructor, after
 * the superclass has applied its XML attributes.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import browserinternal.FontProvider;

public class CustomEditTextLatoRegularFont extends AppCompatEditText {

    public CustomEditTextLatoRegularFont(Context context) {
        super(context);
        init();
    }

    public CustomEditTextLatoRegularFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditTextLatoRegularFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called last in each constructor, so this typeface overrides one set by the layout or the
     * theme during super construction.
     */
    private void init() {
        setTypeface(FontProvider.getTypeface(getContext(), FontProvider.Font.LATO_REGULAR));
    }

}

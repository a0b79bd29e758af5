/*
 * A button that sets the Lato bold typeface from FontProvider in every constructor, after the
 * superclass has applied its XML attributes.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import browserinternal.FontProvider;

public class CustomButtonLatoBoldFont extends AppCompatButton {

    public CustomButtonLatoBoldFont(Context context) {
        super(context);
        init();
    }

    public CustomButtonLatoBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomButtonLatoBoldFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super, so this typeface replaces whatever typeface the superclass constructor set
     * from the layout or style.
     */
    private void init() {
        setTypeface(FontProvider.getTypeface(getContext(), FontProvider.Font.LATO_BOLD));
    }
}

/*
 * Adds no behaviour to AppCompatAutoCompleteTextView. Its three constructors pass straight
 * through, so the view can be built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.brasavia.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The search box's text field.
 */
public class SearchBoxAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public SearchBoxAutoCompleteTextView(Context context) {
        super(context);
    }

    public SearchBoxAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBoxAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

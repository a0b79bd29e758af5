package com.brasavia.android.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider between the rows of a search list (the theme's list divider).
 */
public class WebSearchDividerItemDecoration extends DividerItemDecoration {

    public WebSearchDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

package com.brasavia.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brasavia.android.utils.SearchPreferences;

/**
 * The search box container: holds the text field ({@code __sb_search_box}) and the action point
 * ({@code __sb_action_point_two}) that the search fragment looks up in it.
 */
public class SearchBox extends FrameLayout {

    public SearchBox(Context context) {
        super(context);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The partner id sent with redirect requests, from the remote "search_publisher_id" value.
     */
    public static String getPublisherId() {
        String id = SearchPreferences.get().getStringRemoteConfig("search_publisher_id");
        return TextUtils.isEmpty(id) ? "" : id;
    }
}

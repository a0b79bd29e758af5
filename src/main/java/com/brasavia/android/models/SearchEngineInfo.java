/*
 * Describes one selectable search engine. The id, display name and icon resource are fixed at
 * construction, and only the selected flag changes, starting as false.
 */
package com.brasavia.android.models;

public class SearchEngineInfo {

    private int mId;
    private String mName;
    private int mIconResId;
    private boolean mSelected;

    public SearchEngineInfo(int id, String name, int iconResId) {
        mId = id;
        mName = name;
        mIconResId = iconResId;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}

/*
 * Sets left, right, top and bottom offsets for each item of a RecyclerView grid so that columns
 * keep equal widths with even gaps, optionally with spacing on the outer edges as well.
 */
package com.brasavia.android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int _spanCount, int _spacing, boolean _includeEdge) {
        spanCount = _spanCount;
        spacing = _spacing;
        includeEdge = _includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Each column's left plus right equals spacing plus spacing/spanCount, which keeps
            // cells equally wide when spacing divides evenly; with 3 spans and spacing 30 the
            // columns get 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Here left plus right equals spacing minus spacing/spanCount; with 3 spans and
            // spacing 30 the columns get 0/20, 10/10 and 20/0, and only rows after the first get
            // top spacing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}

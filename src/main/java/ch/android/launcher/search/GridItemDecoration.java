/*
 * Adds the same spacing around every RecyclerView item, using an offset given in pixels or read
 * from a dimension resource. getItemOffsets applies that offset to all four sides. Neighbouring
 * items each add their own inset, so the gap between two items is twice the offset, while the list
 * edge gets one offset.
 */
package ch.android.launcher.search;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel inset applied to each side of every item; zero leaves items touching.
     */
    private final int mItemOffset;

    public GridItemDecoration(int itemOffset) {
        this.mItemOffset = itemOffset;
    }

    /**
     * The resource is converted to whole pixels; for example, 8dp at density 2 gives 16.
     */
    public GridItemDecoration(Context context, int itemOffsetId) {
        this(dimensionOf(context, itemOffsetId));
    }

    // Checks the context before the resource lookup, ahead of the this(...) call.
    private static int dimensionOf(Context context, int itemOffsetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // The base call resets outRect, and the set below then overwrites all four sides.
        super.getItemOffsets(outRect, view, parent, state);

        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }

}

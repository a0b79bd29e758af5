/*
 * Supplies the DiffUtil callback that SearchAppIconAdapter passes to ListAdapter; it decides how
 * the difference between an old and a new icon list becomes row moves, changes, inserts and
 * removals.
 */
package ch.android.launcher.search;

import androidx.recyclerview.widget.DiffUtil;

import ch.android.launcher.search.models.AppIconModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAppIconAdapterKt {
    /**
     * Static and stateless, so every adapter shares this one instance.
     */
    static final DiffUtil.ItemCallback<AppIconModel> searchAppIconDiffUtil =
            new DiffUtil.ItemCallback<AppIconModel>() {
                // DiffUtil calls this only for pairs that areItemsTheSame has matched; a false
                // result rebinds that row in place.
                @Override
                public boolean areContentsTheSame(
                        AppIconModel oldItem,
                        AppIconModel newItem
                ) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(
                        AppIconModel oldItem,
                        AppIconModel newItem
                ) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // The package name identifies a row, so a new icon or label for the same
                    // package counts as a change, not as a removal plus an insert.
                    return Intrinsics.areEqual(oldItem.getPackageName(), newItem.getPackageName());
                }
            };
}

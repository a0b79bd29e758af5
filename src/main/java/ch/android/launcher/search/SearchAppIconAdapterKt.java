package ch.android.launcher.search;

import browserinternal.DiffSupport;
import browserinternal.RuntimeChecks;

public final class SearchAppIconAdapterKt {
    static final DiffSupport.ItemComparator<AppIconModel> searchAppIconDiffUtil =
            new DiffSupport.ItemComparator<AppIconModel>() {
                @Override
                public boolean areContentsTheSame(
                        AppIconModel oldItem,
                        AppIconModel newItem
                ) {
                    RuntimeChecks.checkNotNullParameter(oldItem, "oldItem");
                    RuntimeChecks.checkNotNullParameter(newItem, "newItem");
                    // Content equality falls back to the model's equals; if that is
                    // identity-based, every diff rebinds each row.
                    return RuntimeChecks.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(
                        AppIconModel oldItem,
                        AppIconModel newItem
                ) {
                    RuntimeChecks.checkNotNullParameter(oldItem, "oldItem");
                    RuntimeChecks.checkNotNullParameter(newItem, "newItem");
                    // Two models with the same package name count as the same item, so duplicate
                    // package names in one list confuse the diff.
                    return RuntimeChecks.areEqual(oldItem.getPackageName(), newItem.getPackageName());
                }
            };
}

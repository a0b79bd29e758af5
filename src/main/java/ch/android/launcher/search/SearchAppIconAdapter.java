/*
 * Shows app icons in a RecyclerView. ListAdapter diffs each submitted list with the shared
 * searchAppIconDiffUtil callback. onCreateViewHolder inflates one AppIconCellBinding per cell, and
 * onBindViewHolder hands the model at that position to the holder's setItem, which fills in the
 * icon, the label and the label colour. Each holder wires its click listener once, in its
 * constructor, and looks up its position only at click time, so a reused holder reports the item
 * it currently shows.
 */
package ch.android.launcher.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ch.android.launcher.search.models.AppIconModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.android.launcher3.R;
import com.android.launcher3.databinding.AppIconCellBinding;

/**
 * Lists app icons; the click callback receives the adapter position and the model there (null at
 * NO_POSITION).
 */
public final class SearchAppIconAdapter extends ListAdapter<AppIconModel, RecyclerView.ViewHolder> {
    /**
     * Final, and copied into each holder at creation, so this adapter never picks up a change of
     * theme.
     */
    private final boolean isDarkTheme;
    private Context context;
    /**
     * Read through getOnIconClick on every click, so a callback replaced with setOnIconClick also
     * reaches holders that already exist.
     */
    private Function2<? super Integer, ? super AppIconModel, Unit> onIconClick;

    public SearchAppIconAdapter(Context context,
                                boolean isDarkTheme,
                                Function2<? super Integer, ? super AppIconModel, Unit> onIconClick) {
        super(SearchAppIconAdapterKt.searchAppIconDiffUtil);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onIconClick, "onIconClick");
        this.context = context;
        this.isDarkTheme = isDarkTheme;
        this.onIconClick = onIconClick;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Narrows the wildcard type so callers can pass an Integer and an AppIconModel; a function
     * that accepts supertypes of these also accepts these exact types.
     */
    public final Function2<Integer, AppIconModel, Unit> getOnIconClick() {
        return (Function2<Integer, AppIconModel, Unit>) this.onIconClick;
    }

    /**
     * The cast to ItemHolder holds because onCreateViewHolder returns an ItemHolder for every view
     * type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemHolder itemHolder = (ItemHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        itemHolder.setItem((AppIconModel) item);
    }

    /**
     * viewType is ignored because every cell uses the same layout, and the cell is inflated
     * without attaching, so RecyclerView can add it itself.
     */
    @Override
    public final  ItemHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AppIconCellBinding inflate = AppIconCellBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ItemHolder(inflate, this.isDarkTheme);
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setOnIconClick(Function2<? super Integer, ? super AppIconModel, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onIconClick = function1;
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        private final boolean isDarkTheme;
        private AppIconCellBinding binding;


        public ItemHolder(
                AppIconCellBinding binding,
                boolean isDarkTheme
        ) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.isDarkTheme = isDarkTheme;
            // Setting the listener here rather than in setItem avoids creating a new listener on
            // every rebind. If the row was removed before the click ran, position is NO_POSITION
            // (-1), and the callback receives -1 with a null model.
            itemView.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                SearchAppIconAdapter.this.getOnIconClick().invoke(position,
                        position == RecyclerView.NO_POSITION ? null : getItem(position));
            });
        }

        public final AppIconCellBinding getBinding() {
            return binding;
        }

        public final void setBinding(AppIconCellBinding appIconCellBinding) {
            Intrinsics.checkNotNullParameter(appIconCellBinding, "<set-?>");
            binding = appIconCellBinding;
        }

        public final void setItem(AppIconModel it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Only the label colour depends on the theme; the drawable and the text come straight
            // from the model.
            int colorRes;
            if (isDarkTheme) {
                colorRes = R.color.fake_notification_text_color_dark_theme;
            } else {
                colorRes = R.color.fake_notification_text_color_light_theme;
            }
            AppIconCellBinding binding = this.binding;
            binding.iconImage.setImageDrawable(it.getIconDrawable());
            binding.iconLabel.setText(it.getIconLabel());
            TextView textView = binding.iconLabel;
            // The colour is resolved with the cell view's own context, not with the context stored
            // in the adapter.
            Context context = itemView.getContext();
            textView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }
}

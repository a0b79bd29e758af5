package ch.android.launcher.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import browserinternal.DiffListAdapter;
import browserinternal.OneArgFunction;
import browserinternal.ResourceAccess;
import browserinternal.RuntimeChecks;
import browserinternal.UnitValue;

import com.android.launcher3.R;
import com.android.launcher3.databinding.AppIconCellBinding;

/**
 * Lists app icons; the click callback receives the adapter position, not the model, so callers
 * must look the item up themselves.
 */
public final class SearchAppIconAdapter extends DiffListAdapter<AppIconModel, RecyclerView.ViewHolder> {
    private final boolean isDarkTheme;
    private Context context;
    private OneArgFunction<? super Integer, UnitValue> onIconClick;

    public SearchAppIconAdapter(Context context,
                                boolean isDarkTheme,
                                OneArgFunction<? super Integer, UnitValue> onIconClick) {
        // Row identity is the package name, so the same app with a changed icon or label is
        // rebound in place, not reinserted.
        super(SearchAppIconAdapterKt.searchAppIconDiffUtil);
        RuntimeChecks.checkNotNullParameter(context, "context");
        RuntimeChecks.checkNotNullParameter(onIconClick, "onIconClick");
        this.context = context;
        this.isDarkTheme = isDarkTheme;
        this.onIconClick = onIconClick;
    }

    public final Context getContext() {
        return this.context;
    }

    public final OneArgFunction<Integer, UnitValue> getOnIconClick() {
        return (OneArgFunction<Integer, UnitValue>) this.onIconClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RuntimeChecks.checkNotNullParameter(holder, "holder");
        // Safe only because onCreateViewHolder always returns an ItemHolder; adding another view
        // type would break this cast.
        ItemHolder itemHolder = (ItemHolder) holder;
        Object item = getItem(position);
        RuntimeChecks.checkNotNullValue(item, "getItem(position)");
        itemHolder.setItem((AppIconModel) item);
    }

    @Override
    public final  ItemHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        RuntimeChecks.checkNotNullParameter(parent, "parent");
        AppIconCellBinding inflate = AppIconCellBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        RuntimeChecks.checkNotNullValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // The theme flag is fixed per holder at creation, so changing it needs new holders, not
        // just a rebind.
        return new ItemHolder(inflate, this.isDarkTheme);
    }

    public final void setContext(Context context) {
        RuntimeChecks.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setOnIconClick(OneArgFunction<? super Integer, UnitValue> function1) {
        RuntimeChecks.checkNotNullParameter(function1, "<set-?>");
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
            RuntimeChecks.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.isDarkTheme = isDarkTheme;
            // Reads the callback through the getter on each click, so a callback swapped via
            // setOnIconClick takes effect for existing rows. The position is taken at click time
            // and can be NO_POSITION while the item is being removed.
            itemView.setOnClickListener(view -> {
                SearchAppIconAdapter.this.getOnIconClick().invoke(getBindingAdapterPosition());
            });
        }

        public final AppIconCellBinding getBinding() {
            return binding;
        }

        public final void setBinding(AppIconCellBinding appIconCellBinding) {
            RuntimeChecks.checkNotNullParameter(appIconCellBinding, "<set-?>");
            binding = appIconCellBinding;
        }

        public final void setItem(AppIconModel it) {
            RuntimeChecks.checkNotNullParameter(it, "it");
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
            // Colour is resolved against the row's own context, not the adapter's stored one.
            Context context = itemView.getContext();
            Object shared = ResourceAccess.SHARED_STATE;
            textView.setTextColor(ResourceAccess.Colors.getColor(context, colorRes));
        }
    }
}

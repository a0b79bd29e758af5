package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
 * Binding for fallback_feature_row: one feature row of the fallback step. The layout has no variables, so a bind pass only clears the dirty flag.
 */
public class FallbackFeatureRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvFeature;

    private long mDirtyFlags = -1L;

    public FallbackFeatureRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvFeature = root.findViewById(R.id.tvFeature);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FallbackFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FallbackFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.fallback_feature_row, root, attachToRoot));
    }

    /**
     * The view must come from fallback_feature_row; a root attached to a parent is found by its layout tag.
     */
    @NonNull
    public static FallbackFeatureRowBinding bind(@NonNull View view) {
        View root = "layout/fallback_feature_row_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/fallback_feature_row_0");
        if (root == null) {
            throw new IllegalArgumentException("The tag for fallback_feature_row is invalid. Received: " + view.getTag());
        }
        return new FallbackFeatureRowBinding(null, root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

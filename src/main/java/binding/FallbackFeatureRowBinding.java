/*
 * Binds the feature-row layout. inflate turns the layout into views and passes the result to bind,
 * which finds the layout's root by its tag. The binding built from that root looks up the row's
 * text view once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

/**
 * Binding for fallback_feature_row: one feature row of the fallback step.
 */
public class FallbackFeatureRowBinding extends weatherbinding.BaseWeatherBinding {
    @NonNull
    public final android.widget.TextView tvFeature;

    public FallbackFeatureRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The view is looked up once here, so later reads of tvFeature need no search.
        this.tvFeature = root.findViewById(R.id.tvFeature);
    }

    @NonNull
    public static FallbackFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated detached, and the caller adds it where it belongs.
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
        // Example: a row inflated on its own carries the tag itself; when a container holding the
        // row is passed instead, the tag search finds the row inside it.
        View root = "layout/fallback_feature_row_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/fallback_feature_row_0");
        if (root == null) {
            throw new IllegalArgumentException("The tag for fallback_feature_row is invalid. Received: " + view.getTag());
        }
        return new FallbackFeatureRowBinding(null, root);
    }
}

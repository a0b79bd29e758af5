/*
 * Binding for the fallback step's layout. inflate produces the views, and bind confirms by the tag
 * that they are this layout. The constructor then looks up the feature list container, the
 * set-default button and the skip text.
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
 * Binding for fragment_fallback: the "don't miss out" step shown after the chooser was cancelled once.
 */
public class FragmentFallbackBinding extends weatherbinding.BaseWeatherBinding {
    @NonNull
    public final android.widget.LinearLayout featureList;

    @NonNull
    public final android.widget.Button btnSetDefault;

    @NonNull
    public final android.widget.TextView tvSkip;

    /**
     * The superclass receives the binding component and the root, and the three views are then
     * searched for within that root only.
     */
    public FragmentFallbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.featureList = root.findViewById(R.id.featureList);
        this.btnSetDefault = root.findViewById(R.id.btnSetDefault);
        this.tvSkip = root.findViewById(R.id.tvSkip);
    }

    @NonNull
    public static FragmentFallbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.fragment_fallback, root, attachToRoot));
    }

    /**
     * The view must come from fragment_fallback; a root attached to a parent is found by its layout tag.
     */
    @NonNull
    public static FragmentFallbackBinding bind(@NonNull View view) {
        View root = "layout/fragment_fallback_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/fragment_fallback_0");
        if (root == null) {
            // The message includes the tag actually found, which shows whether a different layout
            // was passed.
            throw new IllegalArgumentException("The tag for fragment_fallback is invalid. Received: " + view.getTag());
        }
        // The binding component is always null for bindings made here.
        return new FragmentFallbackBinding(null, root);
    }
}

/*
 * Binding for one carousel page. inflate creates the page's views, and bind checks for the page
 * layout's tag on the view or below it. The constructor then fetches the page's title and body
 * text views.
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
 * Binding for layout_fragment_onboarding_carousal: one page of the welcome carousel.
 */
public class LayoutFragmentOnboardingCarousalBinding extends weatherbinding.BaseWeatherBinding {
    @NonNull
    public final android.widget.TextView tvCarousalTitle;

    @NonNull
    public final android.widget.TextView tvCarousalText;

    public LayoutFragmentOnboardingCarousalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvCarousalTitle = root.findViewById(R.id.tvCarousalTitle);
        // Each page gets its own binding, so these two text views belong to that page only.
        this.tvCarousalText = root.findViewById(R.id.tvCarousalText);
    }

    @NonNull
    public static LayoutFragmentOnboardingCarousalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFragmentOnboardingCarousalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true makes inflate return the parent, so bind then looks below it for the
        // page's tagged root.
        return bind(inflater.inflate(R.layout.layout_fragment_onboarding_carousal, root, attachToRoot));
    }

    /**
     * The view must come from layout_fragment_onboarding_carousal; a root attached to a parent is found by its layout tag.
     */
    @NonNull
    public static LayoutFragmentOnboardingCarousalBinding bind(@NonNull View view) {
        View root = "layout/layout_fragment_onboarding_carousal_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/layout_fragment_onboarding_carousal_0");
        if (root == null) {
            // Thrown when neither the view nor any of its descendants carries the page tag, for
            // example when the view of another layout is passed.
            throw new IllegalArgumentException("The tag for layout_fragment_onboarding_carousal is invalid. Received: " + view.getTag());
        }
        return new LayoutFragmentOnboardingCarousalBinding(null, root);
    }
}

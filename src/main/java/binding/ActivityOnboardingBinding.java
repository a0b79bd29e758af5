package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

/**
 * Binding for activity_onboarding: the onboarding screen: the container the step fragments are shown in.
 */
public class ActivityOnboardingBinding extends weatherbinding.BaseWeatherBinding {
    @NonNull
    public final android.widget.FrameLayout onboardingContainer;

    public ActivityOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.onboardingContainer = root.findViewById(R.id.onboardingContainer);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.activity_onboarding, root, attachToRoot));
    }

    /**
     * The view must come from activity_onboarding; a root attached to a parent is found by its layout tag.
     */
    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View view) {
        View root = "layout/activity_onboarding_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/activity_onboarding_0");
        if (root == null) {
            throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + view.getTag());
        }
        return new ActivityOnboardingBinding(null, root);
    }
}

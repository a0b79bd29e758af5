/*
 * Binding for the welcome step's layout. Both inflate overloads end in bind, which finds the
 * tagged root. The constructor then caches the title, the get-started button and the carousel
 * pager from that root.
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
 * Binding for fragment_get_started: the welcome step.
 */
public class FragmentGetStartedBinding extends weatherbinding.BaseWeatherBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.Button btnGetStarted;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpCarousal;

    public FragmentGetStartedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.btnGetStarted = root.findViewById(R.id.btnGetStarted);
        // The lookups are by id within the tagged root, so views outside that root that carry the
        // same ids are not picked up.
        this.vpCarousal = root.findViewById(R.id.vpCarousal);
    }

    @NonNull
    public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.fragment_get_started, root, attachToRoot));
    }

    /**
     * The view must come from fragment_get_started; a root attached to a parent is found by its layout tag.
     */
    @NonNull
    public static FragmentGetStartedBinding bind(@NonNull View view) {
        // Example: for a view tagged layout/fragment_get_started_0 the view itself is the root;
        // for the parent it came attached to, the first descendant with that tag is used.
        View root = "layout/fragment_get_started_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/fragment_get_started_0");
        if (root == null) {
            throw new IllegalArgumentException("The tag for fragment_get_started is invalid. Received: " + view.getTag());
        }
        return new FragmentGetStartedBinding(null, root);
    }
}

/*
 * Binding for the ask-set-default step. inflate builds the layout's views and hands them to bind,
 * which accepts them only if the root or one of its descendants carries the layout tag. The
 * constructor then fetches the title and the set-default button by id from that root.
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
 * Binding for fragment_ask_set_default: the step that asks to set the launcher as default.
 */
public class FragmentAskSetDefaultBinding extends weatherbinding.BaseWeatherBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.Button btnSetDefault;

    public FragmentAskSetDefaultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        // Both views are resolved once here, and fragments read them as plain fields afterwards.
        this.btnSetDefault = root.findViewById(R.id.btnSetDefault);
    }

    @NonNull
    public static FragmentAskSetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAskSetDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // bind runs on whatever inflate returns; with attachToRoot true that is the parent, which
        // is why bind searches below it for the tag.
        return bind(inflater.inflate(R.layout.fragment_ask_set_default, root, attachToRoot));
    }

    /**
     * The view must come from fragment_ask_set_default; a root attached to a parent is found by its layout tag.
     */
    @NonNull
    public static FragmentAskSetDefaultBinding bind(@NonNull View view) {
        View root = "layout/fragment_ask_set_default_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/fragment_ask_set_default_0");
        if (root == null) {
            throw new IllegalArgumentException("The tag for fragment_ask_set_default is invalid. Received: " + view.getTag());
        }
        return new FragmentAskSetDefaultBinding(null, root);
    }
}

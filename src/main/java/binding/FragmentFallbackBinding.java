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
 * Binding for fragment_fallback: the "don't miss out" step shown after the chooser was cancelled once. The layout has no variables, so a bind pass only clears the dirty flag.
 */
public class FragmentFallbackBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout featureList;

    @NonNull
    public final android.widget.Button btnSetDefault;

    @NonNull
    public final android.widget.TextView tvSkip;

    private long mDirtyFlags = -1L;

    public FragmentFallbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.featureList = root.findViewById(R.id.featureList);
        this.btnSetDefault = root.findViewById(R.id.btnSetDefault);
        this.tvSkip = root.findViewById(R.id.tvSkip);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentFallbackBinding inflate(@NonNull LayoutInflater inflater) {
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
            throw new IllegalArgumentException("The tag for fragment_fallback is invalid. Received: " + view.getTag());
        }
        return new FragmentFallbackBinding(null, root);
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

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
 * Binding for fragment_get_started: the welcome step. The layout has no variables, so a bind pass only clears the dirty flag.
 */
public class FragmentGetStartedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.Button btnGetStarted;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpCarousal;

    private long mDirtyFlags = -1L;

    public FragmentGetStartedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.btnGetStarted = root.findViewById(R.id.btnGetStarted);
        this.vpCarousal = root.findViewById(R.id.vpCarousal);
        setRootTag(root);
        invalidateAll();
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
        View root = "layout/fragment_get_started_0".equals(view.getTag()) ? view : view.findViewWithTag("layout/fragment_get_started_0");
        if (root == null) {
            throw new IllegalArgumentException("The tag for fragment_get_started is invalid. Received: " + view.getTag());
        }
        return new FragmentGetStartedBinding(null, root);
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

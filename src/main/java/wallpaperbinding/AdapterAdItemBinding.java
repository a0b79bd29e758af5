/*
 * Binding for the adapter_ad_item layout, giving typed access to its ad_container frame. inflate
 * creates the view and the binding together, while bind wraps a view that already exists.
 */
package wallpaperbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public class AdapterAdItemBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  public AdapterAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The frame is looked up once here, through find with R.id.ad_container.
    this.adContainer = find(R.id.ad_container);
  }

  @NonNull
  public static AdapterAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default data binding component for the adapter_ad_item layout.
    return ViewDataBinding.<AdapterAdItemBinding>inflateInternal(inflater, R.layout.adapter_ad_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAdItemBinding bind(@NonNull View view) {
    return (AdapterAdItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.adapter_ad_item);
  }
}

/*
 * Binding for one cell of the adapter_grid_item layout, exposing its thumbnail image and title
 * text. The static methods inflate a new cell or bind an existing view, both with the default data
 * binding component.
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

public class AdapterGridItemBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.widget.TextView title;

  public AdapterGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Both views are fetched once, by id, when the binding is built.
    super(bindingComponent, root);
    this.thumbnail = find(R.id.thumbnail);
    this.title = find(R.id.title);
  }

  @NonNull
  public static AdapterGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterGridItemBinding>inflateInternal(inflater, R.layout.adapter_grid_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGridItemBinding bind(@NonNull View view) {
    return (AdapterGridItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.adapter_grid_item);
  }
}

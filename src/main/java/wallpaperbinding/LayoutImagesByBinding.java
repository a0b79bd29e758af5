/*
 * Binding for the layout_images_by layout and its author and provider text views.
 * FragmentDetailBinding builds one with bind on its images_by child, and inflate creates a
 * standalone one.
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

public class LayoutImagesByBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.TextView author;

  @NonNull
  public final android.widget.TextView provider;

  public LayoutImagesByBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Both text views are found by id once, here.
    super(bindingComponent, root);
    this.author = find(R.id.author);
    this.provider = find(R.id.provider);
  }

  @NonNull
  public static LayoutImagesByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagesByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutImagesByBinding>inflateInternal(inflater, R.layout.layout_images_by, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutImagesByBinding bind(@NonNull View view) {
    return (LayoutImagesByBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_images_by);
  }
}

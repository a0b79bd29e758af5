/*
 * Binding for a publisher row layout that declares no view fields of its own, only passing the
 * component and root view to BaseWeatherBinding.
 */
package newsbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class RowItemPublisherBinding extends weatherbinding.BaseWeatherBinding {
  public RowItemPublisherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

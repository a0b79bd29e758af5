/*
 * Binding for the home news layout that declares no view fields of its own, only passing the
 * component and root view to BaseWeatherBinding.
 */
package newsbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class HomeNewsBinding extends weatherbinding.BaseWeatherBinding {
  public HomeNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

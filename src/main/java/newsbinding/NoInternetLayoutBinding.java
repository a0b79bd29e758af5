/*
 * Binding for the no-internet error area, filling its refresh image through find with id
 * error_refresh. NewsWidgetLayoutBinding2 builds one around its error_layout view.
 */
package newsbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class NoInternetLayoutBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final ImageView refreshButton;

  public NoInternetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.refreshButton = find(R.id.error_refresh);
  }
}

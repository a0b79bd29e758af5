/*
 * Holds one weather attribute row: an icon, the value text and its label, each found once by id.
 * The binding carries no variables, so callers set the icon and both texts directly.
 */
package weatherbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class WeatherInfoLayoutBinding extends BaseWeatherBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView label;

  public WeatherInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.icon = find(R.id.icon);
    this.data = find(R.id.data);
    this.label = find(R.id.label);
  }
}

/*
 * Holds the weather widget's custom view: the condition icon, the temperature text and the
 * location text. Each is found once by id when the binding is built. The base class rebinds
 * nothing, so callers write the values.
 */
package weatherbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class WeatherWidgetCustomViewBinding extends BaseWeatherBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView location;

  public WeatherWidgetCustomViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.icon = find(R.id.icon);
    this.temperature = find(R.id.temperature);
    this.location = find(R.id.location);
  }
}

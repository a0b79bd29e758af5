/*
 * Holds one entry of the hourly forecast: the time, a condition icon and the temperature text,
 * each found once by id in the constructor. The layout must hold each id with the matching view
 * type, or the cast fails in the constructor.
 */
package weatherbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class HomeHourlyForecastItemLibBinding extends BaseWeatherBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperature;

  public HomeHourlyForecastItemLibBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.time = find(R.id.time);
    this.icon = find(R.id.icon);
    this.temperature = find(R.id.temperature);
  }
}

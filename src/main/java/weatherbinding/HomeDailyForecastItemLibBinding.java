/*
 * Holds one row of the daily forecast: a day label, a condition icon, and the high and low texts.
 * The views are found once when the binding is built, so code that refills the row reuses them
 * without looking them up again.
 */
package weatherbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class HomeDailyForecastItemLibBinding extends BaseWeatherBinding {
  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView min;

  public HomeDailyForecastItemLibBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.day = find(R.id.day);
    this.icon = find(R.id.icon);
    this.max = find(R.id.max);
    this.min = find(R.id.min);
  }
}

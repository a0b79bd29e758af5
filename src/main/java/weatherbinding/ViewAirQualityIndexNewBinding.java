/*
 * Holds the air quality index card: its title, the AirQualityView and the details button. Each is
 * found once by id. The base binding binds no variables, so whoever owns this binding sets the
 * values and the click handling.
 */
package weatherbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.android.weather.presentation.ui.customview.AirQualityView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class ViewAirQualityIndexNewBinding extends BaseWeatherBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final AirQualityView airQualityView;

  @NonNull
  public final Button detailsButton;

  public ViewAirQualityIndexNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.title = find(R.id.title);
    this.airQualityView = find(R.id.airQualityView);
    this.detailsButton = find(R.id.detailsButton);
  }
}

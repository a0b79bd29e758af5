/*
 * Holds the air quality card built around an included index meter. The meter is bound as its own
 * AqiMeterLayoutNewBinding, while the button and the description text are found by id in this
 * layout. Callers reach the needle and the value through gauge, not through this binding's find.
 */
package weatherbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.android.launcher3.R;
import com.android.weather.presentation.ui.customview.GlowButton;

public class ViewAirQualityNewBinding extends BaseWeatherBinding {
  @NonNull
  public final AqiMeterLayoutNewBinding gauge;

  @NonNull
  public final GlowButton aqiButton;

  @NonNull
  public final TextView description;

  public ViewAirQualityNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The included gauge carries its own layout tag and binds through the module mapper.
    this.gauge = DataBindingUtil.bind(root.findViewById(R.id.gauge), bindingComponent);
    this.aqiButton = find(R.id.aqiButton);
    this.description = find(R.id.description);
  }
}

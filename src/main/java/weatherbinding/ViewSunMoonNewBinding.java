/*
 * Holds the sun and moon card: the SunMoonArcView and the sunrise and sunset texts, each looked up
 * once by id. The code that owns the binding sets what the arc draws and what the times say.
 */
package weatherbinding;

import android.view.View;
import android.widget.TextView;
import com.android.weather.presentation.ui.customview.SunMoonArcView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class ViewSunMoonNewBinding extends BaseWeatherBinding {
  @NonNull
  public final SunMoonArcView sunMoonArc;

  @NonNull
  public final TextView sunrise;

  @NonNull
  public final TextView sunset;

  public ViewSunMoonNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.sunMoonArc = find(R.id.sunMoonArc);
    this.sunrise = find(R.id.sunrise);
    this.sunset = find(R.id.sunset);
  }
}

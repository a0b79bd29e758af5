/*
 * Holds the views of the air pollution bottom sheet: the overall index value and one text view for
 * each pollutant reading. Each view is found once by id when the binding is built. The base
 * binding has no variables to bind, so callers write the values themselves.
 */
package weatherbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class AirpollutionWeatherBottomSheetBinding extends BaseWeatherBinding {
  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final TextView pm25;

  @NonNull
  public final TextView pm10;

  @NonNull
  public final TextView o3;

  @NonNull
  public final TextView no2;

  @NonNull
  public final TextView so2;

  @NonNull
  public final TextView co;

  public AirpollutionWeatherBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.aqiValue = find(R.id.aqiValue);
    this.pm25 = find(R.id.pm25);
    this.pm10 = find(R.id.pm10);
    this.o3 = find(R.id.o3);
    this.no2 = find(R.id.no2);
    this.so2 = find(R.id.so2);
    this.co = find(R.id.co);
  }
}

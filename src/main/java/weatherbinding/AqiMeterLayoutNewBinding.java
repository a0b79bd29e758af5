/*
 * Holds the two views of the index meter, the needle image and the value text, each found once by
 * id. ViewAirQualityNewBinding reaches this binding through its gauge field.
 */
package weatherbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class AqiMeterLayoutNewBinding extends BaseWeatherBinding {
  @NonNull
  public final ImageView needle;

  @NonNull
  public final TextView aqiValue;

  public AqiMeterLayoutNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.needle = find(R.id.needle);
    this.aqiValue = find(R.id.aqiValue);
  }
}

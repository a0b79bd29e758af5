/*
 * Holds the current-conditions item. At the top are the location text and the settings button,
 * then an alert row with its text and a retry button. The current reading shows as an icon,
 * temperature, unit, description and min-max text, with further attributes in a
 * HomeCurrentlyWeatherAttrsView. Views are only looked up here; the code using the binding decides
 * which of them show and what they say.
 */
package weatherbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.weather.presentation.ui.customview.HomeCurrentlyWeatherAttrsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class ViewCurrentlyItemBinding extends BaseWeatherBinding {
  @NonNull
  public final TextView location;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final LinearLayout alertContainer;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView minMax;

  @NonNull
  public final HomeCurrentlyWeatherAttrsView attrsView;

  /**
   * The eleven lookups run once. A missing id leaves its field null, and a view of another type
   * throws ClassCastException here, before any caller sees the binding.
   */
  public ViewCurrentlyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.location = find(R.id.location);
    this.settingsButton = find(R.id.settingsButton);
    this.alertContainer = find(R.id.alertContainer);
    this.alertText = find(R.id.alertText);
    this.retryButton = find(R.id.retryButton);
    this.icon = find(R.id.icon);
    this.temperature = find(R.id.temperature);
    this.unit = find(R.id.unit);
    this.description = find(R.id.description);
    this.minMax = find(R.id.minMax);
    this.attrsView = find(R.id.attrsView);
  }
}

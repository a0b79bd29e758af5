/*
 * Holds the hourly forecast section, whose only view is its RecyclerView, found once by id. The
 * owner fills it, adapter and layout manager included.
 */
package weatherbinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class ViewWeatherHomeHourlyForecastBinding extends BaseWeatherBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ViewWeatherHomeHourlyForecastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.recyclerView = find(R.id.recyclerView);
  }
}

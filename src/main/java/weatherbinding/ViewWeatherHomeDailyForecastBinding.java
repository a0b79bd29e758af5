/*
 * Holds the daily forecast section: an outer container, a frame that holds the data, and the list
 * of days. Only lookups happen here, and no rows appear until the owning code sets the list's
 * adapter and layout manager.
 */
package weatherbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class ViewWeatherHomeDailyForecastBinding extends BaseWeatherBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout dataContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewWeatherHomeDailyForecastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.container = find(R.id.container);
    this.dataContainer = find(R.id.dataContainer);
    this.recyclerView = find(R.id.recyclerView);
  }
}

/*
 * Binds a CurrentWeatherUiModel to four WeatherInfoView rows: feels-like, humidity, wind and
 * pressure. Unlike the other bindings, it keeps one variable. A new model comes in through setData
 * or setVariable, and setData marks the binding dirty and runs the bindings at once.
 * executeBindings then pushes each field of the model into its row.
 */
package weatherbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import com.android.launcher3.R;
import com.android.weather.presentation.ui.customview.WeatherInfoView;

import model.CurrentWeatherUiModel;

public class ViewWeatherHomeCurrentlyAttrsBinding extends BaseWeatherBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final WeatherInfoView feelsLike;

  @NonNull
  public final WeatherInfoView humidity;

  @NonNull
  public final WeatherInfoView wind;

  @NonNull
  public final WeatherInfoView pressure;

  @Nullable
  private CurrentWeatherUiModel mData;

  public ViewWeatherHomeCurrentlyAttrsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.container = find(R.id.container);
    this.dataContainer = find(R.id.dataContainer);
    this.feelsLike = find(R.id.feelsLike);
    this.humidity = find(R.id.humidity);
    this.wind = find(R.id.wind);
    this.pressure = find(R.id.pressure);
  }

  @Nullable
  public CurrentWeatherUiModel getData() {
    return mData;
  }

  /**
   * The views are updated before this returns: invalidateAll sets the dirty flag, so
   * executePendingBindings runs executeBindings right away instead of waiting for the next frame.
   */
  public void setData(@Nullable CurrentWeatherUiModel data) {
    mData = data;
    notifyPropertyChanged(BR.data);
    invalidateAll();
    executePendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, which tells the caller the variable is not part of this layout.
    // A value that is not a CurrentWeatherUiModel throws ClassCastException in the cast below.
    if (variableId != BR.data) {
      return false;
    }
    setData((CurrentWeatherUiModel) variable);
    return true;
  }

  @Override
  protected void executeBindings() {
    // The base call clears the dirty flag first. A null model clears all four rows by passing null
    // to each.
    super.executeBindings();
    CurrentWeatherUiModel data = mData;
    feelsLike.setData(data == null ? null : data.getFeelsLike());
    humidity.setData(data == null ? null : data.getHumidity());
    wind.setData(data == null ? null : data.getWind());
    pressure.setData(data == null ? null : data.getPressure());
  }
}

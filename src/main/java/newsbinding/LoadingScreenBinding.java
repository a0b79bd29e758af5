/*
 * Binding for the loading screen that exposes only its progress bar. The constructor fills it once
 * through find with id loading_progress.
 */
package newsbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class LoadingScreenBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final ProgressBar progressBar;

  public LoadingScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.progressBar = find(R.id.loading_progress);
  }
}

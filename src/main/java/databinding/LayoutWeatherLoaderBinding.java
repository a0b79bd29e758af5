/*
 * Wraps the loader layout, whose FrameLayout root holds the Lottie animation view, found once by
 * id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.R;

public final class LayoutWeatherLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  private LayoutWeatherLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.animView = rootView.findViewById(R.id.animView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherLoaderBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating one. A view that is not a FrameLayout throws
    // ClassCastException.
    return new LayoutWeatherLoaderBinding((FrameLayout) view);
  }
}

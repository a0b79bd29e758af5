/*
 * Wraps the no-internet layout: a LinearLayout root and its retry button, looked up once by id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.launcher3.R;

public final class LayoutWeatherNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retry;

  private LayoutWeatherNoInternetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.retry = rootView.findViewById(R.id.retry);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherNoInternetBinding bind(@NonNull View view) {
    // Only binds a view that is already inflated, such as the include inside the weather info
    // screen. The view must be a LinearLayout.
    return new LayoutWeatherNoInternetBinding((LinearLayout) view);
  }
}

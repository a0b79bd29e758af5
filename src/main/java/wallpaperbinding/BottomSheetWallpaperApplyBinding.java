/*
 * Binding for the bottom_sheet_wallpaper_apply layout and its home_screen, lock_screen and
 * both_screens text views. inflate builds the sheet's view and binding together, and bind wraps a
 * view that exists.
 */
package wallpaperbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public class BottomSheetWallpaperApplyBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.TextView homeScreen;

  @NonNull
  public final android.widget.TextView lockScreen;

  @NonNull
  public final android.widget.TextView bothScreens;

  public BottomSheetWallpaperApplyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each of the three fields is set once here from its id.
    super(bindingComponent, root);
    this.homeScreen = find(R.id.home_screen);
    this.lockScreen = find(R.id.lock_screen);
    this.bothScreens = find(R.id.both_screens);
  }

  @NonNull
  public static BottomSheetWallpaperApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWallpaperApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetWallpaperApplyBinding>inflateInternal(inflater, R.layout.bottom_sheet_wallpaper_apply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetWallpaperApplyBinding bind(@NonNull View view) {
    return (BottomSheetWallpaperApplyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_wallpaper_apply);
  }
}

/*
 * Gives typed access to the wallpapers activity layout. The static methods inflate
 * activity_wallpapers or attach to a view that is already inflated. The constructor, reached
 * through the data binding mapper, looks the content frame up once by id through the base class.
 * The layout has no variables, so a rebind only clears the dirty flag.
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

public class WallpapersActivityBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.FrameLayout wallpaperContent;

  public WallpapersActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.wallpaperContent = find(R.id.wallpaper_content);
  }

  @NonNull
  public static WallpapersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a root that is not attached, so the caller's container must
    // supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpapersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WallpapersActivityBinding>inflateInternal(inflater, R.layout.activity_wallpapers, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpapersActivityBinding bind(@NonNull View view) {
    // The cast assumes the module's mapper builds this class for activity_wallpapers.
    return (WallpapersActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallpapers);
  }
}

/*
 * Binding for the sidebar button layout that exposes its icon image. The constructor fills it once
 * through find with id iv_icon.
 */
package newsbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public class SidebarButtonBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final ImageView ivIcon;

  public SidebarButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.ivIcon = find(R.id.iv_icon);
  }
}

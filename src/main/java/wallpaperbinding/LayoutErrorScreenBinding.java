/*
 * Binding for the layout_error_screen layout, with its image, title, description, action button
 * and a ConstraintLayout Group named group_tiles. The static methods inflate the layout or bind an
 * existing view through the default data binding component.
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

public class LayoutErrorScreenBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.Button actionButton;

  /**
   * A Group controls the visibility of the views it references rather than holding them as
   * children.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupTiles;

  public LayoutErrorScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // All five fields are filled once by id when the binding is built.
    super(bindingComponent, root);
    this.image = find(R.id.image);
    this.title = find(R.id.title);
    this.description = find(R.id.description);
    this.actionButton = find(R.id.action_button);
    this.groupTiles = find(R.id.group_tiles);
  }

  @NonNull
  public static LayoutErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutErrorScreenBinding>inflateInternal(inflater, R.layout.layout_error_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutErrorScreenBinding bind(@NonNull View view) {
    return (LayoutErrorScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_error_screen);
  }
}

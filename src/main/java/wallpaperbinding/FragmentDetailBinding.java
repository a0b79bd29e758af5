/*
 * Binding for the fragment_detail layout: the wallpaper image, a progress bar, the apply button,
 * an error screen view and an images-by section with its own binding. inflate and bind build it
 * through the default data binding component.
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

public class FragmentDetailBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.Button applyButton;

  @NonNull
  public final com.welrovan.android.wallpapers.presentation.views.ErrorScreenView errorScreen;

  @NonNull
  public final LayoutImagesByBinding imagesBy;

  public FragmentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The image field is looked up under wallpaper_image. The images_by child is not found through
    // find; it is wrapped by LayoutImagesByBinding.bind, so its author and provider fields come
    // from that nested binding.
    this.image = find(R.id.wallpaper_image);
    this.progress = find(R.id.progress);
    this.applyButton = find(R.id.apply_button);
    this.errorScreen = find(R.id.error_screen);
    this.imagesBy = LayoutImagesByBinding.bind(root.findViewById(R.id.images_by));
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View view) {
    return (FragmentDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_detail);
  }
}

/*
 * Binding for the fragment_home layout, with its recycler view, progress bar and error screen
 * view. The static inflate and bind methods create it with the default data binding component.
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

public class FragmentHomeBinding extends weatherbinding.BaseWeatherBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final com.welrovan.android.wallpapers.presentation.views.ErrorScreenView errorScreen;

  public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The three views are found by id once, so the final fields stay fixed for the binding's life.
    super(bindingComponent, root);
    this.recyclerView = find(R.id.recycler_view);
    this.progress = find(R.id.progress);
    this.errorScreen = find(R.id.error_screen);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}

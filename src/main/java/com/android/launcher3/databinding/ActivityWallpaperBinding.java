/*
 * Gives typed access to the three views of the activity_wallpaper layout: a RelativeLayout named
 * animatingView, a ProgressBar and an ImageView. Callers obtain an instance from the static
 * inflate methods, which create the view tree, or from the bind methods, which wrap an existing
 * one. Both paths go through ViewDataBinding, which constructs the concrete subclass that hands
 * each view to this constructor to be stored in a final field.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
 * Abstract because ViewDataBinding's abstract binding methods are implemented by a concrete
 * subclass; this type defines only the three view fields and the entry points.
 */
public abstract class ActivityWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ProgressBar wallpaperWidgetPb;

  @NonNull
  public final ImageView widgetWallpaper;

  /**
   * Views must be passed in this order, since each is stored into the field of the same name;
   * animatingView and widgetWallpaper have different types, but nothing else checks that the right
   * view arrived.
   */
  public ActivityWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ProgressBar wallpaperWidgetPb, ImageView widgetWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.wallpaperWidgetPb = wallpaperWidgetPb;
    this.widgetWallpaper = widgetWallpaper;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, null unless one has been installed, and inflates
    // without a parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method; inflateInternal inflates
    // activity_wallpaper and returns the matching binding.
    return ViewDataBinding.<ActivityWallpaperBinding>inflateInternal(inflater, R.layout.activity_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the returned root view is detached.
    return ViewDataBinding.<ActivityWallpaperBinding>inflateInternal(inflater, R.layout.activity_wallpaper, null, false, component);
  }

  public static ActivityWallpaperBinding bind(@NonNull View view) {
    // Creates no views; the argument must be the root of a tree already inflated from
    // activity_wallpaper.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns the base ViewDataBinding type, so this downcast relies on the
    // layout id matching this class.
    return (ActivityWallpaperBinding)bind(component, view, R.layout.activity_wallpaper);
  }
}

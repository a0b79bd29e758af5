/*
 * Gives typed access to the views of the custom_grid_view layout: a wallpaper-backed grid preview
 * plus seven rows, each built from one SeekBar and three TextViews. Callers get an instance from
 * an inflate factory, which builds the view tree from the layout, or from bind, which attaches to
 * a tree that already exists. Every factory without a component argument forwards to its
 * deprecated twin, passing the library's default binding component. Fields are final and set once
 * in the constructor, so the references stay fixed for the life of the binding.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.android.launcher.wallpaper.WallpaperBackgroundImageView;

import com.android.launcher3.R;

/**
 * Abstract, so code obtains instances only through the static factories, which hand back a
 * concrete subclass supplied by the data binding library.
 */
public abstract class CustomGridViewBinding extends ViewDataBinding {
  /**
   * Typed as WallpaperBackgroundImageView rather than a plain ImageView, so the view in the layout
   * must be of that class.
   */
  @NonNull
  public final WallpaperBackgroundImageView gridPreview;

  /**
   * Height row: seekbar, summary, title and value views. The width, hotseat and four workspace
   * padding rows below repeat the same four-view pattern.
   */
  @NonNull
  public final SeekBar heightSeekbar;

  @NonNull
  public final TextView heightSummary;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final SeekBar numHotseatSeekbar;

  @NonNull
  public final TextView numHotseatSummary;

  @NonNull
  public final TextView numHotseatTitle;

  @NonNull
  public final TextView numHotseatValue;

  @NonNull
  public final SeekBar widthSeekbar;

  @NonNull
  public final TextView widthSummary;

  @NonNull
  public final TextView widthTitle;

  @NonNull
  public final TextView widthValue;

  @NonNull
  public final SeekBar workspacePaddingBottomSeekbar;

  @NonNull
  public final TextView workspacePaddingBottomSummary;

  @NonNull
  public final TextView workspacePaddingBottomTitle;

  @NonNull
  public final TextView workspacePaddingBottomValue;

  @NonNull
  public final SeekBar workspacePaddingLeftSeekbar;

  @NonNull
  public final TextView workspacePaddingLeftSummary;

  @NonNull
  public final TextView workspacePaddingLeftTitle;

  @NonNull
  public final TextView workspacePaddingLeftValue;

  @NonNull
  public final SeekBar workspacePaddingRightSeekbar;

  @NonNull
  public final TextView workspacePaddingRightSummary;

  @NonNull
  public final TextView workspacePaddingRightTitle;

  @NonNull
  public final TextView workspacePaddingRightValue;

  @NonNull
  public final SeekBar workspacePaddingTopSeekbar;

  @NonNull
  public final TextView workspacePaddingTopSummary;

  @NonNull
  public final TextView workspacePaddingTopTitle;

  @NonNull
  public final TextView workspacePaddingTopValue;

  /**
   * Only stores the references it is handed and neither looks views up nor checks them for null.
   * Callers must pass each view in this exact parameter order, which is alphabetical by field name
   * rather than by position in the layout.
   */
  public CustomGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WallpaperBackgroundImageView gridPreview, SeekBar heightSeekbar, TextView heightSummary,
      TextView heightTitle, TextView heightValue, SeekBar numHotseatSeekbar,
      TextView numHotseatSummary, TextView numHotseatTitle, TextView numHotseatValue,
      SeekBar widthSeekbar, TextView widthSummary, TextView widthTitle, TextView widthValue,
      SeekBar workspacePaddingBottomSeekbar, TextView workspacePaddingBottomSummary,
      TextView workspacePaddingBottomTitle, TextView workspacePaddingBottomValue,
      SeekBar workspacePaddingLeftSeekbar, TextView workspacePaddingLeftSummary,
      TextView workspacePaddingLeftTitle, TextView workspacePaddingLeftValue,
      SeekBar workspacePaddingRightSeekbar, TextView workspacePaddingRightSummary,
      TextView workspacePaddingRightTitle, TextView workspacePaddingRightValue,
      SeekBar workspacePaddingTopSeekbar, TextView workspacePaddingTopSummary,
      TextView workspacePaddingTopTitle, TextView workspacePaddingTopValue) {
    // The base class keeps the root view and the binding component, and _localFieldCount sizes its
    // table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.gridPreview = gridPreview;
    this.heightSeekbar = heightSeekbar;
    this.heightSummary = heightSummary;
    this.heightTitle = heightTitle;
    this.heightValue = heightValue;
    this.numHotseatSeekbar = numHotseatSeekbar;
    this.numHotseatSummary = numHotseatSummary;
    this.numHotseatTitle = numHotseatTitle;
    this.numHotseatValue = numHotseatValue;
    this.widthSeekbar = widthSeekbar;
    this.widthSummary = widthSummary;
    this.widthTitle = widthTitle;
    this.widthValue = widthValue;
    this.workspacePaddingBottomSeekbar = workspacePaddingBottomSeekbar;
    this.workspacePaddingBottomSummary = workspacePaddingBottomSummary;
    this.workspacePaddingBottomTitle = workspacePaddingBottomTitle;
    this.workspacePaddingBottomValue = workspacePaddingBottomValue;
    this.workspacePaddingLeftSeekbar = workspacePaddingLeftSeekbar;
    this.workspacePaddingLeftSummary = workspacePaddingLeftSummary;
    this.workspacePaddingLeftTitle = workspacePaddingLeftTitle;
    this.workspacePaddingLeftValue = workspacePaddingLeftValue;
    this.workspacePaddingRightSeekbar = workspacePaddingRightSeekbar;
    this.workspacePaddingRightSummary = workspacePaddingRightSummary;
    this.workspacePaddingRightTitle = workspacePaddingRightTitle;
    this.workspacePaddingRightValue = workspacePaddingRightValue;
    this.workspacePaddingTopSeekbar = workspacePaddingTopSeekbar;
    this.workspacePaddingTopSummary = workspacePaddingTopSummary;
    this.workspacePaddingTopTitle = workspacePaddingTopTitle;
    this.workspacePaddingTopValue = workspacePaddingTopValue;
  }

  /**
   * Most common entry point: builds a new tree from custom_grid_view. It adds the tree to root
   * only when attachToRoot is true; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static CustomGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation through inflateInternal with the given component instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static CustomGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomGridViewBinding>inflateInternal(inflater, R.layout.custom_grid_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static CustomGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomGridViewBinding>inflateInternal(inflater, R.layout.custom_grid_view, null, false, component);
  }

  /**
   * Wraps a tree that was inflated earlier; view is expected to be the root view of a
   * custom_grid_view layout.
   */
  public static CustomGridViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind is not typed to this class, hence the cast.
    return (CustomGridViewBinding)bind(component, view, R.layout.custom_grid_view);
  }
}

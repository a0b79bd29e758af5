/*
 * Wraps the text-action cell layout as a binding object. Its final fields give direct access to
 * the copy, edit and share buttons, the two LinearLayout panels and the title and URL text views.
 * Every static entry point ends in ViewDataBinding using R.layout.cell_text_action. The inflate
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * matching overload, and bind wraps a view that is already inflated.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class CellTextActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCopy;

  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final LinearLayout textPanel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUrl;

  /**
   * The subclass passes all seven views in, already cast; each field is assigned once here.
   */
  public CellTextActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCopy, AppCompatImageView btnEdit, AppCompatImageView btnShare,
      LinearLayout buttonPanel, LinearLayout textPanel, AppCompatTextView tvTitle,
      AppCompatTextView tvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.buttonPanel = buttonPanel;
    this.textPanel = textPanel;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @NonNull
  public static CellTextActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component overload below, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is also added to that root;
    // with false it only takes the root's layout params.
    return ViewDataBinding.<CellTextActionBinding>inflateInternal(inflater, R.layout.cell_text_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied and the view stays detached until
    // added.
    return ViewDataBinding.<CellTextActionBinding>inflateInternal(inflater, R.layout.cell_text_action, null, false, component);
  }

  public static CellTextActionBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellTextActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id and narrows it to this type.
    return (CellTextActionBinding)bind(component, view, R.layout.cell_text_action);
  }
}

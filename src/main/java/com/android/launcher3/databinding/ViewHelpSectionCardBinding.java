/*
 * Exposes the title text and the RecyclerView of the view_help_section_card layout as typed
 * fields. ViewHelpSectionCardBindingImpl, shown below, fills them from its binding slots 2 and 1.
 * Callers either inflate the card or bind a root that is already inflated. Component-less
 * overloads supply the default component and delegate to the overloads that call into
 * ViewDataBinding.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

public abstract class ViewHelpSectionCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHelpSupportList;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order, RecyclerView then TextView, is what the Impl constructor follows when it
   * casts its slots.
   */
  public ViewHelpSectionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvHelpSupportList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHelpSupportList = rvHelpSupportList;
    this.tvTitle = tvTitle;
  }

  public static ViewHelpSectionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHelpSectionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of view_help_section_card.
    return (ViewHelpSectionCardBinding)bind(component, view, R.layout.view_help_section_card);
  }

  @NonNull
  public static ViewHelpSectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHelpSectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHelpSectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the card is added to root during inflation.
    return (ViewHelpSectionCardBinding)inflateInternal(inflater, R.layout.view_help_section_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHelpSectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewHelpSectionCardBinding)inflateInternal(inflater, R.layout.view_help_section_card, null, false, component);
  }
}

/*
 * Wraps the popular-word cell layout as a binding object whose final fields give direct access to
 * its card, inner layout and text view. All static entry points end in ViewDataBinding. The
 * inflate overloads that take no component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that name R.layout.cell_popular_word, and bind attaches to a view that is already
 * inflated.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class CellPopularWordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final AppCompatTextView tvPopularWord;

  /**
   * The subclass passes in the views it located; each reference is set once here and never
   * reassigned.
   */
  public CellPopularWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CardView containerView, AppCompatTextView tvPopularWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerView = containerView;
    this.tvPopularWord = tvPopularWord;
  }

  @NonNull
  public static CellPopularWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, like the component overload below, which passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the new view gets no layout params from a parent; with a root and
    // attachToRoot true it is also added to that root.
    return ViewDataBinding.<CellPopularWordBinding>inflateInternal(inflater, R.layout.cell_popular_word, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellPopularWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellPopularWordBinding>inflateInternal(inflater, R.layout.cell_popular_word, null, false, component);
  }

  public static CellPopularWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPopularWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the shared ViewDataBinding lookup and narrows the result to this
    // type.
    return (CellPopularWordBinding)bind(component, view, R.layout.cell_popular_word);
  }
}

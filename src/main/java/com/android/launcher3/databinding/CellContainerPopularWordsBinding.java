/*
 * Exposes the popular-words container layout, a ConstraintLayout holding a header text and a
 * RecyclerView, through typed fields. Static methods inflate R.layout.cell_container_popular_words
 * or bind an existing view of it. Overloads without a component use DataBindingUtil's default, and
 * the deprecated ones take the component to hand to ViewDataBinding.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

public abstract class CellContainerPopularWordsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPopularWordContainer;

  /**
   * The binding only holds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPopularWords;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Fields are stored in the order given; the subclass decides which located view fills each one.
   */
  public CellContainerPopularWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPopularWordContainer, RecyclerView rvPopularWords,
      AppCompatTextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPopularWordContainer = clPopularWordContainer;
    this.rvPopularWords = rvPopularWords;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static CellContainerPopularWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellContainerPopularWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellContainerPopularWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal, which inflates through the data binding library so that the
    // matching binding object is created together with the views.
    return ViewDataBinding.<CellContainerPopularWordsBinding>inflateInternal(inflater, R.layout.cell_container_popular_words, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellContainerPopularWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellContainerPopularWordsBinding>inflateInternal(inflater, R.layout.cell_container_popular_words, null, false, component);
  }

  public static CellContainerPopularWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellContainerPopularWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellContainerPopularWordsBinding)bind(component, view, R.layout.cell_container_popular_words);
  }
}

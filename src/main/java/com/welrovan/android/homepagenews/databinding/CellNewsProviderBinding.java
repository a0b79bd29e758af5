/*
 * Gives typed access to a news provider cell: two AppCompatImageViews and an AppCompatTextView
 * looked up by id, plus the ConstraintLayout root exposed a second time as clNewsProvider. bind is
 * the shared end point of both inflate methods.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class CellNewsProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns it from the root by a cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout clNewsProvider;

  @NonNull
  public final AppCompatImageView ivProvider;

  @NonNull
  public final AppCompatImageView selector;

  @NonNull
  public final AppCompatTextView tvProviderName;

  private CellNewsProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNewsProvider, @NonNull AppCompatImageView ivProvider,
      @NonNull AppCompatImageView selector, @NonNull AppCompatTextView tvProviderName) {
    this.rootView = rootView;
    this.clNewsProvider = clNewsProvider;
    this.ivProvider = ivProvider;
    this.selector = selector;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the cell root. Attaching, when asked for, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_news_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsProviderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // No id is set or looked up for this view. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException before any missing-view check.
      ConstraintLayout clNewsProvider = (ConstraintLayout) rootView;

      // This first id assignment comes before any break, so id is always set when the throw below
      // reads it.
      id = R.id.ivProvider;
      AppCompatImageView ivProvider = rootView.findViewById(id);
      if (ivProvider == null) {
        break missingId;
      }

      id = R.id.selector;
      AppCompatImageView selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      AppCompatTextView tvProviderName = rootView.findViewById(id);
      if (tvProviderName == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as clNewsProvider.
      return new CellNewsProviderBinding((ConstraintLayout) rootView, clNewsProvider, ivProvider,
          selector, tvProviderName);
    }
    // Yields the package:id/entry name of the first absent child, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

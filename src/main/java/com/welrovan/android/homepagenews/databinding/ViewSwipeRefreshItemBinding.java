/*
 * Binds the swipe-refresh item layout: bind finds a Lottie animation view and a CustomFontTextView
 * title under a ConstraintLayout root and stores them in final fields. inflate creates the layout,
 * optionally adds it to a parent, and then binds it. A missing view makes bind throw a
 * NullPointerException that names its id.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;

public final class ViewSwipeRefreshItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final CustomFontTextView title;

  private ViewSwipeRefreshItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeRefreshItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwipeRefreshItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater so it returns the item root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_swipe_refresh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeRefreshItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only finds the animation view; nothing here loads, starts or stops an animation.
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.title;
      // The view with id title must be a CustomFontTextView, or the assignment throws
      // ClassCastException rather than reaching the null check.
      CustomFontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the bound root itself to be a ConstraintLayout.
      return new ViewSwipeRefreshItemBinding((ConstraintLayout) rootView, lottieAnimationView,
          title);
    }
    // For example, if lottie_animation_view is absent, the title lookup never runs and the message
    // ends in id/lottie_animation_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

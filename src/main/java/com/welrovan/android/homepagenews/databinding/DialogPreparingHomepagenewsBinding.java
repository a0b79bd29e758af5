/*
 * Holds a RelativeLayout root and the single LottieAnimationView inside it, found by id iv_loader;
 * both inflate methods pass their new root to bind.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.android.homepagenews.R;

public final class DialogPreparingHomepagenewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The animation view; the binding only exposes it and does not start or stop it.
   */
  @NonNull
  public final LottieAnimationView ivLoader;

  private DialogPreparingHomepagenewsBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivLoader) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreparingHomepagenewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreparingHomepagenewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the RelativeLayout root rather than the
    // parent. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_preparing_homepagenews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreparingHomepagenewsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id names the missing view.
    int id;
    // With one view to check, a miss here always reports iv_loader.
    missingId: {
      id = R.id.iv_loader;
      LottieAnimationView ivLoader = rootView.findViewById(id);
      if (ivLoader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogPreparingHomepagenewsBinding((RelativeLayout) rootView, ivLoader);
    }
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

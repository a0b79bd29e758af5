/*
 * Holds a typed reference to the success image of layout_interest_update_dialog. Either inflate
 * overload passes the inflated root to bind, which finds iv_success and throws a
 * NullPointerException naming it if it is absent. The root must be a ConstraintLayout.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.android.homepagenews.R;

public final class LayoutInterestUpdateDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccess;

  private LayoutInterestUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccess) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterestUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterestUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_interest_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterestUpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With a single lookup, a break can only mean iv_success is missing, and id holds that id for
    // the message.
    missingId: {
      id = R.id.iv_success;
      AppCompatImageView ivSuccess = (AppCompatImageView) rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutInterestUpdateDialogBinding((ConstraintLayout) rootView, ivSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

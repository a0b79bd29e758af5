/*
 * Gives typed access to a location permission dialog layout: two AppCompatButtons, an
 * AppCompatImageView and two AppCompatTextViews under a RelativeLayout root. bind finds all five
 * by id before creating the holder, and otherwise throws with the first missing id. Both inflate
 * methods end there.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class DialogRequestLocationPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the root it gets to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAllow;

  @NonNull
  public final AppCompatButton btnNotNow;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private DialogRequestLocationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAllow, @NonNull AppCompatButton btnNotNow,
      @NonNull AppCompatImageView ivTitle, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnNotNow = btnNotNow;
    this.ivTitle = ivTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attach stays false so the result is the dialog root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_request_location_permission, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestLocationPermissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id names the missing view.
    int id;
    // The order is allow button, not-now button, title image, description, title. For example, if
    // btn_not_now and tv_title are both absent, the message names btn_not_now.
    missingId: {
      id = R.id.btn_allow;
      AppCompatButton btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      AppCompatButton btnNotNow = rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after the lookups and fails with ClassCastException for
      // any other root type.
      return new DialogRequestLocationPermissionBinding((RelativeLayout) rootView, btnAllow,
          btnNotNow, ivTitle, tvDescription, tvTitle);
    }
    // Full name in package:id/entry form for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_reengage_alert_big_view layout, a LinearLayout root with a description text view
 * and a text view whose id is set_default_button. Both inflate overloads finish in bind, which
 * checks the two children in order and constructs the instance only when both exist.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class UserReengageAlertBigViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView setDefaultButton;

  private UserReengageAlertBigViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView setDefaultButton) {
    this.rootView = rootView;
    this.description = description;
    this.setDefaultButton = setDefaultButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserReengageAlertBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it after
   * inflation.
   */
  @NonNull
  public static UserReengageAlertBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_reengage_alert_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserReengageAlertBigViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      // description is searched first, so when it is missing, set_default_button is never looked
      // up and the message names description.
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.set_default_button;
      TextView setDefaultButton = (TextView) rootView.findViewById(id);
      if (setDefaultButton == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the root to be a LinearLayout, and that same
      // object is what getRoot later returns.
      return new UserReengageAlertBigViewBinding((LinearLayout) rootView, description,
          setDefaultButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

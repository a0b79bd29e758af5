/*
 * Binds the sidebar button layout, a RelativeLayout root holding an icon found by id iv_icon. bind
 * exposes the root a second time as rlContainerGoToFb instead of looking it up. inflate creates
 * the layout, optionally adds it to a parent, and then binds it.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovan.android.homepagenews.R;

public final class ViewSidebarButtonBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContainerGoToFb;

  private ViewSidebarButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlContainerGoToFb) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlContainerGoToFb = rlContainerGoToFb;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSidebarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSidebarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the root itself; attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sidebar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSidebarButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_icon is the only lookup, so it is the only id this binding can report as missing.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout doubles as the container view
      RelativeLayout rlContainerGoToFb = (RelativeLayout) rootView;

      // rootView and rlContainerGoToFb are the same object, so listeners or visibility set through
      // either reach the whole layout; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ViewSidebarButtonBinding((RelativeLayout) rootView, ivIcon, rlContainerGoToFb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

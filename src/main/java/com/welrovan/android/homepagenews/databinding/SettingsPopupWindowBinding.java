/*
 * Gives typed access to the settings_popup_window layout, a LinearLayout root holding two
 * CustomFontTextView entries. inflate builds the tree and forwards it to bind, which resolves both
 * entries by id before the private constructor stores them.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;

public final class SettingsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView tvManageInterests;

  @NonNull
  public final CustomFontTextView tvSettings;

  private SettingsPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView tvManageInterests, @NonNull CustomFontTextView tvSettings) {
    this.rootView = rootView;
    this.tvManageInterests = tvManageInterests;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned LinearLayout is detached and the layout attributes
    // on its root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPopupWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      // tv_manage_interests is looked up before tv_settings, so if both are absent the message
      // names tv_manage_interests.
      id = R.id.tv_manage_interests;
      CustomFontTextView tvManageInterests = (CustomFontTextView) rootView.findViewById(id);
      if (tvManageInterests == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      CustomFontTextView tvSettings = (CustomFontTextView) rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot declares; any other root type
      // throws ClassCastException here.
      return new SettingsPopupWindowBinding((LinearLayout) rootView, tvManageInterests, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the resource name, such as
    // package:id/tv_settings when only that entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

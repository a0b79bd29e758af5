/*
 * Binds the no_internet_connection layout, whose root is a CardView, to typed fields for two
 * CustomFontTextView children, an image and that root. The inflate overloads create the tree and
 * pass its root to bind, which looks up three children by id and builds the holder only when all
 * are present. The root is exposed twice, privately through getRoot and publicly as
 * noNetworkLayout.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;

public final class NoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomFontTextView customFontTextView;

  @NonNull
  public final AppCompatImageView ivNoNetwork;

  /**
   * The same CardView object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final CardView noNetworkLayout;

  @NonNull
  public final CustomFontTextView refresh;

  private NoInternetConnectionBinding(@NonNull CardView rootView,
      @NonNull CustomFontTextView customFontTextView, @NonNull AppCompatImageView ivNoNetwork,
      @NonNull CardView noNetworkLayout, @NonNull CustomFontTextView refresh) {
    this.rootView = rootView;
    this.customFontTextView = customFontTextView;
    this.ivNoNetwork = ivNoNetwork;
    this.noNetworkLayout = noNetworkLayout;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached; the add below runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetConnectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.customFontTextView;
      CustomFontTextView customFontTextView = (CustomFontTextView) rootView.findViewById(id);
      if (customFontTextView == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      AppCompatImageView ivNoNetwork = (AppCompatImageView) rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out; the cast throws ClassCastException if the
      // root is not a CardView, and id still holds R.id.iv_no_network.
      CardView noNetworkLayout = (CardView) rootView;

      id = R.id.refresh;
      CustomFontTextView refresh = (CustomFontTextView) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      return new NoInternetConnectionBinding((CardView) rootView, customFontTextView, ivNoNetwork,
          noNetworkLayout, refresh);
    }
    // Example: with customFontTextView and ivNoNetwork found but refresh absent, id is
    // R.id.refresh here and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

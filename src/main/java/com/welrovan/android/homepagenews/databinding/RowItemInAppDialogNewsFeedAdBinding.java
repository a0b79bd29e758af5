/*
 * Binds the row_item_in_app_dialog_news_feed_ad layout, a ConstraintLayout root holding a
 * FrameLayout under ad_container and two divider views, to typed fields. inflate builds the tree
 * and defers to bind, which checks the three ids in order and builds the holder only when all
 * resolve. clAdContainer and the private root are the same ConstraintLayout.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class RowItemInAppDialogNewsFeedAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.ad_container; a child with that id but another class makes the cast throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clAdContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  private RowItemInAppDialogNewsFeedAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clAdContainer,
      @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clAdContainer = clAdContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemInAppDialogNewsFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemInAppDialogNewsFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for LayoutParams; attaching is done below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_in_app_dialog_news_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemInAppDialogNewsFeedAdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it needs no null check and is the object getRoot
      // returns.
      ConstraintLayout clAdContainer = (ConstraintLayout) rootView;

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      return new RowItemInAppDialogNewsFeedAdBinding((ConstraintLayout) rootView, adContainer,
          clAdContainer, divider1, divider2);
    }
    // Example: with ad_container and divider1 found but divider2 absent, id is R.id.divider2 when
    // the block is left, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

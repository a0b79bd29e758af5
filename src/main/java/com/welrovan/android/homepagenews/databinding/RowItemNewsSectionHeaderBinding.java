/*
 * Gives typed access to the row_item_news_section_header layout: a ConstraintLayout root with an
 * image view and a CustomFontTextView. Inflating and binding an existing view both end in bind,
 * which checks each child before the private constructor stores the three references.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;

public final class RowItemNewsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSectionHeader;

  @NonNull
  public final CustomFontTextView tvSectionHeader;

  private RowItemNewsSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSectionHeader, @NonNull CustomFontTextView tvSectionHeader) {
    this.rootView = rootView;
    this.ivSectionHeader = ivSectionHeader;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNewsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not applied, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNewsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_news_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNewsSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, falls through to the throw below.
    int id;
    missingId: {
      // The image view is checked before the text view, so when both are missing the message names
      // iv_section_header.
      id = R.id.iv_section_header;
      AppCompatImageView ivSectionHeader = (AppCompatImageView) rootView.findViewById(id);
      if (ivSectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_section_header;
      CustomFontTextView tvSectionHeader = (CustomFontTextView) rootView.findViewById(id);
      if (tvSectionHeader == null) {
        break missingId;
      }

      // The root itself is not looked up by id, only cast, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new RowItemNewsSectionHeaderBinding((ConstraintLayout) rootView, ivSectionHeader,
          tvSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

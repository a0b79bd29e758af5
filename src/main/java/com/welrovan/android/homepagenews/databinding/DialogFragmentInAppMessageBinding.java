/*
 * Gives typed access to an in-app message dialog layout: an AppCompatImageView, two
 * CustomFontTextViews and a RecyclerView, all found by id under a ConstraintLayout root. Either
 * inflate method hands the new root to bind, which builds the holder only when all four views
 * exist.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;
import com.welrovan.android.homepagenews.utils.CustomFontTextView;

public final class DialogFragmentInAppMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed CustomFontTextView, so the lookup under iv_view_more in bind assigns a text view to this
   * field.
   */
  @NonNull
  public final CustomFontTextView ivViewMore;

  /**
   * Exposed so the caller can attach an adapter; the binding itself sets none.
   */
  @NonNull
  public final RecyclerView rvInAppNews;

  @NonNull
  public final CustomFontTextView tvHeader;

  private DialogFragmentInAppMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull CustomFontTextView ivViewMore,
      @NonNull RecyclerView rvInAppNews, @NonNull CustomFontTextView tvHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivViewMore = ivViewMore;
    this.rvInAppNews = rvInAppNews;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false in the inflater so the return value is the dialog root that bind expects.
    // The parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_in_app_message, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInAppMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id names the missing view.
    int id;
    // Checked in the order close, view more, list, header. The first null jumps to the throw and
    // stops further lookups.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_view_more;
      CustomFontTextView ivViewMore = rootView.findViewById(id);
      if (ivViewMore == null) {
        break missingId;
      }

      id = R.id.rv_in_app_news;
      RecyclerView rvInAppNews = rootView.findViewById(id);
      if (rvInAppNews == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomFontTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This runs only once every
      // child was found.
      return new DialogFragmentInAppMessageBinding((ConstraintLayout) rootView, ivClose, ivViewMore,
          rvInAppNews, tvHeader);
    }
    // Resource name in package:id/entry form for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

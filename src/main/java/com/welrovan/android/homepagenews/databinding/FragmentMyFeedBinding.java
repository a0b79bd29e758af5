/*
 * Holds typed references to the Lottie animation view, the title and the continue button of
 * fragment_my_feed, whose root is a CardView. Both inflate overloads end in bind, which finds the
 * three children by id and throws a NullPointerException naming the first one not found. bind also
 * fails with a ClassCastException if the root is not a CardView.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.welrovan.android.homepagenews.R;

public final class FragmentMyFeedBinding {
  /**
   * Top view of the layout, reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView doneAnimView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton tvContinueMyFeed;

  private FragmentMyFeedBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView doneAnimView, @NonNull AppCompatTextView title,
      @NonNull MaterialButton tvContinueMyFeed) {
    this.rootView = rootView;
    this.doneAnimView = doneAnimView;
    this.title = title;
    this.tvContinueMyFeed = tvContinueMyFeed;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflating returns the layout root itself, not parent. parent only
    // supplies layout params, and the addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The three lookups run in order and each records its id first, so the id at a break is that
    // of the first missing view.
    missingId: {
      id = R.id.done_anim_view;
      LottieAnimationView doneAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (doneAnimView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_continue_my_feed;
      MaterialButton tvContinueMyFeed = (MaterialButton) rootView.findViewById(id);
      if (tvContinueMyFeed == null) {
        break missingId;
      }

      return new FragmentMyFeedBinding((CardView) rootView, doneAnimView, title, tvContinueMyFeed);
    }
    // getResourceName turns the id number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the ten views of the welcome splash screen layout: one
 * ProgressBar, two ConstraintLayouts, three AppCompatTextViews, two AppCompatImageViews, one
 * AppCompatButton and one VideoView. Both inflate methods end in bind, and a caller that already
 * holds an inflated root can call bind directly. bind resolves every view by id before it builds
 * the holder, so an instance exists only once all ten are found. A layout that lacks one of these
 * ids fails at bind time with an exception naming the first missing id.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class ActivityWelcomeSplashScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to this
   * type, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bar;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppCompatImageView ivCloseSplashScreen;

  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final AppCompatTextView privacyTermsText;

  @NonNull
  public final VideoView video;

  @NonNull
  public final AppCompatImageView videoPreview;

  private ActivityWelcomeSplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bar, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout clVideo, @NonNull AppCompatTextView headingText,
      @NonNull AppCompatImageView ivCloseSplashScreen, @NonNull AppCompatTextView msgText,
      @NonNull AppCompatButton nextBtn, @NonNull AppCompatTextView privacyTermsText,
      @NonNull VideoView video, @NonNull AppCompatImageView videoPreview) {
    this.rootView = rootView;
    this.bar = bar;
    this.clOptions = clOptions;
    this.clVideo = clVideo;
    this.headingText = headingText;
    this.ivCloseSplashScreen = ivCloseSplashScreen;
    this.msgText = msgText;
    this.nextBtn = nextBtn;
    this.privacyTermsText = privacyTermsText;
    this.video = video;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with true it would return the parent rather
    // than the layout root, and bind would search the wrong view. The parent still lets the
    // inflater build fitting layout params.
    View root = inflater.inflate(R.layout.activity_welcome_splash_screen, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. With a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeSplashScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id names the missing view.
    int id;
    // A break leaves this block, skips the return and lands on the throw below. Only the first
    // missing view in this order is reported, and later ones are not checked.
    missingId: {
      id = R.id.bar;
      ProgressBar bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = rootView.findViewById(id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.clVideo;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.heading_text;
      AppCompatTextView headingText = rootView.findViewById(id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.iv_close_splash_screen;
      AppCompatImageView ivCloseSplashScreen = rootView.findViewById(id);
      if (ivCloseSplashScreen == null) {
        break missingId;
      }

      id = R.id.msg_text;
      AppCompatTextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatButton nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.privacy_terms_text;
      AppCompatTextView privacyTermsText = rootView.findViewById(id);
      if (privacyTermsText == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videoPreview;
      AppCompatImageView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. It throws ClassCastException if the root is
      // some other view type.
      return new ActivityWelcomeSplashScreenBinding((ConstraintLayout) rootView, bar, clOptions,
          clVideo, headingText, ivCloseSplashScreen, msgText, nextBtn, privacyTermsText, video,
          videoPreview);
    }
    // Turns the numeric id into its full name, in the form package:id/entry, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_about_us layout: a ConstraintLayout root holding a toolbar, five
 * AppCompatTextView rows for content providers, publisher disclaimer, do-not-sell, privacy policy
 * and terms of service, and four plain View separators. inflate creates the view tree and
 * delegates to bind, which looks up every child by id and either returns a fully populated binding
 * or throws, so callers never receive a partly filled one.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.android.homepagenews.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentdiverder;

  @NonNull
  public final View disclaimerdiverder;

  @NonNull
  public final View ppdivider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View tosdivider;

  @NonNull
  public final AppCompatTextView tvContentProviders;

  @NonNull
  public final AppCompatTextView tvDisclaimerForPublishers;

  @NonNull
  public final AppCompatTextView tvDoNotSellMyInfo;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvTermsOfService;

  /**
   * Private so instances only come from bind, which has already checked that every field is
   * non-null.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentdiverder, @NonNull View disclaimerdiverder, @NonNull View ppdivider,
      @NonNull Toolbar toolbar, @NonNull View tosdivider,
      @NonNull AppCompatTextView tvContentProviders,
      @NonNull AppCompatTextView tvDisclaimerForPublishers,
      @NonNull AppCompatTextView tvDoNotSellMyInfo, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull AppCompatTextView tvTermsOfService) {
    this.rootView = rootView;
    this.contentdiverder = contentdiverder;
    this.disclaimerdiverder = disclaimerdiverder;
    this.ppdivider = ppdivider;
    this.toolbar = toolbar;
    this.tosdivider = tosdivider;
    this.tvContentProviders = tvContentProviders;
    this.tvDisclaimerForPublishers = tvDisclaimerForPublishers;
    this.tvDoNotSellMyInfo = tvDoNotSellMyInfo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because attaching is done by addView below;
    // parent only supplies layout parameters here, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the error lines after it; a
    // successful run returns from inside it.
    missingId: {
      id = R.id.contentdiverder;
      View contentdiverder = rootView.findViewById(id);
      if (contentdiverder == null) {
        break missingId;
      }

      id = R.id.disclaimerdiverder;
      View disclaimerdiverder = rootView.findViewById(id);
      if (disclaimerdiverder == null) {
        break missingId;
      }

      id = R.id.ppdivider;
      View ppdivider = rootView.findViewById(id);
      if (ppdivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById is generic, so a view with this id but another class fails with
      // ClassCastException on assignment rather than being reported as missing.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tosdivider;
      View tosdivider = rootView.findViewById(id);
      if (tosdivider == null) {
        break missingId;
      }

      id = R.id.tv_content_providers;
      AppCompatTextView tvContentProviders = rootView.findViewById(id);
      if (tvContentProviders == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_for_publishers;
      AppCompatTextView tvDisclaimerForPublishers = rootView.findViewById(id);
      if (tvDisclaimerForPublishers == null) {
        break missingId;
      }

      id = R.id.tv_do_not_sell_my_info;
      AppCompatTextView tvDoNotSellMyInfo = rootView.findViewById(id);
      if (tvDoNotSellMyInfo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppCompatTextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_service;
      AppCompatTextView tvTermsOfService = rootView.findViewById(id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, contentdiverder,
          disclaimerdiverder, ppdivider, toolbar, tosdivider, tvContentProviders,
          tvDisclaimerForPublishers, tvDoNotSellMyInfo, tvPrivacyPolicy, tvTermsOfService);
    }
    // id still holds the first failing lookup, so only that view is named even if later ones are
    // also absent; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

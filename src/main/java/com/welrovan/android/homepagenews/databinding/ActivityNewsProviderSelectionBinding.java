/*
 * Holds typed references to the eighteen views of the activity_news_provider_selection layout, so
 * callers use final fields instead of repeated lookups. A binding can be made in two ways: through
 * the two inflate methods, which build the layout first, or through bind, which takes a root that
 * was already inflated. Both paths end in bind. It looks up every view under the root and calls
 * the private constructor only after all of them are found. A binding therefore exists only when
 * the whole layout is present, and its fields never change afterwards.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrovan.android.homepagenews.R;

public final class ActivityNewsProviderSelectionBinding {
  /**
   * Private and handed out only through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout framePager;

  @NonNull
  public final FrameLayout frameSearchContent;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references in the layout, so callers can show or hide them as one.
   */
  @NonNull
  public final Group groupPager;

  @NonNull
  public final AppCompatImageView ivNoSources;

  @NonNull
  public final ConstraintLayout noSourcesFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFooter;

  @NonNull
  public final AppCompatTextView tvGoBack;

  @NonNull
  public final AppCompatTextView tvNoSourcesFound;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null here; the
   * arguments follow the order of the fields.
   */
  private ActivityNewsProviderSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDone, @NonNull CardView cardView, @NonNull View divider2,
      @NonNull EditText etSearch, @NonNull FrameLayout framePager,
      @NonNull FrameLayout frameSearchContent, @NonNull Group groupPager,
      @NonNull AppCompatImageView ivNoSources, @NonNull ConstraintLayout noSourcesFound,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView searchList,
      @NonNull ConstraintLayout searchView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvFooter, @NonNull AppCompatTextView tvGoBack,
      @NonNull AppCompatTextView tvNoSourcesFound, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardView = cardView;
    this.divider2 = divider2;
    this.etSearch = etSearch;
    this.framePager = framePager;
    this.frameSearchContent = frameSearchContent;
    this.groupPager = groupPager;
    this.ivNoSources = ivNoSources;
    this.noSourcesFound = noSourcesFound;
    this.progressBar = progressBar;
    this.searchList = searchList;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvFooter = tvFooter;
    this.tvGoBack = tvGoBack;
    this.tvNoSourcesFound = tvNoSourcesFound;
    this.viewpager = viewpager;
  }

  /**
   * Returns the exact view bind received, the top of the inflated hierarchy that holds all the
   * other fields.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityNewsProviderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsProviderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because with true LayoutInflater returns the parent
    // instead of the inflated layout and bind would then search the wrong view; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_news_provider_selection, parent, false);
    // attachToParent true requires a non-null parent; with parent null the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order (findViewById also matches rootView
   * itself) and stops at the first miss. For example, if etSearch is missing, btnDone, cardView
   * and divider2 are found, id is left as R.id.etSearch and the block is exited.
   */
  @NonNull
  public static ActivityNewsProviderSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_done;
      AppCompatTextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.framePager;
      FrameLayout framePager = rootView.findViewById(id);
      if (framePager == null) {
        break missingId;
      }

      id = R.id.frameSearchContent;
      FrameLayout frameSearchContent = rootView.findViewById(id);
      if (frameSearchContent == null) {
        break missingId;
      }

      id = R.id.groupPager;
      Group groupPager = rootView.findViewById(id);
      if (groupPager == null) {
        break missingId;
      }

      id = R.id.iv_no_sources;
      AppCompatImageView ivNoSources = rootView.findViewById(id);
      if (ivNoSources == null) {
        break missingId;
      }

      id = R.id.no_sources_found;
      ConstraintLayout noSourcesFound = rootView.findViewById(id);
      if (noSourcesFound == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      AppCompatTextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvGoBack;
      AppCompatTextView tvGoBack = rootView.findViewById(id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tvNoSourcesFound;
      AppCompatTextView tvNoSourcesFound = rootView.findViewById(id);
      if (tvNoSourcesFound == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityNewsProviderSelectionBinding((ConstraintLayout) rootView, btnDone,
          cardView, divider2, etSearch, framePager, frameSearchContent, groupPager, ivNoSources,
          noSourcesFound, progressBar, searchList, searchView, tabLayout, toolbar, tvFooter,
          tvGoBack, tvNoSourcesFound, viewpager);
    }
    // Converts the numeric id that caused the break into its resource name, of the form
    // package:id/entry, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view fail at bind time, before any caller
    // touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

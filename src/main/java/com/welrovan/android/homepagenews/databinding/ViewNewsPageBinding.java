/*
 * Binds the news page layout, which needs one RecyclerView, news_list, under a ConstraintLayout
 * root. inflate creates the view and calls bind, which throws a NullPointerException if the list
 * is absent.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android.homepagenews.R;

public final class ViewNewsPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newsList;

  private ViewNewsPageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView newsList) {
    this.rootView = rootView;
    this.newsList = newsList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root rather than parent because attach is false; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_news_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_list;
      RecyclerView newsList = rootView.findViewById(id);
      if (newsList == null) {
        break missingId;
      }

      // The list is returned as found; no adapter or layout manager is set here.
      return new ViewNewsPageBinding((ConstraintLayout) rootView, newsList);
    }
    // With only one lookup, this message can only ever name news_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

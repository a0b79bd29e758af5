/*
 * Wraps the item_hot_topic layout, whose root view is itself a Chip, so the binding holds only
 * that root and looks up no children. inflate passes the inflated view to bind, which checks it
 * for null and casts it.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.welrovan.android.homepagenews.R;

public final class ItemHotTopicBinding {
  @NonNull
  private final Chip rootView;

  private ItemHotTopicBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the Chip itself, not parent.
    View root = inflater.inflate(R.layout.item_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a Chip.
    return new ItemHotTopicBinding((Chip) rootView);
  }
}

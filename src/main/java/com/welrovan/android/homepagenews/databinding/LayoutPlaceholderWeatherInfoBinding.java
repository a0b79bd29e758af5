/*
 * Binds R.layout.layout_placeholder_weather_info, whose root must be a ConstraintLayout, and
 * exposes the views with ids view1_1 and view1_2 as final fields. Both inflate overloads build the
 * tree and pass it to bind, the only caller of the private constructor. bind throws a
 * NullPointerException that names the first of the two ids it fails to find.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.android.homepagenews.R;

public final class LayoutPlaceholderWeatherInfoBinding {
    /**
     * The root view of this binding. Typically rootView is layout view
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View view11;

    @NonNull
    public final View view12;

    private LayoutPlaceholderWeatherInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull View view11, @NonNull View view12) {
        this.rootView = rootView;
        this.view11 = view11;
        this.view12 = view12;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static LayoutPlaceholderWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlaceholderWeatherInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_placeholder_weather_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlaceholderWeatherInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Example: if view1_1 is missing, the break reaches the throw with id set to view1_1, and
        // view1_2 is never searched.
        missingId: {
            id = R.id.view1_1;
            View view11 = rootView.findViewById(id);
            if (view11 == null) {
                break missingId;
            }

            id = R.id.view1_2;
            View view12 = rootView.findViewById(id);
            if (view12 == null) {
                break missingId;
            }

            // A root of another type passes both lookups and then fails here with a
            // ClassCastException.
            return new LayoutPlaceholderWeatherInfoBinding((ConstraintLayout) rootView, view11, view12);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @return The root view of this binding. Typically rootView is layout view
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}

/*
 * Binds R.layout.layout_sources_placeholder, whose root must be a LinearLayout, and exposes 45
 * views from its tree as public final fields. The ids fall into five groups with the same shape.
 * Group 1 holds view1_1, view1_2, view1_2_1 to view1_2_3, view1_3 and view1_3_1 to view1_3_3, nine
 * ids, and groups 2 to 5 repeat that shape with their own leading digit. Both inflate overloads
 * build the tree and pass it to bind, the only caller of the private constructor. bind looks the
 * ids up group by group and throws a NullPointerException that names the first one it cannot find.
 */
package com.welrovan.android.homepagenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovan.android.homepagenews.R;

/**
 * Immutable once built: the root and all 45 view fields are final and assigned once, so a binding
 * always refers to the tree it was built from.
 */
public final class LayoutSourcesPlaceholderBinding {
    /**
     * The root view of this binding. Typically rootView is layout view
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names drop the underscores from the ids, so R.id.view1_2 backs view12 and
     * R.id.view1_2_1 backs view121. The pairing exists only in bind, so renaming an id means
     * changing both the lookup and the field.
     */
    @NonNull
    public final View view11;

    @NonNull
    public final View view12;

    /**
     * view121 to view123 follow view12 in the numbering, and view131 to view133 follow view13.
     * This triple pattern repeats in every group.
     */
    @NonNull
    public final View view121;

    @NonNull
    public final View view122;

    @NonNull
    public final View view123;

    @NonNull
    public final View view13;

    @NonNull
    public final View view131;

    @NonNull
    public final View view132;

    @NonNull
    public final View view133;

    /**
     * Group 2 mirrors group 1 field for field. Declarations, constructor parameters and lookups in
     * bind all run in the same group-by-group sequence.
     */
    @NonNull
    public final View view21;

    @NonNull
    public final View view22;

    @NonNull
    public final View view221;

    @NonNull
    public final View view222;

    @NonNull
    public final View view223;

    @NonNull
    public final View view23;

    @NonNull
    public final View view231;

    @NonNull
    public final View view232;

    @NonNull
    public final View view233;

    @NonNull
    public final View view31;

    @NonNull
    public final View view32;

    @NonNull
    public final View view321;

    @NonNull
    public final View view322;

    @NonNull
    public final View view323;

    @NonNull
    public final View view33;

    @NonNull
    public final View view331;

    @NonNull
    public final View view332;

    @NonNull
    public final View view333;

    /**
     * Group 4 has the same nine-id shape as groups 1 to 3.
     */
    @NonNull
    public final View view41;

    @NonNull
    public final View view42;

    @NonNull
    public final View view421;

    @NonNull
    public final View view422;

    @NonNull
    public final View view423;

    @NonNull
    public final View view43;

    @NonNull
    public final View view431;

    @NonNull
    public final View view432;

    @NonNull
    public final View view433;

    /**
     * Group 5 is the last. Its final field, view533, is also the last id that bind looks up.
     */
    @NonNull
    public final View view51;

    @NonNull
    public final View view52;

    @NonNull
    public final View view521;

    @NonNull
    public final View view522;

    @NonNull
    public final View view523;

    @NonNull
    public final View view53;

    @NonNull
    public final View view531;

    @NonNull
    public final View view532;

    @NonNull
    public final View view533;

    /**
     * Called only from bind, after all 45 lookups have succeeded; it copies each argument into the
     * field of the same name without checking it and relies on bind for non-null values.
     */
    private LayoutSourcesPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull View view11,
            @NonNull View view12, @NonNull View view121, @NonNull View view122,
            @NonNull View view123, @NonNull View view13, @NonNull View view131,
            @NonNull View view132, @NonNull View view133, @NonNull View view21,
            @NonNull View view22, @NonNull View view221, @NonNull View view222,
            @NonNull View view223, @NonNull View view23, @NonNull View view231,
            @NonNull View view232, @NonNull View view233, @NonNull View view31,
            @NonNull View view32, @NonNull View view321, @NonNull View view322,
            @NonNull View view323, @NonNull View view33, @NonNull View view331,
            @NonNull View view332, @NonNull View view333, @NonNull View view41,
            @NonNull View view42, @NonNull View view421, @NonNull View view422,
            @NonNull View view423, @NonNull View view43, @NonNull View view431,
            @NonNull View view432, @NonNull View view433, @NonNull View view51,
            @NonNull View view52, @NonNull View view521, @NonNull View view522,
            @NonNull View view523, @NonNull View view53, @NonNull View view531,
            @NonNull View view532, @NonNull View view533) {
        this.rootView = rootView;
        this.view11 = view11;
        this.view12 = view12;
        this.view121 = view121;
        this.view122 = view122;
        this.view123 = view123;
        this.view13 = view13;
        this.view131 = view131;
        this.view132 = view132;
        this.view133 = view133;
        this.view21 = view21;
        this.view22 = view22;
        this.view221 = view221;
        this.view222 = view222;
        this.view223 = view223;
        this.view23 = view23;
        this.view231 = view231;
        this.view232 = view232;
        this.view233 = view233;
        this.view31 = view31;
        this.view32 = view32;
        this.view321 = view321;
        this.view322 = view322;
        this.view323 = view323;
        this.view33 = view33;
        this.view331 = view331;
        this.view332 = view332;
        this.view333 = view333;
        this.view41 = view41;
        this.view42 = view42;
        this.view421 = view421;
        this.view422 = view422;
        this.view423 = view423;
        this.view43 = view43;
        this.view431 = view431;
        this.view432 = view432;
        this.view433 = view433;
        this.view51 = view51;
        this.view52 = view52;
        this.view521 = view521;
        this.view522 = view522;
        this.view523 = view523;
        this.view53 = view53;
        this.view531 = view531;
        this.view532 = view532;
        this.view533 = view533;
    }

    /**
     * Returns the same object as getRootLayout, typed as View, so code that expects a plain View
     * needs no cast.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With a null parent, the root's own layout_ attributes have no container to turn them into
     * layout params, and the tree is not attached anywhere.
     */
    @NonNull
    public static LayoutSourcesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSourcesPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the LinearLayout itself and not the
        // parent, which the cast in bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_sources_placeholder, parent, false);
        // Requires a non-null parent when true; otherwise addView is called on null and throws a
        // NullPointerException before any binding exists.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that contains all 45 ids, whether inflate built it or it was inflated
     * elsewhere. The view passed in must itself be the LinearLayout and not a container around it,
     * or the final cast throws a ClassCastException.
     */
    @NonNull
    public static LayoutSourcesPlaceholderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break skips the return at the end of this block and falls through to the throw,
        // carrying the last id that was tried.
        missingId: {
            // Each step assigns id before searching, so after a break id names the failed lookup.
            // Assigning it after findViewById would report the previous id instead.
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

            id = R.id.view1_2_1;
            View view121 = rootView.findViewById(id);
            if (view121 == null) {
                break missingId;
            }

            id = R.id.view1_2_2;
            View view122 = rootView.findViewById(id);
            if (view122 == null) {
                break missingId;
            }

            id = R.id.view1_2_3;
            View view123 = rootView.findViewById(id);
            if (view123 == null) {
                break missingId;
            }

            id = R.id.view1_3;
            View view13 = rootView.findViewById(id);
            if (view13 == null) {
                break missingId;
            }

            id = R.id.view1_3_1;
            View view131 = rootView.findViewById(id);
            if (view131 == null) {
                break missingId;
            }

            id = R.id.view1_3_2;
            View view132 = rootView.findViewById(id);
            if (view132 == null) {
                break missingId;
            }

            id = R.id.view1_3_3;
            View view133 = rootView.findViewById(id);
            if (view133 == null) {
                break missingId;
            }

            // Example: with view2_1 absent, the nine group-1 lookups succeed, this one returns
            // null, and the exception names view2_1 even if later ids such as view5_3_3 are also
            // missing.
            id = R.id.view2_1;
            View view21 = rootView.findViewById(id);
            if (view21 == null) {
                break missingId;
            }

            id = R.id.view2_2;
            View view22 = rootView.findViewById(id);
            if (view22 == null) {
                break missingId;
            }

            id = R.id.view2_2_1;
            View view221 = rootView.findViewById(id);
            if (view221 == null) {
                break missingId;
            }

            id = R.id.view2_2_2;
            View view222 = rootView.findViewById(id);
            if (view222 == null) {
                break missingId;
            }

            id = R.id.view2_2_3;
            View view223 = rootView.findViewById(id);
            if (view223 == null) {
                break missingId;
            }

            id = R.id.view2_3;
            View view23 = rootView.findViewById(id);
            if (view23 == null) {
                break missingId;
            }

            id = R.id.view2_3_1;
            View view231 = rootView.findViewById(id);
            if (view231 == null) {
                break missingId;
            }

            id = R.id.view2_3_2;
            View view232 = rootView.findViewById(id);
            if (view232 == null) {
                break missingId;
            }

            id = R.id.view2_3_3;
            View view233 = rootView.findViewById(id);
            if (view233 == null) {
                break missingId;
            }

            // Group 3 starts here. Because the lookup order matches the field order, the reported
            // id also shows how far binding got.
            id = R.id.view3_1;
            View view31 = rootView.findViewById(id);
            if (view31 == null) {
                break missingId;
            }

            id = R.id.view3_2;
            View view32 = rootView.findViewById(id);
            if (view32 == null) {
                break missingId;
            }

            id = R.id.view3_2_1;
            View view321 = rootView.findViewById(id);
            if (view321 == null) {
                break missingId;
            }

            id = R.id.view3_2_2;
            View view322 = rootView.findViewById(id);
            if (view322 == null) {
                break missingId;
            }

            id = R.id.view3_2_3;
            View view323 = rootView.findViewById(id);
            if (view323 == null) {
                break missingId;
            }

            id = R.id.view3_3;
            View view33 = rootView.findViewById(id);
            if (view33 == null) {
                break missingId;
            }

            id = R.id.view3_3_1;
            View view331 = rootView.findViewById(id);
            if (view331 == null) {
                break missingId;
            }

            id = R.id.view3_3_2;
            View view332 = rootView.findViewById(id);
            if (view332 == null) {
                break missingId;
            }

            id = R.id.view3_3_3;
            View view333 = rootView.findViewById(id);
            if (view333 == null) {
                break missingId;
            }

            // Each lookup is a separate search of the tree, so bind searches it 45 times. Keeping
            // the returned binding avoids repeating that work on every access.
            id = R.id.view4_1;
            View view41 = rootView.findViewById(id);
            if (view41 == null) {
                break missingId;
            }

            id = R.id.view4_2;
            View view42 = rootView.findViewById(id);
            if (view42 == null) {
                break missingId;
            }

            id = R.id.view4_2_1;
            View view421 = rootView.findViewById(id);
            if (view421 == null) {
                break missingId;
            }

            id = R.id.view4_2_2;
            View view422 = rootView.findViewById(id);
            if (view422 == null) {
                break missingId;
            }

            id = R.id.view4_2_3;
            View view423 = rootView.findViewById(id);
            if (view423 == null) {
                break missingId;
            }

            id = R.id.view4_3;
            View view43 = rootView.findViewById(id);
            if (view43 == null) {
                break missingId;
            }

            id = R.id.view4_3_1;
            View view431 = rootView.findViewById(id);
            if (view431 == null) {
                break missingId;
            }

            id = R.id.view4_3_2;
            View view432 = rootView.findViewById(id);
            if (view432 == null) {
                break missingId;
            }

            id = R.id.view4_3_3;
            View view433 = rootView.findViewById(id);
            if (view433 == null) {
                break missingId;
            }

            id = R.id.view5_1;
            View view51 = rootView.findViewById(id);
            if (view51 == null) {
                break missingId;
            }

            id = R.id.view5_2;
            View view52 = rootView.findViewById(id);
            if (view52 == null) {
                break missingId;
            }

            id = R.id.view5_2_1;
            View view521 = rootView.findViewById(id);
            if (view521 == null) {
                break missingId;
            }

            id = R.id.view5_2_2;
            View view522 = rootView.findViewById(id);
            if (view522 == null) {
                break missingId;
            }

            id = R.id.view5_2_3;
            View view523 = rootView.findViewById(id);
            if (view523 == null) {
                break missingId;
            }

            id = R.id.view5_3;
            View view53 = rootView.findViewById(id);
            if (view53 == null) {
                break missingId;
            }

            id = R.id.view5_3_1;
            View view531 = rootView.findViewById(id);
            if (view531 == null) {
                break missingId;
            }

            id = R.id.view5_3_2;
            View view532 = rootView.findViewById(id);
            if (view532 == null) {
                break missingId;
            }

            // Last of the 45 lookups; if it succeeds, the return below runs.
            id = R.id.view5_3_3;
            View view533 = rootView.findViewById(id);
            if (view533 == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Every parameter is a
            // View, so a swap would compile and bind two fields to the wrong views.
            return new LayoutSourcesPlaceholderBinding((LinearLayout) rootView, view11, view12,
                    view121, view122, view123, view13, view131, view132, view133, view21, view22,
                    view221, view222, view223, view23, view231, view232, view233, view31, view32,
                    view321, view322, view323, view33, view331, view332, view333, view41, view42,
                    view421, view422, view423, view43, view431, view432, view433, view51, view52,
                    view521, view522, view523, view53, view531, view532, view533);
        }
        // Converts the numeric id into its full package:type/entry resource name. For the example
        // above, the message would end in id/view2_1.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the fixed prefix plus that resource name. Nothing is returned on
        // this path, so a caller never gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @return The root view of this binding. Typically rootView is layout view
     */
    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the root exactly as bind received it, typed as LinearLayout; getRoot delegates
        // here.
        return rootView;
    }
}

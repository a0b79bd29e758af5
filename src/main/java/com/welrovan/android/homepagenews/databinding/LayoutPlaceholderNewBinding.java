/*
 * Builds or wraps the view tree of R.layout.layout_placeholder_new and exposes 29 views found in
 * it as public final fields, next to its LinearLayout root. Both inflate overloads create the tree
 * and pass it to bind. bind also accepts a tree the caller inflated elsewhere, and because the
 * constructor is private, bind is the only way to get an instance. bind fails with a
 * NullPointerException that names the first id it cannot find, so a returned binding has no null
 * field.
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
 * Instances are immutable: the root and every view field are final and assigned once, so a binding
 * stays tied to the one tree it was built from. A new tree needs a new call to bind or inflate.
 */
public final class LayoutPlaceholderNewBinding {
    /**
     * The root view of this binding. Typically rootView is layout view
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four divider fields hold the views with ids divider, divider_1, divider_2 and divider_3.
     * Each field name is its id with the underscores removed, and that pairing is made only by the
     * lookups in bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * view11 to view42 hold ids view1_1 to view4_2, two per leading digit. Callers read them
     * directly instead of repeating findViewById on the root.
     */
    @NonNull
    public final View view11;

    @NonNull
    public final View view12;

    @NonNull
    public final View view21;

    @NonNull
    public final View view22;

    @NonNull
    public final View view31;

    @NonNull
    public final View view32;

    @NonNull
    public final View view41;

    @NonNull
    public final View view42;

    /**
     * view5 is bound to the id view5_ as it stands. view51 to view58 follow, with no view54 or
     * view55 field.
     */
    @NonNull
    public final View view5;

    @NonNull
    public final View view51;

    @NonNull
    public final View view52;

    @NonNull
    public final View view53;

    @NonNull
    public final View view56;

    @NonNull
    public final View view57;

    @NonNull
    public final View view58;

    /**
     * Only the ids listed in bind are bound; any other view in the tree can be reached only
     * through findViewById on the root.
     */
    @NonNull
    public final View view61;

    @NonNull
    public final View view62;

    @NonNull
    public final View view63;

    @NonNull
    public final View view66;

    @NonNull
    public final View view67;

    @NonNull
    public final View view71;

    @NonNull
    public final View view72;

    @NonNull
    public final View view73;

    @NonNull
    public final View view74;

    @NonNull
    public final View view78;

    /**
     * Called only from bind, after all 29 lookups have succeeded; it stores each argument without
     * checking it and relies on bind for the non-null guarantee.
     */
    private LayoutPlaceholderNewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View view11, @NonNull View view12, @NonNull View view21, @NonNull View view22,
            @NonNull View view31, @NonNull View view32, @NonNull View view41, @NonNull View view42,
            @NonNull View view5, @NonNull View view51, @NonNull View view52, @NonNull View view53,
            @NonNull View view56, @NonNull View view57, @NonNull View view58, @NonNull View view61,
            @NonNull View view62, @NonNull View view63, @NonNull View view66, @NonNull View view67,
            @NonNull View view71, @NonNull View view72, @NonNull View view73, @NonNull View view74,
            @NonNull View view78) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.view11 = view11;
        this.view12 = view12;
        this.view21 = view21;
        this.view22 = view22;
        this.view31 = view31;
        this.view32 = view32;
        this.view41 = view41;
        this.view42 = view42;
        this.view5 = view5;
        this.view51 = view51;
        this.view52 = view52;
        this.view53 = view53;
        this.view56 = view56;
        this.view57 = view57;
        this.view58 = view58;
        this.view61 = view61;
        this.view62 = view62;
        this.view63 = view63;
        this.view66 = view66;
        this.view67 = view67;
        this.view71 = view71;
        this.view72 = view72;
        this.view73 = view73;
        this.view74 = view74;
        this.view78 = view78;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for code that needs no
     * LinearLayout-specific access.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With no parent, the root's own layout_ attributes have no container to become layout params,
     * and the tree stays detached until the caller adds it.
     */
    @NonNull
    public static LayoutPlaceholderNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlaceholderNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false so that inflate returns the LinearLayout itself and not the
        // parent, which the cast in bind needs.
        View root = inflater.inflate(R.layout.layout_placeholder_new, parent, false);
        // When attachToParent is true, parent must be non-null, or this addView call throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must itself be the LinearLayout and not a container around it. Another
     * root type passes every lookup and then fails at the cast with a ClassCastException.
     */
    @NonNull
    public static LayoutPlaceholderNewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break skips the return and falls through to the throw, with id still holding the id
        // whose lookup returned null.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            // Example: if both divider_2 and view7_8 are absent, divider and divider_1 are found,
            // the break happens here, and the message names divider_2; view7_8 is never searched.
            id = R.id.divider_2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_3;
            View divider3 = rootView.findViewById(id);
            if (divider3 == null) {
                break missingId;
            }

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

            id = R.id.view5_;
            View view5 = rootView.findViewById(id);
            if (view5 == null) {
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

            id = R.id.view5_3;
            View view53 = rootView.findViewById(id);
            if (view53 == null) {
                break missingId;
            }

            id = R.id.view5_6;
            View view56 = rootView.findViewById(id);
            if (view56 == null) {
                break missingId;
            }

            id = R.id.view5_7;
            View view57 = rootView.findViewById(id);
            if (view57 == null) {
                break missingId;
            }

            id = R.id.view5_8;
            View view58 = rootView.findViewById(id);
            if (view58 == null) {
                break missingId;
            }

            id = R.id.view6_1;
            View view61 = rootView.findViewById(id);
            if (view61 == null) {
                break missingId;
            }

            id = R.id.view6_2;
            View view62 = rootView.findViewById(id);
            if (view62 == null) {
                break missingId;
            }

            id = R.id.view6_3;
            View view63 = rootView.findViewById(id);
            if (view63 == null) {
                break missingId;
            }

            id = R.id.view6_6;
            View view66 = rootView.findViewById(id);
            if (view66 == null) {
                break missingId;
            }

            id = R.id.view6_7;
            View view67 = rootView.findViewById(id);
            if (view67 == null) {
                break missingId;
            }

            id = R.id.view7_1;
            View view71 = rootView.findViewById(id);
            if (view71 == null) {
                break missingId;
            }

            id = R.id.view7_2;
            View view72 = rootView.findViewById(id);
            if (view72 == null) {
                break missingId;
            }

            id = R.id.view7_3;
            View view73 = rootView.findViewById(id);
            if (view73 == null) {
                break missingId;
            }

            id = R.id.view7_4;
            View view74 = rootView.findViewById(id);
            if (view74 == null) {
                break missingId;
            }

            id = R.id.view7_8;
            View view78 = rootView.findViewById(id);
            if (view78 == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Every parameter is a
            // View, so swapping two would still compile and bind two fields to the wrong views.
            return new LayoutPlaceholderNewBinding((LinearLayout) rootView, divider, divider1,
                    divider2, divider3, view11, view12, view21, view22, view31, view32, view41,
                    view42, view5, view51, view52, view53, view56, view57, view58, view61, view62,
                    view63, view66, view67, view71, view72, view73, view74, view78);
        }
        // Converts the numeric id into its full package:type/entry resource name, so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // For the example above, the message ends in id/divider_2. No partly filled binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @return The root view of this binding. Typically rootView is layout view
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }
}

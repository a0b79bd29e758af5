/*
 * Holds typed references to eleven views of the view_rating_item_variant_1 layout and offers
 * static ways to get an instance. The inflate overloads that take no component fetch
 * DataBindingUtil's default component and hand off to the deprecated overloads, which inflate the
 * layout through ViewDataBinding.inflateInternal. The bind overloads follow the same pattern for a
 * view that already exists. Because the class is abstract, a concrete subclass must supply the
 * constructor arguments.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ViewRatingItemVariant1Binding extends ViewDataBinding {

    @NonNull

    public final AppCompatTextView description;

    @NonNull

    public final ConstraintLayout header;

    @NonNull

    public final AppCompatImageView ivReview;

    @NonNull

    public final AppCompatImageView ivTitle;

    @NonNull

    public final AppCompatRatingBar ratingBar;

    @NonNull

    public final CardView ratingCard;

    @NonNull

    public final AppCompatTextView ratingTitle;

    @NonNull

    public final AppCompatTextView text;

    @NonNull

    public final AppCompatTextView tvAwful;

    @NonNull

    public final AppCompatTextView tvBrilliant;

    @NonNull

    public final AppCompatTextView tvRemindMeLaterRating;


    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view is stored exactly as passed, in
     * parameter order, into a final field that stays fixed for the life of the binding.
     */
    public ViewRatingItemVariant1Binding(Object _bindingComponent, View _root, int _localFieldCount,
 @NonNull AppCompatTextView description, @NonNull ConstraintLayout header, @NonNull AppCompatImageView ivReview,
 @NonNull AppCompatImageView ivTitle, @NonNull AppCompatRatingBar ratingBar, @NonNull CardView ratingCard,
 @NonNull AppCompatTextView ratingTitle, @NonNull AppCompatTextView text, @NonNull AppCompatTextView tvAwful,
 @NonNull AppCompatTextView tvBrilliant, @NonNull AppCompatTextView tvRemindMeLaterRating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.header = header;
        this.ivReview = ivReview;
        this.ivTitle = ivTitle;
        this.ratingBar = ratingBar;
        this.ratingCard = ratingCard;
        this.ratingTitle = ratingTitle;
        this.text = text;
        this.tvAwful = tvAwful;
        this.tvBrilliant = tvBrilliant;
        this.tvRemindMeLaterRating = tvRemindMeLaterRating;
    }


    @NonNull

    public static ViewRatingItemVariant1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; a non-null root can
        // lend layout parameters even when the view is not attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static ViewRatingItemVariant1Binding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like inflating with a null root and attachToRoot set to false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }



    @NonNull

    @Deprecated

    public static ViewRatingItemVariant1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewRatingItemVariant1Binding>inflateInternal(inflater, R.layout.view_rating_item_variant_1, root, attachToRoot, component);
    }


    @NonNull

    @Deprecated

    public static ViewRatingItemVariant1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the view comes back with no parent and is not attached
        // anywhere.
        return androidx.databinding.ViewDataBinding.<ViewRatingItemVariant1Binding>inflateInternal(inflater, R.layout.view_rating_item_variant_1, null, false, component);
    }
    public static ViewRatingItemVariant1Binding bind(@NonNull View view) {
        // Takes a view that was already inflated from this layout, instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static ViewRatingItemVariant1Binding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind returns the binding for this view under this layout id, and
        // the cast expects that binding to be of this type.
        return (ViewRatingItemVariant1Binding)bind(component, view, R.layout.view_rating_item_variant_1);
    }

}

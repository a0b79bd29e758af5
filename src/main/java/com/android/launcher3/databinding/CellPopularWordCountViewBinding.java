/*
 * Declares the data-binding class for the cell_popular_word_count_view layout. It holds typed
 * references to the layout's container, count text, icon and popular-word text, and it offers
 * static bind and inflate factories. Each overload ends in ViewDataBinding's bind or
 * inflateInternal with that layout id, and passes a null binding component when none is given. The
 * concrete subclass locates the views and supplies them to the constructor.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.android.launcher3.R;

public abstract class CellPopularWordCountViewBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatTextView countText;

    public final AppCompatImageView icon;

    public final AppCompatTextView tvPopularWord;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the four views arrive already found and
     * cast by the subclass.
     */
    public CellPopularWordCountViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatTextView countText, AppCompatImageView icon, AppCompatTextView tvPopularWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.countText = countText;
        this.icon = icon;
        this.tvPopularWord = tvPopularWord;
    }

    /**
     * Binds to a view that is already inflated; root is expected to be the root of
     * cell_popular_word_count_view, because the layout id is passed along with it.
     */
    public static CellPopularWordCountViewBinding bind(View root) {
        return bind(root, null);
    }

    @Deprecated
    public static CellPopularWordCountViewBinding bind(View root, Object bindingComponent) {
        return (CellPopularWordCountViewBinding) bind(bindingComponent, root, R.layout.cell_popular_word_count_view);
    }

    /**
     * No parent is given, so no parent supplies layout params for the root.
     */
    public static CellPopularWordCountViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * Even with attachToParent false, the parent is still used to build the root's layout params,
     * which is how RecyclerView adapters inflate cells.
     */
    public static CellPopularWordCountViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static CellPopularWordCountViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (CellPopularWordCountViewBinding) inflateInternal(inflater, R.layout.cell_popular_word_count_view, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    public static CellPopularWordCountViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (CellPopularWordCountViewBinding) inflateInternal(inflater, R.layout.cell_popular_word_count_view, null, false, bindingComponent);
    }
}

/*
 * Backs a list-style widget with plain keyword suggestions, one text row each. addAll appends and
 * clear empties, and both are followed by a full refresh. Rows reuse a recycled view and its
 * ViewHolder tag when one is given. The filter it supplies does no narrowing and hands back the
 * current list whatever text was typed.
 */
package com.brasavia.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brasavia.android.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionsAdapter extends BaseAdapter implements Filterable {

    private ArrayList<String> mKeywords = new ArrayList<>();
    private Context mContext;
    private static final String Tag = "##SuggestionsAdapter##";

    public SuggestionsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Notifies, so the view drops the old rows at once.
     */
    public final void clear() {
        mKeywords.clear();
        notifyDataSetChanged();
    }

    public final void addAll(List<String> keywords) {
        this.mKeywords.addAll(keywords);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return mKeywords.size();
    }

    @Override
    public final String getItem(int i) {
        return mKeywords.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A new row is inflated only when no recycled view is given; its holder is stored as the
        // view's tag so later calls skip the findViewById lookup.
        if (null == view) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.__sb_view_search_result, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.textView.setText(mKeywords.get(i));

        return view;
    }

    @Override
    public final Filter getFilter() {
        // performFiltering ignores the constraint and reports the current list and its size, and
        // publishResults only refreshes, so the rows shown are exactly what addAll supplied.
        // Filter calls performFiltering off the main thread, where it reads this list directly.
        return new Filter() {
            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = mKeywords;
                results.count = getCount();
                return results;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }


    static class ViewHolder {

        private TextView textView;

        public ViewHolder(View rootView) {
            textView = (TextView) rootView.findViewById(R.id.__sc_suggestion);
        }
    }
}

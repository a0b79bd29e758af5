/*
 * Shows recent search keywords as title-cased rows and forwards a tap on a row's text to a
 * SearchItemClickListener with its index and stored keyword. addAll appends and clear removes,
 * each with a ranged notification that matches exactly the rows changed. The position is stored on
 * the text view as a tag during bind and read back on click.
 */
package com.brasavia.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.brasavia.android.R;

import java.util.ArrayList;
import java.util.List;

public final class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "##RecentSearchAdapter##";
    private Context mContext;
    private ArrayList<String> mKeywords;
    private int POSITION = 11;
    private SearchItemClickListener mListener;

    public RecentSearchAdapter(Context context) {
        this.mContext = context;
        mKeywords = new ArrayList<>();
    }

    public final void setListener(SearchItemClickListener listener) {
        this.mListener = listener;
    }

    public final void clear() {
        // The size is taken before clearing so the removed range matches what was on screen.
        int count = mKeywords.size();
        this.mKeywords.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Items are appended at the end and announced as inserted at the previous end of the
     * list.
     */
    public final void addAll(List<String> keywords) {
        int start = mKeywords.size();
        this.mKeywords.addAll(keywords);
        notifyItemRangeInserted(start, keywords.size());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__sb_view_recent_search, parent, false);
        return new WebSearchViewHolder(rootView, mContext);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WebSearchViewHolder viewHolder = (WebSearchViewHolder) holder;
        // Only the displayed text is title-cased; the stored keyword stays as given, and the
        // listener receives that original.
        viewHolder.textView.setText(RecentSearchAdapter.toTitleCase(mKeywords.get(position)));

        viewHolder.textView.setTag(R.id.__search_position, position);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps do nothing until setListener has been called.
                if (mListener == null) return;

                int tag = (int) view.getTag(R.id.__search_position);
                // Skips a tag left from a bind that now points past the end of a shortened list.
                if (tag < mKeywords.size())
                    mListener.onClick(tag, mKeywords.get(tag));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return mKeywords.size();
    }

    /**
     * Trims, splits on single spaces, skips the empty pieces that runs of spaces produce,
     * upper-cases only each word's first character and rejoins with one space. For example, '  new
     * york ' becomes 'New York' and 'iPHONE' becomes 'IPHONE'. Null or empty input is returned
     * unchanged.
     */
    private static String toTitleCase(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String[] arr = str.trim().split(" ");
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == null || arr[i].isEmpty() || arr[i].length() == 0) continue;
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are removed.
        return position;
    }

    static class WebSearchViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;


        WebSearchViewHolder(View rootView, Context context) {
            super(rootView);
            textView = (TextView) rootView.findViewById(R.id.__sc_suggestion);
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
        }
    }
}

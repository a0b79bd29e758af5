/*
 * Shows web search suggestions as title-cased rows, each with the same arrow icon, and forwards a
 * tap on the text to a SearchItemClickListener with its index and stored keyword. addAll appends
 * and clear empties, each followed by a full refresh. Every position reports the same view type. A
 * row's position travels from bind to click as a tag on the text view.
 */
package com.brasavia.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.brasavia.android.R;

import java.util.ArrayList;
import java.util.List;

public final class WebSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the only type getItemViewType returns, so this adapter's own rows never reach the
     * null return in onCreateViewHolder.
     */
    private static final int WEB_SEARCH_VIEW_TYPE = 1;
    private Context mContext;
    private ArrayList<String> mKeywords;
    private SearchItemClickListener mListener;
    private static final String Tag = "##WebSearchAdapter##";

    public WebSearchAdapter(Context context) {
        this.mContext = context;
        mKeywords = new ArrayList<>();
    }

    public final void setListener(SearchItemClickListener listener) {
        this.mListener = listener;
    }

    public final void clear() {
        int count = mKeywords.size();
        this.mKeywords.clear();
        notifyDataSetChanged();
    }

    public final void addAll(List<String> keywords) {
        this.mKeywords.addAll(keywords);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == WEB_SEARCH_VIEW_TYPE) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.__sb_view_search_result, parent, false);
            return new WebSearchViewHolder(rootView, mContext);
        }

        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        if (getItemViewType(i) == WEB_SEARCH_VIEW_TYPE) {
            WebSearchViewHolder viewHolder = (WebSearchViewHolder) holder;
            // Only the display is title-cased; the listener gets the keyword as it was stored.
            viewHolder.textView.setText(WebSearchAdapter.toTitleCase(mKeywords.get(i)));

            viewHolder.textView.setTag(R.id.__search_position, i);
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps are ignored until setListener has been called.
                    if (mListener == null) return;

                    int tag = (int) view.getTag(R.id.__search_position);
                    // Skips a tag from an older bind that now lies past the end of the list.
                    if (tag < mKeywords.size())
                        mListener.onClick(tag, mKeywords.get(tag));
                }
            });

        }

    }

    @Override
    public final int getItemCount() {
        return mKeywords.size();
    }

    /**
     * Trims, splits on single spaces, skips the empty pieces, upper-cases each word's first
     * character and joins with one space. For example, 'weather  today' becomes 'Weather Today'.
     * Null or empty input comes back unchanged.
     */
    private static String toTitleCase(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String[] arr = str.trim().split(" ");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == null || arr[i].isEmpty() || arr[i].length() == 0) continue;
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an item's id shifts when items before it are removed.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return WEB_SEARCH_VIEW_TYPE;
    }

    static class WebSearchViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;


        WebSearchViewHolder(View rootView, Context context) {
            super(rootView);
            textView = (TextView) rootView.findViewById(R.id.__sc_suggestion);
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
            imageView = (ImageView) rootView.findViewById(R.id.outIcon);
            // The arrow is the same for every row, so it is set once when the holder is created
            // rather than on each bind.
            imageView.setImageResource(R.drawable.__sb_arrow_top_left);
        }
    }
}

/*
 * Lists a fixed set of search engines, marks the chosen one and lets the user pick another. The
 * choice is kept as the engine's id under the preference key search_engine_index. The constructor
 * reads that key to mark the starting selection. A tap clears every mark, marks the tapped engine,
 * stores its id, refreshes the list and notifies the optional callback.
 */
package com.brasavia.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.android.R;
import com.brasavia.android.models.SearchEngineInfo;
import com.brasavia.android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchEngineInfo> mItems;
    private Context mContext;
    private SearchEngineCallback mCallback;

    public interface SearchEngineCallback {
        void onSearchEngineSelected();
    }

    public SearchEngineAdapter(Context context) {
        mContext = context;
        // The ids are 0, 1, 2 and 4; the preference stores an id, not a list position, so these
        // values must stay in step with whatever has been saved.
        final SearchEngineInfo yahoo = new SearchEngineInfo(0, "Yahoo", R.drawable.__sb_yahoo);
        final SearchEngineInfo kite = new SearchEngineInfo(1, "Kite", R.drawable.__sb_kite);
        final SearchEngineInfo bing = new SearchEngineInfo(2, "Bing", R.drawable.__sb_bing);
        final SearchEngineInfo duckduckgo = new SearchEngineInfo(4, "DuckDuckGo", R.drawable.__sb_duck_go);
        mItems = new ArrayList<SearchEngineInfo>() {{
            add(yahoo);
            add(kite);
            add(bing);
            add(duckduckgo);
        }};

        // Runs after the list is filled so the stored id can be matched against it.
        setSelectedEngine();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.__sb_view_item_search_engine, parent, false);
        return new ViewHolder(rootView);
    }

    public void addAll(List<SearchEngineInfo> items) {
        // Appended engines are not matched against the stored id, so they are marked only if the
        // objects passed in already are.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final SearchEngineInfo info = mItems.get(position);
        viewHolder.textView.setText(info.getName());
        viewHolder.icon.setImageResource(info.getIconResId());

        if (info.isSelected()) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info object for this row is captured here, so selection goes by object, not
                // by position.
                selectSearchEngine(info);
                notifyDataSetChanged();
            }
        });

        // Hides the divider under the last row.
        if (position == mItems.size() - 1) {
            viewHolder.separator.setVisibility(View.GONE);
        }
    }

    private void setSelectedEngine() {
        // Defaults to 0 when nothing is stored; if the stored id matches no engine, for example 3,
        // no row is marked.
        int selected = PreferenceManager.getInstance(mContext).getInt("search_engine_index", 0);
        for (SearchEngineInfo info : mItems) {
            if (selected == info.getId()) {
                info.setSelected(true);
                break;
            }
        }
    }

    private void selectSearchEngine(SearchEngineInfo info) {
        // Clearing every item first means at most one engine is marked after a tap.
        for (SearchEngineInfo item : mItems) {
            item.setSelected(false);
        }
        info.setSelected(true);
        // The new id is saved before the callback fires.
        PreferenceManager.getInstance(mContext).putInt("search_engine_index", info.getId());
        notifyDataSetChanged();

        if (mCallback != null)
            mCallback.onSearchEngineSelected();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so any holder can be bound to any position.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView icon;
        private ImageView selectedImage;
        private View separator;

        ViewHolder(View parent) {
            super(parent);

            textView = (TextView) parent.findViewById(R.id.__sc_engine_name);
            icon = (ImageView) parent.findViewById(R.id.__sc_engine_icon);
            selectedImage = (ImageView) parent.findViewById(R.id.__sc_engine_selected);
            separator = parent.findViewById(R.id.__sc_separator);
        }
    }

    public void setSearchEngineCallback(SearchEngineCallback callback) {
        mCallback = callback;
    }
}

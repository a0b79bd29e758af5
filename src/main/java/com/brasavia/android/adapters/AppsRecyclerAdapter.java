/*
 * Shows installed apps as search results, each row with its trimmed name and icon, and launches
 * the app that is tapped. setApps replaces the list and then announces either an insert from the
 * top or a full change, and clear empties it. Each row's position is stored as a view tag at bind
 * time and read back on click. The click launches the app, records the open through
 * SearchPreferences and reports an app_click analytics event.
 */
package com.brasavia.android.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.android.analytics.CustomAnalyticsSdk;
import com.welrovan.android.model.CustomAnalyticsEvent;
import androidx.core.content.res.ResourcesCompat;

import com.brasavia.android.R;
import com.brasavia.android.models.LocalApp;
import com.brasavia.android.utils.SearchPreferences;

import java.util.ArrayList;
import java.util.List;

public class AppsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the very list passed to setApps, not a copy, so clear() also empties the caller's
     * list.
     */
    private List<LocalApp> mApps;
    private String TAG = "##AppsRecyclerAdapter##";

    public AppsRecyclerAdapter(Context context) {
        this.mContext = context;
        mApps = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.__sb_view_app_search_result,
                parent, false);

        return new AppViewHolder(rootView, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AppViewHolder) {
            final AppViewHolder appHolder = (AppViewHolder) holder;
            final LocalApp app = mApps.get(position);
            appHolder.textView.setText(app.getName().trim());
            // The click listener reads the position from this tag instead of capturing it, so the
            // value from the latest bind of this row is the one used.
            appHolder.itemView.setTag(R.id.__search_position, position);
            appHolder.itemView.setOnClickListener(v -> {
                int tag = (int) v.getTag(R.id.__search_position);
                // Skips a tag from an earlier bind that now points past the end of a list that has
                // shrunk.
                if (tag < mApps.size()) {
                    LocalApp localApp = mApps.get(tag);
                    try {
                        // The launch comes first: if it throws SecurityException, the open is not
                        // recorded and a short toast is shown instead.
                        mContext.startActivity(localApp.getLaunchIntent());
                        SearchPreferences.get().onAppOpened(localApp.getLaunchIntent());
                    } catch (SecurityException e) {
                        e.getMessage();
                        Toast.makeText(mContext, mContext.getString(R.string.we_could_not_launch_the_app), Toast.LENGTH_SHORT).show();
                    }

                    // Pushed after the try block, so a click is reported whether or not the launch
                    // succeeded; click_pos is the row index.
                    CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent("app_click")
                            .addProperty("app", localApp.getName())
                            .addProperty("sponsored", "no")
                            .addProperty("event_label", "search")
                            .addProperty("click_pos", tag)
                    );
                }
            });

            // Any exception here, for instance a package that cannot be found, is caught so the
            // bind still finishes with the name set but no new icon loaded.
            try {
                // A custom icon of -1 means use the icon the package manager holds for the
                // package; any other value is passed to Glide as a resource to load.
                if (app.getCustomIcon() == -1) {
                    Drawable drawableIcon = mContext.getPackageManager().getApplicationIcon(app.getPackageName());
                    Glide.with(mContext)
                            .load(drawableIcon)
                            .into((appHolder).imageView);
                } else {
                    Glide.with(mContext)
                            .load(app.getCustomIcon())
                            .into((appHolder).imageView);
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * With animate true, the new list is announced as inserted from index 0, which matches the
     * view only if it was empty before; otherwise a full refresh is requested.
     */
    public void setApps(List<LocalApp> apps, boolean animate) {
        this.mApps = apps;
        if (animate) {
            notifyItemRangeInserted(0, apps.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // The count is taken before clearing so the removed range covers the rows that were on
        // screen.
        int count = getItemCount();
        mApps.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Caches the name and icon views of one row, and sets the name's font once when the row is
     * created rather than on every bind.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;


        AppViewHolder(View rootView, Context context) {
            super(rootView);
            textView = (TextView) rootView.findViewById(R.id.__sc_app_name);
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.lato_regular));
            imageView = (ImageView) rootView.findViewById(R.id.__sc_icon);
        }
    }
}

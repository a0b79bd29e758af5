/*
 * Turns a list of hotwords into coloured chips for a flow layout and passes impressions and taps
 * to a listener. Each chip's background colour is chosen by its position. A queue starts with
 * every hotword and loses an entry when that word's chip is first built. As a result, an
 * impression is reported once per queued entry rather than on every re-layout.
 */
package com.brasavia.android.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hotwords.sdk.Hotword;
import com.brasavia.android.R;
import com.brasavia.android.utils.ChipColorPalette;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class HotKeywordsAdapter extends TagAdapter<Hotword> {
    private HotwordsListener mHotKeywordListener;

    public interface HotwordsListener {
        void onKeywordShown(Hotword word);

        void onClick(int position, Hotword item);
    }

    private Context mContext;

    /**
     * Hotwords whose impression has not yet been reported; entries are removed as their chips are
     * built.
     */
    private Queue<Hotword> hotwordQueue = new LinkedList<>();

    public HotKeywordsAdapter(Context context, List<Hotword> hotwords) {
        super(hotwords);
        mContext = context;
        hotwordQueue.addAll(hotwords);
    }

    public void setHotKeywordClickListener(HotwordsListener listener) {
        this.mHotKeywordListener = listener;
    }

    @Override
    public View getView(FlowLayout parent, int position, Hotword item) {
        LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.__sb_tag_textview,
                parent, false);
        TextView tagTextView = (TextView) tagLayout.findViewById(R.id.__sc_tag_textview_layout);
        tagTextView.setText(getItem(position).getKeyword());
        // The cast needs the tag's background to currently resolve to a GradientDrawable; any
        // other drawable type makes it throw.
        GradientDrawable tagBackground = (GradientDrawable) tagTextView.getBackground().getCurrent();
        tagBackground.setColor(ChipColorPalette.getColorFor(position));

        //Report keyword impression when added to layout
        if (hotwordQueue.contains(item)) {
            mHotKeywordListener.onKeywordShown(item);
            hotwordQueue.remove(item);
        }

        return tagLayout;
    }

    @Override
    public void onSelected(final int position, View view) {
        super.onSelected(position, view);
        // Nothing is passed on when no listener is set or when the list is empty.
        if (mHotKeywordListener == null || getCount() == 0) return;
        mHotKeywordListener.onClick(position, getItem(position));
    }
}

/*
 * Maps 18 layout resources to their data binding classes for the framework's binding lookup.
 * layoutIds turns a layout resource id into an index from 1 to 18, and getDataBinder switches on
 * that index. It then checks that the root view's tag matches the expected "layout/<name>_0"
 * string before building the binding. LayoutTags gives the reverse lookup from tag to layout id
 * for getLayoutId, and BR maps binding variable ids to their names. collectDependencies lists two
 * further mappers for the framework to use alongside this one.
 */
package com.welrovan.android.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.ActivityNewsStoryBinding;
import binding.ActivityOnboardingBinding;
import binding.CellBannerAdBinding;
import binding.CustomProgressIndicatorViewBinding;
import binding.EmptyLayoutBinding;
import binding.FallbackFeatureRowBinding;
import binding.FragmentAskSetDefaultBinding;
import binding.FragmentFallbackBinding;
import binding.FragmentGetStartedBinding;
import binding.FragmentStoryListBinding;
import binding.LayoutCmpAlertDialogBinding;
import binding.LayoutFragmentOnboardingCarousalBinding;
import binding.NewsStoriesListViewBinding;
import binding.NewsStoryItemBinding;
import binding.ViewBaseFeedAdBinding;
import binding.ViewMyFeedBinding;
import binding.ViewNewsStoryBinding;
import binding.ViewSimpleBannerAdBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to its case index. SparseIntArray.get returns 0 for an id not
     * present, which is why callers treat values <= 0 as "not handled here".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(18);

    public static final class LayoutTags {
        /**
         * Keyed by the tag string a bound root view carries, valued by the layout resource id; it
         * has the same 18 layouts as layoutIds.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(18);

        static {
            // Keys must match the tags tested in getDataBinder.
            layoutIdsByTag.put("layout/activity_news_story_0", R.layout.activity_news_story);
            layoutIdsByTag.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
            layoutIdsByTag.put("layout/cell_banner_ad_0", R.layout.cell_banner_ad);
            layoutIdsByTag.put("layout/custom_progress_indicator_view_0", R.layout.custom_progress_indicator_view);
            layoutIdsByTag.put("layout/empty_layout_0", R.layout.empty_layout);
            layoutIdsByTag.put("layout/fallback_feature_row_0", R.layout.fallback_feature_row);
            layoutIdsByTag.put("layout/fragment_ask_set_default_0", R.layout.fragment_ask_set_default);
            layoutIdsByTag.put("layout/fragment_fallback_0", R.layout.fragment_fallback);
            layoutIdsByTag.put("layout/fragment_get_started_0", R.layout.fragment_get_started);
            layoutIdsByTag.put("layout/fragment_story_list_0", R.layout.fragment_story_list);
            layoutIdsByTag.put("layout/layout_cmp_alert_dialog_0", R.layout.layout_cmp_alert_dialog);
            layoutIdsByTag.put("layout/layout_fragment_onboarding_carousal_0", R.layout.layout_fragment_onboarding_carousal);
            layoutIdsByTag.put("layout/news_stories_list_view_0", R.layout.news_stories_list_view);
            layoutIdsByTag.put("layout/news_story_item_0", R.layout.news_story_item);
            layoutIdsByTag.put("layout/view_base_feed_ad_0", R.layout.view_base_feed_ad);
            layoutIdsByTag.put("layout/view_my_feed_0", R.layout.view_my_feed);
            layoutIdsByTag.put("layout/view_news_story_0", R.layout.view_news_story);
            layoutIdsByTag.put("layout/view_simple_banner_ad_0", R.layout.view_simple_banner_ad);
        }
    }

    static {
        // The indices must stay in step with the switch in getDataBinder. Adding a layout needs an
        // entry here, one in LayoutTags, and a matching case. Example: R.layout.news_story_item
        // maps to 14, and case 14 requires the tag "layout/news_story_item_0".
        layoutIds.put(R.layout.activity_news_story, 1);
        layoutIds.put(R.layout.activity_onboarding, 2);
        layoutIds.put(R.layout.cell_banner_ad, 3);
        layoutIds.put(R.layout.custom_progress_indicator_view, 4);
        layoutIds.put(R.layout.empty_layout, 5);
        layoutIds.put(R.layout.fallback_feature_row, 6);
        layoutIds.put(R.layout.fragment_ask_set_default, 7);
        layoutIds.put(R.layout.fragment_fallback, 8);
        layoutIds.put(R.layout.fragment_get_started, 9);
        layoutIds.put(R.layout.fragment_story_list, 10);
        layoutIds.put(R.layout.layout_cmp_alert_dialog, 11);
        layoutIds.put(R.layout.layout_fragment_onboarding_carousal, 12);
        layoutIds.put(R.layout.news_stories_list_view, 13);
        layoutIds.put(R.layout.news_story_item, 14);
        layoutIds.put(R.layout.view_base_feed_ad, 15);
        layoutIds.put(R.layout.view_my_feed, 16);
        layoutIds.put(R.layout.view_news_story, 17);
        layoutIds.put(R.layout.view_simple_banner_ad, 18);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.android.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // A layout not in the table yields 0, and the method returns null rather than throwing, so
        // the layout can be resolved by another mapper.
        int i2 = layoutIds.get(i);
        if (i2 <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root view has no tag is an error, not a miss, so this throws
        // instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares with "literal".equals(tag), so a tag that is not an equal String
        // fails even when its text looks right. A wrong tag throws IllegalArgumentException naming
        // the layout and the tag received.
        switch (i2) {
            case 1:
                if ("layout/activity_news_story_0".equals(tag)) {
                    return new ActivityNewsStoryBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_news_story is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_onboarding_0".equals(tag)) {
                    return new ActivityOnboardingBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            case 3:
                if ("layout/cell_banner_ad_0".equals(tag)) {
                    return new CellBannerAdBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cell_banner_ad is invalid. Received: " + tag);
            case 4:
                if ("layout/custom_progress_indicator_view_0".equals(tag)) {
                    return new CustomProgressIndicatorViewBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_progress_indicator_view is invalid. Received: " + tag);
            case 5:
                if ("layout/empty_layout_0".equals(tag)) {
                    return new EmptyLayoutBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
            case 6:
                if ("layout/fallback_feature_row_0".equals(tag)) {
                    return new FallbackFeatureRowBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fallback_feature_row is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_ask_set_default_0".equals(tag)) {
                    return new FragmentAskSetDefaultBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ask_set_default is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_fallback_0".equals(tag)) {
                    return new FragmentFallbackBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fallback is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_get_started_0".equals(tag)) {
                    return new FragmentGetStartedBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_get_started is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_story_list_0".equals(tag)) {
                    return new FragmentStoryListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_story_list is invalid. Received: " + tag);
            case 11:
                if ("layout/layout_cmp_alert_dialog_0".equals(tag)) {
                    return new LayoutCmpAlertDialogBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmp_alert_dialog is invalid. Received: " + tag);
            case 12:
                if ("layout/layout_fragment_onboarding_carousal_0".equals(tag)) {
                    return new LayoutFragmentOnboardingCarousalBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_fragment_onboarding_carousal is invalid. Received: " + tag);
            case 13:
                if ("layout/news_stories_list_view_0".equals(tag)) {
                    return new NewsStoriesListViewBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for news_stories_list_view is invalid. Received: " + tag);
            case 14:
                if ("layout/news_story_item_0".equals(tag)) {
                    return new NewsStoryItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for news_story_item is invalid. Received: " + tag);
            case 15:
                if ("layout/view_base_feed_ad_0".equals(tag)) {
                    return new ViewBaseFeedAdBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_base_feed_ad is invalid. Received: " + tag);
            case 16:
                if ("layout/view_my_feed_0".equals(tag)) {
                    return new ViewMyFeedBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_my_feed is invalid. Received: " + tag);
            case 17:
                if ("layout/view_news_story_0".equals(tag)) {
                    return new ViewNewsStoryBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_news_story is invalid. Received: " + tag);
            case 18:
                if ("layout/view_simple_banner_ad_0".equals(tag)) {
                    return new ViewSimpleBannerAdBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_simple_banner_ad is invalid. Received: " + tag);
            // Every value stored in layoutIds has a case, so this is reached only if a table entry
            // is added without one.
            default:
                return null;
        }
    }

    /**
     * This multi-view variant never returns a binding. It returns null for a null or empty array,
     * an unknown layout, or a first view that has a tag. It throws only when the layout is known
     * but the first view lacks a tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // The null and length checks come first so that viewArr[0] is never read from an empty or
        // null array.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null or unknown tag gives 0. For example, "layout/view_my_feed_0" gives
        // R.layout.view_my_feed.
        if (str == null || (num = LayoutTags.layoutIdsByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(int i) {
        // Ids outside 0–5 have no entry, and SparseArray.get returns null for them.
        return BR.variableNames.get(i);
    }

    public static final class BR {
        /**
         * Variable ids 0 to 5, with 0 reserved for "_all". convertBrIdToString reads names from
         * this table.
         */
        public static final SparseArray<String> variableNames = new SparseArray<>(6);

        static {
            variableNames.put(0, "_all");
            variableNames.put(1, "adModel");
            variableNames.put(2, "callback");
            variableNames.put(3, "enableAd");
            variableNames.put(4, "model");
            variableNames.put(5, "vm");
        }
    }
}

/*
 * Resolves data-binding objects for the app's layouts. getDataBinder turns a layout resource id
 * into a local index from 1 to 38 through layoutIds, requires the root view's tag, and builds the
 * matching binding class only when that tag equals the layout's "layout/<name>_0" string.
 * getLayoutId maps such a tag back to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString names variable ids through InnerBrLookup. Static initializers fill these
 * tables once, so the indexes, switch cases and tag strings must agree across them. Unlisted
 * layouts give null or 0, and collectDependencies adds two further mappers.
 */
package com.welrovan.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import browserinternal.IabSearchScreenViewAppBinding;
import browserinternal.RowItemIabNewsLargeBinding;
import browserinternal.WeatherCardBinding;
import browserinternal.IabViewAppBinding;
import browserinternal.RowItemRecentWebPagesBinding;
import browserinternal.WeatherCardDarkThemeBinding;
import browserinternal.ReadingViewBinding;
import browserinternal.RowItemSearchHotwordBinding;
import browserinternal.ActivityMainBinding;
import browserinternal.RecentPageLayoutBinding;
import browserinternal.RowItemSuggestionCurrentUrlBinding;
import browserinternal.ActivitySearchBinding;
import browserinternal.RowItemAdViewBinding;
import browserinternal.RowItemSuggestionCurrentUrlDarkBinding;
import browserinternal.BookmarkDrawerBinding;
import browserinternal.RowItemAppsBinding;
import browserinternal.SearchBinding;
import browserinternal.BookmarkListItemBinding;
import browserinternal.RowItemAppsDarkBinding;
import browserinternal.SearchInterfaceBinding;
import browserinternal.BrowserContentBinding;
import browserinternal.RowItemHomePageAdBinding;
import browserinternal.TabDrawerBinding;
import browserinternal.BrowserHomeTabViewBinding;
import browserinternal.RowItemHomePageTopAdBinding;
import browserinternal.TabStripBinding;
import browserinternal.CellHotwordLayoutBinding;
import browserinternal.RowItemHotwordsBinding;
import browserinternal.ToolbarBinding;
import browserinternal.CellPopularWordNewBinding;
import browserinternal.RowItemHotwordsIncognitoBinding;
import browserinternal.ToolbarContentBinding;
import browserinternal.CellSearchActivityHotwordLayoutBinding;
import browserinternal.RowItemIabNewsBinding;
import browserinternal.TwoLineAutocompleteBinding;
import browserinternal.CellSearchActivityHotwordSectionLayoutBinding;
import browserinternal.RowItemIabNewsIncognitoBinding;
import browserinternal.TwoLineAutocompleteDarkThemeBinding;

import com.android.launcher3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so every answer comes from the static tables, and any instance behaves
 * the same as another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a small positive index that serves as the switch label in
     * getDataBinder. The capacity of 38 matches the 38 entries. Each index must stay above 0,
     * because SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "not
     * listed". For example, R.layout.activity_main maps to 3, and case 3 builds
     * ActivityMainBinding.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(38);

    static {
        // Indexes run from 1 to 38 in the same order as the cases in getDataBinder. Adding a
        // layout needs three things: an entry here, a case with its tag string, and a key in
        // InnerLayoutIdLookup.
        layoutIds.put(R.layout.__iab_search_screen_view_app, 1);
        layoutIds.put(R.layout.__iab_view_app, 2);
        layoutIds.put(R.layout.activity_main, 3);
        layoutIds.put(R.layout.activity_search, 4);
        layoutIds.put(R.layout.bookmark_drawer, 5);
        layoutIds.put(R.layout.bookmark_list_item, 6);
        layoutIds.put(R.layout.browser_content, 7);
        layoutIds.put(R.layout.browser_home_tab_view, 8);
        layoutIds.put(R.layout.cell_hotword_layout, 9);
        layoutIds.put(R.layout.cell_popular_word_new, 10);
        layoutIds.put(R.layout.cell_search_activity_hotword_layout, 11);
        layoutIds.put(R.layout.cell_search_activity_hotword_section_layout, 12);
        layoutIds.put(R.layout.reading_view, 13);
        layoutIds.put(R.layout.recent_page_layout, 14);
        layoutIds.put(R.layout.row_item_ad_view, 15);
        layoutIds.put(R.layout.row_item_apps, 16);
        layoutIds.put(R.layout.row_item_apps_dark, 17);
        layoutIds.put(R.layout.row_item_home_page_ad, 18);
        layoutIds.put(R.layout.row_item_home_page_top_ad, 19);
        layoutIds.put(R.layout.row_item_hotwords, 20);
        layoutIds.put(R.layout.row_item_hotwords_incognito, 21);
        layoutIds.put(R.layout.row_item_iab_news, 22);
        layoutIds.put(R.layout.row_item_iab_news_incognito, 23);
        layoutIds.put(R.layout.row_item_iab_news_large, 24);
        layoutIds.put(R.layout.row_item_recent_web_pages, 25);
        layoutIds.put(R.layout.row_item_search_hotword, 26);
        layoutIds.put(R.layout.row_item_suggestion_current_url, 27);
        layoutIds.put(R.layout.row_item_suggestion_current_url_dark, 28);
        layoutIds.put(R.layout.search, 29);
        layoutIds.put(R.layout.search_interface, 30);
        layoutIds.put(R.layout.tab_drawer, 31);
        layoutIds.put(R.layout.tab_strip, 32);
        layoutIds.put(R.layout.toolbar, 33);
        layoutIds.put(R.layout.toolbar_content, 34);
        layoutIds.put(R.layout.two_line_autocomplete, 35);
        layoutIds.put(R.layout.two_line_autocomplete_dark_theme, 36);
        layoutIds.put(R.layout.weather_card, 37);
        // SparseIntArray.put replaces the value of a key that is already present, so each layout
        // id must appear only once or an earlier index is lost.
        layoutIds.put(R.layout.weather_card_dark_theme, 38);
    }

    /**
     * Builds a binding for a layout with a single root view. An unknown layout id gives null. A
     * known id needs a non-null tag on the view, and that tag must equal the layout's expected
     * string, or the call throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from layoutIds comes back as 0, the SparseIntArray default for absent
        // keys.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only listed layouts reach the tag checks; any other id skips to the null return, which
        // leaves the layout to other mappers such as those from collectDependencies.
        if (localizedLayoutId > 0) {
            // The tag is read once here and then compared against the expected string inside the
            // chosen case.
            final Object tag = view.getTag();
            // A missing tag is rejected before the switch for every listed layout, with a
            // RuntimeException rather than the IllegalArgumentException that a wrong tag gets.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every index from 1 to 38 has a case, and each case either returns or throws, so a
            // listed layout never falls through to the null return.
            switch(localizedLayoutId) {
                case  1: {
                    // The constant string is the receiver of equals, so a tag of another type,
                    // such as an Integer, simply fails the match. It then reaches the exception
                    // below rather than causing a ClassCastException.
                    if ("layout/__iab_search_screen_view_app_0".equals(tag)) {
                        return new IabSearchScreenViewAppBinding(component, view);
                    }
                    // The message appends the tag's toString, so the mismatching value can be read
                    // from the exception.
                    throw new IllegalArgumentException("The tag for __iab_search_screen_view_app is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/__iab_view_app_0".equals(tag)) {
                        return new IabViewAppBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for __iab_view_app is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/bookmark_drawer_0".equals(tag)) {
                        return new BookmarkDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bookmark_drawer is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/bookmark_list_item_0".equals(tag)) {
                        return new BookmarkListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bookmark_list_item is invalid. Received: " + tag);
                }
                case  7: {
                    // The expected tag ends in _0, so a tag with any other suffix, such as
                    // layout/browser_content_1, does not match and throws.
                    if ("layout/browser_content_0".equals(tag)) {
                        return new BrowserContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for browser_content is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/browser_home_tab_view_0".equals(tag)) {
                        return new BrowserHomeTabViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for browser_home_tab_view is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/cell_hotword_layout_0".equals(tag)) {
                        return new CellHotwordLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cell_hotword_layout is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/cell_popular_word_new_0".equals(tag)) {
                        return new CellPopularWordNewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cell_popular_word_new is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/cell_search_activity_hotword_layout_0".equals(tag)) {
                        return new CellSearchActivityHotwordLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cell_search_activity_hotword_layout is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/cell_search_activity_hotword_section_layout_0".equals(tag)) {
                        return new CellSearchActivityHotwordSectionLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cell_search_activity_hotword_section_layout is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/reading_view_0".equals(tag)) {
                        return new ReadingViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for reading_view is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/recent_page_layout_0".equals(tag)) {
                        return new RecentPageLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recent_page_layout is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/row_item_ad_view_0".equals(tag)) {
                        return new RowItemAdViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_ad_view is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/row_item_apps_0".equals(tag)) {
                        return new RowItemAppsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_apps is invalid. Received: " + tag);
                }
                case  17: {
                    // Light and dark variants are separate layouts with separate tags. Passing
                    // R.layout.row_item_apps_dark with a view tagged layout/row_item_apps_0
                    // reaches case 17, fails this comparison and throws.
                    if ("layout/row_item_apps_dark_0".equals(tag)) {
                        return new RowItemAppsDarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_apps_dark is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/row_item_home_page_ad_0".equals(tag)) {
                        return new RowItemHomePageAdBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_home_page_ad is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/row_item_home_page_top_ad_0".equals(tag)) {
                        return new RowItemHomePageTopAdBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_home_page_top_ad is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/row_item_hotwords_0".equals(tag)) {
                        return new RowItemHotwordsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_hotwords is invalid. Received: " + tag);
                }
                case  21: {
                    // The incognito variant has its own layout id, index and tag, matched
                    // separately from row_item_hotwords in case 20.
                    if ("layout/row_item_hotwords_incognito_0".equals(tag)) {
                        return new RowItemHotwordsIncognitoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_hotwords_incognito is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/row_item_iab_news_0".equals(tag)) {
                        return new RowItemIabNewsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_iab_news is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/row_item_iab_news_incognito_0".equals(tag)) {
                        return new RowItemIabNewsIncognitoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_iab_news_incognito is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/row_item_iab_news_large_0".equals(tag)) {
                        return new RowItemIabNewsLargeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_iab_news_large is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/row_item_recent_web_pages_0".equals(tag)) {
                        return new RowItemRecentWebPagesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_recent_web_pages is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/row_item_search_hotword_0".equals(tag)) {
                        return new RowItemSearchHotwordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_search_hotword is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/row_item_suggestion_current_url_0".equals(tag)) {
                        return new RowItemSuggestionCurrentUrlBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_suggestion_current_url is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/row_item_suggestion_current_url_dark_0".equals(tag)) {
                        return new RowItemSuggestionCurrentUrlDarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_item_suggestion_current_url_dark is invalid. Received: " + tag);
                }
                case  29: {
                    // The tag must match exactly, so layout/search_interface_0 is not accepted
                    // here even though it starts with the same name; it belongs to case 30.
                    if ("layout/search_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/search_interface_0".equals(tag)) {
                        return new SearchInterfaceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_interface is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/tab_drawer_0".equals(tag)) {
                        return new TabDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_drawer is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/tab_strip_0".equals(tag)) {
                        return new TabStripBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_strip is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/toolbar_content_0".equals(tag)) {
                        return new ToolbarContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_content is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/two_line_autocomplete_0".equals(tag)) {
                        return new TwoLineAutocompleteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for two_line_autocomplete is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/two_line_autocomplete_dark_theme_0".equals(tag)) {
                        return new TwoLineAutocompleteDarkThemeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for two_line_autocomplete_dark_theme is invalid. Received: " + tag);
                }
                case  37: {
                    if ("layout/weather_card_0".equals(tag)) {
                        return new WeatherCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_card is invalid. Received: " + tag);
                }
                case  38: {
                    if ("layout/weather_card_dark_theme_0".equals(tag)) {
                        return new WeatherCardDarkThemeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for weather_card_dark_theme is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId was not in layoutIds, because every case above either returns
        // or throws.
        return null;
    }

    /**
     * Handles layouts whose roots arrive as an array of views; it reads the same layoutIds table
     * as the single-view overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is indexed; indexing an empty array
        // would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        // A result of 0 means the layout is not listed, exactly as in the single-view overload.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. For a listed layout a null tag throws, while a
            // non-null tag passes without being compared to any string.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null for listed and
        // unlisted layouts alike.
        return null;
    }

    /**
     * Turns a tag string back into a layout resource id and returns 0 when the tag is null or
     * unknown; 0 plays the same "not listed" role as in layoutIds.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, without touching the map.
        if (tag == null) {
            return 0;
        }
        // InnerLayoutIdLookup is initialized on the first access to sKeys, so its table is built
        // during the first call here rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check guards the unboxing to int, which would throw on a missing key. For
        // example, layout/toolbar_0 yields R.layout.toolbar, while layout/toolbar_1 yields 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names a binding-variable id from InnerBrLookup. The table holds only id 0, so 0 gives _all
     * and any other id gives null, because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The mappers returned here are searched as well, so layouts registered by the base-adapters
     * library and by the com.welrovan.android.base module can be resolved even though this class
     * does not list them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added below; each call builds a new list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Each call also constructs new mapper instances instead of reusing stored ones.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welrovan.android.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the table from id to name that convertBrIdToString reads; as a nested class, it is
     * initialized only when sKeys is first used.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 1 fits the single entry put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holds the table from tag to layout id that getLayoutId reads; its static block runs only
     * when sKeys is first used.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keys must equal, character for character, the strings tested in getDataBinder, so that a
         * tag can round-trip. For example, getLayoutId("layout/search_0") returns R.layout.search,
         * layoutIds maps that to 29, and case 29 accepts the same string. The capacity of 38
         * matches the 38 entries.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

        static {
            // Each key is the "layout/<name>_0" tag and each value its layout id.
            sKeys.put("layout/__iab_search_screen_view_app_0", R.layout.__iab_search_screen_view_app);
            sKeys.put("layout/__iab_view_app_0", R.layout.__iab_view_app);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/bookmark_drawer_0", R.layout.bookmark_drawer);
            sKeys.put("layout/bookmark_list_item_0", R.layout.bookmark_list_item);
            sKeys.put("layout/browser_content_0", R.layout.browser_content);
            sKeys.put("layout/browser_home_tab_view_0", R.layout.browser_home_tab_view);
            sKeys.put("layout/cell_hotword_layout_0", R.layout.cell_hotword_layout);
            sKeys.put("layout/cell_popular_word_new_0", R.layout.cell_popular_word_new);
            sKeys.put("layout/cell_search_activity_hotword_layout_0", R.layout.cell_search_activity_hotword_layout);
            sKeys.put("layout/cell_search_activity_hotword_section_layout_0", R.layout.cell_search_activity_hotword_section_layout);
            sKeys.put("layout/reading_view_0", R.layout.reading_view);
            sKeys.put("layout/recent_page_layout_0", R.layout.recent_page_layout);
            sKeys.put("layout/row_item_ad_view_0", R.layout.row_item_ad_view);
            sKeys.put("layout/row_item_apps_0", R.layout.row_item_apps);
            sKeys.put("layout/row_item_apps_dark_0", R.layout.row_item_apps_dark);
            sKeys.put("layout/row_item_home_page_ad_0", R.layout.row_item_home_page_ad);
            sKeys.put("layout/row_item_home_page_top_ad_0", R.layout.row_item_home_page_top_ad);
            sKeys.put("layout/row_item_hotwords_0", R.layout.row_item_hotwords);
            sKeys.put("layout/row_item_hotwords_incognito_0", R.layout.row_item_hotwords_incognito);
            sKeys.put("layout/row_item_iab_news_0", R.layout.row_item_iab_news);
            sKeys.put("layout/row_item_iab_news_incognito_0", R.layout.row_item_iab_news_incognito);
            sKeys.put("layout/row_item_iab_news_large_0", R.layout.row_item_iab_news_large);
            sKeys.put("layout/row_item_recent_web_pages_0", R.layout.row_item_recent_web_pages);
            sKeys.put("layout/row_item_search_hotword_0", R.layout.row_item_search_hotword);
            sKeys.put("layout/row_item_suggestion_current_url_0", R.layout.row_item_suggestion_current_url);
            sKeys.put("layout/row_item_suggestion_current_url_dark_0", R.layout.row_item_suggestion_current_url_dark);
            // HashMap matches whole strings, so search_0 and search_interface_0 are distinct keys
            // and neither shadows the other.
            sKeys.put("layout/search_0", R.layout.search);
            sKeys.put("layout/search_interface_0", R.layout.search_interface);
            sKeys.put("layout/tab_drawer_0", R.layout.tab_drawer);
            sKeys.put("layout/tab_strip_0", R.layout.tab_strip);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
            sKeys.put("layout/toolbar_content_0", R.layout.toolbar_content);
            sKeys.put("layout/two_line_autocomplete_0", R.layout.two_line_autocomplete);
            sKeys.put("layout/two_line_autocomplete_dark_theme_0", R.layout.two_line_autocomplete_dark_theme);
            sKeys.put("layout/weather_card_0", R.layout.weather_card);
            // A repeated key would replace the earlier value in the HashMap, so each tag string
            // must appear only once.
            sKeys.put("layout/weather_card_dark_theme_0", R.layout.weather_card_dark_theme);
        }
    }
}

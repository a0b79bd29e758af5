/*
 * Maps this module's data-bound layouts to their binding classes. A layout resource id is first
 * turned into a local number from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP. The view-based
 * getDataBinder then checks the root view's tag against the one tag expected for that layout
 * before building the binding. getLayoutId goes the other way, from tag to resource id, and
 * InnerBrLookup names the binding property ids. collectDependencies adds the base adapters mapper
 * and the common module's mapper so their ids resolve too.
 */
package com.android.launcher3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.databinding.CellDeleteOptionBindingImpl;
import com.android.launcher3.databinding.ActivityNewSearchBindingImpl;
import com.android.launcher3.databinding.AppIconCellBindingImpl;
import com.android.launcher3.databinding.CellSearchPopularWordBindingImpl;
import com.android.launcher3.databinding.CellSearchResultBindingImpl;
import com.android.launcher3.databinding.CellSearchTrendingTopicBindingImpl;
import com.android.launcher3.databinding.CellTextActionBindingImpl;
import com.android.launcher3.databinding.CellPopularWordBindingImpl;
import com.android.launcher3.databinding.CellAppDrawerSearchPopularWordBindingImpl;
import com.android.launcher3.databinding.WeatherCardDarkThemeBindingImpl;
import com.android.launcher3.databinding.CellPopularWordCountViewBindingImpl;
import com.android.launcher3.databinding.ActivityStandaloneAppBindingImpl;
import com.android.launcher3.databinding.DialogStandaloneAppLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not a layout of this module".
   */
  private static final int LAYOUT_CELLDELETEOPTION = 1;

  private static final int LAYOUT_ACTIVITYNEWSEARCH = 2;

  private static final int LAYOUT_APPICONCELL = 3;

  private static final int LAYOUT_CELLSEARCHPOPULARWORD = 4;

  private static final int LAYOUT_CELLSEARCHRESULT = 5;

  private static final int LAYOUT_CELLSEARCHTRENDINGTOPIC = 6;

  private static final int LAYOUT_CELLTEXTACTION = 7;

  private static final int LAYOUT_CELLPOPULARWORD = 8;

  private static final int LAYOUT_CELLAPPDRAWERSEARCHPOPULARWORD = 9;

  private static final int LAYOUT_WEATHERCARDDARKTHEME = 10;

  private static final int LAYOUT_CELLPOPULARWORDCOUNTVIEW = 11;

  private static final int LAYOUT_ACTIVITYSTANDALONEAPP = 12;

  private static final int LAYOUT_DIALOGSTANDALONEAPPLAYOUT = 13;

  /**
   * Holds one entry per bound layout, 13 in all, from resource id to local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // For example, R.layout.app_icon_cell maps to 3, which the switch below turns into
    // AppIconCellBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_delete_option, LAYOUT_CELLDELETEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_search, LAYOUT_ACTIVITYNEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_icon_cell, LAYOUT_APPICONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_popular_word, LAYOUT_CELLSEARCHPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_result, LAYOUT_CELLSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_search_trending_topic, LAYOUT_CELLSEARCHTRENDINGTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_text_action, LAYOUT_CELLTEXTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_popular_word, LAYOUT_CELLPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_app_drawer_search_popular_word, LAYOUT_CELLAPPDRAWERSEARCHPOPULARWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weather_card_dark_theme, LAYOUT_WEATHERCARDDARKTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_popular_word_count_view, LAYOUT_CELLPOPULARWORDCOUNTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standalone_app, LAYOUT_ACTIVITYSTANDALONEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_standalone_app_layout, LAYOUT_DIALOGSTANDALONEAPPLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not put in the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts of other modules skip straight to the null result so another mapper can be asked.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view from one of these layouts without a tag fails hard instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 13 has a case, and each case either returns its binding or
      // throws, so no mapped layout falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_CELLDELETEOPTION: {
          // equals is called on the literal, so a tag of another type, such as an Integer, simply
          // fails to match and reaches the exception.
          if ("layout/cell_delete_option_0".equals(tag)) {
            return new CellDeleteOptionBindingImpl(component, view);
          }
          // The message names the layout and the tag actually received, which shows which
          // inflation produced the wrong root.
          throw new IllegalArgumentException("The tag for cell_delete_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSEARCH: {
          if ("layout/activity_new_search_0".equals(tag)) {
            return new ActivityNewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_search is invalid. Received: " + tag);
        }
        case  LAYOUT_APPICONCELL: {
          if ("layout/app_icon_cell_0".equals(tag)) {
            return new AppIconCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_icon_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHPOPULARWORD: {
          if ("layout/cell_search_popular_word_0".equals(tag)) {
            return new CellSearchPopularWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_popular_word is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHRESULT: {
          if ("layout/cell_search_result_0".equals(tag)) {
            return new CellSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHTRENDINGTOPIC: {
          if ("layout/cell_search_trending_topic_0".equals(tag)) {
            return new CellSearchTrendingTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_trending_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLTEXTACTION: {
          if ("layout/cell_text_action_0".equals(tag)) {
            return new CellTextActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_text_action is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPOPULARWORD: {
          if ("layout/cell_popular_word_0".equals(tag)) {
            return new CellPopularWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_popular_word is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLAPPDRAWERSEARCHPOPULARWORD: {
          if ("layout/cell_app_drawer_search_popular_word_0".equals(tag)) {
            return new CellAppDrawerSearchPopularWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_app_drawer_search_popular_word is invalid. Received: " + tag);
        }
        case  LAYOUT_WEATHERCARDDARKTHEME: {
          if ("layout/weather_card_dark_theme_0".equals(tag)) {
            // The dark weather card is bound the same way as the cells: exact tag match or an
            // exception.
            return new WeatherCardDarkThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_card_dark_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLPOPULARWORDCOUNTVIEW: {
          if ("layout/cell_popular_word_count_view_0".equals(tag)) {
            return new CellPopularWordCountViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_popular_word_count_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTANDALONEAPP: {
          if ("layout/activity_standalone_app_0".equals(tag)) {
            return new ActivityStandaloneAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_standalone_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTANDALONEAPPLAYOUT: {
          if ("layout/dialog_standalone_app_layout_0".equals(tag)) {
            // The last local number, 13; a new layout needs a constant, a table entry here, a case
            // like this one and a tag entry in InnerLayoutIdLookup.
            return new DialogStandaloneAppLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_standalone_app_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id had no local number.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array is answered with null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a mapped layout only the first view's tag is checked. The method returns null afterwards
    // in every case, so the only visible effect is the exception for a missing tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A HashMap miss gives null, turned into 0: "layout/cell_text_action_0" yields
    // R.layout.cell_text_action, while any other string yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 7 are present; for example 7 gives "vm" and 8 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The common module's mapper, which itself lists the base adapters mapper as its own
    // dependency.
    result.add(new com.android.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Names sit at consecutive indices 0 to 7, with "_all" first and the rest in alphabetical
     * order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "callback");
      sKeys.put(3, "data");
      sKeys.put(4, "enableAd");
      sKeys.put(5, "model");
      sKeys.put(6, "obj");
      sKeys.put(7, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These 13 tags mirror INTERNAL_LAYOUT_ID_LOOKUP and the switch strings, so a layout added or
     * renamed in one place must change in all three.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/cell_delete_option_0", R.layout.cell_delete_option);
      sKeys.put("layout/activity_new_search_0", R.layout.activity_new_search);
      sKeys.put("layout/app_icon_cell_0", R.layout.app_icon_cell);
      sKeys.put("layout/cell_search_popular_word_0", R.layout.cell_search_popular_word);
      sKeys.put("layout/cell_search_result_0", R.layout.cell_search_result);
      sKeys.put("layout/cell_search_trending_topic_0", R.layout.cell_search_trending_topic);
      sKeys.put("layout/cell_text_action_0", R.layout.cell_text_action);
      sKeys.put("layout/cell_popular_word_0", R.layout.cell_popular_word);
      sKeys.put("layout/cell_app_drawer_search_popular_word_0", R.layout.cell_app_drawer_search_popular_word);
      sKeys.put("layout/weather_card_dark_theme_0", R.layout.weather_card_dark_theme);
      sKeys.put("layout/cell_popular_word_count_view_0", R.layout.cell_popular_word_count_view);
      sKeys.put("layout/activity_standalone_app_0", R.layout.activity_standalone_app);
      sKeys.put("layout/dialog_standalone_app_layout_0", R.layout.dialog_standalone_app_layout);
    }
  }
}

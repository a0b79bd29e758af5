/*
 * Maps twelve layout resources to their data-binding classes, so that a binding can be built for
 * an inflated view. getDataBinder first turns the resource id into a local number from 1 to 12
 * through layoutIds. It then checks the root view's tag against the one string that layout
 * accepts, and only then builds the binding. getLayoutId goes the other way, from a tag string to
 * a resource id, through InnerLayoutIdLookup. convertBrIdToString names binding variables through
 * InnerBrLookup, and collectDependencies returns further mappers built alongside this one.
 */
package com.welrovan.android.homepagenews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import newsbinding.HamburgerMenuBinding;
import newsbinding.HomeNewsBinding;
import newsbinding.LoadingScreenBinding;
import newsbinding.MySourcesBinding;
import newsbinding.NewsProvidersBinding;
import newsbinding.NewsWidgetCategoryBinding;
import newsbinding.NewsWidgetLayoutBinding2;
import newsbinding.NoInternetLayoutBinding;
import newsbinding.PreviewNewsWidgetLayoutBinding;
import newsbinding.RowItemPublisherBinding;
import newsbinding.SidebarButtonBinding;
import newsbinding.TapToCustomiseWidgetBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local numbers used as switch cases below.
   * SparseIntArray.get yields 0 for an absent key, so the local numbers start at 1 and 0 means the
   * layout is not one of these. The capacity of 12 matches the number of entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.activity_hamburger_menu, 1);
    layoutIds.put(R.layout.activity_loading_screen, 2);
    layoutIds.put(R.layout.fragment_home_news, 3);
    layoutIds.put(R.layout.fragment_my_sources, 4);
    layoutIds.put(R.layout.fragment_news_providers, 5);
    layoutIds.put(R.layout.news_widget_category, 6);
    layoutIds.put(R.layout.news_widget_layout, 7);
    layoutIds.put(R.layout.no_internet_layout, 8);
    layoutIds.put(R.layout.preview_news_widget_layout, 9);
    layoutIds.put(R.layout.row_item_publisher_2, 10);
    layoutIds.put(R.layout.tap_to_cutomise_widget, 11);
    layoutIds.put(R.layout.view_sidebar_button, 12);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home_news gives 3, while any id not put in the static block
    // gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so a view of an unknown layout gets
      // null without its tag being touched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same one InnerLayoutIdLookup maps back to
      // that layout. A tag that is present but different throws IllegalArgumentException naming
      // the layout and the tag received. Example: local number 3 with tag
      // "layout/fragment_home_news_0" builds HomeNewsBinding.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_hamburger_menu_0".equals(tag)) {
            return new HamburgerMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hamburger_menu is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_loading_screen_0".equals(tag)) {
            return new LoadingScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading_screen is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_home_news_0".equals(tag)) {
            return new HomeNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_news is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_my_sources_0".equals(tag)) {
            return new MySourcesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_sources is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_news_providers_0".equals(tag)) {
            return new NewsProvidersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_providers is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/news_widget_category_0".equals(tag)) {
            return new NewsWidgetCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_widget_category is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/news_widget_layout_0".equals(tag)) {
            return new NewsWidgetLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for news_widget_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/no_internet_layout_0".equals(tag)) {
            return new NoInternetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_internet_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/preview_news_widget_layout_0".equals(tag)) {
            return new PreviewNewsWidgetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_news_widget_layout is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/row_item_publisher_2_0".equals(tag)) {
            return new RowItemPublisherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_publisher_2 is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/tap_to_cutomise_widget_0".equals(tag)) {
            return new TapToCustomiseWidgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tap_to_cutomise_widget is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_sidebar_button_0".equals(tag)) {
            return new SidebarButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sidebar_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in layoutIds, because every known case either
    // returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array, or a layout outside layoutIds, returns null before any tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked, and a null tag throws.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // An unknown tag also yields 0, the same value layoutIds gives for an unknown id.
    // "layout/fragment_home_news_0", for example, gives R.layout.fragment_home_news.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 6 gives null,
    // while 0 gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 covers the two fixed mappers plus the one loaded by name.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.DataBinderMapperImpl());
    // Loaded by name: the base module's mapper is not always built
    try {
      // If the class cannot be found or built, the exception is dropped and the list holds only
      // the two fixed mappers.
      result.add((DataBinderMapper) Class.forName("com.welrovan.android.base.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Binding variable ids 0 to 6 map to their names, and the capacity of 7 matches the entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "callback");
      sKeys.put(3, "enableAd");
      sKeys.put(4, "model");
      sKeys.put(5, "obj");
      sKeys.put(6, "vm");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * The reverse of layoutIds plus the tag checks: each tag string maps to the resource id whose
     * switch case accepts that tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // The keys must match the tag strings checked in getDataBinder.
      sKeys.put("layout/activity_hamburger_menu_0", R.layout.activity_hamburger_menu);
      sKeys.put("layout/activity_loading_screen_0", R.layout.activity_loading_screen);
      sKeys.put("layout/fragment_home_news_0", R.layout.fragment_home_news);
      sKeys.put("layout/fragment_my_sources_0", R.layout.fragment_my_sources);
      sKeys.put("layout/fragment_news_providers_0", R.layout.fragment_news_providers);
      sKeys.put("layout/news_widget_category_0", R.layout.news_widget_category);
      sKeys.put("layout/news_widget_layout_0", R.layout.news_widget_layout);
      sKeys.put("layout/no_internet_layout_0", R.layout.no_internet_layout);
      sKeys.put("layout/preview_news_widget_layout_0", R.layout.preview_news_widget_layout);
      sKeys.put("layout/row_item_publisher_2_0", R.layout.row_item_publisher_2);
      sKeys.put("layout/tap_to_cutomise_widget_0", R.layout.tap_to_cutomise_widget);
      sKeys.put("layout/view_sidebar_button_0", R.layout.view_sidebar_button);
    }
  }
}

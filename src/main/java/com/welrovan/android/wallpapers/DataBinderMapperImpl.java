/*
 * Maps nine layout resources to their data-binding classes for the wallpaper screens.
 * getDataBinder turns a resource id into a local number through layoutIds, then requires the root
 * view's tag to equal that layout's one accepted string before it builds the binding. getLayoutId
 * maps the same tag strings back to resource ids through InnerLayoutIdLookup. convertBrIdToString
 * names binding variables through InnerBrLookup, and collectDependencies returns two further
 * mappers.
 */
package com.welrovan.android.wallpapers;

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

import wallpaperbinding.AdapterAdItemBinding;
import wallpaperbinding.AdapterGridItemBinding;
import wallpaperbinding.BottomSheetWallpaperApplyBinding;
import wallpaperbinding.FragmentDetailBinding;
import wallpaperbinding.FragmentHomeBinding;
import wallpaperbinding.FragmentListBinding;
import wallpaperbinding.LayoutErrorScreenBinding;
import wallpaperbinding.LayoutImagesByBinding;
import wallpaperbinding.WallpapersActivityBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource ids map to local numbers 1 to 9. Because SparseIntArray.get returns 0 for a
   * missing key, 0 is kept free to mean "not handled here".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(R.layout.activity_wallpapers, 1);
    layoutIds.put(R.layout.adapter_ad_item, 2);
    layoutIds.put(R.layout.adapter_grid_item, 3);
    layoutIds.put(R.layout.bottom_sheet_wallpaper_apply, 4);
    layoutIds.put(R.layout.fragment_detail, 5);
    layoutIds.put(R.layout.fragment_home, 6);
    layoutIds.put(R.layout.fragment_list, 7);
    layoutIds.put(R.layout.layout_error_screen, 8);
    layoutIds.put(R.layout.layout_images_by, 9);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_detail gives 5, and an unlisted id gives 0, so the method
    // skips to its null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so an unknown layout never throws here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string and throws IllegalArgumentException for any other.
      // Case 5, for example, accepts only "layout/fragment_detail_0" and builds
      // FragmentDetailBinding.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_wallpapers_0".equals(tag)) {
            return new WallpapersActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpapers is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/adapter_ad_item_0".equals(tag)) {
            return new AdapterAdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_ad_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/adapter_grid_item_0".equals(tag)) {
            return new AdapterGridItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_grid_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bottom_sheet_wallpaper_apply_0".equals(tag)) {
            return new BottomSheetWallpaperApplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_wallpaper_apply is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/layout_error_screen_0".equals(tag)) {
            return new LayoutErrorScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_screen is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_images_by_0".equals(tag)) {
            return new LayoutImagesByBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_images_by is invalid. Received: " + tag);
        }
      }
    }
    // Only an id missing from layoutIds gets here, since each case returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input, or an unknown layout, returns null before any view is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) <= 0) {
      return null;
    }
    // Only views[0] is inspected, and a missing tag throws.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same "no layout" value used elsewhere in this class.
    if (tag == null) {
      return 0;
    }
    // An unlisted tag also yields 0, while "layout/fragment_home_0" yields R.layout.fragment_home.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // A missing id gives null from SparseArray.get, so only 0 to 5 produce a name. Here 5 is "vm",
    // not the name the news mapper uses for that id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity is 3, but only two mappers are added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.DataBinderMapperImpl());
    // The base module's mapper is added by name at the app level (androidx.databinding.DataBinderMapperImpl).
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Variable ids 0 to 5 map to names, and the capacity of 6 matches the entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adModel");
      sKeys.put(2, "callback");
      sKeys.put(3, "enableAd");
      sKeys.put(4, "model");
      sKeys.put(5, "vm");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Each key is a tag string that getDataBinder accepts, mapped to the resource id of that tag's
     * layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // One tag-to-id pair per layout.
      sKeys.put("layout/activity_wallpapers_0", R.layout.activity_wallpapers);
      sKeys.put("layout/adapter_ad_item_0", R.layout.adapter_ad_item);
      sKeys.put("layout/adapter_grid_item_0", R.layout.adapter_grid_item);
      sKeys.put("layout/bottom_sheet_wallpaper_apply_0", R.layout.bottom_sheet_wallpaper_apply);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/layout_error_screen_0", R.layout.layout_error_screen);
      sKeys.put("layout/layout_images_by_0", R.layout.layout_images_by);
    }
  }
}

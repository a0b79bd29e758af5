/*
 * Mapper for a module that has no layouts. Every layout lookup yields null or 0, which leaves
 * those layouts to the other mappers, and it reports no dependencies. Its one working task is
 * turning binding variable ids from BR back into their names through a static table.
 */
package androidx.databinding.library.baseAdapters;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The adapters library has no layouts of its own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from the table give null, because SparseArray.get returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 8 matches the eight BR ids put in below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adModel, "adModel");
      sKeys.put(BR.callback, "callback");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.enableAd, "enableAd");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.obj, "obj");
      sKeys.put(BR.vm, "vm");
    }
  }
}

/*
 * Gives the data binding library an empty layout lookup for this module. It lists nine dependency
 * mappers through which bindings can still be found. Layout queries give null from both
 * getDataBinder overloads and 0 from getLayoutId. Variable ids 0 to 4 resolve to names from a
 * fixed table.
 */
package com.pelneren.moss.business.creator.api;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table is never filled, so get returns 0 for any layoutId and the tag checks below never
   * run.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the nine mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than 0 to 4, because SparseArray.get returns null for absent
    // keys.
    return BindingNameMap.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This is always 0 here, so the method reaches null without touching the view.
    final int localizedLayoutId = tagRequiredIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check keeps views[0] in bounds. A null or empty array returns null.
    if(views != null && views.length != 0) {
      final int localizedLayoutId = tagRequiredIds.get(layoutId);
      if (localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, since idsByName has no entries.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

  public static class BindingNameMap {
    public static final SparseArray<String> namesById = new SparseArray<String>(5);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "dialogData");
      namesById.put(2, "model");
      namesById.put(3, "params");
      namesById.put(4, "view");
    }
  }
}

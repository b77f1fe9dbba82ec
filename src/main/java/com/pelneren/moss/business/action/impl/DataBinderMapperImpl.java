/*
 * Gives the data binding library this module's lookup tables. The module has no layouts of its
 * own, so every layout query gets null or 0. It also lists the mappers of the modules it depends
 * on and turns binding-variable ids into names from a fixed table. Because the layout lookups
 * always miss, layouts from those listed modules can only be resolved through their own mappers.
 */
package com.pelneren.moss.business.action.impl;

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
   * No entries are ever put here, and SparseIntArray.get returns 0 for a missing key. So the tag
   * checks below always see 0 and never call getTag.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 matches the eleven mappers added below. The capacity only affects
    // sizing, so adding a mapper still works without changing it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 resolve to the names below. Any other id, for example 5, gives null, because
    // SparseArray.get returns null for a missing key.
    return BindingNameMap.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Every layoutId maps to 0 here, so the method falls through to null, which means this mapper
    // has no binding for the layout.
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
    // The null and length checks come first so that views[0] is only read when the array has at
    // least one element. Otherwise the method goes straight to returning null.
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
    // 0 means "no layout". It is returned for a null tag and for any tag missing from the empty
    // idsByName map.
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

/*
 * Registers a data binding mapper for a module that declares no bindable layouts. With its tables
 * as initialized, binder lookups come back null and tag lookups come back 0. collectDependencies
 * returns nine mappers, including the setting api mapper. convertBrIdToString maps the five
 * binding variable ids to names. The static tables are public and final, so all instances share
 * their contents.
 */
package com.pelneren.moss.business.feed.api;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids listed here would require a tagged root. SparseIntArray.get gives 0 for a missing
   * key, so only listed ids pass the > 0 tests.
   */
  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for ids not in 0 to 4.
    return DataBindingKeys.keys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first of the roots has its tag checked.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> idsByTag;

    static {
      idsByTag = new HashMap<String, Integer>(0);
    }
  }

  public static class DataBindingKeys {
    public static final SparseArray<String> keys;

    static {
      keys = new SparseArray<String>(5);
      keys.put(0, "_all");
      keys.put(1, "dialogData");
      keys.put(2, "model");
      keys.put(3, "params");
      keys.put(4, "view");
    }
  }
}

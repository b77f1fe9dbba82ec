/*
 * Acts as a data binding mapper for a module that binds no layouts itself. Both layout tables
 * start empty, so while they stay that way each binder lookup returns null and each tag lookup
 * returns 0. Its working parts are collectDependencies, which names the other mappers to consult,
 * and convertBrIdToString, which turns the five binding variable ids into their names.
 * tagRequiredIds and idsByTag are public static final fields, so their contents are shared by
 * every instance.
 */
package com.pelneren.moss.business.debug.api;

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
   * Holds layout ids whose root must carry a tag. SparseIntArray.get yields 0 for an absent key,
   * so the > 0 tests below pass only for ids put here.
   */
  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id outside 0 to 4.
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
    // Only the first root view's tag is examined.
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

/*
 * Supplies data-binding lookups for a module that declares no bound layouts of its own, so layout
 * ids are left to the other mappers it lists. getLayoutId reads an empty tag map and so yields 0
 * for any tag. Both getDataBinder overloads return null unless bindingIds holds a positive entry
 * for the id and the root view is untagged, which cannot happen while that table stays empty.
 * convertBrIdToString reads the five-entry variable name table.
 */
package com.pelneren.moss.business.router.api;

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
   * Keyed by layout resource id, where a positive value marks a layout this mapper binds; it is
   * created empty in the static block, so every get returns the default 0.
   */
  public static final SparseIntArray bindingIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 equals the number of mappers added; the list keeps insertion order for the
    // caller.
    ArrayList<DataBinderMapper> mappers = new ArrayList(8);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    mappers.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    mappers.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry, e.g. 9, since only ids 0 through 4 are
    // filled.
    return ApiVariableNames.variableNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // With bindingIds empty, get yields 0, the check fails before getTag is called, and null tells
    // the caller this mapper has no binding.
    if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only the first view's tag is examined; a null or empty array goes straight to null.
    if (views != null && views.length != 0 && bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the no-layout result, without reaching HashMap.get.
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = ApiLayoutIdLookup.layoutIds.get(tag);
      // The map is empty, so the lookup returns null and the method gives 0 for every tag.
      return layoutId != null ? layoutId : 0;
    }
  }

  static {
    bindingIds = new SparseIntArray(0);
  }

  public static class ApiLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap(0);
  }

  public static class ApiVariableNames {
    /**
     * Indexed by binding variable id, with 0 holding the wildcard name _all.
     */
    public static final SparseArray<String> variableNames = new SparseArray(5);

    static {
      variableNames.put(0, "_all");
      variableNames.put(1, "dialogData");
      variableNames.put(2, "model");
      variableNames.put(3, "params");
      variableNames.put(4, "view");
    }
  }
}

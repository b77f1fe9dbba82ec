/*
 * Gives data-binding lookups for a module that has no bound layouts, so its real work is naming
 * the eight mappers that do. The tag map and bindingIds are empty, so getLayoutId returns 0 for
 * any tag and each getDataBinder overload returns null. They can throw only if bindingIds gains a
 * positive entry and the view lacks a tag. convertBrIdToString looks variable ids up in a fixed
 * five-name table.
 */
package com.pelneren.moss.business.search.api;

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
   * Positive values would mark layout ids this mapper binds; the static block leaves it empty, so
   * lookups return 0.
   */
  public static final SparseIntArray bindingIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the eight mappers added below, in the order they are returned.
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
    // Gives null for any id other than 0 through 4, e.g. 5.
    return SearchApiVariableNames.variableNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // bindingIds.get returns 0 here, so the condition is false before getTag runs and null is
    // returned.
    if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checks only views[0]; a null or zero-length array never throws.
    if (views != null && views.length != 0 && bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for a null tag matches the result for an unknown tag.
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = SearchApiLayoutIdLookup.layoutIds.get(tag);
      // The empty map yields null for any key, which becomes 0.
      return layoutId != null ? layoutId : 0;
    }
  }

  static {
    bindingIds = new SparseIntArray(0);
  }

  public static class SearchApiLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap(0);
  }

  public static class SearchApiVariableNames {
    /**
     * Index 0 is the wildcard _all; 1 to 4 name the binding variables.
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

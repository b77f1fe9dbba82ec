/*
 * Gives the androidx data-binding framework name lookups for this module's binding variable ids
 * and layout tags, plus a list of other mappers to search. Only the id-to-name table has entries.
 * Because the tag and layout tables are empty, neither getDataBinder overload returns a binding
 * and getLayoutId yields 0.
 */
package com.pelneren.moss.business.relink.api;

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
   * A positive value would require that layout's view to carry a tag, but the array starts empty,
   * so get returns 0.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the eight mappers that follow, and a new list of new mappers is built on every
    // call.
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
    // Ids outside 0 to 4 return null: for example, 3 gives "params" and 7 gives null.
    return IdNameLookup.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null is returned whenever the tag check passes, so this overload yields no binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Returns null before views[0] is touched when no views are given.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same result as a tag missing from idsByName.
      return 0;
    }
    Integer tmpVal = NameIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class IdNameLookup {
    public static final SparseArray<String> namesById = new SparseArray<String>(5);

    static {
      // Id 0 is "_all", and ids 1 to 4 follow in alphabetical order of the names.
      namesById.put(0, "_all");
      namesById.put(1, "dialogData");
      namesById.put(2, "model");
      namesById.put(3, "params");
      namesById.put(4, "view");
    }
  }

  public static class NameIdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

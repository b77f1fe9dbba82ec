/*
 * Lets the androidx data-binding framework turn this module's variable ids into names and layout
 * tags into ids, and lists more mappers for it to consult. Only IdNameLookup has entries, so with
 * the other two tables empty the getDataBinder overloads return null and getLayoutId returns 0.
 */
package com.pelneren.moss.business.kama.api;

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
   * Empty as created, and SparseIntArray.get returns 0 for a missing key, so no layout is checked
   * for a tag.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below, and each call builds new instances.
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
    // An id with no entry gives null: for example, 2 gives "model" and 5 gives null.
    return IdNameLookup.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Returning null means this mapper has no binding for layoutId.
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // This check comes first so views[0] is never read from a null or empty array.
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
      return 0;
    }
    Integer tmpVal = NameIdLookup.idsByName.get(tag);
    // The null test stops unboxing from throwing, so an unknown tag maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class IdNameLookup {
    /**
     * Filled once by the static block when the class is first used.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(5);

    static {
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

/*
 * Handles data-binding lookups for a module with no bound layouts, relying on thirteen listed
 * mappers to resolve any real layout. Its layout tag map and bindingIds are both empty.
 * getLayoutId therefore returns 0 and both getDataBinder overloads return null for any input. A
 * RuntimeException is possible only if bindingIds is given a positive entry for the requested id
 * while the root view has no tag. Variable ids resolve through a fixed table of five names.
 */
package com.pelneren.moss.business.search.impl.core;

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
   * A positive value for a layout resource id would mark it as bound here; created empty in the
   * static block.
   */
  public static final SparseIntArray bindingIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 equals the mappers added; the list holds them in insertion order.
    ArrayList<DataBinderMapper> mappers = new ArrayList(13);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    mappers.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    mappers.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    // The search api mapper has empty tables too and contributes only its own dependency list.
    mappers.add(new com.pelneren.moss.business.search.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids with no entry, such as 6, return null rather than throwing.
    return CoreSearchVariableNames.variableNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Since bindingIds is empty, get gives 0, the && stops before getTag, and the method returns
    // null.
    if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only the first view's tag matters; a null or empty array skips the check.
    if (views != null && views.length != 0 && bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags short-circuit to 0, the same result as an unmatched tag.
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = CoreSearchLayoutIdLookup.layoutIds.get(tag);
      // The lookup map holds nothing, so any tag yields null and then 0.
      return layoutId != null ? layoutId : 0;
    }
  }

  static {
    bindingIds = new SparseIntArray(0);
  }

  public static class CoreSearchLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap(0);
  }

  public static class CoreSearchVariableNames {
    /**
     * Variable id to name, where 0 is the wildcard _all.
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

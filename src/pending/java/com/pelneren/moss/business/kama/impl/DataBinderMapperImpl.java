/*
 * Resolves variable ids to names for the androidx data-binding framework and lists thirteen
 * further mappers for it to consult, among them kama.api, debug.api, setting.api and two uniapp
 * mappers. This table has six names, one more than the kama.api module's table. Because the tag
 * and layout tables start empty, no binding is returned here and layout tags resolve to 0.
 */
package com.pelneren.moss.business.kama.impl;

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
   * SparseIntArray.get returns 0 for keys missing from this empty array, so as created no layout
   * needs a tagged view.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 equals the thirteen mappers added, and new instances are created on each call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.base.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.kama.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.kama.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Here 4 gives "playerViewConfig" and 5 gives "view", while 6 and above give null.
    return IdNameLookup.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // With no tag requirement registered, the method reaches this line and returns null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null rather than throwing.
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
    // The null check prevents an unboxing exception, so unknown tags give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class IdNameLookup {
    /**
     * Capacity 6 fits the six names set in the static block, with "playerViewConfig" inserted
     * alphabetically at 4 and "view" moved to 5.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(6);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "dialogData");
      namesById.put(2, "model");
      namesById.put(3, "params");
      namesById.put(4, "playerViewConfig");
      namesById.put(5, "view");
    }
  }

  public static class NameIdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}

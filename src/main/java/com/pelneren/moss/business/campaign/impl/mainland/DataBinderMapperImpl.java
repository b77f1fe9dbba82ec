/*
 * Supplies the data binding library with an empty layout lookup for this module and the mappers of
 * its ten dependencies. One of those dependencies is the campaign core mapper, which owns the
 * popup binding. Both getDataBinder overloads return null and getLayoutId returns 0 for every tag.
 * convertBrIdToString uses a seven-name table that matches the one in the core module.
 */
package com.pelneren.moss.business.campaign.impl.mainland;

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
   * Nothing is ever inserted, so every lookup in this table gives 0.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers listed below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    // The campaign api and core mappers come after the shared libraries. Through the core mapper
    // the library can find CampaignPopupBinding, which this mapper never builds.
    result.add(new com.pelneren.moss.business.campaign.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.impl.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 6 resolve; an id such as 7 gives null.
    return BindingNameMap.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because tagRequiredIds is empty, this is 0 for every layoutId, so the view's tag is never
    // read and the result is null.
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
    // A null or empty array skips the lookup, so views[0] is only read when it exists.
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
    // 0 is the "no layout" answer for a null tag, and also for any other tag, since idsByName is
    // empty.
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
    public static final SparseArray<String> namesById = new SparseArray<String>(7);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "dialogData");
      namesById.put(2, "model");
      namesById.put(3, "params");
      namesById.put(4, "playerViewConfig");
      namesById.put(5, "view");
      namesById.put(6, "viewModel");
    }
  }
}

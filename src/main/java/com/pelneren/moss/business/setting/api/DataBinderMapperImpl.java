/*
 * Serves data-binding lookups for a module with no bound layouts of its own, and points the
 * framework at eight other mappers. Both bindingIds and the tag map are empty. getLayoutId
 * therefore gives 0 for any tag, and each getDataBinder overload returns null. Those overloads
 * throw only when bindingIds holds a positive entry for the id and the root view is untagged.
 * convertBrIdToString maps variable ids to one of five fixed names.
 */
package com.pelneren.moss.business.setting.api;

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
   * Layout resource id to a positive marker for layouts bound here; left empty by the static
   * block, so get returns 0.
   */
  public static final SparseIntArray bindingIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly the eight mappers added, returned in this order.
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
    // Unknown ids, e.g. 10, return null from SparseArray.get.
    return SettingVariableNames.variableNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An empty bindingIds makes get return 0, so getTag is never reached and null comes back.
    if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Tests only the first view's tag; a null or empty array goes straight to null.
    if (views != null && views.length != 0 && bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag with no entry.
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = SettingLayoutIdLookup.layoutIds.get(tag);
      // No keys are stored, so the lookup is null and 0 is returned.
      return layoutId != null ? layoutId : 0;
    }
  }

  static {
    bindingIds = new SparseIntArray(0);
  }

  public static class SettingLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap(0);
  }

  public static class SettingVariableNames {
    /**
     * Indexed by variable id; 0 is the wildcard _all and 1 to 4 are named variables.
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

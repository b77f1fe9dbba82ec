/*
 * Answers the androidx data-binding framework's lookups for this module and lists further mappers
 * to consult, among them relink.api and relink.impl.core. Variable ids 0 to 4 have names. With
 * tagRequiredIds and idsByName empty, both getDataBinder overloads end in null and every tag gives
 * layout id 0.
 */
package com.pelneren.moss.business.relink.impl.mainland;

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
   * Empty as created, so get returns 0 for every layoutId and no view is required to have a tag.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The ten mappers added fill the initial capacity of 10, and both relink siblings are in the
    // list.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.relink.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.relink.impl.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for an id that has no entry: for example, 1 gives "dialogData" and 9 gives
    // null.
    return IdNameLookup.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Null is returned for any layoutId that passes the tag check, meaning no binding comes from
    // here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // An empty or null array returns null at once, before views[0] would be indexed.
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
    // A tag absent from idsByName gives null, which is turned into 0 instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class IdNameLookup {
    /**
     * Ids 0 to 4 are filled in the static block on first use of the class.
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

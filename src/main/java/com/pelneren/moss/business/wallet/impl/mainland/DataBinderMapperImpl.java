/*
 * Serves data-binding lookups for a module with no bound layouts of its own. Its layoutCodes and
 * tag table are empty, so getDataBinder returns null or throws, and getLayoutId returns 0,
 * whatever it is given. What it does supply is the variable-name table and the ten mappers from
 * collectDependencies, which include the wallet api mapper shown earlier.
 */
package com.pelneren.moss.business.wallet.impl.mainland;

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
   * Empty, so get returns 0 for any layout id and the tag checks below are never reached.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 10 equals the ten mappers listed; the list and its instances are new on every
    // call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 map to names, so 1 gives "dialogData"; any other id gives null.
    return BindingVariableNames.variableNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Never true here, since layoutCodes has no entries; the view's tag is therefore never read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
     int layoutId) {
    // A null or empty array returns null before view[0] is touched; any other array also ends in
    // null, because the check below never passes.
    if(view == null || view.length == 0) {
      return null;
    }
    if(layoutCodes.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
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
    // With an empty map, every non-null tag misses and gives 0, the same as a null tag.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Binding variable ids mapped to their names.
  public static class BindingVariableNames {
    public static final SparseArray<String> variableNames = new SparseArray<>(5);
    static {
      variableNames.put(0, "_all");
      variableNames.put(1, "dialogData");
      variableNames.put(2, "model");
      variableNames.put(3, "params");
      variableNames.put(4, "view");
    }
  }

  // Layout tags mapped to their layout resource ids.
  public static class LayoutTagLookup {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
  }
}

/*
 * Turns the account verification fragment's layout into its binding and answers name lookups for
 * the binding runtime. A layout resource id is first mapped through LAYOUT_IDS to a local code.
 * The root view's tag must then equal "layout/account_verify_fragment_0" before a binding is
 * built. getLayoutId runs the other way, from tag to resource id. Tables are filled once in static
 * initialisers and only read afterwards.
 */
package com.pelneren.moss.account;

import app.account.ui.AccountVerifyFragmentBinding;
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
   * Must be positive because SparseIntArray.get reports an absent key as 0, and the checks below
   * treat 0 as a layout this mapper does not handle.
   */
  public static final int LAYOUT_ACCOUNTVERIFYFRAGMENT = 1;

  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.account_verify_fragment, LAYOUT_ACCOUNTVERIFYFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 and falls through to the null return, so a caller can try
    // another mapper.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTVERIFYFRAGMENT: {
          // The match is exact, so a tag such as "layout/account_verify_fragment_1" reaches the
          // throw below instead of returning a binding.
          if("layout/account_verify_fragment_0".equals(tag)) {
            return new AccountVerifyFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_verify_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // This mapper has no view-array case, so after the null-tag check every path ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // Only "layout/account_verify_fragment_0" is present, and any other tag gives 0, the same as a
    // null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int variableId) {
    // Ids 0 to 4 resolve, so 2 gives "model", and any other id gives null from SparseArray.get.
    return InnerVariableTypeLookup.sKeys.get(variableId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added, and each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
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

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/account_verify_fragment_0", R.layout.account_verify_fragment);
    }
  }

  public static class InnerVariableTypeLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dialogData");
      sKeys.put(2, "model");
      sKeys.put(3, "params");
      sKeys.put(4, "view");
    }
  }
}

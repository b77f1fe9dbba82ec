package com.pelneren.moss.business.user.impl;

import app.ui.userprofile.UserProfileFragmentBindingImpl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * The local id is 1, not 0, because layoutIds.get returns 0 for a missing key. A local id of 0
   * would fail the > 0 check in getDataBinder().
   */
  public static final int userProfileFragmentLayoutId = 1;
  
  // Layout resource id to the local id used in getDataBinder().
  public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(1);
  
  static {
    // This layout also needs its tag in LayoutTags, or getLayoutId() returns 0 for it.
    layoutIds.put(R.layout.user_profile_fragment, userProfileFragmentLayoutId);
  }
  
  
  // Mappers of the modules this one depends on.
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the sixteen mappers added below.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return PropertyNames.propertyNames.get(id);
  }
  
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts missing from layoutIds return null without their tag being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout with no tag throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  userProfileFragmentLayoutId: {
          // Only this exact tag string creates the binding. Any other tag throws.
          if("layout/user_profile_fragment_0".equals(tag)) {
            return new UserProfileFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_profile_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and null is returned even when the tag is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, like a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = 
    LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Layout tag to layout resource id.
  public static class LayoutTags {
    public static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<String, Integer>(1);
    static {
      // This key must equal the string compared in getDataBinder(), including the _0 suffix.
      layoutTags.put("layout/user_profile_fragment_0", R.layout.user_profile_fragment);
    }
  }

  // Binding variable id to variable name.
  public static class PropertyNames {
    /**
     * Ids 0 to 4 are filled in order. convertBrIdToString() returns null for any other id.
     */
    public static final android.util.SparseArray<String> propertyNames = new android.util.SparseArray<>(5);
    static {
      propertyNames.put(0, "_all");
      propertyNames.put(1, "dialogData");
      propertyNames.put(2, "model");
      propertyNames.put(3, "params");
      propertyNames.put(4, "view");
    }
  }
}

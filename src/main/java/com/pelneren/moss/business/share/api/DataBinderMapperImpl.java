/*
 * Maps binding layout and variable ids for a module with no binding layouts of its own. As
 * declared, tagRequiredIds and LayoutTags are empty, so getDataBinder returns null without reading
 * a tag and getLayoutId returns 0. convertBrIdToString resolves ids 0 to 4 through PropertyNames.
 * collectDependencies lists eight other mappers.
 */
package com.pelneren.moss.business.share.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  // No layout of this module needs a tag check, so the table stays empty.
  public static final android.util.SparseIntArray tagRequiredIds = new android.util.SparseIntArray(0);
  
  
  // Mappers of the modules this one depends on.
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(8);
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
    return PropertyNames.propertyNames.get(id);
  }


  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so with the table empty tangId is 0 and the
    // tag check is skipped.
    int tangId = tagRequiredIds.get(layoutId);
    if (tangId > 0) {
      Object tag = view.getTag();
      if (tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(
      androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise fail.
    if (views == null || views.length == 0) return null;
    int tangId = tagRequiredIds.get(layoutId);
    // Only the first view's tag is checked, and every call that does not throw returns null.
    if (tangId > 0 && views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = 
    LayoutTags.layoutTags.get(tag);
    // The map is empty as declared, so get returns null and the method returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Layout tag to layout resource id.
  public static class LayoutTags {
    public static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<String, Integer>(0);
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

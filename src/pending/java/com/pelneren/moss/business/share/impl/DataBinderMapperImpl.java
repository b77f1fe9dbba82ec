/*
 * Turns inflated views of two layouts, a share item and a share panel, into their generated
 * binding classes, and names this module's binding variables. getDataBinder first maps the
 * resource id to a local id through layoutIds. It then checks the view's tag against a literal
 * equal to the key LayoutTags holds for the same layout, so both tables and the switch must list
 * the same layouts. getLayoutId runs the lookup the other way, from tag to resource id.
 * collectDependencies lists fifteen other mappers, the share.api one among them.
 */
package com.pelneren.moss.business.share.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import share.binding.ShareItemBindingImpl;
import share.binding.SharePanelBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as an unknown layout.
   */
  public static final int shareItemLayoutId = 1;
  public static final int sharePanelLayoutId = 2;
  
  // Layout resource id to the local id used in c().
  public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(2);
  
  static {
    layoutIds.put(ShareResources.layout.share_item_layout, shareItemLayoutId);
    layoutIds.put(ShareResources.layout.share_panel_layout, sharePanelLayoutId);
  }
  
  
  // Mappers of the modules this one depends on.
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 15 matches the number of mappers added.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.mmsocial.core.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.share.api.DataBinderMapperImpl());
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
    // Example: the share_panel_layout resource id gives 2, the tag must then equal
    // layout/share_panel_layout_0, and a SharePanelBindingImpl is built. Any other resource id
    // gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  shareItemLayoutId: {
          if("layout/share_item_layout_0".equals(tag)) {
            return new ShareItemBindingImpl(bindingComponent, view);
          }
          // A known layout with any other non-null tag fails here rather than returning null.
          throw new IllegalArgumentException("The tag for share_item_layout is invalid. Received: " + tag);
        }
        case  sharePanelLayoutId: {
          if("layout/share_panel_layout_0".equals(tag)) {
            return new SharePanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_panel_layout is invalid. Received: " + tag);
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
      // Only views[0] is checked, and even a known layout whose tag is set returns null below.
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
    Integer tmpVal = 
    LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Layout tag to layout resource id.
  public static class LayoutTags {
    public static final java.util.HashMap<String, Integer> layoutTags = new java.util.HashMap<String, Integer>(2);
    static {
      // Keys must match the literals compared in getDataBinder exactly, _0 suffix included, or
      // getLayoutId returns 0 for that layout.
      layoutTags.put("layout/share_item_layout_0", com.pelneren.moss.business.share.impl.ShareResources.layout.share_item_layout);
      layoutTags.put("layout/share_panel_layout_0", com.pelneren.moss.business.share.impl.ShareResources.layout.share_panel_layout);
    }
  }

  // Binding variable id to variable name.
  public static class PropertyNames {
    /**
     * SparseArray.get returns null for ids not put here, so convertBrIdToString gives null outside
     * 0 to 4.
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

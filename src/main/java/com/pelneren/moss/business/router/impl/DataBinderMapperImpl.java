/*
 * Binds the one layout this module owns, router_push_permission_tip_dialog, and lists twenty other
 * mappers for every other layout. getLayoutId turns a view tag into a resource id through
 * ImplLayoutIdLookup. getDataBinder maps that resource id through layoutIdMap to a small local
 * index, requires a tagged root view, and builds a PushPermissionTipBindingImpl when the tag names
 * the expected variant. The tag key in ImplLayoutIdLookup and the literal compared in
 * getDataBinder must stay identical, or a layout found by tag will then fail to bind.
 */
package com.pelneren.moss.business.router.impl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.ui.permission.PushPermissionTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be positive: getDataBinder treats 0, the value SparseIntArray returns for a missing key,
   * as a layout it does not bind.
   */
  public static final int LAYOUT_PUSH_PERMISSION_TIP = 1;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    // Turns the resource id into the local index that the switch in getDataBinder matches.
    layoutIdMap.put(R.layout.router_push_permission_tip_dialog, LAYOUT_PUSH_PERMISSION_TIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList(20);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    mappers.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    mappers.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.campaign.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.kama.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.relink.api.DataBinderMapperImpl());
    // Includes the router api mapper, whose own tables are empty, so it contributes only its own
    // dependency list.
    mappers.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    mappers.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    return ImplVariableNames.variableNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unregistered resource id gives 0 and returns null at once, leaving it to another mapper.
    int localLayoutId = layoutIdMap.get(layoutId);
    if (localLayoutId <= 0) {
      return null;
    } else {
      Object tag = view.getTag();
      // The tag is required because the next step uses it to confirm which layout variant the view
      // came from.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch (localLayoutId) {
          case 1:
            // The literal matches the key in ImplLayoutIdLookup; a non-null tag that differs falls
            // through to the throw below.
            if ("layout/router_push_permission_tip_dialog_0".equals(tag)) {
              return new PushPermissionTipBindingImpl(component, view);
            }

            // Reached for a tagged view whose tag is not the expected one, e.g. layout/other_0
            // with this resource id.
            throw new IllegalArgumentException("The tag for router_push_permission_tip_dialog is invalid. Received: " + tag);
          default:
            // layoutIdMap holds only index 1, so this branch is taken only if another index is
            // added without a case here.
            return null;
        }
      }
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Multi-view roots are never bound here: even the tip dialog id returns null, after throwing
    // if the first view has no tag.
    if (views != null && views.length != 0 && layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    } else {
      // Example: layout/router_push_permission_tip_dialog_0 returns
      // R.layout.router_push_permission_tip_dialog, and any other tag returns 0.
      Integer layoutId = ImplLayoutIdLookup.layoutIds.get(tag);
      return layoutId != null ? layoutId : 0;
    }
  }

  public static class ImplLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap(1);

    static {
      layoutIds.put("layout/router_push_permission_tip_dialog_0", R.layout.router_push_permission_tip_dialog);
    }
  }

  public static class ImplVariableNames {
    /**
     * Holds the same five names as the other mappers, indexed by variable id.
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

/*
 * Resolves the one layout this module owns, campaign_dialog_popup, to a CampaignPopupBinding. It
 * chains two tables: LayoutIdMap turns the tag string into the resource id, and layoutTypes turns
 * that id into the local constant that selects a switch branch. getDataBinder requires the root
 * view's tag to equal the expected tag string exactly. The mappers of the sixteen modules it
 * depends on are listed, along with a seven-entry table of variable names.
 */
package com.pelneren.moss.business.campaign.impl.core;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.campaign.ui.CampaignPopupBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This must stay above 0, because layoutTypes.get returns 0 for an unknown layout and the checks
   * below treat 0 as "not ours".
   */
  public static final int CAMPAIGN_DIALOG_POPUP = 1;

  public static final SparseIntArray layoutTypes = new SparseIntArray(1);

  static {
    // Maps campaign_dialog_popup's resource id to 1. Any other layout id still reads as 0.
    layoutTypes.put(ResourceIds.layout.campaign_dialog_popup, CAMPAIGN_DIALOG_POPUP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sixteen mappers are added below, matching this capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.garnovex.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Covers ids 0 to 6, which adds playerViewConfig (4) and viewModel (6) to the shared names.
    // Any other id gives null.
    return BindingNameMap.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutTypes.get(layoutId);
    // For example, layoutId campaign_dialog_popup gives 1, so the tag is checked and case 1 runs.
    // An unknown layoutId gives 0 and skips straight to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  CAMPAIGN_DIALOG_POPUP: {
          // The tag must match the string exactly, including the _0 suffix; any other non-null tag
          // throws IllegalArgumentException. The same string is the key in LayoutIdMap.
          if("layout/campaign_dialog_popup_0".equals(tag)) {
            return new CampaignPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_dialog_popup is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views != null && views.length != 0) {
      // Even for campaign_dialog_popup, this overload only checks that the first view has a tag
      // and then returns null. It never builds CampaignPopupBinding.
      int localizedLayoutId = layoutTypes.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // For example, "layout/campaign_dialog_popup_0" returns the popup's resource id. Passing that
    // id to getDataBinder then maps to 1, completing the round trip.
    final Integer tmpVal = LayoutIdMap.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(1);
    static {
      // This key has to equal the tag string that getDataBinder compares against, or getLayoutId
      // would return 0 for the popup's tag.
      idsByName.put("layout/campaign_dialog_popup_0", ResourceIds.layout.campaign_dialog_popup);
    }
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

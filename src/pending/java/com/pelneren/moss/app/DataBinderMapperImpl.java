/*
 * Turns the privacy dialog layout into its binding, maps 33 binding-variable ids to names and
 * lists 44 dependent module mappers. A layout resource id is turned into a local code through
 * LAYOUT_IDS. The root view's tag must then be exactly "layout/main_privacy_dialog_0". Otherwise
 * the call returns null for an unknown layout or throws for a missing or wrong tag. The dependency
 * list includes the account and action mappers, so lookups can reach their tables through this
 * one. All tables are filled once in static initialisers and only read later.
 */
package com.pelneren.moss.app;

import appbinding.MainPrivacyDialogBindingImpl;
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
   * Must be positive, since SparseIntArray.get reports an absent key as 0, and the check below
   * treats 0 as a layout this mapper does not handle.
   */
  public static final int LAYOUT_MAINPRIVACYDIALOG = 1;

  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    // The key is the resource id from com.pelneren.moss.R, so a layoutId equal to it maps to code
    // 1, and any other id maps to 0.
    LAYOUT_IDS.put(com.pelneren.moss.R.layout.main_privacy_dialog, LAYOUT_MAINPRIVACYDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId equal to main_privacy_dialog's id yields 1 and enters the switch, while any other
    // id yields 0.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag fails here with a RuntimeException, unlike a wrong tag, which gets
        // the IllegalArgumentException below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAINPRIVACYDIALOG: {
          // The match is exact, so a tag for another layout or another variant index reaches the
          // throw below.
          if("layout/main_privacy_dialog_0".equals(tag)) {
            return new MainPrivacyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_privacy_dialog is invalid. Received: " + tag);
        }
      }
    }
    // The only case returns or throws, so this return is reached only for ids absent from
    // LAYOUT_IDS, which lets a caller try another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Even the known layout has no view-array case, so every path after the tag check returns
    // null.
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
    // A tag not in the table gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int variableId) {
    // Ids 0 to 32 resolve, so 16 gives "model", while the account mapper uses 2 for that same
    // name, so ids differ between these mappers. An id outside 0 to 32 gives null.
    return InnerVariableTypeLookup.sKeys.get(variableId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 44 matches the 44 mappers added, and each call builds new instances, listed
    // in the order they are added here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(44);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.bytedance.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.tecent.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.impl.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.impl.mainland.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.kama.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.kama.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.relink.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.relink.impl.mainland.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.search.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.search.impl.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.impl.mainland.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.share.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.share.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.share.impl.mainland.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.user.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.user.impl.mainland.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.impl.mainland.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.web.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds one entry, so getLayoutId returns a nonzero id only for
     * "layout/main_privacy_dialog_0".
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/main_privacy_dialog_0", com.pelneren.moss.R.layout.main_privacy_dialog);
    }
  }

  public static class InnerVariableTypeLookup {
    /**
     * The capacity of 33 matches the ids 0 through 32 filled below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alreadySubscribed");
      sKeys.put(2, "args");
      sKeys.put(3, "audioProgressItem");
      sKeys.put(4, "config");
      sKeys.put(5, "coverUrl");
      sKeys.put(6, "ctaText");
      sKeys.put(7, "dialogData");
      sKeys.put(8, "hasCover");
      sKeys.put(9, "icon");
      sKeys.put(10, "iconRes");
      sKeys.put(11, "imageProgressItem");
      sKeys.put(12, "infoClickListener");
      sKeys.put(13, "infoModel");
      sKeys.put(14, "item");
      sKeys.put(15, "message");
      sKeys.put(16, "model");
      sKeys.put(17, "params");
      sKeys.put(18, "playerViewConfig");
      sKeys.put(19, "progressText");
      sKeys.put(20, "promoterAvatar");
      sKeys.put(21, "promoterName");
      sKeys.put(22, "rechargeVM");
      sKeys.put(23, "selectedItems");
      sKeys.put(24, "selectedText");
      sKeys.put(25, "showSelectedPanel");
      sKeys.put(26, "state");
      sKeys.put(27, "text");
      sKeys.put(28, "title");
      sKeys.put(29, "videoProgressItem");
      sKeys.put(30, "view");
      sKeys.put(31, "viewHolder");
      sKeys.put(32, "viewModel");
    }
  }
}

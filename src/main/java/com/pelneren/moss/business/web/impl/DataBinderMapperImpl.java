/*
 * Maps this module's three data-binding web layouts to their binding classes and turns binding
 * variable ids into names. A layout resource id goes through layoutCodes to a local code from 1 to
 * 3, and the root view's tag is compared with the one expected string for that layout. Only on a
 * match is a binding object built. getLayoutId goes the other way, from tag to resource id,
 * through LayoutTagLookup. The static tables are filled once at class load and only read
 * afterwards, and collectDependencies names the 23 further mappers beside this one, including the
 * wallet api mapper.
 */
package com.pelneren.moss.business.web.impl;

import app.webbinding.WebBizWebFragmentBindingImpl;
import app.webbinding.WebFragmentBindingImpl;
import app.webbinding.WebMoreActionLayoutBindingImpl;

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
  public static final int LAYOUT_WEBBIZWEBFRAGMENTLAYOUT = 1;

  public static final int LAYOUT_WEBFRAGMENT = 2;

  public static final int LAYOUT_WEBMOREACTIONLAYOUT = 3;

  /**
   * Keys are layout resource ids and values are the local codes 1 to 3 defined above; an absent
   * key reads as 0, which marks a layout this mapper does not bind.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(R.layout.web_biz_web_fragment_layout, LAYOUT_WEBBIZWEBFRAGMENTLAYOUT);
    layoutCodes.put(R.layout.web_fragment, LAYOUT_WEBFRAGMENT);
    layoutCodes.put(R.layout.web_more_action_layout, LAYOUT_WEBMOREACTIONLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates a new list and new mapper instances on each call; the capacity 23 matches the number
    // added.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.base.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.kama.DataBinderMapperImpl());
    result.add(new com.mm.uniapp.webview.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.detail.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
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
  public String convertBrIdToString(int localId) {
    // Ids here run from 0 to 5, with "playerViewConfig" at 4, which pushes "view" to 5, whereas
    // the other tables shown stop at 4 with "view"; unknown ids give null.
    return BindingVariableNames.variableNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For R.layout.web_fragment this yields 2 and selects the second case; a layout of another
    // module yields 0 and the method returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout variant, so it fails before the
      // switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_WEBBIZWEBFRAGMENTLAYOUT: {
          // Tags must match exactly, including the "_0" suffix; any other non-null tag for this
          // layout raises IllegalArgumentException rather than returning null.
          if ("layout/web_biz_web_fragment_layout_0".equals(tag)) {
            return new WebBizWebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_biz_web_fragment_layout is invalid. Received: " + tag);
        }
        case LAYOUT_WEBFRAGMENT: {
          if ("layout/web_fragment_0".equals(tag)) {
            return new WebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_WEBMOREACTIONLAYOUT: {
          if ("layout/web_more_action_layout_0".equals(tag)) {
            return new WebMoreActionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_more_action_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
     int layoutId) {
    // Checked first so that view[0] is never read from a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    // Known layouts still need a tagged first view, but no case builds a binding from several
    // roots, so the method returns null unless it throws.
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
    // Null and unknown tags give 0; "layout/web_more_action_layout_0" gives
    // R.layout.web_more_action_layout, which layoutCodes maps to 3.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Binding variable ids mapped to their names.
  public static class BindingVariableNames {
    public static final SparseArray<String> variableNames = new SparseArray<>(6);
    static {
      variableNames.put(0, "_all");
      variableNames.put(1, "dialogData");
      variableNames.put(2, "model");
      variableNames.put(3, "params");
      variableNames.put(4, "playerViewConfig");
      variableNames.put(5, "view");
    }
  }

  // Layout tags mapped to their layout resource ids.
  public static class LayoutTagLookup {
    /**
     * The keys are the same strings that getDataBinder compares against, so both lookups agree on
     * which tag belongs to which layout.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/web_biz_web_fragment_layout_0", R.layout.web_biz_web_fragment_layout);
      tagToLayoutId.put("layout/web_fragment_0", R.layout.web_fragment);
      tagToLayoutId.put("layout/web_more_action_layout_0", R.layout.web_more_action_layout);
    }
  }
}

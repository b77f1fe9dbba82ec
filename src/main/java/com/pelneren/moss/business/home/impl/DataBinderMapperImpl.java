/*
 * Maps six home layouts to their binding classes for the data binding framework. A layout resource
 * id is first turned into a local index through layoutIds. The root view's tag is then matched
 * against the one string that layout expects before its binding is built. LayoutTagMap holds the
 * same tags in reverse, from tag to resource id, for getLayoutId. collectDependencies lists
 * nineteen other mappers, and convertBrIdToString names the five binding variable ids. The three
 * tables are filled once in static initializers and must stay in step: a layout missing from
 * layoutIds or from the switch gets no binding.
 */
package com.pelneren.moss.business.home.impl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.databinding.HomeAssetsFragmentBindingImpl;
import app.home.databinding.HomeFragmentBindingImpl;
import app.home.databinding.HomeInspirationFragmentBindingImpl;
import app.home.databinding.HomeOnboardingGuideBubbleBindingImpl;
import app.home.databinding.HomePromoStickerBindingImpl;
import app.home.databinding.HomeTabItemBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices 1 to 6 name this module's layouts in the switch of getDataBinder. 0 is left
   * unused because SparseIntArray.get returns 0 for an absent key, and the > 0 checks read that as
   * a layout not owned here.
   */
  public static final int LAYOUT_HOMEASSETSFRAGMENT = 1;

  public static final int LAYOUT_HOMEFRAGMENT = 2;

  public static final int LAYOUT_HOMEINSPIRATIONFRAGMENT = 3;

  public static final int LAYOUT_HOMEONBOARDINGGUIDEBUBBLE = 4;

  public static final int LAYOUT_HOMEPROMOSTICKER = 5;

  public static final int LAYOUT_HOMETABITEM = 6;

  /**
   * Keyed by R.layout resource id and valued by the local indices above; sized for its six
   * entries.
   */
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(6);
    layoutIds.put(R.layout.home_assets_fragment, LAYOUT_HOMEASSETSFRAGMENT);
    layoutIds.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    layoutIds.put(R.layout.home_inspiration_fragment, LAYOUT_HOMEINSPIRATIONFRAGMENT);
    layoutIds.put(R.layout.home_onboarding_guide_bubble, LAYOUT_HOMEONBOARDINGGUIDEBUBBLE);
    layoutIds.put(R.layout.home_promo_sticker, LAYOUT_HOMEPROMOSTICKER);
    layoutIds.put(R.layout.home_tab_item, LAYOUT_HOMETABITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 20 covers the nineteen mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.action.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.creator.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.home.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.kama.api.DataBinderMapperImpl());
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
    return DataBindingKeys.keys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.home_tab_item gives 6, which selects LAYOUT_HOMETABITEM. A resource id not
    // in layoutIds gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not a miss, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEASSETSFRAGMENT: {
          // The constant is the receiver of equals, so a non-String tag simply fails the match.
          // Only the exact _0 tag is accepted; for example, "layout/home_assets_fragment_1"
          // reaches the IllegalArgumentException, which reports the tag it received.
          if ("layout/home_assets_fragment_0".equals(tag)) {
            return new HomeAssetsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_assets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEINSPIRATIONFRAGMENT: {
          if ("layout/home_inspiration_fragment_0".equals(tag)) {
            return new HomeInspirationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_inspiration_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEONBOARDINGGUIDEBUBBLE: {
          if ("layout/home_onboarding_guide_bubble_0".equals(tag)) {
            return new HomeOnboardingGuideBubbleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_onboarding_guide_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPROMOSTICKER: {
          if ("layout/home_promo_sticker_0".equals(tag)) {
            return new HomePromoStickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_promo_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABITEM: {
          if ("layout/home_tab_item_0".equals(tag)) {
            return new HomeTabItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts this module does not own, and for any index in layoutIds that no case
    // handles.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // bounds.
    if (views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first root's tag is checked, and null is returned either way;
    // no binding is built from an array of roots.
    if (layoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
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
    // 0 for unknown or null tags; otherwise the resource id, e.g. "layout/home_fragment_0" gives
    // R.layout.home_fragment.
    Integer tmpVal = LayoutTagMap.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This map is the reverse of the tag tests in getDataBinder. Each key must equal the string
   * compared there, or getLayoutId returns 0 for a tag that getDataBinder would accept.
   */
  public static class LayoutTagMap {
    public static final HashMap<String, Integer> idsByTag;

    static {
      idsByTag = new HashMap<String, Integer>(6);
      idsByTag.put("layout/home_assets_fragment_0", R.layout.home_assets_fragment);
      idsByTag.put("layout/home_fragment_0", R.layout.home_fragment);
      idsByTag.put("layout/home_inspiration_fragment_0", R.layout.home_inspiration_fragment);
      idsByTag.put("layout/home_onboarding_guide_bubble_0", R.layout.home_onboarding_guide_bubble);
      idsByTag.put("layout/home_promo_sticker_0", R.layout.home_promo_sticker);
      idsByTag.put("layout/home_tab_item_0", R.layout.home_tab_item);
    }
  }

  /**
   * Binding variable names by id. Id 0 is "_all", and an id not put here makes convertBrIdToString
   * return null.
   */
  public static class DataBindingKeys {
    public static final SparseArray<String> keys;

    static {
      keys = new SparseArray<String>(5);
      keys.put(0, "_all");
      keys.put(1, "dialogData");
      keys.put(2, "model");
      keys.put(3, "params");
      keys.put(4, "view");
    }
  }
}

/*
 * Connects this module's data-binding layouts to their binding classes and turns binding variable
 * ids into names. A layout resource id is first turned into a small local code through
 * layoutCodes. The view's tag is then checked against the one expected string before a binding
 * object is built. getLayoutId runs the other way, from tag to resource id, through
 * LayoutTagLookup. All tables are filled once in static initializers and only read afterwards, and
 * collectDependencies lists the further mappers that sit beside this one.
 */
package com.pelneren.moss.business.user.impl.mainland;

import app.login2.LoginInputCaptchaFragmentBindingImpl;
import app.login2.PhoneLoginFragmentBindingImpl;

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
  public static final int LAYOUT_LOGINFRAGMENT = 1;

  public static final int LAYOUT_LOGININPUTCAPTCHAFRAGMENT = 2;

  /**
   * Keys are layout resource ids and values are the local codes 1 and 2 above; an absent key reads
   * as 0, which marks a layout this mapper does not bind.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    layoutCodes.put(R.layout.login_input_captcha_fragment, LAYOUT_LOGININPUTCAPTCHAFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list and new mapper instances on every call; the capacity 13 equals the number
    // of mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.campaign.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.user.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 4; for example, id 2 gives "model".
    return BindingVariableNames.variableNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For R.layout.login_fragment this gives 1; for a layout of another module it gives 0, so the
    // method skips to the end and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_LOGINFRAGMENT: {
          // The tag must match exactly, including the "_0" suffix, and any other non-null tag
          // throws instead of returning null; this layout is bound by
          // PhoneLoginFragmentBindingImpl.
          if ("layout/login_fragment_0".equals(tag)) {
            return new PhoneLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_LOGININPUTCAPTCHAFRAGMENT: {
          if ("layout/login_input_captcha_fragment_0".equals(tag)) {
            return new LoginInputCaptchaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_input_captcha_fragment is invalid. Received: " + tag);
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
    // Known layouts still need a tagged first view, but no case here builds a binding from several
    // root views, so the result is null unless it throws.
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
    // A null or unknown tag gives 0; "layout/login_input_captcha_fragment_0" gives
    // R.layout.login_input_captcha_fragment, which layoutCodes then maps to 2.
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
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/login_fragment_0", R.layout.login_fragment);
      tagToLayoutId.put("layout/login_input_captcha_fragment_0", R.layout.login_input_captcha_fragment);
    }
  }
}

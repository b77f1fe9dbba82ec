/*
 * Supplies the binding for a single layout, setting_update_app_dialog, following the same path as
 * the setting.impl mapper. A resource id becomes local code 1, the tag must be
 * "layout/setting_update_app_dialog_0", and a match builds MainlandSettingUpdateAppDialogBinding.
 * The setting.impl mapper, which is listed among this mapper's dependencies, also knows that
 * layout and tag but resolves them to SettingUpdateAppDialogBindingImpl. getLayoutId and
 * convertBrIdToString read nested tables and return 0 or null on a miss.
 */
package com.pelneren.moss.business.setting.impl.mainland;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import mainlandbinding.MainlandSettingUpdateAppDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Starts at 1 because 0 is what LAYOUT_ID_TO_CODE.get returns for ids not in the table.
   */
  public static final int LAYOUT_SETTING_UPDATE_APP_DIALOG = 1;

  // Maps layout resource ids to the local layout codes above.
  public static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(1);

  static {
    LAYOUT_ID_TO_CODE.put(R.layout.setting_update_app_dialog, LAYOUT_SETTING_UPDATE_APP_DIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Ten entries, matching the initial capacity. The list includes the
    // com.pelneren.moss.business.setting.impl mapper, which maps the same
    // setting_update_app_dialog layout to a different binding class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.impl.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id other than R.layout.setting_update_app_dialog gives 0 and so reaches the null
    // return. Only a matching tag produces the binding, and any other non-null tag throws.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SETTING_UPDATE_APP_DIALOG: {
          if("layout/setting_update_app_dialog_0".equals(tag)) {
            return new MainlandSettingUpdateAppDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_update_app_dialog is invalid. Received: " + tag);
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
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // Checks the first view's tag for the one known layout, but with a tag present it still
      // returns null. No binding here is built from several root views.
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
    // Only "layout/setting_update_app_dialog_0" resolves to a resource id. A null tag and any
    // other tag both give 0.
    Integer tmpVal = MainlandInnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Holds the same ten names, under the same ids, as the setting.impl mapper's InnerBrLookup.
    // Ids outside 0 to 9 give null.
    String tmpVal = MainlandInnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class MainlandInnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/setting_update_app_dialog_0", R.layout.setting_update_app_dialog);
    }
  }

  public static class MainlandInnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "args");
      sKeys.put(2, "dialogData");
      sKeys.put(3, "item");
      sKeys.put(4, "model");
      sKeys.put(5, "params");
      sKeys.put(6, "playerViewConfig");
      sKeys.put(7, "state");
      sKeys.put(8, "view");
      sKeys.put(9, "viewModel");
    }
  }

}

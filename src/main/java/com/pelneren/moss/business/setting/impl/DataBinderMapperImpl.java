/*
 * Resolves data-binding objects for this module's nineteen layouts. A layout resource id becomes a
 * local code through LAYOUT_ID_TO_CODE, and the code picks a switch case. That case builds its
 * binding class only if the root view's tag equals the matching "layout/<name>_0" string.
 * getLayoutId maps that tag string back to the resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns binding variable ids 0 to 9 into names through InnerBrLookup. All
 * tables are static and filled once at class initialization, so every instance shares them, and
 * collectDependencies lists the mappers of other modules.
 */
package com.pelneren.moss.business.setting.impl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.setting.binding.AboutFragmentBindingImpl;
import app.setting.binding.AccountFragmentBindingImpl;
import app.setting.binding.PraiseIntentBinding;
import app.setting.binding.ReportContainerBindingImpl;
import app.setting.binding.CreditRewordsDialogBindingImpl;
import app.setting.binding.DeleteAccountFragmentBindingImpl;
import app.setting.binding.SettingFeedbackUploadImageBindingImpl;
import app.setting.binding.SettingFeedbackOptionCheckBindingImpl;
import app.setting.binding.SettingFeedbackFragmentBinding;
import app.setting.binding.FeatureIntroDialogBindingImpl;
import app.setting.binding.SettingFragmentBindingImpl;
import app.setting.binding.SettingReportFragmentBindingImpl;
import app.setting.binding.SettingReportTypeItemBindingImpl;
import app.setting.binding.SettingSocialMediaLayoutBindingImpl;
import app.setting.binding.SettingUpdateAppDialogBindingImpl;
import app.setting.binding.VersionIntroDialogBindingImpl;
import app.setting.binding.VersionIntroItemBindingImpl;
import app.setting.binding.VersionIntroLegacyBindingImpl;
import app.setting.binding.WalletStatusBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local codes run from 1 to 19 with no gaps or repeats. None is 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not a layout of
   * this module". A new layout needs a code here, a put in the static block, a switch case and a
   * tag entry in InnerLayoutIdLookup, or it will silently resolve to null.
   */
  public static final int LAYOUT_DIALOG_PRAISE_INTENT_BOTTOM = 1;

  public static final int LAYOUT_SETTING_ABOUT_FRAGMENT = 2;

  public static final int LAYOUT_SETTING_ACCOUNT_FRAGMENT = 3;

  public static final int LAYOUT_SETTING_CREDIT_REWARDS_DIALOG = 4;

  public static final int LAYOUT_SETTING_DELETE_ACCOUNT_FRAGMENT = 5;

  public static final int LAYOUT_SETTING_FEATURE_INTRO_DIALOG = 6;

  public static final int LAYOUT_SETTING_FEEDBACK_FRAGMENT = 7;

  public static final int LAYOUT_SETTING_FEEDBACK_OPTION = 8;

  public static final int LAYOUT_SETTING_FEEDBACK_UPLOAD_IMAGE = 9;

  public static final int LAYOUT_SETTING_FRAGMENT = 10;

  public static final int LAYOUT_SETTING_REPORT_DIALOG = 11;

  public static final int LAYOUT_SETTING_REPORT_FRAGMENT = 12;

  public static final int LAYOUT_SETTING_REPORT_ITEM = 13;

  public static final int LAYOUT_SETTING_REPORT_TYPE_ITEM = 14;

  public static final int LAYOUT_SETTING_SOCIAL_MEDIA_LAYOUT = 15;

  public static final int LAYOUT_SETTING_UPDATE_APP_DIALOG = 16;

  public static final int LAYOUT_SETTING_VERSION_INTRO_DIALOG = 17;

  public static final int LAYOUT_SETTING_VERSION_INTRO_DIALOG_V2 = 18;

  public static final int LAYOUT_SETTING_VERSION_INTRO_ITEM = 19;

  // Maps layout resource ids to the local layout codes above.
  public static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(19);

  static {
    // Filled once when the class loads. The initial capacity of 19 equals the number of puts, so
    // each layout added beyond this only makes the array grow.
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_praise_intent_bottom, LAYOUT_DIALOG_PRAISE_INTENT_BOTTOM);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_about_fragment, LAYOUT_SETTING_ABOUT_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_account_fragment, LAYOUT_SETTING_ACCOUNT_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_credit_rewards_dialog, LAYOUT_SETTING_CREDIT_REWARDS_DIALOG);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_delete_account_fragment, LAYOUT_SETTING_DELETE_ACCOUNT_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_feature_intro_dialog, LAYOUT_SETTING_FEATURE_INTRO_DIALOG);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_feedback_fragment, LAYOUT_SETTING_FEEDBACK_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_feedback_option, LAYOUT_SETTING_FEEDBACK_OPTION);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_feedback_upload_image, LAYOUT_SETTING_FEEDBACK_UPLOAD_IMAGE);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_fragment, LAYOUT_SETTING_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_report_dialog, LAYOUT_SETTING_REPORT_DIALOG);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_report_fragment, LAYOUT_SETTING_REPORT_FRAGMENT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_report_item, LAYOUT_SETTING_REPORT_ITEM);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_report_type_item, LAYOUT_SETTING_REPORT_TYPE_ITEM);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_social_media_layout, LAYOUT_SETTING_SOCIAL_MEDIA_LAYOUT);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_update_app_dialog, LAYOUT_SETTING_UPDATE_APP_DIALOG);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_version_intro_dialog, LAYOUT_SETTING_VERSION_INTRO_DIALOG);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_version_intro_dialog_v2, LAYOUT_SETTING_VERSION_INTRO_DIALOG_V2);
    LAYOUT_ID_TO_CODE.put(R.layout.setting_version_intro_item, LAYOUT_SETTING_VERSION_INTRO_ITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of new mapper instances is built on each call. Its 16 entries match the initial
    // capacity of 16.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsaren.blackbox.DataBinderMapperImpl());
    result.add(new com.garsaren.mmnet.DataBinderMapperImpl());
    result.add(new com.garsaren.usergrowth.core.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.account.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.debug.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.feed.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.kama.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.router.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.setting.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.business.wallet.api.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.popup.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.resource.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.uikit.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
    result.add(new com.pelneren.moss.garnovex.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table comes back as 0, the SparseIntArray default. It then
    // skips the whole block and ends in the null return below. For example, an id from another
    // module's layout yields null here rather than an exception.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is fetched and null-checked before the switch. So for any known layout, a view
      // with no tag fails with RuntimeException before its tag string is compared at all.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0 and throws IllegalArgumentException for any
      // other value. A view inflated from a different layout is therefore rejected rather than
      // handed to the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOG_PRAISE_INTENT_BOTTOM: {
          if("layout/dialog_praise_intent_bottom_0".equals(tag)) {
            return new PraiseIntentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_praise_intent_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_ABOUT_FRAGMENT: {
          if("layout/setting_about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_ACCOUNT_FRAGMENT: {
          if("layout/setting_account_fragment_0".equals(tag)) {
            return new AccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_CREDIT_REWARDS_DIALOG: {
          if("layout/setting_credit_rewards_dialog_0".equals(tag)) {
            return new CreditRewordsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_credit_rewards_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_DELETE_ACCOUNT_FRAGMENT: {
          if("layout/setting_delete_account_fragment_0".equals(tag)) {
            return new DeleteAccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_delete_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_FEATURE_INTRO_DIALOG: {
          if("layout/setting_feature_intro_dialog_0".equals(tag)) {
            return new FeatureIntroDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_feature_intro_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_FEEDBACK_FRAGMENT: {
          if("layout/setting_feedback_fragment_0".equals(tag)) {
            return new SettingFeedbackFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_feedback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_FEEDBACK_OPTION: {
          if("layout/setting_feedback_option_0".equals(tag)) {
            return new SettingFeedbackOptionCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_feedback_option is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_FEEDBACK_UPLOAD_IMAGE: {
          if("layout/setting_feedback_upload_image_0".equals(tag)) {
            return new SettingFeedbackUploadImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_feedback_upload_image is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.setting_fragment maps to code 10, which lands here. A tag of
        // "layout/setting_fragment_0" builds SettingFragmentBindingImpl, while
        // "layout/setting_fragment_1" throws with that tag in the message.
        case  LAYOUT_SETTING_FRAGMENT: {
          if("layout/setting_fragment_0".equals(tag)) {
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_REPORT_DIALOG: {
          if("layout/setting_report_dialog_0".equals(tag)) {
            return new ReportContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_REPORT_FRAGMENT: {
          if("layout/setting_report_fragment_0".equals(tag)) {
            return new SettingReportFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_report_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_REPORT_ITEM: {
          if("layout/setting_report_item_0".equals(tag)) {
            return new WalletStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_report_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_REPORT_TYPE_ITEM: {
          if("layout/setting_report_type_item_0".equals(tag)) {
            return new SettingReportTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_report_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_SOCIAL_MEDIA_LAYOUT: {
          if("layout/setting_social_media_layout_0".equals(tag)) {
            return new SettingSocialMediaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_social_media_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_UPDATE_APP_DIALOG: {
          if("layout/setting_update_app_dialog_0".equals(tag)) {
            return new SettingUpdateAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_update_app_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_VERSION_INTRO_DIALOG: {
          if("layout/setting_version_intro_dialog_0".equals(tag)) {
            return new VersionIntroLegacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_version_intro_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_VERSION_INTRO_DIALOG_V2: {
          if("layout/setting_version_intro_dialog_v2_0".equals(tag)) {
            return new VersionIntroDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_version_intro_dialog_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_VERSION_INTRO_ITEM: {
          if("layout/setting_version_intro_item_0".equals(tag)) {
            return new VersionIntroItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_version_intro_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local code. Every known code either returns a binding
    // or throws inside its case, so no case falls through to this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null without consulting the table, which also keeps views[0]
    // below from being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule as the single-view overload applies, so unknown layouts go
    // straight to null.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts. If a tag is present, the
      // method still ends in null, because no layout here is built from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The only result this overload ever returns, whether or not the tag check ran.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Keys are the same "layout/<name>_0" strings getDataBinder compares against. So
    // getLayoutId("layout/setting_about_fragment_0") returns R.layout.setting_about_fragment. An
    // unknown tag finds no entry, and returning 0 avoids unboxing a null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 9 return their stored name. Any other id returns null, since SparseArray.get
    // with one argument has no default.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The tag-to-resource table sits in its own nested class. Java therefore fills it on the first
   * use of InnerLayoutIdLookup, such as a getLayoutId call, not when the outer mapper class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Nineteen entries, one per local layout code, with the capacity set to match. Each key must
     * stay identical to the tag string tested in the matching switch case, or getLayoutId and
     * getDataBinder will disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/dialog_praise_intent_bottom_0", R.layout.dialog_praise_intent_bottom);
      sKeys.put("layout/setting_about_fragment_0", R.layout.setting_about_fragment);
      sKeys.put("layout/setting_account_fragment_0", R.layout.setting_account_fragment);
      sKeys.put("layout/setting_credit_rewards_dialog_0", R.layout.setting_credit_rewards_dialog);
      sKeys.put("layout/setting_delete_account_fragment_0", R.layout.setting_delete_account_fragment);
      sKeys.put("layout/setting_feature_intro_dialog_0", R.layout.setting_feature_intro_dialog);
      sKeys.put("layout/setting_feedback_fragment_0", R.layout.setting_feedback_fragment);
      sKeys.put("layout/setting_feedback_option_0", R.layout.setting_feedback_option);
      sKeys.put("layout/setting_feedback_upload_image_0", R.layout.setting_feedback_upload_image);
      sKeys.put("layout/setting_fragment_0", R.layout.setting_fragment);
      sKeys.put("layout/setting_report_dialog_0", R.layout.setting_report_dialog);
      sKeys.put("layout/setting_report_fragment_0", R.layout.setting_report_fragment);
      sKeys.put("layout/setting_report_item_0", R.layout.setting_report_item);
      sKeys.put("layout/setting_report_type_item_0", R.layout.setting_report_type_item);
      sKeys.put("layout/setting_social_media_layout_0", R.layout.setting_social_media_layout);
      sKeys.put("layout/setting_update_app_dialog_0", R.layout.setting_update_app_dialog);
      sKeys.put("layout/setting_version_intro_dialog_0", R.layout.setting_version_intro_dialog);
      sKeys.put("layout/setting_version_intro_dialog_v2_0", R.layout.setting_version_intro_dialog_v2);
      sKeys.put("layout/setting_version_intro_item_0", R.layout.setting_version_intro_item);
    }
  }

  /**
   * Binding variable names keyed by id. Like InnerLayoutIdLookup, it is initialized lazily on its
   * first use, such as a convertBrIdToString call.
   */
  public static class InnerBrLookup {
    /**
     * Ten names for ids 0 to 9, with the capacity set to match.
     */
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

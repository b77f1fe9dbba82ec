/*
 * Holds typed references to the report-type item row's views and its bound report item. It also
 * offers static factories that inflate or bind that layout through the data binding library. Every
 * inflate overload ends in inflateInternal with setting_report_type_item, and every bind overload
 * ends in the base bind with the same id. When the caller passes no component, the library default
 * is used. The concrete subclass implements setItem, which stores the item and schedules a label
 * text update.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.setting.impl.R;

import video.report.ReportModel;

public abstract class SettingReportTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FlexboxLayout tagContainer;

  /**
   * Last report item passed to setItem, or null before any; getItem returns this field as is.
   */
  @Bindable
  public ReportModel.ReportItem item;

  public SettingReportTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView label, FlexboxLayout tagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.label = label;
    this.tagContainer = tagContainer;
  }

  /**
   * The implementation stores the item and flags it dirty, so the next binding pass rewrites the
   * label text.
   */
  public abstract void setItem(@Nullable ReportModel.ReportItem item);

  @Nullable
  public ReportModel.ReportItem getItem() {
    return item;
  }

  @NonNull
  public static SettingReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Root supplies layout parameters. When attachToRoot is true, root also receives the inflated
    // view.
    return ViewDataBinding.<SettingReportTypeItemBinding>inflateInternal(inflater, R.layout.setting_report_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingReportTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is left unattached and without parent layout
    // parameters.
    return ViewDataBinding.<SettingReportTypeItemBinding>inflateInternal(inflater, R.layout.setting_report_type_item, null, false, component);
  }

  public static SettingReportTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingReportTypeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from setting_report_type_item, because bind maps the
    // view by that layout id.
    return (SettingReportTypeItemBinding)bind(component, view, R.layout.setting_report_type_item);
  }
}

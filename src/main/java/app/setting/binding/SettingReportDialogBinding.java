/*
 * Declares the abstract binding for the setting_report_dialog layout. It holds final references to
 * the dialog's views, plus bindable ReportViewModel and ReportViewModel.ReportItem variables whose
 * setters a concrete subclass provides. The static inflate and bind factories pass the
 * setting_report_dialog layout id to ViewDataBinding and cast the result to this type. The
 * non-deprecated overloads fill in the default binding component from DataBindingUtil.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import video.report.ReportViewModel;

import androidx.annotation.Nullable;

public abstract class SettingReportDialogBinding extends ViewDataBinding {

    /**
     * Stores each view in the order received. A subclass passing views from its bindings array
     * must keep this parameter order.
     */
    public SettingReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, EditText inputEdit, TextView countText, LinearLayout optionsLayout, ScrollView contentScroll, ConstraintLayout rootLayout, ImageView closeIcon, TextView submitText, CommonButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.countText = countText;
        this.optionsLayout = optionsLayout;
        this.contentScroll = contentScroll;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.submitText = submitText;
        this.submitButton = submitButton;
    }

    // FIELDS
    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final CommonButton submitButton;

    /**
     * Public, but writing it directly bypasses setReportItem. Any dirty marking and rebind a
     * subclass performs there would then not happen.
     */
    @Bindable
    public ReportViewModel.ReportItem reportItem;

    @Bindable
    public ReportViewModel viewModel;

    // GETTER/SETTER
    @Nullable
    public ReportViewModel.ReportItem getReportItem() {
        // Returns the last stored item, or null before any setter call.
        return reportItem;
    }

    /**
     * Left to the subclass, which decides how a new item reaches the views.
     */
    public abstract void setReportItem(@Nullable ReportViewModel.ReportItem reportItemValue);

    @Nullable
    public ReportViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ReportViewModel viewModelValue);

    // STATIC METHODS
    @Deprecated
    @NonNull
    public static SettingReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With attachToRoot false the parent only supplies layout parameters for the dialog root.
        return (SettingReportDialogBinding)inflateInternal(inflater, R.layout.setting_report_dialog, root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static SettingReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent, so the dialog root's layout parameters are not resolved until
        // it is placed in a container.
        return (SettingReportDialogBinding)inflateInternal(inflater, R.layout.setting_report_dialog, null, false, dataBindingComponent);
    }

    @NonNull
    public static SettingReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingReportDialogBinding bind(@NonNull View root, @Nullable Object dataBindingComponent) {
        // Binds a view tree already inflated from setting_report_dialog instead of creating a new
        // one.
        return (SettingReportDialogBinding)bind(dataBindingComponent, root, R.layout.setting_report_dialog);
    }

    public static SettingReportDialogBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}

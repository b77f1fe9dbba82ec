/*
 * Declares the two views of the setting_report_item layout, a container and its text, plus a
 * bindable listener. Static factories inflate or bind that layout through ViewDataBinding, using
 * either the default component or one that is given. Storing the listener and scheduling a rebind
 * are left to the abstract setListener.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import video.report.ReportViewModel;

public abstract class SettingReportItemBinding extends ViewDataBinding {

    /**
     * Set through setListener and returned by getListener; null until it is set.
     */
    @Bindable
    public ReportViewModel.ReportItemBinder.ListenerWalletViewModel mListener;

    @NonNull
    public final FrameLayout reportItemContainer;

    @NonNull
    public final TextView reportItemTv;

    /**
     * Keeps the two views that a subclass pulls from the mapBindings array; localFieldCount is the
     * number of observed LiveData slots.
     */
    public SettingReportItemBinding(Object component, View view, int localFieldCount, FrameLayout reportItemContainer, TextView reportItemTv) {
        super(component, view, localFieldCount);
        this.reportItemContainer = reportItemContainer;
        this.reportItemTv = reportItemTv;
    }

    /**
     * The cast assumes the view was inflated from setting_report_item.
     */
    @Deprecated
    public static SettingReportItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingReportItemBinding) ViewDataBinding.bind(component, view, R.layout.setting_report_item);
    }

    @NonNull
    public static SettingReportItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingReportItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingReportItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (SettingReportItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_report_item, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SettingReportItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates the layout detached, with no parent to supply layout parameters.
        return (SettingReportItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_report_item, null, false, component);
    }

    /**
     * Binds with the default component through the deprecated two-argument overload.
     */
    public static SettingReportItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ReportViewModel.ReportItemBinder.ListenerWalletViewModel getListener() {
        return this.mListener;
    }

    public abstract void setListener(@Nullable ReportViewModel.ReportItemBinder.ListenerWalletViewModel listenerWalletViewModel);
}

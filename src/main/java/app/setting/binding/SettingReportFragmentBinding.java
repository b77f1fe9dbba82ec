/*
 * Declares the view references and bindable variables for the setting_report_fragment layout, plus
 * static factories that inflate or bind it. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout ID. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The item and view model are kept in mReportItem and
 * mViewModel, which the getters return. Storing them and scheduling a rebind is left to the
 * abstract setters, which SettingReportFragmentBindingImpl implements with dirty bits.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import video.report.ReportModel;

public abstract class SettingReportFragmentBinding extends ViewDataBinding {

    /**
     * Item whose LiveData drive the input text, info text, submit button state and image area; the
     * subclass's setReportItem writes it.
     */
    @Bindable
    public ReportModel.ItemModel mReportItem;

    /**
     * View model that receives the screen's clicks and supplies the input filters; the subclass's
     * setViewModel writes it.
     */
    @Bindable
    public ReportModel mViewModel;

    @NonNull
    public final ImageView settingReportFragmentCloseIv;

    @NonNull
    public final ImageView settingReportFragmentDeleteIv;

    @NonNull
    public final EditText reportInputEt;

    @NonNull
    public final TextView reportInputTitleTv;

    @NonNull
    public final TextView reportPhoneNumber;

    @NonNull
    public final TextView settingReportFragmentTitleTv;

    /**
     * Root view of the layout; the subclass also attaches a click handler to it that forwards to
     * onTitleClick.
     */
    @NonNull
    public final ConstraintLayout settingReportFragmentLayout;

    @NonNull
    public final ConstraintLayout settingReportFragmentCl;

    @NonNull
    public final FrameLayout settingReportFragmentFl;

    @NonNull
    public final LinearLayout settingReportFragmentLyt;

    @NonNull
    public final TextView settingReportFragmentReportAttachScreenshotsVideo;

    @NonNull
    public final TextView settingReportFragmentReportUploadFileDesc1Tv;

    @NonNull
    public final ImageView settingReportFragmentSettingReportAddIv;

    @NonNull
    public final CommonButton reportSubmitBtn;

    @NonNull
    public final NestedScrollView settingReportFragmentSv;

    @NonNull
    public final TextView reportInputInfoTv;

    @NonNull
    public final ImageView settingReportFragmentReportScreenshotIv;

    @NonNull
    public final LinearLayout settingReportFragmentReportUploadScreenshotsLayout;

    @NonNull
    public final FrameLayout settingReportFragmentReportUploadVisualLayout;

    @NonNull
    public final TextView uploadPicTitleTv;

    /**
     * Stores each view it is given. The subclass constructor supplies them from the array that
     * mapBindings fills, and localFieldCount is the number of observed LiveData slots.
     */
    public SettingReportFragmentBinding(Object component, View view, int localFieldCount, ImageView settingReportFragmentCloseIv, ImageView settingReportFragmentDeleteIv, EditText reportInputEt, TextView reportInputTitleTv, TextView reportPhoneNumber, TextView settingReportFragmentTitleTv, ConstraintLayout settingReportFragmentLayout, ConstraintLayout settingReportFragmentCl, FrameLayout settingReportFragmentFl, LinearLayout settingReportFragmentLyt, TextView settingReportFragmentReportAttachScreenshotsVideo, TextView settingReportFragmentReportUploadFileDesc1Tv, ImageView settingReportFragmentSettingReportAddIv, CommonButton reportSubmitBtn, NestedScrollView settingReportFragmentSv, TextView reportInputInfoTv, ImageView settingReportFragmentReportScreenshotIv, LinearLayout settingReportFragmentReportUploadScreenshotsLayout, FrameLayout settingReportFragmentReportUploadVisualLayout, TextView uploadPicTitleTv) {
        super(component, view, localFieldCount);
        this.settingReportFragmentCloseIv = settingReportFragmentCloseIv;
        this.settingReportFragmentDeleteIv = settingReportFragmentDeleteIv;
        this.reportInputEt = reportInputEt;
        this.reportInputTitleTv = reportInputTitleTv;
        this.reportPhoneNumber = reportPhoneNumber;
        this.settingReportFragmentTitleTv = settingReportFragmentTitleTv;
        this.settingReportFragmentLayout = settingReportFragmentLayout;
        this.settingReportFragmentCl = settingReportFragmentCl;
        this.settingReportFragmentFl = settingReportFragmentFl;
        this.settingReportFragmentLyt = settingReportFragmentLyt;
        this.settingReportFragmentReportAttachScreenshotsVideo = settingReportFragmentReportAttachScreenshotsVideo;
        this.settingReportFragmentReportUploadFileDesc1Tv = settingReportFragmentReportUploadFileDesc1Tv;
        this.settingReportFragmentSettingReportAddIv = settingReportFragmentSettingReportAddIv;
        this.reportSubmitBtn = reportSubmitBtn;
        this.settingReportFragmentSv = settingReportFragmentSv;
        this.reportInputInfoTv = reportInputInfoTv;
        this.settingReportFragmentReportScreenshotIv = settingReportFragmentReportScreenshotIv;
        this.settingReportFragmentReportUploadScreenshotsLayout = settingReportFragmentReportUploadScreenshotsLayout;
        this.settingReportFragmentReportUploadVisualLayout = settingReportFragmentReportUploadVisualLayout;
        this.uploadPicTitleTv = uploadPicTitleTv;
    }

    /**
     * Binds a view that was already inflated; the cast assumes the view came from
     * setting_report_fragment.
     */
    @Deprecated
    public static SettingReportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingReportFragmentBinding) ViewDataBinding.bind(component, view, R.layout.setting_report_fragment);
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static SettingReportFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent decides whether the inflated root is added to viewGroup; otherwise viewGroup
     * only supplies layout parameters.
     */
    @NonNull
    public static SettingReportFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingReportFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (SettingReportFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_report_fragment, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SettingReportFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (SettingReportFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_report_fragment, null, false, component);
    }

    /**
     * Binds with the default component through the deprecated two-argument overload.
     */
    public static SettingReportFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the stored item, which is null until one is set.
     */
    @Nullable
    public ReportModel.ItemModel getReportItem() {
        return this.mReportItem;
    }

    @Nullable
    public ReportModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * An implementation stores the item, marks it dirty and requests a rebind, as
     * SettingReportFragmentBindingImpl does.
     */
    public abstract void setReportItem(@Nullable ReportModel.ItemModel itemModel);

    public abstract void setViewModel(@Nullable ReportModel reportModel);
}

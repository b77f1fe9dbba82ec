/*
 * Declares the binding for the detail_generating_failed_report_dialog layout. It holds final
 * references to the layout's views and two bindable variables, a content view model and the dialog
 * itself, each with a getter. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with that layout id, using DataBindingUtil's default component when none
 * is passed. The setters are abstract, so a subclass supplies them and the binding logic.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ui.report.GenerateResultAppealDialog;
import com.pelneren.moss.common.uikit.widget.CommonButton;

/**
 * setViewModel and setDialog are left to a subclass, and the getters here only read back what that
 * subclass stored.
 */
public abstract class GenerateFailedReportDialogBinding extends ViewDataBinding {

    /**
     * This class never assigns this field itself, so it stays null until a subclass's setViewModel
     * stores a value.
     */
    @Bindable
    public GenerateResultAppealDialog.ContentAppealViewModel mViewModel;

    /**
     * Read back by getDialog, and null until a subclass's setDialog stores a value.
     */
    @Bindable
    public GenerateResultAppealDialog mDialog;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView retryIcon;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reportList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tipLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final CommonButton submitButton;

    @NonNull
    public final TextView errorText;

    public GenerateFailedReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusIcon, ImageView retryIcon, ImageView copyIcon, ImageView shareIcon, FrameLayout loadingContainer
        , TextView messageText, EditText inputField, TextView hintText, androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView reportList, TextView titleText, TextView subtitleText, TextView footerText, androidx.constraintlayout.widget.ConstraintLayout actionLayout
        , TextView counterText, androidx.constraintlayout.widget.ConstraintLayout buttonLayout, TextView detailText, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, androidx.constraintlayout.widget.ConstraintLayout tipLayout, androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , TextView cancelText, CommonButton submitButton, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.retryIcon = retryIcon;
        this.copyIcon = copyIcon;
        this.shareIcon = shareIcon;
        this.loadingContainer = loadingContainer;
        this.messageText = messageText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.reportList = reportList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.actionLayout = actionLayout;
        this.counterText = counterText;
        this.buttonLayout = buttonLayout;
        this.detailText = detailText;
        this.bottomLayout = bottomLayout;
        this.tipLayout = tipLayout;
        this.footerLayout = footerLayout;
        this.cancelText = cancelText;
        this.submitButton = submitButton;
        this.errorText = errorText;
    }

    public abstract void setViewModel(@Nullable GenerateResultAppealDialog.ContentAppealViewModel ViewModel);

    @Nullable
    public GenerateResultAppealDialog.ContentAppealViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setDialog(@Nullable GenerateResultAppealDialog Dialog);

    @Nullable
    public GenerateResultAppealDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static GenerateFailedReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GenerateFailedReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static GenerateFailedReportDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GenerateFailedReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object, and the non-deprecated
        // ones delegate here with DataBindingUtil's default component.
        return ViewDataBinding.<GenerateFailedReportDialogBinding>inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_generating_failed_report_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static GenerateFailedReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GenerateFailedReportDialogBinding>inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_generating_failed_report_dialog, null, false, component);
    }
    @Deprecated
    public static GenerateFailedReportDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is cast to this type.
        return (GenerateFailedReportDialogBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_generating_failed_report_dialog);
    }
}

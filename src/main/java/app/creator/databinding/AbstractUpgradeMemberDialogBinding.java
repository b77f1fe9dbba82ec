/*
 * Binding base for the upgrade-membership dialog layout. Six views of
 * creator_upgrade_member_dialog become final fields, and the dialog object is the only bindable
 * variable. The subclass implements setDialog and decides what a change triggers, while getDialog
 * only returns the stored field. Instances come from the static inflate and bind methods, which
 * pass the layout id to ViewDataBinding and cast the result to this type.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog.UpgradeMemberDialog;

public abstract class AbstractUpgradeMemberDialogBinding extends ViewDataBinding {

    /**
     * Set through setDialog. The subclass's click handlers read this field when a click happens,
     * so they see null and do nothing until it is set.
     */
    @Bindable
    public UpgradeMemberDialog mDialog;

    @NonNull
    public final android.widget.FrameLayout dialogFrame;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogRoot;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView actionText;

    /**
     * Views are taken in the constructor's parameter order, not the layout's order. A subclass
     * that passes them in the wrong slots would attach styles and clicks to the wrong widgets.
     */
    public AbstractUpgradeMemberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout dialogFrame, android.widget.TextView titleText, androidx.constraintlayout.widget.ConstraintLayout dialogRoot,
        android.widget.ImageView closeIcon, android.widget.TextView contentText, android.widget.TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogFrame = dialogFrame;
        this.titleText = titleText;
        this.dialogRoot = dialogRoot;
        this.closeIcon = closeIcon;
        this.contentText = contentText;
        this.actionText = actionText;
    }

    public abstract void setDialog(@Nullable UpgradeMemberDialog dialog);
    @Nullable
    public UpgradeMemberDialog getDialog() {
        return mDialog;
    }


    /**
     * Uses DataBindingUtil's default component. attachToRoot has the usual LayoutInflater meaning
     * of adding the inflated view to root.
     */
    @NonNull
    public static AbstractUpgradeMemberDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractUpgradeMemberDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractUpgradeMemberDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (AbstractUpgradeMemberDialogBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_upgrade_member_dialog, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AbstractUpgradeMemberDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (AbstractUpgradeMemberDialogBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_upgrade_member_dialog, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of creator_upgrade_member_dialog with the default component instead
     * of inflating a new one.
     */
    public static AbstractUpgradeMemberDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractUpgradeMemberDialogBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        return (AbstractUpgradeMemberDialogBinding)bind(bindingComponent, view, com.pelneren.moss.business.creator.impl.R.layout.creator_upgrade_member_dialog);
    }
}

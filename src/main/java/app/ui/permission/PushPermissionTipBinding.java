/*
 * Data-binding base for the router_push_permission_tip_dialog layout: it holds final references to
 * that layout's views and a bindable PushPermissionTipDialog model. The static bind and inflate
 * overloads delegate to ViewDataBinding, which builds the concrete subclass. The overloads without
 * a component argument pass DataBindingUtil's default component. Model writes go through the
 * abstract setModel so the subclass can mark bindings dirty and schedule a rebind.
 */
package app.ui.permission;

import app.init.PushPermissionTipDialog;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.router.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.annotation.Nullable;

public abstract class PushPermissionTipBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView imageView;

    /**
     * Written by setModel in the subclass; assigning it directly skips the property-change notice
     * and rebind request that setModel issues.
     */
    @Bindable
    public PushPermissionTipDialog model;

    @NonNull
    public final ShapeableImageView previewImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount is the number of observable fields the binding tracks; the subclass
     * constructor resolves the view arguments from the inflated layout before passing them here.
     */
    public PushPermissionTipBinding(Object component, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView imageView, CommonButton actionButton, TextView titleText, LinearLayout actionsLayout, TextView subtitleText, TextView descriptionText, ShapeableImageView previewImage) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.previewImage = previewImage;
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static PushPermissionTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public PushPermissionTipDialog getModel() {
        return this.model;
    }

    public abstract void setModel(@Nullable PushPermissionTipDialog pushPermissionTipDialog);

    @Deprecated
    public static PushPermissionTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view; the cast then
        // narrows the result to this type.
        return (PushPermissionTipBinding) ViewDataBinding.bind(component, view, R.layout.router_push_permission_tip_dialog);
    }

    @NonNull
    public static PushPermissionTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PushPermissionTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PushPermissionTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // attachToParent decides whether the inflated root is added to viewGroup; viewGroup can
        // still be passed only to supply layout params.
        return (PushPermissionTipBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.router_push_permission_tip_dialog, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PushPermissionTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (PushPermissionTipBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.router_push_permission_tip_dialog, null, false, component);
    }
}

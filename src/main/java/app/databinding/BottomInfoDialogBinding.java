package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.dialog.info.BottomInfoDialogData;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;

/**
 * Abstract binding for the bottom info dialog layout, holding its views and the dialog data
 * variable.
 */
public abstract class BottomInfoDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ConstraintLayout iconLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final CommonButton cancelButton;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView footerText;

    /**
     * Set only through the abstract setter, so the subclass can mark bindings dirty and refresh
     * the views.
     */
    @androidx.databinding.Bindable
    public BottomInfoDialogData dialogData;

    /**
     * Views arrive in layout order, which differs from field declaration order; a subclass passing
     * its array must follow this parameter order.
     */
    public BottomInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ImageView iconImage
        , @NonNull ConstraintLayout iconLayout
        , @NonNull TextView titleText
        , @NonNull ConstraintLayout titleLayout
        , @NonNull ImageView closeIcon
        , @NonNull ConstraintLayout contentLayout
        , @NonNull ConstraintLayout buttonLayout
        , @NonNull ImageView actionIcon
        , @NonNull TextView messageText
        , @NonNull ConstraintLayout messageLayout
        , @NonNull View divider
        , @NonNull CommonButton cancelButton
        , @NonNull CommonButton confirmButton
        , @NonNull ConstraintLayout bottomLayout
        , @NonNull ConstraintLayout bodyLayout
        , @NonNull TextView footerText
        , @NonNull LinearLayout buttonBar
        , @NonNull ConstraintLayout footerLayout
        , @NonNull ImageView headerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.iconLayout = iconLayout;
        this.titleText = titleText;
        this.titleLayout = titleLayout;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.actionIcon = actionIcon;
        this.messageText = messageText;
        this.messageLayout = messageLayout;
        this.divider = divider;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.bodyLayout = bodyLayout;
        this.footerText = footerText;
        this.buttonBar = buttonBar;
        this.footerLayout = footerLayout;
        this.headerImage = headerImage;
    }

    /**
     * Implementations store the data and schedule a rebind; null is allowed and clears what the
     * views show.
     */
    public abstract void setDialogData(@NonNull BottomInfoDialogData dialogData);

    /**
     * Returns the last value given to the setter, or null before the first call.
     */
    @NonNull
    public BottomInfoDialogData getDialogData() {
        return dialogData;
    }


    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding to the new view.
     */
    @NonNull
    public static BottomInfoDialogBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates detached using the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflateWithComponentNoAttach(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param container The container the view will attach to.
     * @param attachToParent Whether or not to add the view to the parent container.
     * @return The binding to the new view.
     */
    @NonNull
    public static BottomInfoDialogBinding inflateWithAttach(
            @NonNull LayoutInflater inflater
            , @NonNull ViewGroup container
            , boolean attachToParent
    ) {
        // attachToParent true requires a non-null container to add the dialog view to.
        return inflateWithComponent(inflater, container, attachToParent
                , androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The ViewDataBinding component to attach to this binding.
     * @return The binding to the new view.
     */
    @NonNull
    @Deprecated
    public static BottomInfoDialogBinding inflateWithComponent(
            @NonNull LayoutInflater inflater
            , @NonNull ViewGroup container
            , boolean attachToParent
            , @NonNull Object component
    ) {
        // Every path uses uikit_bottom_info_dialog; the cast fails if the generated binding for
        // that layout is of another type.
        return (BottomInfoDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.uikit_bottom_info_dialog, container, attachToParent, component);
    }

    /**
     * Inflate a new view and obtain a binding to it.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The ViewDataBinding component to attach to this binding.
     * @return The binding to the new view.
     */
    @NonNull
    @Deprecated
    public static BottomInfoDialogBinding inflateWithComponentNoAttach(
            @NonNull LayoutInflater inflater
            , @NonNull Object component
    ) {
        // Detached inflation: the caller must add the returned root to a parent on its own.
        return (BottomInfoDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.uikit_bottom_info_dialog, null, false, component);
    }

    /**
     * Bind a new View to it's BottomInfoDialogBinding representation.
     *
     * @param view The view to bind.
     * @return The binding to the view.
     */
    public static BottomInfoDialogBinding bind(
            @NonNull View view
    ) {
        // For a view already inflated from uikit_bottom_info_dialog; other layouts do not yield
        // this binding.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a new View to it's BottomInfoDialogBinding representation.
     *
     * @param view The view to bind.
     * @return The binding to the new view.
     */
    @Deprecated
    public static BottomInfoDialogBinding bindWithComponent(
            @NonNull View view, @NonNull Object component
    ) {
        // component may be null; the shared default is only supplied by bind above.
        return (BottomInfoDialogBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.uikit_bottom_info_dialog);
    }
}

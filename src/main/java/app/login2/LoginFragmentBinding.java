/*
 * Abstract data-binding class for the login_fragment layout. It holds final references to its
 * views and two bindable variables, a LoginViewModel and a PhoneLoginFragment. Every inflate and
 * bind path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.login_fragment, and the default component from DataBindingUtil is used when no
 * component is passed. Setting the variables is left to a concrete subclass, while the getters
 * here read the fields directly.
 */
package app.login2;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import user.login.LoginViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.user.impl.mainland.R;
import com.pelneren.moss.business.user.mainland.ui.phone.PhoneLoginFragment;

import androidx.annotation.Nullable;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Defaults to null. Nothing in this class assigns it, and getViewModel returns it unchanged.
     */
    @Bindable
    public LoginViewModel viewModel;

    @NonNull
    public final LinearLayout phoneContainer;

    /**
     * Typed as PhoneLoginFragment. Like viewModel, it starts null and getPhoneViewModel reads it
     * directly.
     */
    @Bindable
    public PhoneLoginFragment phoneViewModel;

    @NonNull
    public final TextView submitButton;

    @Nullable
    public LoginViewModel getViewModel() { return viewModel; }

    /**
     * Left abstract, so this class never stores the value itself and a subclass decides how
     * viewModel is updated.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Also abstract, so phoneViewModel changes only through a subclass or direct field assignment.
     */
    public abstract void setPhoneViewModel(@Nullable PhoneLoginFragment phoneViewModel);

    @Nullable
    public PhoneLoginFragment getPhoneViewModel() { return phoneViewModel; }

    /**
     * Views arrive in a fixed positional order that differs from the field order. Many
     * neighbouring parameters share a type, such as ImageView, TextView and View, so passing one
     * in the wrong slot still compiles but wires the wrong view. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, ConstraintLayout contentLayout, ImageView closeIcon, TextView titleText, FrameLayout loadingContainer, TextView subtitleText, View divider, ProgressBar progressBar, LinearLayout buttonContainer, ImageView clearIcon, View inputDivider, TextView hintText, EditText phoneInput, LinearLayout phoneContainer, TextView submitButton, ImageView eyeIcon, TextView errorText, TextView agreementText, TextView helpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.loadingContainer = loadingContainer;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.progressBar = progressBar;
        this.buttonContainer = buttonContainer;
        this.clearIcon = clearIcon;
        this.inputDivider = inputDivider;
        this.hintText = hintText;
        this.phoneInput = phoneInput;
        this.phoneContainer = phoneContainer;
        this.submitButton = submitButton;
        this.eyeIcon = eyeIcon;
        this.errorText = errorText;
        this.agreementText = agreementText;
        this.helpText = helpText;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by delegating to inflateWithBinding.
        return inflateWithBinding(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to inflateWithParentAndBinding, passing parent and attachToParent through
        // unchanged.
        return inflateWithParentAndBinding(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the view comes back unattached and has no parent to
        // size its layout params against.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflateWithParentAndBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true the inflated view is added to root, and with
        // false the root is only used for layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one, using the default component.
     */
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from login_fragment, since that layout id selects
        // which binding is created.
        return (LoginFragmentBinding) ViewDataBinding.bind(component, view, R.layout.login_fragment);
    }
}

/*
 * Declares the binding for the captcha input screen. It keeps final references to the screen's
 * image, captcha input, title, hint, submit text and root layout, plus two bindable variables: a
 * CaptchaViewModel and a LoginInputCaptchaFragment presenter. Subclasses supply the two setters,
 * and the getters only return the stored fields. Every static inflate and bind method ends in
 * ViewDataBinding with the login_input_captcha_fragment layout. The overloads without a component
 * pass DataBindingUtil's default one.
 */
package app.login2;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import user.login.captcha.LoginInputCaptchaFragment;
import user.login.CaptchaViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.user.impl.mainland.R;
import com.pelneren.moss.business.user.impl.widget.InputCaptchaView;

import androidx.annotation.Nullable;

public abstract class LoginInputCaptchaFragmentBinding extends ViewDataBinding {

    /**
     * Assigned through the subclass setters rather than directly, because the setters also mark
     * the binding dirty and request a rebind; writing the public field alone schedules nothing.
     */
    @Bindable
    public CaptchaViewModel viewModel;

    @Bindable
    public LoginInputCaptchaFragment presenter;

    @NonNull
    public final ImageView captchaImage;

    @NonNull
    public final InputCaptchaView captchaInput;

    @NonNull
    public final TextView captchaTitle;

    @NonNull
    public final TextView captchaHint;

    @NonNull
    public final TextView captchaSubmit;

    @NonNull
    public final ConstraintLayout captchaRoot;

    /**
     * The subclass picks these views out of its mapped bindings array, and localFieldCount tells
     * the base class how many observable slots to reserve.
     */
    public LoginInputCaptchaFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView captchaImage, InputCaptchaView captchaInput, TextView captchaTitle, TextView captchaHint, TextView captchaSubmit, ConstraintLayout captchaRoot) {
        super(bindingComponent, root, localFieldCount);
        this.captchaImage = captchaImage;
        this.captchaInput = captchaInput;
        this.captchaTitle = captchaTitle;
        this.captchaHint = captchaHint;
        this.captchaSubmit = captchaSubmit;
        this.captchaRoot = captchaRoot;
    }

    /**
     * Implementations store the value and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable CaptchaViewModel viewModel);

    @Nullable
    public CaptchaViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(@Nullable LoginInputCaptchaFragment presenter);

    @Nullable
    public LoginInputCaptchaFragment getPresenter() {
        return presenter;
    }

    /**
     * Inflates with no parent, so the returned root is not attached and the caller must add it.
     */
    @NonNull
    public static LoginInputCaptchaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginInputCaptchaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginInputCaptchaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates login_input_captcha_fragment and returns the binding created
        // for it, forwarding root and attachToRoot unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_input_captcha_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoginInputCaptchaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_input_captcha_fragment, null, false, component);
    }

    /**
     * Binds an already inflated view; it should be the root of login_input_captcha_fragment, since
     * the result is cast to this type.
     */
    public static LoginInputCaptchaFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginInputCaptchaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginInputCaptchaFragmentBinding) ViewDataBinding.bind(component, view, R.layout.login_input_captcha_fragment);
    }
}

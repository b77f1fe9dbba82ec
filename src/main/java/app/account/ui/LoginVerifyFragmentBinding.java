/*
 * Base data-binding type for the account verify layout. It keeps the layout's root
 * ConstraintLayout in a public field and offers static bind and inflate entry points. The
 * overloads that are not deprecated pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones. Those call ViewDataBinding.bind or inflateInternal with
 * R.layout.account_verify_fragment and cast the result to this type. AccountVerifyFragmentBinding
 * is the concrete subclass that tracks dirty flags and runs the binding.
 */
package app.account.ui;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.account.R;

import androidx.annotation.Nullable;

public abstract class LoginVerifyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * localFieldCount is passed straight to the base constructor. The root parameter becomes the
     * public root field.
     */
    public LoginVerifyFragmentBinding(Object component, View view, int localFieldCount, ConstraintLayout root) {
        super(component, view, localFieldCount);
        this.root = root;
    }

    @Deprecated
    public static LoginVerifyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding that data binding maps to
        // R.layout.account_verify_fragment is a subclass of this type.
        return (LoginVerifyFragmentBinding) ViewDataBinding.bind(component, view, R.layout.account_verify_fragment);
    }

    @NonNull
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the two-argument overload using the default from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the inflated root is added to viewGroup. With viewGroup null,
        // the view comes back detached.
        return (LoginVerifyFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.account_verify_fragment, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is never attached to a parent.
        return (LoginVerifyFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.account_verify_fragment, null, false, component);
    }

    public static LoginVerifyFragmentBinding bind(@NonNull View view) {
        // The same default component is used as by the inflate overloads that take no component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This uses the same androidx.databinding.DataBindingUtil.getDefaultComponent() default as the other entry points that are not deprecated.
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

package app.account.ui;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.account.R;

import androidx.annotation.Nullable;

/**
 * Binding for the account_verify_fragment layout. Every inflate and bind overload names that
 * layout, and root is its top ConstraintLayout.
 */
public abstract class LoginVerifyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * localFieldCount is passed straight to the base constructor. constraintLayout becomes the
     * public root field.
     */
    public LoginVerifyFragmentBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.root = constraintLayout;
    }

    @Deprecated
    public static LoginVerifyFragmentBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LoginVerifyFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.account_verify_fragment);
    }

    @NonNull
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the two-argument overload using the default from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (LoginVerifyFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.account_verify_fragment, viewGroup, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (LoginVerifyFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.account_verify_fragment, null, false, obj);
    }

    public static LoginVerifyFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This uses the same androidx.databinding.DataBindingUtil.getDefaultComponent() default as the other entry points that are not deprecated.
        return inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

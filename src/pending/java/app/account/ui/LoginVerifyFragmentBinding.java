package app.account.ui;

import S2.E_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.account.R;

import l.P_2;

/**
 * Binding for the account_verify_fragment layout. Every inflate and bind overload names that
 * layout, and root is its top ConstraintLayout.
 */
public abstract class LoginVerifyFragmentBinding extends E_2 {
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
    public static LoginVerifyFragmentBinding bind(@NonNull View view, @P_2 Object obj) {
        return (LoginVerifyFragmentBinding) E_2.o(obj, view, R.layout.account_verify_fragment);
    }

    @NonNull
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the two-argument overload using the default from S2.m_2.i().
        return inflate(layoutInflater, S2.m_2.i());
    }

    @NonNull
    @Deprecated
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean attachToParent, @P_2 Object obj) {
        return (LoginVerifyFragmentBinding) E_2.g0(layoutInflater, R.layout.account_verify_fragment, viewGroup, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @P_2 Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (LoginVerifyFragmentBinding) E_2.g0(layoutInflater, R.layout.account_verify_fragment, null, false, obj);
    }

    public static LoginVerifyFragmentBinding bind(@NonNull View view) {
        return bind(view, S2.m_2.i());
    }

    @NonNull
    public static LoginVerifyFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean attachToParent) {
        // This uses the same S2.m_2.i() default as the other entry points that are not deprecated.
        return inflate(layoutInflater, viewGroup, attachToParent, S2.m_2.i());
    }
}

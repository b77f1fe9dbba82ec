/*
 * Wraps the test layout, whose root is a ConstraintLayout, and exposes that root both as rootView
 * and rootLayout. inflate always inflates unattached and, when asked, adds the root to the parent
 * itself before bind builds the wrapper.
 */
package app.login2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.user.impl.mainland.R;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TestLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TestLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the returned root the inflated view;
        // with attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestLayoutBinding bind(@NonNull View rootView) {
        // Null is rejected here by name; a non-null view that is not a ConstraintLayout fails with
        // ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout root = (ConstraintLayout) rootView;
        // Both fields receive the same ConstraintLayout instance.
        return new TestLayoutBinding((ConstraintLayout) rootView, root);
    }
}

/*
 * Declares the data-binding holder for a multi-selection list item: a ConstraintLayout root and a
 * title text view, with no bindable variables. Every static method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * common_multi_selections_item_viewholder resource and casts the result to this type. The
 * overloads without a component pass DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommonMultiSelectionsItemViewholderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * The concrete subclass supplies both views. _localFieldCount gives the number of observation
     * slots it reserves.
     */
    public CommonMultiSelectionsItemViewholderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout root, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the view is not
     * added to it.
     */
    @NonNull
    public static CommonMultiSelectionsItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent through the two-argument component overload.
     */
    @NonNull
    public static CommonMultiSelectionsItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonMultiSelectionsItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonMultiSelectionsItemViewholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_multi_selections_item_viewholder, root, attachToRoot, component);
    }

    /**
     * The view must come from this layout, because the layout id picks the concrete binding class.
     */
    public static CommonMultiSelectionsItemViewholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonMultiSelectionsItemViewholderBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CommonMultiSelectionsItemViewholderBinding) ViewDataBinding.bind(component, view, R.layout.common_multi_selections_item_viewholder);
    }

    /**
     * Same as the no-component inflate, but lets the caller choose the binding component. The root
     * is not attached to any parent.
     */
    @Deprecated
    @NonNull
    public static CommonMultiSelectionsItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CommonMultiSelectionsItemViewholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_multi_selections_item_viewholder, null, false, component);
    }
}

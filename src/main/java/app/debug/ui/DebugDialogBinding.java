/*
 * Declares the data-binding class for the debug dialog layout. It exposes the list's RecyclerView
 * and a bindable dialog variable. The static factories inflate or bind mpbase_layout_debug_dialog
 * and fall back to the default component when none is given. setDialog is abstract so the concrete
 * binding can mark the change and rebind.
 */
package app.debug.ui;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uniapp.base.R;
import com.mm.uniapp.debug.MMDebugDialog;

import androidx.annotation.Nullable;

/**
 * getDialog returns the stored field directly, which may be null until setDialog is called.
 */
public abstract class DebugDialogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public MMDebugDialog dialog;

    /**
     * The recyclerView is supplied by the subclass from its mapped bindings array.
     */
    public DebugDialogBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Deprecated
    public static DebugDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of mpbase_layout_debug_dialog.
        return (DebugDialogBinding) ViewDataBinding.bind(component, view, R.layout.mpbase_layout_debug_dialog);
    }

    @NonNull
    public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The new view has no parent and is not attached; the caller must place it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // This adds the default component and calls the deprecated four-argument overload.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object component) {
        return (DebugDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mpbase_layout_debug_dialog, group, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with a null parent and attachToParent false.
        return inflateInternal(inflater, R.layout.mpbase_layout_debug_dialog, null, false, component);
    }

    public static DebugDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations must mark the variable dirty and request a rebind so the RecyclerView gets
     * the dialog's adapter.
     */
    public abstract void setDialog(@Nullable MMDebugDialog dialog);

    @Nullable
    public MMDebugDialog getDialog() {
        return dialog;
    }
}

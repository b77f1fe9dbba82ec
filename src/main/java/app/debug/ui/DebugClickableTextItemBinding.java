/*
 * Declares the data-binding class for the clickable debug text item layout. It holds two bindable
 * variables: the item data shown in the row and the handler that receives clicks. It also holds
 * the title and subtitle text views that the bound values are written into. The static factories
 * either inflate or bind the mpbase_debug_clickable_text_item layout, and they use the default
 * binding component when none is given. The setters are left abstract so the concrete binding can
 * record which variable changed and schedule a rebind.
 */
package app.debug.ui;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.uniapp.base.R;
import com.mm.uniapp.debug.DebugItemModel;

import androidx.annotation.Nullable;

/**
 * The getters only return the public fields, so they show whatever the last setter stored, even
 * before the views have been rebound.
 */
public abstract class DebugClickableTextItemBinding extends ViewDataBinding {
    @Bindable
    public DebugItemModel.DebugItemData item;
    @Bindable
    public DebugItemModel.DebugItemHandler debugHandler;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * The two text views come from the bindings array that the concrete subclass maps, and
     * localFieldCount goes unchanged to ViewDataBinding.
     */
    public DebugClickableTextItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Deprecated
    public static DebugClickableTextItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to be the root of
        // mpbase_debug_clickable_text_item.
        return (DebugClickableTextItemBinding) ViewDataBinding.bind(component, view, R.layout.mpbase_debug_clickable_text_item);
    }

    @NonNull
    public static DebugClickableTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This goes through the (inflater, component) overload, so the new view has no parent and
        // is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugClickableTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // This fills in the default component and then calls the deprecated four-argument
        // overload.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DebugClickableTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object component) {
        return (DebugClickableTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mpbase_debug_clickable_text_item, group, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DebugClickableTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view itself.
        return inflateInternal(inflater, R.layout.mpbase_debug_clickable_text_item, null, false, component);
    }

    public static DebugClickableTextItemBinding bind(@NonNull View view) {
        // Binding with the default component means any binding adapters come from the global
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind; assigning the
     * field alone does not update the views.
     */
    public abstract void setItem(@Nullable DebugItemModel.DebugItemData item);

    @Nullable
    public DebugItemModel.DebugItemData getItem() {
        return item;
    }

    public abstract void setDebugHandler(@Nullable DebugItemModel.DebugItemHandler debugHandler);

    @Nullable
    public DebugItemModel.DebugItemHandler getDebugHandler() {
        return debugHandler;
    }
}

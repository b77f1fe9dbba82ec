/*
 * Holds the frame container and text label of the wallet_subscribe_view_all_feature_item layout
 * and gives static factories that build a binding from that layout. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the overload
 * that takes one, so every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this same layout id.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

/**
 * Base binding for a feature label row inside a frame container. It has no bound variables.
 */
public abstract class SubscribeViewAllFeatureItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout mContainer;

    @NonNull
    public final TextView mLabel;

    /**
     * localFieldCount is how many observable local fields the subclass tracks; the implementation
     * passes 0, since it observes nothing.
     */
    public SubscribeViewAllFeatureItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
        this.mLabel = label;
    }

    @Deprecated
    public static SubscribeViewAllFeatureItemBinding bind(@NonNull View view, @l.P_2 Object obj) {
        // The cast assumes the view was inflated from wallet_subscribe_view_all_feature_item.
        return (SubscribeViewAllFeatureItemBinding) ViewDataBinding.bind(obj, view, R.layout.wallet_subscribe_view_all_feature_item);
    }

    @NonNull
    public static SubscribeViewAllFeatureItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes DataBindingUtil.getDefaultComponent() as the component. A null ViewGroup and no attachment come from the
        // two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeViewAllFeatureItemBinding inflate(@NonNull LayoutInflater layoutInflater, @l.P_2 ViewGroup viewGroup, boolean z, @l.P_2 Object obj) {
        // The caller's parent and attach flag pass straight through, so with z true the inflated
        // layout is added to viewGroup.
        return (SubscribeViewAllFeatureItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wallet_subscribe_view_all_feature_item, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static SubscribeViewAllFeatureItemBinding inflate(@NonNull LayoutInflater layoutInflater, @l.P_2 Object obj) {
        // With no parent, the root element's layout parameters are not resolved against a
        // container and the view stays unattached until the caller adds it.
        return (SubscribeViewAllFeatureItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wallet_subscribe_view_all_feature_item, null, false, obj);
    }

    /**
     * Builds the binding for a view already inflated from this layout, using the default
     * component.
     */
    public static SubscribeViewAllFeatureItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeViewAllFeatureItemBinding inflate(@NonNull LayoutInflater layoutInflater, @l.P_2 ViewGroup viewGroup, boolean z) {
        // Same as the deprecated form with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}

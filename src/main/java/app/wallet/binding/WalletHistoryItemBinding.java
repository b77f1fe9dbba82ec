/*
 * Declares the binding contract for one recharge history row: final references to the row's three
 * text views, its container and its divider, plus the bound RechargeHistoryBinder.Item. The
 * inflate overloads build the row from ResourceIds.layout.wallet_history_item, and the bind
 * overloads wrap a view already inflated from it. Each overload goes through ViewDataBinding and
 * casts the result back to this type, and a concrete subclass supplies setViewModel.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import textstyle.RechargeHistoryBinder;

public abstract class WalletHistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;

    /**
     * Assigned by setViewModel in the concrete subclass; getViewModel returns it as is, and
     * reading it schedules no rebind.
     */
    @Bindable
    public RechargeHistoryBinder.Item viewModel;

    /**
     * Stores views the subclass has already located and cast; index goes straight to
     * ViewDataBinding, and the subclass passes 0.
     */
    public WalletHistoryItemBinding(Object component, View root, int index, TextView titleText, TextView amountText, TextView dateText, ConstraintLayout container, View divider) {
        super(component, root, index);
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.container = container;
        this.divider = divider;
    }

    /**
     * The concrete implementation stores the item, sets a dirty bit and requests a rebind; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable RechargeHistoryBinder.Item page);

    @Nullable
    public RechargeHistoryBinder.Item getViewModel() {
        return viewModel;
    }

    /**
     * Uses DataBindingUtil's default component; root still lends layout params when attachToRoot
     * is false.
     */
    @NonNull
    public static WalletHistoryItemBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the component overload below.
     */
    @NonNull
    public static WalletHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WalletHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_history_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WalletHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_history_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from wallet_history_item instead of inflating a new one.
     */
    public static WalletHistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletHistoryItemBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.wallet_history_item);
    }
}

/*
 * Declares the binding type for the bonus reward info dialog layout, holding one bindable
 * BonusRewardInfoDialog that the implementing class renders. Callers get an instance through
 * inflate, inflateAttached or bind, and each of these ends in a ViewDataBinding helper called with
 * the wallet_bonus_reward_info_dialog layout id. The overloads without a component fill in
 * DataBindingUtil's default component. After that, setRewardInfo supplies the data and
 * getRewardInfo reads it back.
 */
package app.wallet.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.R;

import wallet.subscription.BonusRewardInfoDialog;

public abstract class WalletBonusRewardInfoDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Returns null until setRewardInfo has stored a value.
     */
    @androidx.annotation.Nullable
    public BonusRewardInfoDialog getRewardInfo() {
        return mRewardInfo;
    }
    /**
     * Abstract so the concrete binding can record a dirty flag and request a rebind whenever the
     * info changes.
     */
    public abstract void setRewardInfo(@androidx.annotation.Nullable BonusRewardInfoDialog rewardInfo);

    @androidx.databinding.Bindable
    public BonusRewardInfoDialog mRewardInfo;

    /**
     * Holds no view references of its own; the implementing class captures its views after this
     * constructor returns.
     */
    public WalletBonusRewardInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WalletBonusRewardInfoDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletBonusRewardInfoDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttached(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletBonusRewardInfoDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast succeeds only when the layout maps to this binding type or a subclass of it.
        return (WalletBonusRewardInfoDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_bonus_reward_info_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletBonusRewardInfoDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates detached with a null parent, so the caller must add the root view to a
        // hierarchy itself.
        return (WalletBonusRewardInfoDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_bonus_reward_info_dialog, null, false, component);
    }

    public static WalletBonusRewardInfoDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletBonusRewardInfoDialogBinding bind(@NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return (WalletBonusRewardInfoDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.wallet_bonus_reward_info_dialog);
    }
}

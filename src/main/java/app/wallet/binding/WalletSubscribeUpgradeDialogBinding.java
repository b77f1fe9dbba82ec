/*
 * Gives typed access to the seventeen views of the subscription upgrade dialog layout and holds
 * one bindable SubscribeUpgradeDialog. The constructor stores the views in parameter order. Data
 * is supplied later through the abstract setUpgradeInfo, which an implementing class must provide,
 * and getUpgradeInfo reads the field back. inflate, inflateAttached and bind all end in
 * ViewDataBinding calls with the wallet_subscribe_upgrade_dialog layout id; the overloads without
 * a component fill in DataBindingUtil's default component.
 */
package app.wallet.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.R;

import wallet.subscription.SubscribeUpgradeDialog;

public abstract class WalletSubscribeUpgradeDialogBinding extends androidx.databinding.ViewDataBinding {

    // fields
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * dividerView and bottomDivider are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView benefitText;
    @NonNull
    public final TextView benefitValueText;
    @NonNull
    public final TextView nextPaymentText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    /**
     * The only field typed as a container is this ConstraintLayout; the rest are TextView,
     * ImageView or View.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View bottomDivider;

    /**
     * Returns null until setUpgradeInfo has stored a value.
     */
    @androidx.annotation.Nullable
    public SubscribeUpgradeDialog getUpgradeInfo() {
        return mUpgradeInfo;
    }
    /**
     * Abstract, so each concrete binding defines what a change of info triggers.
     */
    public abstract void setUpgradeInfo(@androidx.annotation.Nullable SubscribeUpgradeDialog upgradeInfo);

    @androidx.databinding.Bindable
    public SubscribeUpgradeDialog mUpgradeInfo;

    /**
     * Thirteen of the seventeen parameters are TextView, so a misordered call still compiles;
     * callers must pass views in exactly this order.
     */
    public WalletSubscribeUpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , View dividerView
        , TextView priceText
        , TextView originalPriceText
        , TextView discountText
        , TextView benefitText
        , TextView benefitValueText
        , TextView nextPaymentText
        , TextView tipText
        , TextView actionText
        , TextView cancelText
        , TextView confirmText
        , ConstraintLayout rootLayout
        , ImageView iconImage
        , TextView footerText
        , View bottomDivider
    ) {
        // The local field count is forwarded as given and sets how many observed slots the base
        // class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.benefitText = benefitText;
        this.benefitValueText = benefitValueText;
        this.nextPaymentText = nextPaymentText;
        this.tipText = tipText;
        this.actionText = actionText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static WalletSubscribeUpgradeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Preferred entry point; the overloads that take a component are deprecated.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletSubscribeUpgradeDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflateAttached(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletSubscribeUpgradeDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only if the layout maps to this binding type.
        return (WalletSubscribeUpgradeDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_upgrade_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletSubscribeUpgradeDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Null parent and no attachment; the caller places the root view.
        return (WalletSubscribeUpgradeDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_upgrade_dialog, null, false, component);
    }

    public static WalletSubscribeUpgradeDialogBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletSubscribeUpgradeDialogBinding bind(@NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The layout id lets ViewDataBinding choose the binding class for the view.
        return (WalletSubscribeUpgradeDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_upgrade_dialog);
    }
}

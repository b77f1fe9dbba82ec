/*
 * Abstract data-binding class for the wallet_redeem_gift_card_fragment layout. It holds each bound
 * view as a final field, plus two bindable variables, uiState and viewModel. The static factories
 * either inflate that layout or bind an existing view. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and uses
 * DataBindingUtil.getDefaultComponent() when no component is given. The setters are abstract;
 * WalletRedeemGiftCardBindingImpl stores the value, marks it dirty and requests a rebind so the
 * views refresh.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.wallet.redeem.RedeemGiftCardViewModel;

import com.pelneren.moss.business.wallet.impl.R;

public abstract class WalletRedeemGiftCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView codeBgIv;

    @NonNull
    public final LinearLayout codeContainer;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final TextView codeLabelTv;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final ImageView giftPlaceholderIv;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FrameLayout redeemBtnContainer;

    @NonNull
    public final LinearLayout redeemBtnLyt;

    @NonNull
    public final TextView redeemBtnTv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tipsTv;

    /**
     * Null is allowed; the subclass then shows every flag as false and every text as null.
     */
    @androidx.databinding.Bindable
    public RedeemGiftCardViewModel.UiState uiState;

    /**
     * Read only when one of the three click listeners fires; while it is null, those clicks do
     * nothing.
     */
    @androidx.databinding.Bindable
    public RedeemGiftCardViewModel viewModel;

    /**
     * Arguments come in a different order than the field declarations. The subclass passes each
     * view from its own index in the mapBindings array, and localFieldCount is the number of
     * observed LiveData slots (six there).
     */
    public WalletRedeemGiftCardBinding(Object bindingComponent, View view, int localFieldCount, ImageView codeBgIv, EditText codeEdit, TextView codeLabelTv, ImageView giftIv, LinearLayout codeContainer, FrameLayout redeemBtnContainer, TextView tipsTv, TextView errorTv, ConstraintLayout rootLayout, ImageView giftPlaceholderIv, LinearLayout redeemBtnLyt, ProgressBar loadingBar, TextView redeemBtnTv) {
        super(bindingComponent, view, localFieldCount);
        this.codeBgIv = codeBgIv;
        this.codeEdit = codeEdit;
        this.codeLabelTv = codeLabelTv;
        this.giftIv = giftIv;
        this.codeContainer = codeContainer;
        this.redeemBtnContainer = redeemBtnContainer;
        this.tipsTv = tipsTv;
        this.errorTv = errorTv;
        this.rootLayout = rootLayout;
        this.giftPlaceholderIv = giftPlaceholderIv;
        this.redeemBtnLyt = redeemBtnLyt;
        this.loadingBar = loadingBar;
        this.redeemBtnTv = redeemBtnTv;
    }

    @Deprecated
    public static WalletRedeemGiftCardBinding bind(@NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Passes this class's layout id so ViewDataBinding.bind builds the binding for that layout
        // on the given view; the result is cast to this type.
        return (WalletRedeemGiftCardBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.wallet_redeem_gift_card_fragment);
    }

    public static WalletRedeemGiftCardBinding bindWithDefaultComponent(@NonNull View view) {
        // Uses the default binding component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletRedeemGiftCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Goes through the two-argument form with no parent and no attach, so the root gets no
        // layout params from a parent.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.Nullable
    public RedeemGiftCardViewModel.UiState getUiState() {
        return this.uiState;
    }

    @androidx.annotation.Nullable
    public RedeemGiftCardViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations must store the value and schedule a rebind; the getter above only returns
     * the stored field.
     */
    public abstract void setUiState(@androidx.annotation.Nullable RedeemGiftCardViewModel.UiState uiState);

    public abstract void setViewModel(@androidx.annotation.Nullable RedeemGiftCardViewModel viewModel);

    @NonNull
    public static WalletRedeemGiftCardBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletRedeemGiftCardBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object bindingComponent) {
        // With attachToParent true, the inflated root is added to parent; in either case a
        // non-null parent supplies the root's layout params.
        return (WalletRedeemGiftCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.wallet_redeem_gift_card_fragment, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WalletRedeemGiftCardBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (WalletRedeemGiftCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.wallet_redeem_gift_card_fragment, null, false, bindingComponent);
    }
}

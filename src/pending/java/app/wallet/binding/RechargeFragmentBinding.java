/*
 * Declares the abstract binding for the recharge fragment layout. It holds final references to
 * twenty-two views and three bindable variables: a recharge option, a dialog state object and a
 * view model. Setters are abstract and left to a concrete subclass, while getters return the
 * shared fields. The static helpers either inflate the layout or wrap an existing view tree,
 * always through ViewDataBinding with the wallet_recharge_fragment layout id.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeViewModel;

public abstract class RechargeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView coinIcon;

  /**
   * Both dividers are typed as plain View, so only View members are available on them.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView creditText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final ImageView decorIcon;

  /**
   * The three bindable fields stay null until their setters run, and the getters return them as
   * they are, so callers must handle null.
   */
  @Bindable
  public RechargeViewModel.RechargeOption rechargeOption;

  @Bindable
  public RechargeDialogFragment.DialogViewModel fragmentState;

  @Bindable
  public RechargeViewModel viewModel;

  /**
   * Views are passed by position and assigned in the same order. Swapping two arguments of the
   * same type would still compile but store the wrong view, so callers must follow the parameter
   * order.
   */
  public RechargeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView titleText, TextView subtitleText, TextView balanceText,
      ImageView coinIcon, View topDivider, View bottomDivider, TextView bonusText,
      TextView creditText, TextView priceText, RecyclerView optionsList, TextView footerText,
      TextView termsText, TextView promoText, TextView statusText, ConstraintLayout contentLayout,
      TextView confirmText, TextView cancelText, LinearLayout buttonBar, TextView errorText,
      ImageView successIcon, ImageView decorIcon) {
    // The base class records the root and the local field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.balanceText = balanceText;
    this.coinIcon = coinIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.bonusText = bonusText;
    this.creditText = creditText;
    this.priceText = priceText;
    this.optionsList = optionsList;
    this.footerText = footerText;
    this.termsText = termsText;
    this.promoText = promoText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.buttonBar = buttonBar;
    this.errorText = errorText;
    this.successIcon = successIcon;
    this.decorIcon = decorIcon;
  }

  /**
   * Every setter here is abstract, so this class alone cannot change what the layout shows.
   */
  public abstract void setRechargeOption(@Nullable RechargeViewModel.RechargeOption rechargeOption);

  @Nullable
  public RechargeViewModel.RechargeOption getRechargeOption() {
    return rechargeOption;
  }

  public abstract void setFragmentState(@Nullable RechargeDialogFragment.DialogViewModel fragmentState);

  @Nullable
  public RechargeDialogFragment.DialogViewModel getFragmentState() {
    return fragmentState;
  }

  public abstract void setViewModel(@Nullable RechargeViewModel viewModel);

  @Nullable
  public RechargeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static RechargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the default component with no parent; the result is not attached anywhere.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeFragmentBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through, adding the default component.
    return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeFragmentBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both inflate paths end here or in inflateWithComponent, sharing the layout id so the binding
    // created matches this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RechargeFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_fragment, null, false, component);
  }

  public static RechargeFragmentBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout, using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (RechargeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.wallet_recharge_fragment);
  }
}

/*
 * Declares the view fields and the view model slot of the payment channel selection dialog, plus
 * the static entry points that produce a binding for it. Each inflate overload funnels into
 * inflateInternal with the same layout resource. Each bind overload funnels into
 * ViewDataBinding.bind. Both fall back to DataBindingUtil's default component when none is given.
 * A concrete subclass supplies setViewModel and all the binding logic.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

import wallet.subscription.PayChannelSelectDialog;

/**
 * Every view field is final and set once in the constructor, so an instance always refers to the
 * views of the single layout it was created from.
 */
public abstract class PayChannelSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alipayOption;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView payNameText;

  @NonNull
  public final Space spacerTop;

  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView alipayCheck;

  @NonNull
  public final ImageView wechatCheck;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final LinearLayout wechatOption;

  /**
   * Holds whatever setViewModel last stored. It is null until then, and getViewModel returns this
   * same reference.
   */
  @Bindable
  public PayChannelSelectDialog mViewModel;

  public PayChannelSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alipayOption, ImageView closeIcon, View divider, TextView titleText,
      TextView subtitleText, ConstraintLayout container, TextView confirmButton,
      TextView descriptionText, TextView payNameText, Space spacerTop, Space spacerBottom,
      ImageView alipayIcon, ImageView alipayCheck, ImageView wechatCheck, ImageView wechatIcon,
      TextView feeText, LinearLayout wechatOption) {
    // The local field count tells the base class how many observable sources the subclass may
    // register. The implementing class passes 1, for the selected-channel LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayOption = alipayOption;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.payNameText = payNameText;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.alipayIcon = alipayIcon;
    this.alipayCheck = alipayCheck;
    this.wechatCheck = wechatCheck;
    this.wechatIcon = wechatIcon;
    this.feeText = feeText;
    this.wechatOption = wechatOption;
  }

  /**
   * Left abstract so the implementing class can store the model and flag it dirty in one step.
   */
  public abstract void setViewModel(@Nullable PayChannelSelectDialog viewModel);

  @Nullable
  public PayChannelSelectDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PayChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false. The returned root is therefore not added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflateInternal(inflater, ResourceIds.layout.wallet_pay_channel_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PayChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.layout.wallet_pay_channel_select_dialog, null, false, component);
  }

  public static PayChannelSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayChannelSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this dialog's layout resource, so the cast assumes the view was
    // inflated from that layout.
    return (PayChannelSelectDialogBinding)bind(component, view, ResourceIds.layout.wallet_pay_channel_select_dialog);
  }
}

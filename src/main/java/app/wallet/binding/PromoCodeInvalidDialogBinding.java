/*
 * Declares the binding for the wallet_promo_code_invalid_dialog layout. It holds six view
 * references and two bindable variables: a PromoCodeInvalidDialog model and an invalid flag. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with that
 * layout id, using the default DataBindingComponent when none is given. The concrete subclass
 * supplies the two setters, which also mark the binding dirty.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import wallet.subscription.PromoCodeInvalidDialog;

public abstract class PromoCodeInvalidDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionIcon;

  @Bindable
  public PromoCodeInvalidDialog mViewModel;

  /**
   * Chooses between the two text sets applied in the implementation's executeBindings.
   */
  @Bindable
  public boolean mInvalid;

  public PromoCodeInvalidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView messageText, ImageView actionIcon,
      FrameLayout buttonContainer, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionIcon = actionIcon;
    this.buttonContainer = buttonContainer;
    this.actionText = actionText;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind.
   */
  public abstract void setViewModel(@Nullable PromoCodeInvalidDialog viewModel);

  public abstract void setInvalid(boolean invalid);

  @Nullable
  public PromoCodeInvalidDialog getViewModel() {
    return mViewModel;
  }

  public boolean getInvalid() {
    return mInvalid;
  }

  /**
   * Uses the default component and no parent, so the new view is not attached anywhere.
   */
  @NonNull
  public static PromoCodeInvalidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromoCodeInvalidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the dialog layout and returns the binding created for it. The other
   * inflate overloads end here or in the next one.
   */
  @NonNull
  @Deprecated
  public static PromoCodeInvalidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromoCodeInvalidDialogBinding>inflateInternal(inflater, ResourceIds.layout.wallet_promo_code_invalid_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PromoCodeInvalidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromoCodeInvalidDialogBinding>inflateInternal(inflater, ResourceIds.layout.wallet_promo_code_invalid_dialog, null, false, component);
  }

  /**
   * Binds an already inflated view. The cast holds only if that view came from the dialog layout.
   */
  public static PromoCodeInvalidDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromoCodeInvalidDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PromoCodeInvalidDialogBinding)bind(component, view, ResourceIds.layout.wallet_promo_code_invalid_dialog);
  }
}

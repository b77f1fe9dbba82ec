/*
 * Declares the views of the promo code input dialog (an input field, clear, close and icon images,
 * a submit label and their containers) together with the PromoCodeInputDialog view model slot.
 * Static inflate and bind overloads resolve to inflateInternal or ViewDataBinding.bind using this
 * layout's resource, and default to DataBindingUtil's default component. A subclass implements
 * setViewModel and the actual binding work.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

import wallet.subscription.PromoCodeInputDialog;

/**
 * Every view reference is final and fixed at construction, so an instance only ever points at the
 * views of the layout it was built from.
 */
public abstract class PromoCodeInputDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView promoIcon;

  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Null until setViewModel stores a model. getViewModel hands back this same reference.
   */
  @Bindable
  public PromoCodeInputDialog mViewModel;

  public PromoCodeInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ImageView closeButton, ImageView promoIcon,
      EditText promoCodeInput, LinearLayout contentLayout, ImageView clearIcon,
      TextView submitText, ConstraintLayout container) {
    // The base class receives the binding component, the root view and the local field count. The
    // views are then stored in the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.promoIcon = promoIcon;
    this.promoCodeInput = promoCodeInput;
    this.contentLayout = contentLayout;
    this.clearIcon = clearIcon;
    this.submitText = submitText;
    this.container = container;
  }

  /**
   * Abstract so the implementing class can record the model and schedule a rebind together.
   */
  public abstract void setViewModel(@Nullable PromoCodeInputDialog viewModel);

  @Nullable
  public PromoCodeInputDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PromoCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates without a parent and without attaching,
    // so the caller must place the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromoCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromoCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflateInternal(inflater, ResourceIds.layout.wallet_promo_code_input_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PromoCodeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, ResourceIds.layout.wallet_promo_code_input_dialog, null, false, component);
  }

  public static PromoCodeInputDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromoCodeInputDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's resource and casts it, so the view is expected to come
    // from this layout.
    return (PromoCodeInputDialogBinding)bind(component, view, ResourceIds.layout.wallet_promo_code_input_dialog);
  }
}

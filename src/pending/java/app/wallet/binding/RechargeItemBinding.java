/*
 * Binds the recharge list row layout to Java fields. Every inflate and bind factory ends up at the
 * wallet_recharge_item layout id, either through inflateInternal or through the protected bind,
 * and returns a concrete subclass whose six view fields are fixed by the constructor. Overloads
 * without a component fill in DataBindingUtil's default component. The item model and handler are
 * @Bindable fields that the subclass setters write and the getters read back.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;

/**
 * Base for one recharge list row; the item model and its handler are set through the abstract
 * setters in the subclass.
 */
public abstract class RechargeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout bonusLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView bonusText;

  /**
   * Returned as is by getItemModel, so a subclass setter that does not store into this field
   * leaves the getter reporting the previous value.
   */
  @Bindable
  public RechargeItemBinder.Item mItemModel;

  /**
   * The handler is typed as the row's ViewHolder and follows the same rule as mItemModel: the
   * getter only sees what the subclass setter stored.
   */
  @Bindable
  public RechargeItemBinder.ViewHolder mItemHandler;

  /**
   * The six views are taken from the inflated row and are fixed for the life of the binding.
   */
  public RechargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, FrameLayout container, LinearLayout priceLayout,
      LinearLayout bonusLayout, TextView priceText, TextView bonusText) {
    // The local field count goes to ViewDataBinding first so that it can size its tracking of
    // observed fields before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.priceLayout = priceLayout;
    this.bonusLayout = bonusLayout;
    this.priceText = priceText;
    this.bonusText = bonusText;
  }

  public abstract void setItemModel(@Nullable RechargeItemBinder.Item ItemModel);

  @Nullable
  public RechargeItemBinder.Item getItemModel() {
    return mItemModel;
  }

  public abstract void setItemHandler(@Nullable RechargeItemBinder.ViewHolder ItemHandler);

  @Nullable
  public RechargeItemBinder.ViewHolder getItemHandler() {
    return mItemHandler;
  }

  /**
   * These overloads inflate the wallet_recharge_item layout, using the default binding component
   * when none is given.
   */
  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; with attachToRoot true the inflated row is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RechargeItemBinding>inflateInternal(inflater, R.layout.wallet_recharge_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the row is returned unattached, and its root layout params are not resolved
    // against any container.
    return ViewDataBinding.<RechargeItemBinding>inflateInternal(inflater, R.layout.wallet_recharge_item, null, false, bindingComponent);
  }

  /**
   * The view must have been inflated from wallet_recharge_item for the cast to hold.
   */
  public static RechargeItemBinding bind(@NonNull View view) {
    // The default component is whatever was last set through DataBindingUtil.setDefaultComponent,
    // and null if none was.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (RechargeItemBinding)bind(bindingComponent, view, R.layout.wallet_recharge_item);
  }
}

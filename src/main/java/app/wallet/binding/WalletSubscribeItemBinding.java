/*
 * Declares the views and variables of the wallet_subscribe_item layout as an abstract data-binding
 * class. A subclass's constructor supplies ten view references and implements the setters for the
 * two bindable variables. The static inflate and bind methods build an instance either by
 * inflating the layout or from an existing view. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;

import wallet.subscription.SubscribePageAdapter;

public abstract class WalletSubscribeItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout itemFrame;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final Space itemSpace;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View borderView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled only through the abstract setItemListener; getItemListener returns it as stored, so it
   * stays null while nothing has been set.
   */
  @Bindable
  public SubscribePageAdapter.SubscribeItemData mItemListener;

  @Bindable
  public SubscribePageAdapter.SubscribeItemViewHolder mViewModel;

  /**
   * The caller passes views already found in the inflated layout; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  public WalletSubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, TextView titleText, FrameLayout itemFrame, LinearLayout itemLayout,
      Space itemSpace, TextView labelText, View backgroundView, View borderView, View dividerView,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.titleText = titleText;
    this.itemFrame = itemFrame;
    this.itemLayout = itemLayout;
    this.itemSpace = itemSpace;
    this.labelText = labelText;
    this.backgroundView = backgroundView;
    this.borderView = borderView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
  }

  /**
   * getItemListener only returns mItemListener, so it reflects a value passed here only if the
   * implementing subclass stores it in that field; setViewModel and mViewModel work the same way.
   */
  public abstract void setItemListener(@Nullable SubscribePageAdapter.SubscribeItemData itemListener);

  @Nullable
  public SubscribePageAdapter.SubscribeItemData getItemListener() {
    return mItemListener;
  }

  public abstract void setViewModel(@Nullable SubscribePageAdapter.SubscribeItemViewHolder viewModel);

  @Nullable
  public SubscribePageAdapter.SubscribeItemViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the wallet_subscribe_item layout; with attachToRoot true the new hierarchy is added
    // to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<WalletSubscribeItemBinding>inflateInternal(inflater, R.layout.wallet_subscribe_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WalletSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<WalletSubscribeItemBinding>inflateInternal(inflater, R.layout.wallet_subscribe_item, null, false, component);
  }

  public static WalletSubscribeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletSubscribeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a hierarchy already inflated from the wallet_subscribe_item layout instead of
    // inflating a new one.
    return (WalletSubscribeItemBinding)bind(component, view, R.layout.wallet_subscribe_item);
  }
}

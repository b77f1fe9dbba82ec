/*
 * Declares the views and the two bindable variables, fragment and subItem, of the
 * wallet_special_offer_sub_item layout on ViewDataBinding, with abstract setters left to a
 * concrete subclass. The inflate and bind overloads all pass this layout's resource id to
 * ViewDataBinding. They use DataBindingUtil's default component when none is given.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;

public abstract class SpecialOfferSubItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView periodTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Plain field that getFragment returns as stored. Nothing in this class reacts when it is
   * assigned directly.
   */
  @androidx.databinding.Bindable
  public SpecialOfferFragment fragment;

  @androidx.databinding.Bindable
  public SpecialOfferFragment.ViewModel.SubItem subItem;

  /**
   * Views are passed by position in this order, which differs from the field order. Five of the
   * parameters are TextViews, so swapping two still compiles and puts text in the wrong view.
   */
  public SpecialOfferSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, TextView priceTv, TextView periodTv, TextView subtitleTv,
      ConstraintLayout root, FrameLayout imageFrame, TextView descTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.priceTv = priceTv;
    this.periodTv = periodTv;
    this.subtitleTv = subtitleTv;
    this.root = root;
    this.imageFrame = imageFrame;
    this.descTv = descTv;
  }

  public abstract void setFragment(@androidx.annotation.Nullable SpecialOfferFragment fragment);

  @androidx.annotation.Nullable
  public SpecialOfferFragment getFragment() {
    return fragment;
  }

  public abstract void setSubItem(@androidx.annotation.Nullable SpecialOfferFragment.ViewModel.SubItem subItem);

  @androidx.annotation.Nullable
  public SpecialOfferFragment.ViewModel.SubItem getSubItem() {
    return subItem;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static SpecialOfferSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialOfferSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialOfferSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_special_offer_sub_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpecialOfferSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no layout params from a parent.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_special_offer_sub_item, null, false, component);
  }

  public static SpecialOfferSubItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialOfferSubItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The cast assumes the view was inflated from wallet_special_offer_sub_item, the layout id
    // passed alongside it.
    return (SpecialOfferSubItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, ResourceIds.layout.wallet_special_offer_sub_item);
  }
}

/*
 * Declares the view fields and bindable variables of the wallet_special_offer_fragment layout on
 * top of ViewDataBinding, leaving the variable setters abstract for the subclass that does the
 * binding work. The static inflate and bind methods all resolve through ViewDataBinding with this
 * layout's resource id. Overloads without a component argument fill in DataBindingUtil's default
 * component. The fragment and viewModel fields are what the subclass reads when it evaluates
 * expressions and handles clicks.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;
import com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout;
import com.pelneren.moss.common.ui.view.FitWidthImageView;

public abstract class SpecialOfferFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout fragmentRoot;

  @NonNull
  public final LinearLayout fragmentLyt;

  @NonNull
  public final View fragmentView;

  @NonNull
  public final FitWidthImageView offerBgFitWidth;

  @NonNull
  public final TextView periodTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView splitTv;

  @NonNull
  public final LinearLayout subItemContainer;

  @NonNull
  public final TextView subItemName;

  @NonNull
  public final FitWidthImageView subscribeIv;

  @NonNull
  public final ShimmerFrameLayout subscribeBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ConstraintLayout timerContainer;

  @NonNull
  public final TextView timerTv;

  /**
   * Assign through setFragment. Setting the field directly skips the dirty-flag update and
   * property notification that the subclass's setter performs.
   */
  @androidx.databinding.Bindable
  public SpecialOfferFragment fragment;

  /**
   * Assign through setViewModel, so that the next rebind re-registers observers on the new model's
   * LiveData. A direct field write leaves the old registrations in place.
   */
  @androidx.databinding.Bindable
  public SpecialOfferFragment.ViewModel viewModel;

  /**
   * Parameter order differs from field declaration order, and subclasses pass views by position.
   * Several parameters share TextView or ConstraintLayout types, so a reordered argument still
   * compiles and binds the wrong view.
   */
  public SpecialOfferFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView titleTv, TextView priceTv, TextView timerTv, TextView periodTv,
      ConstraintLayout timerContainer, ImageView titleIv, TextView splitTv,
      LinearLayout subItemContainer, ShimmerFrameLayout subscribeBtn,
      ConstraintLayout fragmentRoot, FitWidthImageView subscribeIv, LinearLayout fragmentLyt,
      TextView subItemName, ScrollView scrollView, View fragmentView,
      FitWidthImageView offerBgFitWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.titleTv = titleTv;
    this.priceTv = priceTv;
    this.timerTv = timerTv;
    this.periodTv = periodTv;
    this.timerContainer = timerContainer;
    this.titleIv = titleIv;
    this.splitTv = splitTv;
    this.subItemContainer = subItemContainer;
    this.subscribeBtn = subscribeBtn;
    this.fragmentRoot = fragmentRoot;
    this.subItemName = subItemName;
    this.subscribeIv = subscribeIv;
    this.fragmentLyt = fragmentLyt;
    this.scrollView = scrollView;
    this.fragmentView = fragmentView;
    this.offerBgFitWidth = offerBgFitWidth;
  }

  public abstract void setFragment(@androidx.annotation.Nullable SpecialOfferFragment fragment);

  /**
   * Plain read of the field. It triggers no binding and returns null until a fragment is set.
   */
  @androidx.annotation.Nullable
  public SpecialOfferFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable SpecialOfferFragment.ViewModel viewModel);

  @androidx.annotation.Nullable
  public SpecialOfferFragment.ViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SpecialOfferFragmentBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so every overload without a component argument
    // binds with the same one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialOfferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialOfferFragmentBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_special_offer_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpecialOfferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_special_offer_fragment, null, false, component);
  }

  public static SpecialOfferFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialOfferFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, so the view must
    // come from wallet_special_offer_fragment.
    return (SpecialOfferFragmentBinding)androidx.databinding.ViewDataBinding.bind(component, view, ResourceIds.layout.wallet_special_offer_fragment);
  }
}

/*
 * Declares the abstract data-binding class for the wallet_subscribe_detail_fragment layout. It
 * holds final references to the layout's views plus two bindable variables: a SubscribeViewModel
 * and its SubscribeUiState. A concrete subclass passes the views in through the constructor and
 * implements the two setters, which are where rebinding is triggered. The static inflate and bind
 * factories go through ViewDataBinding, using the default binding component unless one is given.
 * They cast the result to this type, so callers receive the subclass that the data-binding mapper
 * builds for this layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.ui.view.AdaptWidthImageView;
import wallet.subscription.SubscribeViewModel;

public abstract class SubscribeDetailFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null. It is filled once by the constructor and never
   * reassigned, so callers can keep these references for the life of the binding.
   */
  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout currentSubLayout;

  @NonNull
  public final RecyclerView subscribeList;

  @NonNull
  public final ImageView creditsIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout currentSubContainer;

  @NonNull
  public final AdaptWidthImageView backgroundImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout scheduledLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout spacerFrame;

  @NonNull
  public final LinearLayout scheduledContainer;

  @NonNull
  public final LinearLayout scheduledRowLayout;

  @NonNull
  public final TextView renewDateText;

  @NonNull
  public final TextView renewHintText;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView cancelHintText;

  @NonNull
  public final View cancelDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerHintText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the state last passed to setUiState. Change it only through that setter: assigning the
   * field directly marks nothing dirty, so the views keep showing the old values.
   */
  @Bindable
  public SubscribeViewModel.SubscribeUiState uiState;

  /**
   * Holds the view model last passed to setViewModel. Only the setter refreshes the header icon
   * and the list adapter, while click handling reads this field at click time.
   */
  @Bindable
  public SubscribeViewModel viewModel;

  /**
   * Passes the root view and the number of observable fields the subclass tracks to
   * ViewDataBinding, then stores each view in the field of the same name. The subclass must pass
   * its mapped views in exactly this parameter order, or fields end up holding the wrong views.
   */
  public SubscribeDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerIcon, LinearLayout headerLayout, LinearLayout currentSubLayout,
      RecyclerView subscribeList, ImageView creditsIcon, TextView titleText,
      LinearLayout currentSubContainer, AdaptWidthImageView backgroundImage,
      ConstraintLayout contentLayout, ConstraintLayout innerLayout, TextView subtitleText,
      ImageView arrowIcon, LinearLayout scheduledLayout, TextView priceText, TextView periodText,
      View divider, FrameLayout spacerFrame, LinearLayout scheduledContainer,
      LinearLayout scheduledRowLayout, TextView renewDateText, TextView renewHintText,
      LinearLayout cancelLayout, TextView cancelText, TextView cancelHintText, View cancelDivider,
      View bottomDivider, TextView footerText, TextView footerHintText, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.currentSubLayout = currentSubLayout;
    this.subscribeList = subscribeList;
    this.creditsIcon = creditsIcon;
    this.titleText = titleText;
    this.currentSubContainer = currentSubContainer;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.innerLayout = innerLayout;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
    this.scheduledLayout = scheduledLayout;
    this.priceText = priceText;
    this.periodText = periodText;
    this.divider = divider;
    this.spacerFrame = spacerFrame;
    this.scheduledContainer = scheduledContainer;
    this.scheduledRowLayout = scheduledRowLayout;
    this.renewDateText = renewDateText;
    this.renewHintText = renewHintText;
    this.cancelLayout = cancelLayout;
    this.cancelText = cancelText;
    this.cancelHintText = cancelHintText;
    this.cancelDivider = cancelDivider;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.footerHintText = footerHintText;
    this.scrollView = scrollView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Null is accepted, and
   * then every state-driven text binds as null and every state-driven flag as false.
   */
  public abstract void setUiState(@Nullable SubscribeViewModel.SubscribeUiState uiState);

  /**
   * Returns the last value set, or null if none has been set yet.
   */
  @Nullable
  public SubscribeViewModel.SubscribeUiState getUiState() {
    return uiState;
  }

  public abstract void setViewModel(@Nullable SubscribeViewModel viewModel);

  @Nullable
  public SubscribeViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated layout is added to
   * root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static SubscribeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached from any container.
   */
  @NonNull
  public static SubscribeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout by its resource id and casts whatever ViewDataBinding builds for it. The
   * cast holds because the binding created for this layout extends this class.
   */
  @Deprecated
  @NonNull
  public static SubscribeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SubscribeDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscribe_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubscribeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubscribeDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscribe_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static SubscribeDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscribeDetailFragmentBinding)ViewDataBinding.bind(component, view, ResourceIds.layout.wallet_subscribe_detail_fragment);
  }
}

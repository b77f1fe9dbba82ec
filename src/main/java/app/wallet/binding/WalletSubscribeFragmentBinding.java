/*
 * Holds typed references to every view in the wallet subscribe layout, plus two bindable
 * variables: a SubscribeFragment and its nested SubscribeViewModel. The static inflate and bind
 * factories resolve the layout through ResourceIds.layout.wallet_subscribe_fragment and cast the
 * ViewDataBinding result to this type. The simpler overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take a
 * component. A concrete subclass must supply setViewModel and setUiState, while the getters only
 * read the two fields back.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import wallet.subscription.SubscribeFragment;

/**
 * Abstract because the two variable setters are left to a subclass; callers obtain an instance
 * through the static factories rather than the constructor.
 */
public abstract class WalletSubscribeFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ConstraintLayout benefitLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout footerCard;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout planCardLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CommonButton subscribeButton;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as the fragment itself, not a view model. getViewModel returns this field directly, so
   * it reads null until something assigns it.
   */
  @Bindable
  public SubscribeFragment mViewModel;

  /**
   * Typed as the nested SubscribeFragment.SubscribeViewModel. getUiState returns this field
   * directly, so it reads null until something assigns it.
   */
  @Bindable
  public SubscribeFragment.SubscribeViewModel mUiState;

  /**
   * The parameter order differs from the order the fields are declared in. Each view is assigned
   * by name, so callers must follow this argument list, not the field list. Swapping two views of
   * the same type would compile but point the fields at the wrong views.
   */
  public WalletSubscribeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, ConstraintLayout contentLayout, LinearLayout footerLayout,
      TextView titleText, TextView subtitleText, TextView priceText, ImageView iconImage,
      View divider, ImageView arrowImage, View dividerBottom, LinearLayout sectionLayout,
      ConstraintLayout planCardLayout, ConstraintLayout benefitLayout, LinearLayout headerLayout,
      TextView statusText, TextView descriptionText, TextView noteText,
      FrameLayout contentContainer, AppBarLayout appBarLayout, ViewPager2 viewPager,
      LinearLayout tabContainer, FrameLayout bottomContainer, TextView primaryText,
      TextView secondaryText, CommonButton subscribeButton, ConstraintLayout footerCard,
      CoordinatorLayout coordinatorLayout, LinearLayout infoLayout, ImageView badgeImage,
      View dividerTop, TextView amountText, ImageView checkImage, FrameLayout overlayContainer,
      View separatorView, TextView expiryText, TextView hintText) {
    // Must run first, as Java requires. It hands the binding component, the root view and the
    // local field count to the ViewDataBinding base before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.arrowImage = arrowImage;
    this.dividerBottom = dividerBottom;
    this.sectionLayout = sectionLayout;
    this.planCardLayout = planCardLayout;
    this.benefitLayout = benefitLayout;
    this.headerLayout = headerLayout;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.noteText = noteText;
    this.contentContainer = contentContainer;
    this.appBarLayout = appBarLayout;
    this.viewPager = viewPager;
    this.tabContainer = tabContainer;
    this.bottomContainer = bottomContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.subscribeButton = subscribeButton;
    this.footerCard = footerCard;
    this.coordinatorLayout = coordinatorLayout;
    this.infoLayout = infoLayout;
    this.badgeImage = badgeImage;
    this.dividerTop = dividerTop;
    this.amountText = amountText;
    this.checkImage = checkImage;
    this.overlayContainer = overlayContainer;
    this.separatorView = separatorView;
    this.expiryText = expiryText;
    this.hintText = hintText;
  }

  /**
   * The cast is unchecked at compile time. It throws ClassCastException if the binding found for
   * the view is not a WalletSubscribeFragmentBinding.
   */
  @Deprecated
  public static WalletSubscribeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WalletSubscribeFragmentBinding)ViewDataBinding.bind(component, view, ResourceIds.layout.wallet_subscribe_fragment);
  }

  /**
   * Inflates with no parent and without attaching, by way of the deprecated two-argument overload.
   */
  @NonNull
  public static WalletSubscribeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated root is added to viewGroup. When it is false,
   * viewGroup only supplies layout parameters for the root.
   */
  @NonNull
  public static WalletSubscribeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletSubscribeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here. Every one uses the same layout id, so changing that id in
    // one place changes them all.
    return (WalletSubscribeFragmentBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscribe_fragment, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WalletSubscribeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, the root element's layout_ attributes have no parent to resolve
    // against. A caller that needs them should use the overload that takes a ViewGroup.
    return (WalletSubscribeFragmentBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscribe_fragment, null, false, component);
  }

  /**
   * Delegates with the default component to the deprecated bind, so it shares that method's cast
   * behaviour.
   */
  public static WalletSubscribeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The argument may be null. How it is stored and which bindings refresh is up to the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable SubscribeFragment viewModel);

  /**
   * Also nullable and left to the subclass. Setting a value here does not by itself change what
   * getViewModel returns.
   */
  public abstract void setUiState(@Nullable SubscribeFragment.SubscribeViewModel uiState);

  @Nullable
  public SubscribeFragment.SubscribeViewModel getUiState() {
    return mUiState;
  }

  @Nullable
  public SubscribeFragment getViewModel() {
    return mViewModel;
  }
}

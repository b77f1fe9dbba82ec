/*
 * Holds typed references to the views of the wallet_discount_offer_fragment layout and two
 * bindable variables, a DiscountOfferViewModel and the DiscountOfferFragment. Static bind and
 * inflate methods return the binding for that layout. The constructor receives every view already
 * resolved and only stores it, so a subclass decides which looked-up view feeds which field.
 * Callers get an instance through inflate or bind, then call setViewModel and setFragment. The
 * subclass then copies view-model data into the views and routes clicks to the fragment. The two
 * setters are abstract so the subclass can mark its own pending state before it asks for a rebind.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import com.pelneren.moss.garnovex.widget.GarnoVexView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.discount.DiscountOfferFragment;
import com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout;
import com.pelneren.moss.common.ui.view.FitWidthImageView;
import com.pelneren.moss.common.uikit.widget.CountdownTimerView;

/**
 * Abstract: a concrete subclass supplies the two setters and the view lookup, and each view field
 * below is final and assigned exactly once, in the constructor.
 */
public abstract class DiscountOfferBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LottieAnimationView confettiView;

  @NonNull
  public final LinearLayout countdownSection;

  @NonNull
  public final CountdownTimerView countdownTimer;

  @NonNull
  public final LinearLayout discountBadge;

  @NonNull
  public final TextView discountOffText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final FitWidthImageView mediaCoverImage;

  @NonNull
  public final GarnoVexView mediaVideoView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout priceSection;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView upgradeButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView trialButton;

  @NonNull
  public final TextView trialText;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView renewText;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView renewalText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final View spacerTop;

  @NonNull
  public final View spacerMiddle;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewBottom;

  /**
   * Current view model, read by the subclass each time it rebinds. It is null until setViewModel
   * runs and is returned unchanged by getViewModel.
   */
  @Bindable
  public DiscountOfferFragment.DiscountOfferViewModel mViewModel;

  /**
   * Receiver of the button callbacks. In the subclass a click that arrives while this is null does
   * nothing.
   */
  @Bindable
  public DiscountOfferFragment mFragment;

  /**
   * The first three arguments go to the base class: the binding component, the root view and the
   * number of observable local fields it tracks. Every further argument is a view, given in the
   * same order as the fields and assigned as passed, with no null checks.
   */
  public DiscountOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, ImageView closeButton, LottieAnimationView confettiView,
      LinearLayout countdownSection, CountdownTimerView countdownTimer,
      LinearLayout discountBadge, TextView discountOffText, TextView subtitleText,
      FrameLayout mediaContainer, FitWidthImageView mediaCoverImage, GarnoVexView mediaVideoView,
      TextView originalPriceText, TextView priceText, LinearLayout priceSection,
      TextView subscribeButton, TextView upgradeButton, ShimmerFrameLayout shimmerLayout,
      TextView trialButton, TextView trialText, FrameLayout mediaFrame,
      LinearLayout contentLayout, LinearLayout detailLayout, LinearLayout footerLayout,
      LinearLayout bottomLayout, LinearLayout ctaLayout, View divider, TextView expiryText,
      TextView renewText, LinearLayout priceContainer, TextView legalText, TextView renewalText,
      TextView footnoteText, View spacerTop, View spacerMiddle, View spacerBottom,
      ScrollView scrollView, View viewLeft, View viewRight, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.confettiView = confettiView;
    this.countdownSection = countdownSection;
    this.countdownTimer = countdownTimer;
    this.discountBadge = discountBadge;
    this.discountOffText = discountOffText;
    this.subtitleText = subtitleText;
    this.mediaContainer = mediaContainer;
    this.mediaCoverImage = mediaCoverImage;
    this.mediaVideoView = mediaVideoView;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.priceSection = priceSection;
    this.subscribeButton = subscribeButton;
    this.upgradeButton = upgradeButton;
    this.shimmerLayout = shimmerLayout;
    this.trialButton = trialButton;
    this.trialText = trialText;
    this.mediaFrame = mediaFrame;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.ctaLayout = ctaLayout;
    this.divider = divider;
    this.expiryText = expiryText;
    this.renewText = renewText;
    this.priceContainer = priceContainer;
    this.legalText = legalText;
    this.renewalText = renewalText;
    this.footnoteText = footnoteText;
    this.spacerTop = spacerTop;
    this.spacerMiddle = spacerMiddle;
    this.spacerBottom = spacerBottom;
    this.scrollView = scrollView;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewBottom = viewBottom;
  }

  /**
   * The subclass stores the value in mViewModel and requests a rebind. Passing null detaches the
   * view model, so the next pass binds null into the text views and the timer.
   */
  public abstract void setViewModel(
      @Nullable DiscountOfferFragment.DiscountOfferViewModel viewModel);

  @Nullable
  public DiscountOfferFragment.DiscountOfferViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the fragment in mFragment and reads it only when a click arrives, so
   * changing it rewrites no view text.
   */
  public abstract void setFragment(@Nullable DiscountOfferFragment fragment);

  @Nullable
  public DiscountOfferFragment getFragment() {
    return mFragment;
  }

  /**
   * Delegates to the base-class bind with this layout's id and casts the result. The view is
   * expected to be the root of an inflated wallet_discount_offer_fragment layout.
   */
  @Deprecated
  public static DiscountOfferBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscountOfferBinding) bind(component, view, R.layout.wallet_discount_offer_fragment);
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was set there.
   */
  public static DiscountOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with root as parent and attaches it only when attachToRoot is true, then
   * returns the binding for the new views.
   */
  @Deprecated
  @NonNull
  public static DiscountOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DiscountOfferBinding)inflateInternal(inflater, R.layout.wallet_discount_offer_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form, using the default component from DataBindingUtil.
   */
  @NonNull
  public static DiscountOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a hierarchy itself.
   */
  @NonNull
  public static DiscountOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, LayoutInflater does not resolve the root element's layout parameters
   * against any container.
   */
  @Deprecated
  @NonNull
  public static DiscountOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DiscountOfferBinding)inflateInternal(inflater, R.layout.wallet_discount_offer_fragment, null, false, component);
  }
}

/*
 * Exposes the views of the home_fragment layout, including two nested bindings for the onboarding
 * guide bubble and the promo sticker layouts pulled in with include. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the home_fragment
 * id. The default binding component is used when none is given, and the result is cast to this
 * type. The constructor only stores the views the concrete subclass passes to it, so the order and
 * types in that super call must match its parameters.
 */
package app.home.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomTabsLayout;

  /**
   * Nested binding for the included guide bubble; its views are reached through this object rather
   * than as direct fields here.
   */
  @NonNull
  public final HomeOnboardingGuideBubbleBinding onboardingGuideBubble;

  @NonNull
  public final HomePromoStickerBinding promoSticker;

  /**
   * _localFieldCount tells the base class how many observed slots to allocate; the concrete
   * subclass passes 2, one per nested binding.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, FrameLayout contentLayout, ConstraintLayout bottomTabsLayout,
      HomeOnboardingGuideBubbleBinding onboardingGuideBubble, HomePromoStickerBinding promoSticker
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.contentLayout = contentLayout;
    this.bottomTabsLayout = bottomTabsLayout;
    this.onboardingGuideBubble = onboardingGuideBubble;
    this.promoSticker = promoSticker;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // Passing the layout id lets the library pick the concrete binding class for that layout
    // before the cast.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, null, false, dataBindingComponent);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (HomeFragmentBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.home_fragment);
  }
}

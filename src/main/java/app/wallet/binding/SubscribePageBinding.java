/*
 * Declares the binding for the wallet_suscribe_page_fragment layout. It holds the
 * NestedScrollView, its inner LinearLayout, the card ViewPager2 and the page indicator, plus a
 * SubscribePageViewModel variable. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id, falling back to the default
 * DataBindingComponent. The concrete subclass supplies setViewModel.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import wallet.subscription.SubscribePageViewModel;

public abstract class SubscribePageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pageIndicator;

  @NonNull
  public final ViewPager2 cardViewPager;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollRootLayout;

  /**
   * Holds whatever setViewModel last received; getViewModel returns it as is, possibly null.
   */
  @Bindable
  public SubscribePageViewModel mViewModel;

  /**
   * Each view is assigned by its parameter position, which the subclass fills from its bindings
   * array.
   */
  public SubscribePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 cardViewPager, LinearLayout pageIndicator, NestedScrollView scrollView,
      LinearLayout scrollRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPager = cardViewPager;
    this.pageIndicator = pageIndicator;
    this.scrollView = scrollView;
    this.scrollRootLayout = scrollRootLayout;
  }

  public abstract void setViewModel(@Nullable SubscribePageViewModel viewModel);

  @Nullable
  public SubscribePageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and no parent, so the view is not attached.
   */
  @NonNull
  public static SubscribePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscribePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscribePageBinding>inflateInternal(inflater, ResourceIds.layout.wallet_suscribe_page_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static SubscribePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscribePageBinding>inflateInternal(inflater, ResourceIds.layout.wallet_suscribe_page_fragment, null, false, component);
  }

  /**
   * Binds an existing view. The cast in the next overload holds only for views of this layout.
   */
  public static SubscribePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscribePageBinding)bind(component, view, ResourceIds.layout.wallet_suscribe_page_fragment);
  }
}

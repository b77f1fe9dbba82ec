/*
 * Declares the views and presenter slot of the recharge history layout, plus the static entry
 * points that create a binding for it. The inflate and bind overloads without a component fetch
 * the default DataBindingComponent and forward to the overloads that take one. Those inflate or
 * bind R.layout.wallet_recharge_history_fragment through ViewDataBinding. A concrete subclass such
 * as RechargeTabsBinding supplies setPresenter, which fills mPresenter for getPresenter.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.ui.tabs.TabLayout;
import history.RechargeHistoryPresenter;

public abstract class RechargeHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the presenter given to setPresenter; null until one is set.
   */
  @Bindable
  public RechargeHistoryPresenter mPresenter;

  /**
   * The subclass resolves each view from the layout before calling; _localFieldCount is how many
   * observed fields the subclass registers.
   */
  public RechargeHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TabLayout tabLayout, ViewPager2 viewPager,
      ConstraintLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setPresenter(@Nullable RechargeHistoryPresenter presenter);

  @Nullable
  public RechargeHistoryPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static RechargeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation always uses this one layout, so the result is a binding of this type or a subclass
    // of it.
    return ViewDataBinding.<RechargeHistoryFragmentBinding>inflateInternal(inflater, R.layout.wallet_recharge_history_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RechargeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return ViewDataBinding.<RechargeHistoryFragmentBinding>inflateInternal(inflater, R.layout.wallet_recharge_history_fragment, null, false, bindingComponent);
  }

  public static RechargeHistoryFragmentBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the cast in the component overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeHistoryFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (RechargeHistoryFragmentBinding)bind(bindingComponent, view, R.layout.wallet_recharge_history_fragment);
  }
}

/*
 * Holds typed references to the views of the fragment_all_tools layout plus two bindable
 * variables, a view model and a fragment, and offers static factories that create or attach the
 * binding. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and casts the result to this type. The abstract setters
 * are left to a subclass, which also decides which mapped view fills each constructor parameter.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsFragment;
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsViewModel;

public abstract class FragmentAllToolsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final FrameLayout headerLyt;

  @NonNull
  public final LinearLayout headerTitleLayout;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by the subclass setter and returned as is by getViewModel(); it is null until set.
   */
  @androidx.databinding.Bindable
  public AllToolsViewModel mViewModel;

  @androidx.databinding.Bindable
  public AllToolsFragment mFragment;

  /**
   * The local field count tells the base class how many observable fields a subclass may register;
   * each view is stored in a final field and never reassigned.
   */
  public FragmentAllToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView backIv, ImageView bannerIv, FrameLayout emptyContainer,
      RecyclerView categoryRv, CollapsingToolbarLayout collapsingToolbar, TextView headerTitle,
      FrameLayout tabContainer, FrameLayout headerLyt, LinearLayout headerTitleLayout,
      ConstraintLayout contentCl, TextView titleTv, TextView subtitleTv, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.bannerIv = bannerIv;
    this.emptyContainer = emptyContainer;
    this.categoryRv = categoryRv;
    this.collapsingToolbar = collapsingToolbar;
    this.headerTitle = headerTitle;
    this.tabContainer = tabContainer;
    this.headerLyt = headerLyt;
    this.headerTitleLayout = headerTitleLayout;
    this.contentCl = contentCl;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.viewPager = viewPager;
  }

  /**
   * A subclass must store the value and decide whether setting it schedules a rebind.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable AllToolsViewModel viewModel);

  @androidx.annotation.Nullable
  public AllToolsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@androidx.annotation.Nullable AllToolsFragment fragment);

  @androidx.annotation.Nullable
  public AllToolsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAllToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from androidx.databinding.DataBindingUtil.getDefaultComponent(), so callers need not pass one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component; with attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static FragmentAllToolsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllToolsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Does the inflation for the overloads above; the component is passed through to the binding.
    return (FragmentAllToolsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.fragment_all_tools, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAllToolsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the overload with a root, but with no parent and no attaching.
    return (FragmentAllToolsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.fragment_all_tools, null, false, component);
  }

  public static FragmentAllToolsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllToolsBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (FragmentAllToolsBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.fragment_all_tools);
  }
}

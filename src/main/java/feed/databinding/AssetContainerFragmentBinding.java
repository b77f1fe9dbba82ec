/*
 * Declares typed handles for the asset container screen's views, two bindable variables and static
 * factories that inflate or bind the asset_container_fragment layout. Each view handle is final
 * and set once by the constructor, whose caller decides which inflated view fills which slot. The
 * item model and fragment listener live in public fields that the abstract setters write and the
 * getters read back. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout, and the result is cast to this type.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.tabs.TabLayout;

import feed.asset.AssetFeedModel;
import feed.asset.AssetFragment;

public abstract class AssetContainerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView selectButton;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View favoriteOverlay;

  @NonNull
  public final FrameLayout selectionBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Last listener passed to setListener, or null; the subclass reads it when a click arrives, so a
   * null value makes clicks do nothing.
   */
  @Bindable
  public AssetFragment mListener;

  /**
   * Last model passed to setItem, or null; with null, every view that depends on the item falls
   * back to its empty default values.
   */
  @Bindable
  public AssetFeedModel mItem;

  /**
   * Parameter order differs from the field declaration order, so a subclass must pass views in
   * exactly this order; each argument is stored in the field of the same name.
   */
  public AssetContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView selectButton, FrameLayout coverContainer,
      LinearLayout headerLayout, ConstraintLayout contentLayout, FrameLayout selectionBar,
      TextView titleView, TextView subtitleView, View divider, ImageView favoriteButton,
      ImageView backButton, View bottomDivider, ImageView favoriteIcon, View favoriteOverlay,
      FrameLayout stateContainer, TabLayout tabs, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.selectButton = selectButton;
    this.coverContainer = coverContainer;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.selectionBar = selectionBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.favoriteButton = favoriteButton;
    this.backButton = backButton;
    this.bottomDivider = bottomDivider;
    this.favoriteIcon = favoriteIcon;
    this.favoriteOverlay = favoriteOverlay;
    this.stateContainer = stateContainer;
    this.tabs = tabs;
    this.pager = pager;
  }

  /**
   * Implementations store the value in mListener before scheduling a rebind, so getListener
   * returns the new value at once, before any view changes.
   */
  public abstract void setListener(@Nullable AssetFragment listener);

  @Nullable
  public AssetFragment getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable AssetFeedModel item);

  @Nullable
  public AssetFeedModel getItem() {
    return mItem;
  }

  /**
   * Binds a view already inflated from asset_container_fragment, using the given component; the
   * cast assumes the runtime returns this layout's binding.
   */
  @Deprecated
  public static AssetContainerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {

    return (AssetContainerFragmentBinding) ViewDataBinding.bind(component, view, R.layout.asset_container_fragment);
  }

  /**
   * Inflates without a parent, using the default component, by delegating to the overload that
   * takes a component.
   */
  @NonNull
  public static AssetContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, if attachToRoot is true, becomes the parent of the
   * inflated layout; uses the default component.
   */
  @NonNull
  public static AssetContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssetContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AssetContainerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.asset_container_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AssetContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AssetContainerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.asset_container_fragment, null, false, component);
  }

  /**
   * Same as the bind overload that takes a component, but uses the default component.
   */
  public static AssetContainerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

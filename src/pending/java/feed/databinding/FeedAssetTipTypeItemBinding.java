/*
 * Declares the data-binding holder for the feed_asset_tip_type_item layout, exposing two
 * ImageViews, two TextViews, a ConstraintLayout and the FrameLayout container. A single bindable
 * AssetTipTypeBinder.ViewHolder sits in mViewModel. FeedAssetTipTypeItemBindingImpl implements
 * setViewModel and decides how the views react. The inflate and bind overloads without a component
 * fall back to DataBindingUtil's default component and call the deprecated overloads, which work
 * through ViewDataBinding.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

import feed.asset.binder.AssetTipTypeBinder;

public abstract class FeedAssetTipTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  /**
   * Returned unchanged by getViewModel. The implementation assigns it in setViewModel, and its
   * click handler reads it when a tap arrives.
   */
  @Bindable
  public AssetTipTypeBinder.ViewHolder mViewModel;

  /**
   * Views arrive in this signature's order, which the implementation fills from fixed slots of its
   * bindings array. Reordering these parameters would hand the wrong view to each field.
   */
  public FeedAssetTipTypeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView tipIcon, ConstraintLayout itemLayout, TextView titleText,
      FrameLayout container, TextView labelText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipIcon = tipIcon;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.container = container;
    this.labelText = labelText;
    this.iconView = iconView;
  }

  public abstract void setViewModel(@Nullable AssetTipTypeBinder.ViewHolder viewModel);

  @Nullable
  public AssetTipTypeBinder.ViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedAssetTipTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedAssetTipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedAssetTipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root immediately; when it is true,
    // root must be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_tip_type_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedAssetTipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_tip_type_item, null, false, component);
  }

  public static FeedAssetTipTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedAssetTipTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from feed_asset_tip_type_item, since
    // ViewDataBinding.bind chooses the implementation by layout id.
    return (FeedAssetTipTypeItemBinding)ViewDataBinding.bind(component, view, R.layout.feed_asset_tip_type_item);
  }
}

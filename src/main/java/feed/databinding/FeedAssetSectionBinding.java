/*
 * Declares the views and two bindable variables of the feed_asset_section layout's binding, plus
 * static factories that inflate that layout or attach to an existing view. The subclass supplies
 * the setters that store the variables and schedule a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import feed.asset.binder.AssetSectionBinder;

public abstract class FeedAssetSectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * The getters below return these fields as stored; they stay null until a subclass setter fills
   * them.
   */
  @Bindable
  public AssetSectionBinder.Item mState;

  @Bindable
  public AssetSectionBinder.ViewHolder mHandler;

  public FeedAssetSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView, ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setState(@Nullable AssetSectionBinder.Item state);

  @Nullable
  public AssetSectionBinder.Item getState() {
    return mState;
  }

  public abstract void setHandler(@Nullable AssetSectionBinder.ViewHolder handler);

  @Nullable
  public AssetSectionBinder.ViewHolder getHandler() {
    return mHandler;
  }

  /**
   * This overload and the three-argument one fill in DataBindingUtil's default component and
   * delegate to the overloads that take one.
   */
  @NonNull
  public static FeedAssetSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedAssetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedAssetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the view is also added to root.
    return ViewDataBinding.<FeedAssetSectionBinding>inflateInternal(inflater, R.layout.feed_asset_section, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedAssetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedAssetSectionBinding>inflateInternal(inflater, R.layout.feed_asset_section, null, false, component);
  }

  public static FeedAssetSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedAssetSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from feed_asset_section; that layout id lets bind
    // find or create the matching binding.
    return (FeedAssetSectionBinding)bind(component, view, R.layout.feed_asset_section);
  }
}

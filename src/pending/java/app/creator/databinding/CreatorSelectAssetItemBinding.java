package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import select.panel.adapter.AssetMediaBinder;
import annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.creator.impl.R;

/**
 * Base for asset grid item bindings. Subclasses supply setItem and the view bindings.
 */
public abstract class CreatorSelectAssetItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout selectFrame;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final FrameLayout thumbnailFrame;

  @Bindable
  public AssetMediaBinder.AssetMediaItem mItem;

  /**
   * The order of the constructor parameters differs from the order of the fields. Subclasses must
   * pass the views in the order of the parameters.
   */
  public CreatorSelectAssetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout thumbnailFrame, FrameLayout selectFrame, ImageView thumbnailImage,
      ImageView checkIcon, FrameLayout badgeFrame, View divider, TextView labelText,
      FrameLayout overlayFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.badgeFrame = badgeFrame;
    this.divider = divider;
    this.labelText = labelText;
    this.overlayFrame = overlayFrame;
    this.selectFrame = selectFrame;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailFrame = thumbnailFrame;
  }

  public abstract void setItem(@Nullable AssetMediaBinder.AssetMediaItem item);

  @Nullable
  public AssetMediaBinder.AssetMediaItem getItem() {
    return mItem;
  }

  @NonNull
  public static CreatorSelectAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorSelectAssetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorSelectAssetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CreatorSelectAssetItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_asset_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorSelectAssetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CreatorSelectAssetItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_asset_item_layout, null, false, component);
  }

  public static CreatorSelectAssetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSelectAssetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from creator_select_asset_item_layout for the cast to
    // succeed.
    return (CreatorSelectAssetItemBinding)ViewDataBinding.bind(component, view, R.layout.creator_select_asset_item_layout);
  }
}

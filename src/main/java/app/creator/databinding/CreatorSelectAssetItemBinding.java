/*
 * Holds the typed view references for the asset selection item layout: eight views from it, plus a
 * bindable media item. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout id. The overloads without a component use
 * DataBindingUtil's default one. The item reaches the views only through setItem, which is left to
 * a subclass, and getItem returns whatever is stored in the item field.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import select.panel.adapter.AssetMediaBinder;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.creator.impl.R;

public abstract class CreatorSelectAssetItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final FrameLayout selectedFrame;

  @NonNull
  public final View selectedMask;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final FrameLayout durationContainer;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ImageView ivSelectCheck;

  @NonNull
  public final FrameLayout expandBtn;

  /**
   * Unlike most bindable fields, this one is named item; getItem returns only what an
   * implementation of setItem writes here.
   */
  @Bindable
  public AssetMediaBinder.AssetMediaItem item;

  /**
   * Views are matched by position, and the parameter order differs from the field order: expandBtn
   * comes first and durationContainer last. Callers must follow this signature, not the field
   * layout.
   */
  public CreatorSelectAssetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout expandBtn, FrameLayout itemContainer, ImageView ivSelectCheck,
      ImageView checkIcon, FrameLayout selectedFrame, View selectedMask, TextView durationLabel,
      FrameLayout durationContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.selectedFrame = selectedFrame;
    this.selectedMask = selectedMask;
    this.durationLabel = durationLabel;
    this.durationContainer = durationContainer;
    this.itemContainer = itemContainer;
    this.ivSelectCheck = ivSelectCheck;
    this.expandBtn = expandBtn;
  }

  /**
   * Abstract, so the concrete binding decides which dirty bits to set and when to request a
   * rebind.
   */
  public abstract void setItem(@Nullable AssetMediaBinder.AssetMediaItem item);

  @Nullable
  public AssetMediaBinder.AssetMediaItem getItem() {
    return item;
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
    // The cast relies on inflateInternal returning the binding registered for
    // creator_select_asset_item_layout.
    return (CreatorSelectAssetItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_asset_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorSelectAssetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root.
    return (CreatorSelectAssetItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_asset_item_layout, null, false, component);
  }

  public static CreatorSelectAssetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorSelectAssetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from this layout, or the cast fails.
    return (CreatorSelectAssetItemBinding)ViewDataBinding.bind(component, view, R.layout.creator_select_asset_item_layout);
  }
}

/*
 * Holds the typed view references for the album list item layout: three views taken from the
 * inflated layout, plus a bindable album item. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. The
 * overloads without a component argument fill in DataBindingUtil's default component. The item
 * reaches the views only through setItem, which a subclass implements.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import select.panel.adapter.AlbumBinder;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.creator.impl.R;

public abstract class CreatorAlbumListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final TextView albumName;

  /**
   * getItem returns only what an implementation of setItem stores here.
   */
  @Bindable
  public AlbumBinder.AlbumItem mItem;

  /**
   * Views are matched by parameter position, not by name, so callers must pass them in exactly
   * this order.
   */
  public CreatorAlbumListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumCover, TextView albumCount, TextView albumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumCover = albumCover;
    this.albumCount = albumCount;
    this.albumName = albumName;
  }

  public abstract void setItem(@Nullable AlbumBinder.AlbumItem item);

  @Nullable
  public AlbumBinder.AlbumItem getItem() {
    return mItem;
  }

  @NonNull
  public static CreatorAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because inflateInternal returns the binding registered for this same
    // layout resource.
    return (CreatorAlbumListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.creator_album_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return (CreatorAlbumListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.creator_album_list_item_layout, null, false, component);
  }

  public static CreatorAlbumListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorAlbumListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one, so the view must come from this
    // layout for the cast to succeed.
    return (CreatorAlbumListItemBinding)ViewDataBinding.bind(component, view, R.layout.creator_album_list_item_layout);
  }
}

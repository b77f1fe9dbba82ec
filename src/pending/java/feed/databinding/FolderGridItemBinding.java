/*
 * Declares the eight views and two bindable variables of the folder_grid_item layout's binding,
 * with static factories that inflate the layout or bind an existing view. The subclass implements
 * the setters and the logic that writes values into the views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import app.folder.ui.FolderGridAdapter;

public abstract class FolderGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView nameView;

  /**
   * The subclass setters store into mItem and mHandler. The getters return them as stored, null
   * until a setter runs.
   */
  @Bindable
  public FolderGridAdapter.FolderGridItem mItem;

  @Bindable
  public FolderGridAdapter.FolderGridViewHolder mHandler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. Each
   * view is kept under the name declared above, in the order the parameters arrive.
   */
  public FolderGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, ImageView thumbnailView, ConstraintLayout container,
      FrameLayout overlay, CardView cardView, ImageView badgeView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.thumbnailView = thumbnailView;
    this.container = container;
    this.overlay = overlay;
    this.cardView = cardView;
    this.badgeView = badgeView;
    this.nameView = nameView;
  }

  public abstract void setItem(@Nullable FolderGridAdapter.FolderGridItem item);

  @Nullable
  public FolderGridAdapter.FolderGridItem getItem() {
    return mItem;
  }

  public abstract void setHandler(@Nullable FolderGridAdapter.FolderGridViewHolder handler);

  @Nullable
  public FolderGridAdapter.FolderGridViewHolder getHandler() {
    return mHandler;
  }

  /**
   * The shorter overloads supply DataBindingUtil's default component and delegate to the overloads
   * that take one.
   */
  @NonNull
  public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<FolderGridItemBinding>inflateInternal(inflater, R.layout.folder_grid_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent passed, the inflated root view gets no layout parameters from a container.
    return ViewDataBinding.<FolderGridItemBinding>inflateInternal(inflater, R.layout.folder_grid_item, null, false, component);
  }

  public static FolderGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from folder_grid_item; that layout id is passed so the
    // matching binding is found or created.
    return (FolderGridItemBinding)bind(component, view, R.layout.folder_grid_item);
  }
}

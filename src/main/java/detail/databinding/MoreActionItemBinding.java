/*
 * Base binding for one row of a more-actions list. It holds the four views of the
 * detail_more_action_item layout and two bound variables: the row's item and its click handler.
 * Callers create it through the inflate or bind factories, which all resolve to that one layout
 * and use the default binding component unless one is passed. The abstract setters are left to the
 * concrete subclass, which records which variable changed and schedules a rebind.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.R;
import app.imagedownload.MoreActionItemBinder.ItemClickHandler;
import app.imagedownload.MoreActionItemBinder.ListItem;

public abstract class MoreActionItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this on each rebind to fill the icon, title, width and selection. Write it
   * through setItem, since that also marks the item dirty.
   */
  @Bindable
  public ListItem mItem;

  /**
   * Looked up only when the row is clicked, so replacing it needs no view update.
   */
  @Bindable
  public ItemClickHandler mClickHandler;

  public MoreActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconContainer, ImageView icon, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  public abstract void setItem(@Nullable ListItem item);

  @Nullable
  public ListItem getItem() {
    return mItem;
  }

  public abstract void setClickHandler(@Nullable ItemClickHandler clickHandler);

  @Nullable
  public ItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static MoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the new row is not added
   * to it.
   */
  @NonNull
  public static MoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_more_action_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.detail_more_action_item, null, false, component);
  }

  /**
   * Wraps a view already inflated elsewhere; the cast relies on that view coming from
   * detail_more_action_item.
   */
  public static MoreActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreActionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoreActionItemBinding) bind(component, view, R.layout.detail_more_action_item);
  }
}

/*
 * Holds the views of the tool-block card layout and its two bindable variables, an item and a
 * listener, and offers inflate and bind factories for that single layout.
 * FeedToolBlockItemBindingImpl supplies the concrete setters, dirty tracking and view updates.
 * Change the variables through setItem and setListener rather than by writing the fields.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import feed.home.binder.ToolBlockBinder;
import uikit.binding.SeeAllHeaderBinding;

/**
 * Declares the views the subclass casts out of its mapped view array, in the constructor's
 * parameter order.
 */
public abstract class FeedToolBlockItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleView;

  /**
   * This is the binding of the included see-all header, not a view. The parent runs its bindings
   * and forwards the lifecycle owner to it.
   */
  @NonNull
  public final SeeAllHeaderBinding seeAllHeader;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final RecyclerView toolBlockRecycler;

  /**
   * Writing this field directly leaves the dirty flags untouched, so no rebind is scheduled.
   */
  @Bindable
  public ToolBlockBinder.Item mItem;

  @Bindable
  public ToolBlockBinder.ViewHolder mListener;

  /**
   * The subclass passes 1 local field, for the included header, and toolBlockRecycler comes from
   * the slot filled through the id map.
   */
  public FeedToolBlockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, ConstraintLayout headerLayout, TextView titleView,
      SeeAllHeaderBinding seeAllHeader, TextView moreView, RecyclerView toolBlockRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.seeAllHeader = seeAllHeader;
    this.moreView = moreView;
    this.toolBlockRecycler = toolBlockRecycler;
  }

  public abstract void setItem(@Nullable ToolBlockBinder.Item item);

  @Nullable
  public ToolBlockBinder.Item getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable ToolBlockBinder.ViewHolder listener);

  @Nullable
  public ToolBlockBinder.ViewHolder getListener() {
    return mListener;
  }

  @NonNull
  public static FeedToolBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedToolBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root lends layout parameters and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedToolBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedToolBlockItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_block_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedToolBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view.
    return ViewDataBinding.<FeedToolBlockItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_block_item, null, false, component);
  }

  public static FeedToolBlockItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedToolBlockItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout and casts the result.
    return (FeedToolBlockItemBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_block_item);
  }
}

/*
 * Declares typed handles for the topic block list item's views, two bindable variables and static
 * factories that inflate or bind the feed_topic_block_item layout. The views are final and filled
 * once by a subclass constructor, in the order its parameters give. mAdapter and mListener are
 * written through the abstract setters and read back by the getters. titleBar holds a
 * SeeAllHeaderBinding rather than a view.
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

import com.pelneren.moss.business.feed.impl.R;

import feed.home.binder.TopicBlockBinder;
import uikit.binding.SeeAllHeaderBinding;

public abstract class FeedTopicBlockItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView moreView;

  /**
   * Holds the TopicBlockBinder.Item last passed to setAdapter, or null.
   */
  @Bindable
  public TopicBlockBinder.Item mAdapter;

  @Bindable
  public TopicBlockBinder.ViewHolder mListener;

  @NonNull
  public final SeeAllHeaderBinding titleBar;

  @NonNull
  public final TextView titleView;

  /**
   * Subclasses must pass views in this order, which differs from the field declaration order; each
   * argument is stored in the field of the same name.
   */
  public FeedTopicBlockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SeeAllHeaderBinding titleBar, TextView titleView,
      RecyclerView recyclerView, TextView moreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.moreView = moreView;
  }

  public abstract void setAdapter(@Nullable TopicBlockBinder.Item adapter);

  @Nullable
  public TopicBlockBinder.Item getAdapter() {
    return mAdapter;
  }

  public abstract void setListener(@Nullable TopicBlockBinder.ViewHolder listener);

  @Nullable
  public TopicBlockBinder.ViewHolder getListener() {
    return mListener;
  }

  /**
   * Binds a view already inflated from feed_topic_block_item, using the given component; the cast
   * assumes the runtime returns this layout's binding.
   */
  @Deprecated
  public static FeedTopicBlockItemBinding bind(@NonNull View view, @Nullable Object component) {

    return (FeedTopicBlockItemBinding) ViewDataBinding.bind(component, view, R.layout.feed_topic_block_item);
  }

  @NonNull
  public static FeedTopicBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, if attachToRoot is true, becomes the parent of the
   * inflated layout; uses the default component.
   */
  @NonNull
  public static FeedTopicBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedTopicBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FeedTopicBlockItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_topic_block_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedTopicBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedTopicBlockItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_topic_block_item, null, false, component);
  }

  /**
   * Same as the bind overload that takes a component, but uses the default component.
   */
  public static FeedTopicBlockItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Holds the views of a tool card (title, cover image and its container, a label tag and the root
 * layout) plus one bindable item. The static inflate and bind factories produce a binding for that
 * layout. FeedToolCardItemBindingImpl then updates the title and tag from the item.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.LabelTagView;
import feed.home.binder.ToolCardBinder;

/**
 * Abstract type returned by the factories; the subclass provides setItem and the binding logic.
 */
public abstract class FeedToolCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * coverImage and coverContainer are only located by id; executeBindings in the implementation
   * never writes to them.
   */
  @NonNull
  public final RoundCornerImageView coverImage;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final LabelTagView tagView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Change this through setItem; writing the field skips the dirty flag and rebind.
   */
  @Bindable
  public ToolCardBinder.Item mItem;

  /**
   * The subclass passes 0 local fields, since nothing in this layout is observed.
   */
  public FeedToolCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RoundCornerImageView coverImage, FrameLayout coverContainer,
      LabelTagView tagView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.coverContainer = coverContainer;
    this.tagView = tagView;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(@Nullable ToolCardBinder.Item item);

  @Nullable
  public ToolCardBinder.Item getItem() {
    return mItem;
  }

  @NonNull
  public static FeedToolCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedToolCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedToolCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedToolCardItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_card_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedToolCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view.
    return ViewDataBinding.<FeedToolCardItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_card_item, null, false, component);
  }

  public static FeedToolCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedToolCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root view of this layout in the binding type.
    return (FeedToolCardItemBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_card_item);
  }
}

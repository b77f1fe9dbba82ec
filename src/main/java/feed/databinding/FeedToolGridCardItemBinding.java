/*
 * Holds the views of a tool grid card (title, subtitle, cover image, content area, tags row with a
 * label tag, and footer) plus one bindable item. It provides inflate and bind factories for that
 * layout. A concrete subclass implements setItem and the view updates, and the factories return
 * whatever binding the data binding runtime maps to the layout.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.LabelTagView;
import feed.home.binder.ToolGridCardBinder;

/**
 * Abstract: setItem and the view updates come from the concrete subclass the runtime instantiates.
 */
public abstract class FeedToolGridCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RoundCornerImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LabelTagView tagView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Public for the subclass. Change it through setItem so the binding learns of the new value.
   */
  @Bindable
  public ToolGridCardBinder.Item mItem;

  /**
   * Receives views that are already located and only stores them; the observed-field count goes to
   * ViewDataBinding unchanged.
   */
  public FeedToolGridCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, RoundCornerImageView coverImage,
      ConstraintLayout contentLayout, LinearLayout tagsLayout, LabelTagView tagView,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.tagsLayout = tagsLayout;
    this.tagView = tagView;
    this.footerLayout = footerLayout;
  }

  public abstract void setItem(@Nullable ToolGridCardBinder.Item item);

  @Nullable
  public ToolGridCardBinder.Item getItem() {
    return mItem;
  }

  @NonNull
  public static FeedToolGridCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the inflated root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedToolGridCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedToolGridCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed grid card layout through the data binding runtime.
    return ViewDataBinding.<FeedToolGridCardItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_grid_card_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedToolGridCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedToolGridCardItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_grid_card_item, null, false, component);
  }

  public static FeedToolGridCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedToolGridCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root view of this layout and casts it to this type.
    return (FeedToolGridCardItemBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_tool_grid_card_item);
  }
}

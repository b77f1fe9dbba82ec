/*
 * Holds the views of the template-group card layout and its two bindable variables, an item and a
 * listener. The static inflate and bind factories create a binding for that one layout.
 * FeedTemplateGroupItemBindingImpl fills the view fields from a mapped view array and pushes item
 * data into them. Change the variables through setItem and setListener, because those
 * implementations mark the binding dirty and schedule a rebind.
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

import feed.home.binder.TemplateGroupBinder;
import uikit.binding.SeeAllHeaderBinding;

/**
 * Abstract so that inflate and bind can return this type, while the concrete subclass supplies
 * dirty tracking and executeBindings.
 */
public abstract class FeedTemplateGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleView;

  /**
   * This is the binding of the included see-all header layout, not a plain view. Its own bindings
   * run from the parent's executeBindings.
   */
  @NonNull
  public final SeeAllHeaderBinding seeAllHeader;

  @NonNull
  public final RecyclerView templateGroupRv;

  @NonNull
  public final TextView moreView;

  /**
   * Public for the subclass. Assigning it directly skips the dirty flag and rebind that setItem
   * performs, so the views would not update.
   */
  @Bindable
  public TemplateGroupBinder.Item mItem;

  @Bindable
  public TemplateGroupBinder.ViewHolder mListener;

  /**
   * _localFieldCount is the number of observed local fields; the subclass passes 1, for the
   * see-all header.
   */
  public FeedTemplateGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      TextView titleView, SeeAllHeaderBinding seeAllHeader, RecyclerView templateGroupRv,
      TextView moreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.seeAllHeader = seeAllHeader;
    this.templateGroupRv = templateGroupRv;
    this.moreView = moreView;
  }

  public abstract void setItem(@Nullable TemplateGroupBinder.Item item);

  @Nullable
  public TemplateGroupBinder.Item getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable TemplateGroupBinder.ViewHolder listener);

  @Nullable
  public TemplateGroupBinder.ViewHolder getListener() {
    return mListener;
  }

  @NonNull
  public static FeedTemplateGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedTemplateGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedTemplateGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed card layout and wraps it in the matching binding through the data binding
    // runtime.
    return ViewDataBinding.<FeedTemplateGroupItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_template_group_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedTemplateGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any ViewGroup.
    return ViewDataBinding.<FeedTemplateGroupItemBinding>inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_template_group_item, null, false, component);
  }

  public static FeedTemplateGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedTemplateGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding an existing view against this layout; the view is expected to be
    // the root of this card layout.
    return (FeedTemplateGroupItemBinding)bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_template_group_item);
  }
}

/*
 * Declares the views and the two bindable variables of the internal flow feed layout, and inflates
 * or binds that layout. Subclasses supply setPresenter and setFragment; the getters just return
 * the stored fields. Each inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedFragment;
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedViewModel;

/**
 * View fields are final and set once in the constructor. presenter and fragment are nullable and
 * change only through the abstract setters.
 */
public abstract class InternalFlowFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flowIcon;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @Bindable
  public InternalFlowFeedViewModel presenter;

  @Bindable
  public InternalFlowFeedFragment fragment;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate. The views come
   * from the subclass, already cast from its bindings array.
   */
  public InternalFlowFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flowIcon, FrameLayout titleBarContainer, LinearLayout titleBarLayout,
      ConstraintLayout rootContainer, FrameLayout contentFrame, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowIcon = flowIcon;
    this.titleBarContainer = titleBarContainer;
    this.titleBarLayout = titleBarLayout;
    this.rootContainer = rootContainer;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }

  /**
   * Implementations are expected to store the value and request a rebind. The getter only returns
   * the last stored value.
   */
  public abstract void setPresenter(@Nullable InternalFlowFeedViewModel presenter);

  @Nullable
  public InternalFlowFeedViewModel getPresenter() {
    return presenter;
  }

  public abstract void setFragment(@Nullable InternalFlowFeedFragment fragment);

  @Nullable
  public InternalFlowFeedFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static InternalFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InternalFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is not attached to anything and
    // gets no parent layout params.
    return ViewDataBinding.<InternalFlowFragmentBinding>inflateInternal(inflater, R.layout.feed_internal_flow_fragment, null, false, component);
  }

  @NonNull
  public static InternalFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InternalFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<InternalFlowFragmentBinding>inflateInternal(inflater, R.layout.feed_internal_flow_fragment, root, attachToRoot, component);
  }

  public static InternalFlowFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InternalFlowFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from feed_internal_flow_fragment, which is the layout
    // id passed here.
    return (InternalFlowFragmentBinding)bind(component, view, R.layout.feed_internal_flow_fragment);
  }
}

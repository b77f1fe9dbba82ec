/*
 * Declares the typed view holder for the create-video fragment layout: four public final view
 * references, set once by a subclass constructor, plus static factories. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the creator_create_video_fragment layout, and every
 * bind overload ends in ViewDataBinding.bind; both use the default binding component when none is
 * given.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;

public abstract class CreatorCreateVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CreatorBottomPanelLayoutBinding bottomPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Parameters come in the order bottomPanel, container, webContainer, scrollView, which is not
   * the field order, so a subclass must pass views by this position. _localFieldCount is the
   * number of observer slots the base class reserves.
   */
  public CreatorCreateVideoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CreatorBottomPanelLayoutBinding bottomPanel,
      ConstraintLayout container, FrameLayout webContainer, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.webContainer = webContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  public static CreatorCreateVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorCreateVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorCreateVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root. When root is null the layout
    // is inflated without parent layout params.
    return ViewDataBinding.<CreatorCreateVideoFragmentBinding>inflateInternal(inflater, R.layout.creator_create_video_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreatorCreateVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreatorCreateVideoFragmentBinding>inflateInternal(inflater, R.layout.creator_create_video_fragment, null, false, component);
  }

  public static CreatorCreateVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorCreateVideoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from creator_create_video_fragment.
    return (CreatorCreateVideoFragmentBinding)bind(component, view, R.layout.creator_create_video_fragment);
  }
}

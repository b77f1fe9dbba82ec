/*
 * Declares the typed view handles and the freeViewModel variable for the motion free bottom-panel
 * fragment layout. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads end in ViewDataBinding.bind, all with creator_bottom_panel_motion_free_fragment;
 * overloads without a component use DataBindingUtil.getDefaultComponent. The constructor just
 * stores the views picked by the Impl subclass. Writes to the variable go through the abstract
 * setter, so the subclass can mark its state dirty, while reads come straight from the field.
 */
package app.creator.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.creator.impl.R;

import creator.camera.motion.MotionFreeFragment;

// CHECKSTYLE:OFF
public abstract class CreatorBottomPanelMotionFreeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final FrameLayout stateViewContainer;

  /**
   * Holds the fragment that receives clicks. It stays null until setFreeViewModel is called, and
   * it is not passed in through the constructor.
   */
  @Bindable
  public MotionFreeFragment mFreeViewModel;

  /**
   * _localFieldCount sizes the set of observed fields in ViewDataBinding; the Impl passes 0.
   */
  public CreatorBottomPanelMotionFreeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout contentFrame,
      NestedScrollView scrollView, LinearLayout bottomBar, View divider, ImageView closeIcon,
      RecyclerView recyclerView, TextView deleteText, FrameLayout stateViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.bottomBar = bottomBar;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.deleteText = deleteText;
    this.stateViewContainer = stateViewContainer;
  }

  /**
   * Abstract so the Impl can set its dirty flag and request a rebind after storing the value. Code
   * that assigns mFreeViewModel directly skips that step.
   */
  public abstract void setFreeViewModel(@Nullable MotionFreeFragment freeViewModel);

  @Nullable
  public MotionFreeFragment getFreeViewModel() {
    // Returns the last value set, or null if the setter was never called.
    return mFreeViewModel;
  }

  @NonNull
  public static CreatorBottomPanelMotionFreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorBottomPanelMotionFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in only the default component. root gives layout params and adopts the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorBottomPanelMotionFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete binding mapped to this layout id; the declared type is
    // the abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_motion_free_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorBottomPanelMotionFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout params from XML are not applied until the view is
    // added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_motion_free_fragment, null, false, component);
  }

  public static CreatorBottomPanelMotionFreeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorBottomPanelMotionFreeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses ViewDataBinding's static bind with the component first, then casts the result to this
    // type.
    return (CreatorBottomPanelMotionFreeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.creator_bottom_panel_motion_free_fragment);
  }
}
// CHECKSTYLE:ON

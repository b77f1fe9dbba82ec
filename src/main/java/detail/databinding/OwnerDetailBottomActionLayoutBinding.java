/*
 * Abstract data-binding base for the bottom action bar of the owner detail screen. It keeps typed
 * references to three buttons and their frame container, plus two bindable variables: a display
 * state and an actions object. The accessors are named imageModel and actionHandler, while the
 * fields are mBottomImageModel and mBottomActionHandler; each getter returns its field directly.
 * The static factories inflate owner_detail_bottom_action_layout or attach to an existing view,
 * then cast the result to this type.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import detail.owner.action.FeedDisplayContract;

public abstract class OwnerDetailBottomActionLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CommonButton leftButton;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final CommonButton rightButton;

  @NonNull
  public final CommonButton extraButton;

  /**
   * Public bindable state read by the layout's expressions. Assigning the field directly goes
   * around the abstract setter.
   */
  @androidx.databinding.Bindable
  public FeedDisplayContract.FeedDisplayState mBottomImageModel;

  @androidx.databinding.Bindable
  public FeedDisplayContract.FeedDisplayActions mBottomActionHandler;

  /**
   * Stores the resolved views in final fields with no null checks. The local field count goes to
   * ViewDataBinding unchanged.
   */
  public OwnerDetailBottomActionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton leftButton, FrameLayout buttonContainer,
      CommonButton rightButton, CommonButton extraButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.buttonContainer = buttonContainer;
    this.rightButton = rightButton;
    this.extraButton = extraButton;
  }

  /**
   * Declared here with no body. getImageModel below reads mBottomImageModel, not a field named
   * after this setter.
   */
  public abstract void setImageModel(@androidx.annotation.Nullable FeedDisplayContract.FeedDisplayState imageModel);

  @androidx.annotation.Nullable
  public FeedDisplayContract.FeedDisplayState getImageModel() {
    return mBottomImageModel;
  }

  public abstract void setActionHandler(
      @androidx.annotation.Nullable FeedDisplayContract.FeedDisplayActions actionHandler);

  /**
   * Returns mBottomActionHandler as it stands, with no binding work.
   */
  @androidx.annotation.Nullable
  public FeedDisplayContract.FeedDisplayActions getActionHandler() {
    return mBottomActionHandler;
  }

  @NonNull
  public static OwnerDetailBottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component to androidx.databinding.DataBindingUtil.getDefaultComponent(); the deprecated overloads accept a custom one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OwnerDetailBottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; attachToRoot decides whether
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OwnerDetailBottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Inflates through the data-binding machinery, so the returned object is the binding for this
    // layout, narrowed by the cast.
    return (OwnerDetailBottomActionLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.owner_detail_bottom_action_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OwnerDetailBottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return (OwnerDetailBottomActionLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.owner_detail_bottom_action_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated elsewhere. The view must come from
   * owner_detail_bottom_action_layout for the cast to hold.
   */
  public static OwnerDetailBottomActionLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OwnerDetailBottomActionLayoutBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (OwnerDetailBottomActionLayoutBinding)androidx.databinding.ViewDataBinding.bind(component, view, ResourceIds.layout.owner_detail_bottom_action_layout);
  }
}

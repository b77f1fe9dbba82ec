/*
 * Declares the views of the bottom action layout and two bindable variables, a ToolbarState model
 * and a ToolbarActions handler, and offers static entry points that bind or inflate that layout.
 * Each entry point without a component argument passes the default component to a deprecated
 * sibling, and that sibling casts the library's result to this type. A concrete subclass supplies
 * the setters that record changes and schedule rebinding.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed.ui.ActionButtonContract;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class DetailVideoBottomActionBinding extends ViewDataBinding {

  @NonNull
  public final CommonButton primaryButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CommonButton secondaryButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final CommonButton tertiaryButton;

  /**
   * Bindable model read during binding; set it through setDataModel, because writing the field
   * directly does not mark anything dirty and schedules no rebind.
   */
  @Bindable
  public ActionButtonContract.ToolbarState dataModel;

  /**
   * Handler for the three button clicks; it may stay null, and then clicks do nothing.
   */
  @Bindable
  public ActionButtonContract.ToolbarActions actionHandler;

  /**
   * The subclass maps these views out of the root first and passes them in; _localFieldCount is
   * the number of observable slots the base class tracks for this binding.
   */
  public DetailVideoBottomActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton primaryButton, LinearLayout actionLayout, CommonButton secondaryButton, Space spacer,
      CommonButton tertiaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.actionLayout = actionLayout;
    this.secondaryButton = secondaryButton;
    this.spacer = spacer;
    this.tertiaryButton = tertiaryButton;
  }

  public abstract void setDataModel(@Nullable ActionButtonContract.ToolbarState dataModel);

  @Nullable
  public ActionButtonContract.ToolbarState getDataModel() {
    return dataModel;
  }

  public abstract void setActionHandler(@Nullable ActionButtonContract.ToolbarActions actionHandler);

  @Nullable
  public ActionButtonContract.ToolbarActions getActionHandler() {
    return actionHandler;
  }

  @Deprecated
  public static DetailVideoBottomActionBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, so the cast holds only
    // for views inflated from detail_video_bottom_action_layout.
    return (DetailVideoBottomActionBinding) bind(component, view, R.layout.detail_video_bottom_action_layout);
  }

  public static DetailVideoBottomActionBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoBottomActionBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVideoBottomActionBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the inflated root is added to root; with root null it gets no
    // parent layout params.
    return (DetailVideoBottomActionBinding) inflateInternal(inflater, R.layout.detail_video_bottom_action_layout, root,
        attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DetailVideoBottomActionBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (DetailVideoBottomActionBinding) inflateInternal(inflater, R.layout.detail_video_bottom_action_layout, null, false, component);
  }
}

/*
 * Abstract data binding for the setting_update_app_dialog layout, holding typed references to its
 * seven views and static helpers that produce a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. Both paths cast the result to this type. Subclasses supply the views
 * through the constructor, as MainlandSettingUpdateAppDialogBinding does from its bindings array.
 */
package setting.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.setting.impl.mainland.R;
import com.pelneren.moss.common.ui.view.BaseTextView;
import com.pelneren.moss.common.uikit.widget.CommonButton;


public abstract class SettingUpdateAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final FrameLayout okButtonContainer;

  @NonNull
  public final CommonButton okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseTextView messageText;

  /**
   * Stores each view once. _localFieldCount goes to ViewDataBinding and is the number of
   * observable fields the subclass tracks.
   */
  public SettingUpdateAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CommonButton cancelButton, BaseTextView titleText,
      FrameLayout okButtonContainer, CommonButton okButton, ProgressBar progressBar,
      BaseTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.okButtonContainer = okButtonContainer;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Deprecated
  public static SettingUpdateAppDialogBinding bind(@NonNull View view,
      @NonNull Object component) {
    // The cast relies on the view having been inflated from the setting_update_app_dialog layout.
    return (SettingUpdateAppDialogBinding)ViewDataBinding.bind(component, view, R.layout.setting_update_app_dialog);
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component argument pass DataBindingUtil.getDefaultComponent() instead.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // Inflates with root as parent. With attachToRoot false the view is not added to root, though
    // root still supplies its layout params.
    return (SettingUpdateAppDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_update_app_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // No parent is given and nothing is attached, so the inflated root view gets no layout params
    // from a parent.
    return (SettingUpdateAppDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_update_app_dialog, null, false, component);
  }

  /**
   * Non-deprecated entry point; it forwards to the deprecated overload with the component from
   * DataBindingUtil.getDefaultComponent().
   */
  public static SettingUpdateAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

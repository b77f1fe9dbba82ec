/*
 * Holds typed references to the update dialog's views: title and message text, cancel and ok
 * buttons, the ok container and a progress bar. The layout declares no binding variables, so the
 * class carries only view fields and static factories. Each inflate overload ends in
 * inflateInternal with setting_update_app_dialog, and each bind overload ends in the base bind
 * with that id. When none is passed, the library default component is supplied.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.common.ui.view.BaseTextView;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class SettingUpdateAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton okButton;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView messageText;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Subclasses must pass root, cancel button, title, ok container, ok button, progress bar, then
   * message, in this exact order.
   */
  public SettingUpdateAppDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootView, CommonButton cancelButton,
      BaseTextView titleText, FrameLayout okLayout, CommonButton okButton, ProgressBar progressBar,
      BaseTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.okLayout = okLayout;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root gives layout parameters and receives the view when attachToRoot is true.
    return ViewDataBinding.<SettingUpdateAppDialogBinding>inflateInternal(inflater, R.layout.setting_update_app_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the dialog view unattached for the caller to place.
    return ViewDataBinding.<SettingUpdateAppDialogBinding>inflateInternal(inflater, R.layout.setting_update_app_dialog, null, false, component);
  }

  public static SettingUpdateAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingUpdateAppDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from setting_update_app_dialog; any other layout fails the
    // cast.
    return (SettingUpdateAppDialogBinding)bind(component, view, R.layout.setting_update_app_dialog);
  }
}

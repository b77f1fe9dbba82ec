/*
 * Holds typed references to the nine views of the common_double_button_dialog layout and a
 * bindable CommonDoubleButtonDialogFragment, with static inflate and bind helpers. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.common_double_button_dialog. The
 * subclass implements setDialog and the actual view updates. The views are fixed once constructed,
 * while mDialog changes through setDialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment;
import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DoubleButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * getDialog returns this. Set it through setDialog so that a rebind is requested.
   */
  @Bindable
  public CommonDoubleButtonDialogFragment mDialog;

  /**
   * Callers pass the views by position. Five parameters share the TextView type (title, message,
   * leftButton, rightButton, cancelText), so reordering them would compile but bind the wrong
   * views.
   */
  public DoubleButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView message, ScrollView scrollView, TextView leftButton,
      TextView rightButton, TextView cancelText, View divider, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.scrollView = scrollView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.cancelText = cancelText;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  public abstract void setDialog(@Nullable CommonDoubleButtonDialogFragment dialog);

  @Nullable
  public CommonDoubleButtonDialogFragment getDialog() {
    return mDialog;
  }

  /**
   * Uses the default binding component; root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static DoubleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoubleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoubleButtonDialogBinding>inflateInternal(inflater, R.layout.common_double_button_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the caller adds the returned root view to a
   * container.
   */
  @NonNull
  public static DoubleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoubleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoubleButtonDialogBinding>inflateInternal(inflater, R.layout.common_double_button_dialog, null, false, component);
  }

  /**
   * Binds to a view already inflated from common_double_button_dialog.
   */
  public static DoubleButtonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubleButtonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoubleButtonDialogBinding)bind(component, view, R.layout.common_double_button_dialog);
  }
}

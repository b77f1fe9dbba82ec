/*
 * Holds a data-binding object for the uikit_button_primary layout. It exposes the progress bar,
 * the text and both icon views as final fields, plus a bindable CommonButton variable. The inflate
 * and bind overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the overloads that take one. Those overloads hand the layout id to ViewDataBinding, which
 * inflates or binds the views and returns the subclass instance. A subclass must implement
 * setButton, and getButton returns the field it writes.
 */
package uikit.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelneren.moss.common.uikit.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class ButtonPrimaryBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  /**
   * Backing field for getButton, written by the subclass's setButton.
   */
  @Bindable
  public CommonButton button;

  /**
   * Stores the four views as given. The subclass supplies them in an order that its mapped
   * bindings array fixes.
   */
  public ButtonPrimaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView text, ImageView startIcon, ImageView endIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.text = text;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
  }

  public abstract void setButton(@Nullable CommonButton button);

  @Nullable
  public CommonButton getButton() {
    return button;
  }

  @NonNull
  public static ButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not added to root, and root only supplies
    // layout parameters for inflation.
    return ViewDataBinding.<ButtonPrimaryBinding>inflateInternal(inflater, R.layout.uikit_button_primary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonPrimaryBinding>inflateInternal(inflater, R.layout.uikit_button_primary, null, false, component);
  }

  public static ButtonPrimaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonPrimaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonPrimaryBinding)ViewDataBinding.bind(component, view, R.layout.uikit_button_primary);
  }
}

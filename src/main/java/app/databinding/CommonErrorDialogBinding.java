/*
 * Declares the view handles and the presenter variable for the error-dialog layout, plus the
 * static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the common_error_dialog layout. Both bind overloads end in
 * ViewDataBinding.bind for a view that is already inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), and the concrete subclass supplies setPresenter and
 * the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.util.R;

import app.dialog.ErrorDialog;

public abstract class CommonErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout refreshButtonContainer;

  @NonNull
  public final TextView refreshButtonText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Holds the presenter last passed to setPresenter; the subclass reads it while binding and again
   * when a click arrives, so it may be null at either point.
   */
  @Bindable
  public ErrorDialog mPresenter;

  /**
   * Receives views already resolved by the subclass and only stores them; the local field count is
   * passed through to ViewDataBinding.
   */
  public CommonErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView errorIcon, FrameLayout refreshButtonContainer,
      TextView refreshButtonText, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.errorIcon = errorIcon;
    this.refreshButtonContainer = refreshButtonContainer;
    this.refreshButtonText = refreshButtonText;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setPresenter(@Nullable ErrorDialog presenter);

  @Nullable
  public ErrorDialog getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonErrorDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_error_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it to a container itself.
    return (CommonErrorDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_error_dialog, null, false, bindingComponent);
  }

  public static CommonErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonErrorDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up or creates the binding for a view inflated from common_error_dialog and casts it to
    // this type.
    return (CommonErrorDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.common_error_dialog);
  }
}

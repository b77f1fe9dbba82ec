/*
 * Declares the seven view handles of the error-view layout and the static factories that inflate
 * it or bind to it. The layout has no bound variables, so the class holds only views. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with common_error_view, and both bind
 * overloads end in ViewDataBinding.bind. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

public abstract class CommonErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final CommonButton refreshButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Stores the views in the order the subclass resolves them; nothing is looked up here, so a
   * mismatch between same-typed arguments, such as the two text views, would silently swap
   * handles.
   */
  public CommonErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, ImageView errorIcon, CommonButton refreshButton,
      TextView titleText, TextView messageText, LinearLayout contentLayout,
      FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.errorIcon = errorIcon;
    this.refreshButton = refreshButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonErrorViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_error_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the returned root is detached and the caller adds it to a
    // container.
    return (CommonErrorViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_error_view, null, false, bindingComponent);
  }

  public static CommonErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonErrorViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up or creates the binding for a view inflated from common_error_view and casts it to
    // this type.
    return (CommonErrorViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.common_error_view);
  }
}

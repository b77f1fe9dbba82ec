/*
 * Holds references to the seven views of the common_empty_view layout (a FrameLayout, an
 * ImageView, three TextViews, a CommonButton and a LinearLayout) and offers inflate and bind
 * helpers. It declares no bindable variables. Every inflate overload passes
 * R.layout.common_empty_view to ViewDataBinding.inflateInternal, and bind wraps an existing view.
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

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bindingEmpty;

  @NonNull
  public final TextView bindingEmptyDesc;

  @NonNull
  public final ImageView bindingEmptyIcon;

  @NonNull
  public final CommonButton bindingEmptyRetry;

  @NonNull
  public final TextView bindingEmptyText;

  @NonNull
  public final TextView cancelingEmptyText;

  @NonNull
  public final LinearLayout cancelingEmptyView;

  /**
   * The parameters come in a different order from the fields: the retry button first and the frame
   * last. The three TextView parameters could be swapped without a compile error, so callers must
   * keep this exact order.
   */
  public EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton bindingEmptyRetry, ImageView bindingEmptyIcon, TextView bindingEmptyText,
      TextView cancelingEmptyText, TextView bindingEmptyDesc, LinearLayout cancelingEmptyView,
      FrameLayout bindingEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingEmpty = bindingEmpty;
    this.bindingEmptyDesc = bindingEmptyDesc;
    this.bindingEmptyIcon = bindingEmptyIcon;
    this.bindingEmptyRetry = bindingEmptyRetry;
    this.bindingEmptyText = bindingEmptyText;
    this.cancelingEmptyText = cancelingEmptyText;
    this.cancelingEmptyView = cancelingEmptyView;
  }

  /**
   * Uses the default binding component; root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.common_empty_view, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller adds the returned root view to a container.
   */
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.common_empty_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from common_empty_view.
   */
  public static EmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyViewBinding)bind(component, view, R.layout.common_empty_view);
  }
}

/*
 * Holds references to the icon, text and container views of the common_empty_item layout and
 * offers inflate and bind helpers that produce a binding for it. It has no bindable variables.
 * Each inflate overload passes R.layout.common_empty_item to ViewDataBinding.inflateInternal, and
 * bind wraps an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  /**
   * The parameter order is icon, text, container, which differs from the field order; callers pass
   * the views in this sequence.
   */
  public EmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
    this.container = container;
  }

  /**
   * Uses the default binding component; root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyItemBinding>inflateInternal(inflater, R.layout.common_empty_item, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller adds the returned root view to a container.
   */
  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyItemBinding>inflateInternal(inflater, R.layout.common_empty_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from common_empty_item.
   */
  public static EmptyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyItemBinding)bind(component, view, R.layout.common_empty_item);
  }
}

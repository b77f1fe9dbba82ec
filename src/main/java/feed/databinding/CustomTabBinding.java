/*
 * Abstract data-binding base for the feed_custom_tab layout. It holds references to the layout's
 * container and two text views and offers static factories to create the binding or attach it to a
 * view. Overloads that take no component fill in DataBindingUtil's default component and then
 * delegate. As a result, every inflate path ends in ViewDataBinding.inflateInternal and every bind
 * path in ViewDataBinding.bind, both with the same layout id.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

public abstract class CustomTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  public CustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object dataBindingComponent) {
    // With attachToRoot false the inflated view is returned unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<CustomTabBinding>inflateInternal(inflater, R.layout.feed_custom_tab, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<CustomTabBinding>inflateInternal(inflater, R.layout.feed_custom_tab, null, false, dataBindingComponent);
  }

  public static CustomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The cast holds only for a view inflated from feed_custom_tab.
    return (CustomTabBinding)bind(dataBindingComponent, view, R.layout.feed_custom_tab);
  }
}

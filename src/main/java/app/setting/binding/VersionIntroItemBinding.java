/*
 * Declares the abstract binding for the R.layout.setting_version_intro_item layout. It holds final
 * references to two text views and a container, plus two bindable variables: mIntent of type
 * FeatureIntroAdapter.IntroItem and mHandler of type FeatureIntroAdapter.ViewHolder. The setters
 * are abstract, so storing a value and scheduling a rebind are left to the subclass, while the
 * getters return the fields directly. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the
 * result. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroAdapter;

public abstract class VersionIntroItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public FeatureIntroAdapter.IntroItem mIntent;

  @Bindable
  public FeatureIntroAdapter.ViewHolder mHandler;

  /**
   * Stores views already located in the inflated layout; _localFieldCount goes to ViewDataBinding
   * to size its observer slots.
   */
  public VersionIntroItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView valueView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.valueView = valueView;
    this.container = container;
  }

  public abstract void setIntent(@Nullable FeatureIntroAdapter.IntroItem intent);

  @Nullable
  public FeatureIntroAdapter.IntroItem getIntent() {
    return mIntent;
  }

  public abstract void setHandler(@Nullable FeatureIntroAdapter.ViewHolder handler);

  @Nullable
  public FeatureIntroAdapter.ViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static VersionIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VersionIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VersionIntroItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_version_intro_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VersionIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root to a
    // hierarchy itself.
    return (VersionIntroItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_version_intro_item, null, false, component);
  }

  public static VersionIntroItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionIntroItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating; the view is expected to come from
    // setting_version_intro_item.
    return (VersionIntroItemBinding)ViewDataBinding.bind(component, view, R.layout.setting_version_intro_item);
  }
}

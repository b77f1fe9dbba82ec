/*
 * Holds typed references to the social media row's views and its bound SocialMediaBean. It also
 * exposes static factories that inflate or bind that layout through the data binding library. Each
 * inflate overload ends in inflateInternal with setting_social_media_layout, and each bind
 * overload ends in the base bind with that id. When the caller gives no component, the library
 * default is used. The concrete subclass implements setItem, which stores the bean and schedules a
 * title and subtitle text update.
 */
package app.setting.binding;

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

import com.pelneren.moss.business.setting.impl.R;

import app.config3.SocialMediaBean;

public abstract class SettingSocialMediaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * Found by the view id setting_social_media_layout_rootView_cl rather than by a binding tag.
   */
  @NonNull
  public final ConstraintLayout rootView_cl;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Most recent bean passed to setItem, or null before any; getItem returns this field directly.
   */
  @Bindable
  public SocialMediaBean item;

  /**
   * Parameter order differs from field order. Subclasses must pass arrow, title, icon, subtitle,
   * container, then the constraint layout.
   */
  public SettingSocialMediaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, TextView title, ImageView icon, TextView subtitle,
      FrameLayout container, ConstraintLayout rootView_cl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.container = container;
    this.rootView_cl = rootView_cl;
  }

  public abstract void setItem(@Nullable SocialMediaBean item);

  @Nullable
  public SocialMediaBean getItem() {
    return item;
  }

  @NonNull
  public static SettingSocialMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingSocialMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout parameters. When attachToRoot is true, root also receives the inflated
    // view.
    return ViewDataBinding.<SettingSocialMediaLayoutBinding>inflateInternal(inflater, R.layout.setting_social_media_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingSocialMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingSocialMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<SettingSocialMediaLayoutBinding>inflateInternal(inflater, R.layout.setting_social_media_layout, null, false, component);
  }

  public static SettingSocialMediaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingSocialMediaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from setting_social_media_layout.
    return (SettingSocialMediaLayoutBinding)bind(component, view, R.layout.setting_social_media_layout);
  }
}

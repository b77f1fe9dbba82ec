/*
 * Declares the typed view handles for the creator bottom panel layout and the static entry points
 * that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout resource, and every bind overload ends in ViewDataBinding.bind on an existing view. The
 * overloads without a component argument fill it from DataBindingUtil.getDefaultComponent. The
 * constructor only stores the views it is given, so which view lands in which field is decided by
 * CreatorBottomPanelLayoutBindingImpl, which calls it.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

// CHECKSTYLE:OFF
public abstract class CreatorBottomPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final ImageView presetButton;

  @NonNull
  public final LinearLayout toolBarLayout;

  /**
   * _localFieldCount is passed to ViewDataBinding, where it sizes the set of observed fields; the
   * Impl passes 0 because this layout observes nothing.
   */
  public CreatorBottomPanelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomPanel, ImageView cameraButton,
      LinearLayout contentLayout, View dividerView, View spacerView, TextView titleText,
      FrameLayout fragmentContainer, ImageView keyboardButton, ImageView presetButton,
      LinearLayout toolBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.cameraButton = cameraButton;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.fragmentContainer = fragmentContainer;
    this.keyboardButton = keyboardButton;
    this.presetButton = presetButton;
    this.toolBarLayout = toolBarLayout;
  }

  @NonNull
  public static CreatorBottomPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorBottomPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component. As with LayoutInflater, root supplies layout params and
    // receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorBottomPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns this abstract type, but the object is the concrete binding that data binding maps to
    // creator_bottom_panel_layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CreatorBottomPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_bottom_panel_layout, null, false, component);
  }

  public static CreatorBottomPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorBottomPanelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The unqualified bind call resolves to ViewDataBinding's static bind(Object, View, int), not
    // to an overload here, because the argument order differs; the result is cast to this type.
    return (CreatorBottomPanelLayoutBinding)bind(component, view, R.layout.creator_bottom_panel_layout);
  }
}
// CHECKSTYLE:ON

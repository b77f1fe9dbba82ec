/*
 * Declares the typed view holder for the active-dialog layout: one final reference per view in
 * that layout, a bindable slot for the dialog view model, and static factories that either inflate
 * the layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. A
 * concrete subclass supplies the view lookup and the rebind work behind setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.ui.dialog.ConfirmDialog;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.SelectableImageView;
import com.pelneren.moss.common.util.R;

/**
 * Abstract because the view lookup and executeBindings belong to a subclass; callers get an
 * instance through the inflate and bind factories below.
 */
public abstract class CommonActiveDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final SelectableImageView selectableIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RoundCornerImageView roundImage;

  /**
   * The subclass reads this on each rebind and in its click handlers; null is allowed, and those
   * paths then fall back to defaults or do nothing.
   */
  @Bindable
  public ConfirmDialog mViewModel;

  /**
   * Views arrive already resolved, so each field is assigned once here and never changes;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  public CommonActiveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, TextView titleView, ImageView topImage, SelectableImageView selectableIcon,
      ConstraintLayout rootLayout, LinearLayout buttonBar, CommonButton confirmButton,
      ScrollView scrollContainer, TextView descView, ImageView bottomImage, CommonButton cancelButton,
      TextView subtitleView, RoundCornerImageView roundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.titleView = titleView;
    this.topImage = topImage;
    this.selectableIcon = selectableIcon;
    this.rootLayout = rootLayout;
    this.buttonBar = buttonBar;
    this.confirmButton = confirmButton;
    this.scrollContainer = scrollContainer;
    this.descView = descView;
    this.bottomImage = bottomImage;
    this.cancelButton = cancelButton;
    this.subtitleView = subtitleView;
    this.roundImage = roundImage;
  }

  /**
   * The implementation stores the model and schedules a rebind instead of touching the views
   * directly.
   */
  public abstract void setViewModel(@Nullable ConfirmDialog viewModel);

  @Nullable
  public ConfirmDialog getViewModel() {
    return mViewModel;
  }

  /**
   * These convenience overloads pass DataBindingUtil's default component; with attachToRoot false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static CommonActiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonActiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonActiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonActiveDialogBinding>inflateInternal(inflater, R.layout.common_active_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonActiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<CommonActiveDialogBinding>inflateInternal(inflater, R.layout.common_active_dialog, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout; ViewDataBinding.bind maps the views by this
   * layout resource, so the view must come from it.
   */
  public static CommonActiveDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonActiveDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonActiveDialogBinding)ViewDataBinding.bind(component, view, R.layout.common_active_dialog);
  }
}

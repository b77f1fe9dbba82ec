/*
 * Holds typed references to the twelve views of the common_confirm_dialog layout, plus a bindable
 * CommonConfirmDialogFragment, and offers static inflate and bind entry points that return a ready
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.common_confirm_dialog. bind casts the result of the base bind, while the concrete
 * subclass supplies the view lookup and setDialog. The view fields are final and set once in the
 * constructor; only mDialog changes afterwards, through setDialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment;
import com.pelneren.moss.common.uikit.widget.SelectableImageView;
import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout dialogFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout horizontalContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SelectableImageView selectImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout verticalContainer;

  /**
   * getDialog reads this back. Writes belong in setDialog, which in the subclass marks the binding
   * dirty and schedules a rebind; a direct assignment does not by itself schedule one.
   */
  @Bindable
  public CommonConfirmDialogFragment mDialog;

  /**
   * The parameter order differs from the field order, and callers pass the views in exactly this
   * sequence. Several parameters share a type, such as subTitle and confirmText (both TextView),
   * so reordering them would still compile but would put the wrong view in a field.
   */
  public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleContainer, ScrollView scrollView, TextView subTitle, TextView confirmText,
      ImageView actionIcon, SelectableImageView selectImage, ConstraintLayout content,
      FrameLayout dialogFrame, View divider, LinearLayout horizontalContainer, TextView title,
      LinearLayout verticalContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.confirmText = confirmText;
    this.content = content;
    this.dialogFrame = dialogFrame;
    this.divider = divider;
    this.horizontalContainer = horizontalContainer;
    this.scrollView = scrollView;
    this.selectImage = selectImage;
    this.subTitle = subTitle;
    this.title = title;
    this.titleContainer = titleContainer;
    this.verticalContainer = verticalContainer;
  }

  public abstract void setDialog(@Nullable CommonConfirmDialogFragment dialog);

  @Nullable
  public CommonConfirmDialogFragment getDialog() {
    return mDialog;
  }

  /**
   * Uses the default binding component from DataBindingUtil. Following LayoutInflater rules, root
   * supplies layout params and attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.common_confirm_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.common_confirm_dialog, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from common_confirm_dialog instead of creating
   * new views.
   */
  public static ConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmDialogBinding)bind(component, view, R.layout.common_confirm_dialog);
  }
}

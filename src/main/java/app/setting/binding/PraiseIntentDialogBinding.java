/*
 * Declares the abstract binding for the R.layout.dialog_praise_intent_bottom layout. It keeps
 * final references to seven views of that layout and two bindable variables, mListener and
 * mIntent. Their setters are abstract, so storing a value and rebinding is left to a subclass,
 * while the getters return the fields directly. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the result
 * to this type. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.praise.intent.PraiseIntentDialog;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import app.praise2.PraiseIntentDialogState;

public abstract class PraiseIntentDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton positiveButton;

  @NonNull
  public final CommonButton negativeButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Holds a PraiseIntentDialogState despite the listener name; getListener hands back whatever the
   * subclass's setListener last stored here.
   */
  @Bindable
  public PraiseIntentDialogState mListener;

  @Bindable
  public PraiseIntentDialog mIntent;

  /**
   * Receives views already located in the inflated layout and keeps them in final fields;
   * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it.
   */
  public PraiseIntentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CommonButton positiveButton, CommonButton negativeButton,
      FrameLayout contentContainer, ShapeableImageView avatar, TextView titleView,
      TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.contentContainer = contentContainer;
    this.avatar = avatar;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public abstract void setListener(@Nullable PraiseIntentDialogState listener);

  @Nullable
  public PraiseIntentDialogState getListener() {
    return mListener;
  }

  public abstract void setIntent(@Nullable PraiseIntentDialog intent);

  @Nullable
  public PraiseIntentDialog getIntent() {
    return mIntent;
  }

  @NonNull
  public static PraiseIntentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PraiseIntentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PraiseIntentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules for root and attachToRoot: with attachToRoot false, a non-null
    // root only supplies layout params and the view is not added to it.
    return (PraiseIntentDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_praise_intent_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PraiseIntentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // hierarchy itself.
    return (PraiseIntentDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_praise_intent_bottom, null, false, component);
  }

  public static PraiseIntentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PraiseIntentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one; the view is expected to come from
    // dialog_praise_intent_bottom.
    return (PraiseIntentDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_praise_intent_bottom);
  }
}

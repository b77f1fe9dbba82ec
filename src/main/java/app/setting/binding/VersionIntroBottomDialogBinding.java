/*
 * Declares an abstract data binding that holds the dialog layout's views as final fields, plus two
 * bindable variables: a view model and a dialog, which the getters read back. Every static factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.setting_version_intro_dialog_v2. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so a subclass decides how a new
 * variable value marks bindings dirty and schedules a rebind.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialog;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroViewModel;

import androidx.annotation.Nullable;

/**
 * Binding for the setting_version_intro_dialog_v2 layout.
 */
public abstract class VersionIntroBottomDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView buttonText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final View closeLayout;
  @NonNull
  public final ImageView bottomImage;
  @NonNull
  public final ConstraintLayout bottomContainer;
  @NonNull
  public final View recyclerView;
  @NonNull
  public final FrameLayout topContainer;
  @NonNull
  public final ImageView topImage;
  @NonNull
  public final FrameLayout bottomFrame;
  @NonNull
  public final TextView titleText;
  /**
   * Bindable lets data binding notify observers when the variable changes; both variables may be
   * null, as the getters' annotations allow.
   */
  @androidx.databinding.Bindable
  public VersionIntroViewModel mViewModel;
  @androidx.databinding.Bindable
  public VersionIntroBottomDialog mDialog;

  /**
   * Stores views the caller has already located. _localFieldCount goes to ViewDataBinding, which
   * sizes its table of observed fields from it. The view fields are final, so they cannot be
   * swapped after construction.
   */
  public VersionIntroBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText, ImageView iconImage, TextView cancelButton, View closeLayout, ImageView bottomImage,
      ConstraintLayout bottomContainer, View recyclerView, FrameLayout topContainer, ImageView topImage,
      FrameLayout bottomFrame, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.iconImage = iconImage;
    this.cancelButton = cancelButton;
    this.closeLayout = closeLayout;
    this.bottomImage = bottomImage;
    this.bottomContainer = bottomContainer;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
    this.topImage = topImage;
    this.bottomFrame = bottomFrame;
    this.titleText = titleText;
  }

  @NonNull
  public static VersionIntroBottomDialogBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from androidx.databinding.DataBindingUtil.getDefaultComponent(); the view is not attached to a parent.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the inflater uses root's layout params without
   * adding the view to it.
   */
  @NonNull
  public static VersionIntroBottomDialogBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VersionIntroBottomDialogBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the layout's binding is this type or a subclass; otherwise it
    // throws ClassCastException.
    return (VersionIntroBottomDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.setting_version_intro_dialog_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VersionIntroBottomDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, so the returned root has no parent and the
    // caller must add it.
    return (VersionIntroBottomDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.setting_version_intro_dialog_v2, null, false, component);
  }

  public static VersionIntroBottomDialogBinding bindDefault(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionIntroBottomDialogBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one; the view must come from
    // setting_version_intro_dialog_v2.
    return (VersionIntroBottomDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.setting_version_intro_dialog_v2);
  }

  /**
   * getViewModel returns only mViewModel, so an implementation must store the value there for the
   * getter to see it.
   */
  public abstract void setViewModel(@Nullable VersionIntroViewModel viewModel);

  @Nullable
  public VersionIntroViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * getDialog reads mDialog, so an implementation must assign that field.
   */
  public abstract void setDialog(@Nullable VersionIntroBottomDialog dialog);

  @Nullable
  public VersionIntroBottomDialog getDialog() {
    return mDialog;
  }
}

/*
 * Declares the view handles and the bindable DeleteAccountDialog for
 * setting_delete_account_fragment, plus static factories that inflate or bind that layout.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or bind and cast the result. A
 * subclass implements setViewModel.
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

import app.setting.DeleteAccountDialog;

import com.pelneren.moss.business.setting.impl.R;


/**
 * Every view field is final and is filled once by the constructor.
 */
public abstract class DeleteAccountFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView actionText;

  /**
   * Written by setViewModel in the subclass, which also flags it dirty and requests a rebind. It
   * is read when a click arrives.
   */
  @androidx.databinding.Bindable
  public DeleteAccountDialog viewModel;

  /**
   * Views arrive in the order the subclass reads them from its bindings array. _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public DeleteAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout contentFrame,
      ConstraintLayout rootLayout, ImageView iconImage,
      TextView primaryText, TextView secondaryText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@NonNull DeleteAccountDialog viewModel);

  /**
   * Returns the stored field, which is null until setViewModel has run.
   */
  @NonNull
  public DeleteAccountDialog getViewModel() {
    return viewModel;
  }

  /**
   * Inflates into root, attaching the result to it only when attachToRoot is true.
   */
  @NonNull
  public static DeleteAccountFragmentBinding inflateFragment(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflateFragment(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteAccountFragmentBinding inflateFragment(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // Inflates setting_delete_account_fragment through inflateInternal and casts the result to this binding
    // type.
    return (DeleteAccountFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.setting_delete_account_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back unattached.
   */
  @NonNull
  public static DeleteAccountFragmentBinding inflateFragment(@NonNull LayoutInflater inflater) {
    return inflateFragment(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteAccountFragmentBinding inflateFragment(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    return (DeleteAccountFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.setting_delete_account_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from setting_delete_account_fragment instead of inflating a new
   * one.
   */
  public static DeleteAccountFragmentBinding bindFragment(@NonNull View view) {
    return bindFragment(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountFragmentBinding bindFragment(@NonNull View view, @NonNull Object component) {
    return (DeleteAccountFragmentBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.setting_delete_account_fragment);
  }
}

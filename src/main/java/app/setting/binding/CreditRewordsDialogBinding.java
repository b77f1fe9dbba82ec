/*
 * Declares the view handles and the two bindable variables for the credit rewards dialog layout,
 * together with static factories that inflate or bind R.layout.setting_credit_rewards_dialog. Each
 * factory without a component argument delegates to its overload that takes DataBindingUtil's
 * default component. Those overloads call ViewDataBinding.inflateInternal or bind and cast the
 * result. A subclass supplies setDialog and setArgs, which store the variables that the getters
 * hand back.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.credits.CreditRewordsDialog;
import com.pelneren.moss.common.uikit.widget.CommonButton;


/**
 * Every view field is final and is assigned once by the constructor, in the order the subclass
 * pulls the views from its bindings array.
 */
public abstract class CreditRewordsDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonBar;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout bottomButtonBarContent;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentAreaLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final LinearLayout titleCenterLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Written by setDialog in the subclass, which also marks it dirty and requests a rebind.
   * Assigning the field directly skips both steps.
   */
  @androidx.databinding.Bindable
  public CreditRewordsDialog dialog;

  /**
   * Holds the texts shown in the dialog. It is set through setArgs for the same reason as dialog,
   * so the subclass can flag it for rebinding.
   */
  @androidx.databinding.Bindable
  public CreditRewordsDialog.Args args;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass passes 0 because it observes
   * no fields.
   */
  public CreditRewordsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButtonBar, CommonButton confirmButton, ImageView closeButton,
      ScrollView contentScrollView, ImageView titleIcon, LinearLayout bottomButtonBarContent,
      ConstraintLayout rootLayout,
      LinearLayout contentAreaLayout,
      ConstraintLayout titleBarLayout,
      LinearLayout titleCenterLayout, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonBar = bottomButtonBar;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.contentScrollView = contentScrollView;
    this.titleIcon = titleIcon;
    this.bottomButtonBarContent = bottomButtonBarContent;
    this.rootLayout = rootLayout;
    this.contentAreaLayout = contentAreaLayout;
    this.titleBarLayout = titleBarLayout;
    this.titleCenterLayout = titleCenterLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setDialog(@NonNull CreditRewordsDialog dialog);

  /**
   * Returns the field as stored, which stays null until setDialog has been called.
   */
  @NonNull
  public CreditRewordsDialog getDialog() {
    return dialog;
  }

  public abstract void setArgs(@NonNull CreditRewordsDialog.Args args);

  /**
   * Returns the field as stored, which stays null until setArgs has been called.
   */
  @NonNull
  public CreditRewordsDialog.Args getArgs() {
    return args;
  }

  @NonNull
  public static CreditRewordsDialogBinding inflateDialog(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflateDialog(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditRewordsDialogBinding inflateDialog(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // Inflates the layout through androidx.databinding.ViewDataBinding.inflateInternal. The cast relies
    // on that layout producing this binding type.
    return (CreditRewordsDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.setting_credit_rewards_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is left unattached.
   */
  @NonNull
  public static CreditRewordsDialogBinding inflateDialog(@NonNull LayoutInflater inflater) {
    return inflateDialog(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditRewordsDialogBinding inflateDialog(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    return (CreditRewordsDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.setting_credit_rewards_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from setting_credit_rewards_dialog instead of inflating a new
   * one, using the default component.
   */
  public static CreditRewordsDialogBinding bindDialog(@NonNull View view) {
    return bindDialog(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditRewordsDialogBinding bindDialog(@NonNull View view, @NonNull Object component) {
    return (CreditRewordsDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.setting_credit_rewards_dialog);
  }
}

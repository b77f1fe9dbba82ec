/*
 * Declares the abstract binding for the recharge dialog layout, holding ten view references and a
 * single bindable fragment variable. The inflate and bind helpers resolve the same layout id
 * through ViewDataBinding and return the concrete subclass. That subclass's setFragment marks the
 * variable dirty and triggers a rebind, while getFragment just reads the shared field.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;

/**
 * Data binding for the recharge dialog layout.
 */
public abstract class RechargeDialogBinding extends ViewDataBinding {
  /**
   * The implementation reads this fragment's view model, adapter and click handlers during
   * binding. It may be null, in which case the bound values fall back to null or their defaults.
   */
  @Bindable
  public RechargeDialogFragment fragment;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final ImageView creditIcon;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView bonusImage;

  /**
   * The local field count given here is the number of LiveData slots the base class keeps for
   * observation; the implementation passes four.
   */
  public RechargeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView rechargeButton, ImageView creditIcon, TextView balanceText,
      TextView bonusText, TextView statusText, RecyclerView optionsList, TextView hintText,
      ConstraintLayout contentLayout, ImageView bonusImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.rechargeButton = rechargeButton;
    this.creditIcon = creditIcon;
    this.balanceText = balanceText;
    this.bonusText = bonusText;
    this.statusText = statusText;
    this.optionsList = optionsList;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.bonusImage = bonusImage;
  }

  /**
   * The implementation stores the field, raises its dirty bit and requests a rebind; getFragment
   * reads that field directly.
   */
  public abstract void setFragment(@Nullable RechargeDialogFragment fragment);

  @Nullable
  public RechargeDialogFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeDialogBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like inflate, but the caller's parent supplies layout parameters, and attachToRoot
    // decides whether the root is also added to that parent.
    return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeDialogBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RechargeDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, so the caller adds it wherever the
    // dialog needs it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_dialog, null, false, component);
  }

  /**
   * Binds an existing view hierarchy of this layout rather than inflating a new one, using the
   * default component.
   */
  public static RechargeDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (RechargeDialogBinding) ViewDataBinding.bind(component, view, R.layout.wallet_recharge_dialog);
  }
}

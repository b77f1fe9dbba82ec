/*
 * Declares the abstract binding for the promo code success dialog layout. It keeps final
 * references to nine views from that layout and four bindable variables that feed them. The static
 * inflate methods create the views from the layout, and the bind methods wrap a view tree that
 * already exists. Every path ends in a ViewDataBinding helper with the same layout id, which
 * returns the concrete implementation. Setters are abstract so the implementation can flag what
 * changed and schedule a rebind, while the getters read the shared fields directly.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.R;

import wallet.subscription.PromoCodeSuccessDialog;

/**
 * Data binding for the promo code success dialog layout.
 */
public abstract class PromoCodeSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView bonusText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView sparkleIcon;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final LinearLayout promoterLayout;

  @NonNull
  public final TextView handleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout decorationFrame;

  /**
   * The implementation's setters write these bindable fields, and the getters below only read
   * them. A value assigned to a field directly skips the dirty flags, so no rebind follows.
   */
  @Bindable
  public String handle;

  @Bindable
  public PromoCodeSuccessDialog promoter;

  @Bindable
  public String description;

  @Bindable
  public String title;

  /**
   * The view arguments arrive already cast from the mapped bindings array. The local field count
   * tells the base class how many observable fields it must track.
   */
  public PromoCodeSuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bonusText, ImageView closeIcon, ImageView sparkleIcon,
      TextView actionButton, ImageView avatarIcon, LinearLayout promoterLayout,
      TextView handleText, TextView footerText, FrameLayout decorationFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusText = bonusText;
    this.closeIcon = closeIcon;
    this.sparkleIcon = sparkleIcon;
    this.actionButton = actionButton;
    this.avatarIcon = avatarIcon;
    this.promoterLayout = promoterLayout;
    this.handleText = handleText;
    this.footerText = footerText;
    this.decorationFrame = decorationFrame;
  }

  public abstract void setHandle(@Nullable String handle);

  @Nullable
  public String getHandle() {
    return handle;
  }

  public abstract void setPromoter(@Nullable PromoCodeSuccessDialog promoter);

  @Nullable
  public PromoCodeSuccessDialog getPromoter() {
    return promoter;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return description;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static PromoCodeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the root view is created detached.
    // Layout parameters it declares are not applied until it is added to a parent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromoCodeSuccessDialogBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithGroupAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromoCodeSuccessDialogBinding inflateWithGroupAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate variant ends here or in inflateWithComponent below. Both resolve the same
    // layout id, so the binding returned matches this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_promo_code_success_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PromoCodeSuccessDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.wallet_promo_code_success_dialog, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of creating new views.
   */
  public static PromoCodeSuccessDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromoCodeSuccessDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (PromoCodeSuccessDialogBinding) ViewDataBinding.bind(component, view, R.layout.wallet_promo_code_success_dialog);
  }
}

/*
 * Provides typed fields for the eight views of the home_promo_sticker layout, including a
 * CountdownTimerView; HomeFragmentBinding embeds it as a nested binding. The inflate overloads
 * without a component fall back to DataBindingUtil's default one, and all inflate paths end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads do the same through
 * ViewDataBinding.bind for a view inflated elsewhere. In both cases the library returns its
 * concrete subclass, which is cast back to this abstract type.
 */
package app.home.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;
import com.pelneren.moss.common.uikit.widget.CountdownTimerView;

import androidx.annotation.Nullable;

public abstract class HomePromoStickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout promoStickerBarLyt;

  @NonNull
  public final LinearLayout promoStickerBar;

  @NonNull
  public final ImageView promoStickerImage;

  @NonNull
  public final ImageView promoStickerGift;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView promoStickerSubtitle;

  /**
   * Typed as the uikit countdown widget, so the layout must declare that class for this view, or
   * the subclass's cast fails.
   */
  @NonNull
  public final CountdownTimerView promoStickerTimer;

  @NonNull
  public final TextView promoStickerTitle;

  /**
   * Views arrive by position. The two LinearLayout parameters share a type, and so do the two
   * TextView parameters, so reordering them here without the subclass would bind the wrong views
   * without any error.
   */
  public HomePromoStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout promoStickerBarLyt, LinearLayout promoStickerBar, ImageView promoStickerImage,
      ImageView promoStickerGift, ConstraintLayout rootConstraint, TextView promoStickerSubtitle,
      CountdownTimerView promoStickerTimer, TextView promoStickerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promoStickerBarLyt = promoStickerBarLyt;
    this.promoStickerBar = promoStickerBar;
    this.promoStickerImage = promoStickerImage;
    this.promoStickerGift = promoStickerGift;
    this.rootConstraint = rootConstraint;
    this.promoStickerSubtitle = promoStickerSubtitle;
    this.promoStickerTimer = promoStickerTimer;
    this.promoStickerTitle = promoStickerTitle;
  }

  @NonNull
  public static HomePromoStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePromoStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePromoStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return (HomePromoStickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_promo_sticker, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomePromoStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflates without a parent, so the caller must add the root view to a container.
    return (HomePromoStickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_promo_sticker, null, false, dataBindingComponent);
  }

  public static HomePromoStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePromoStickerBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (HomePromoStickerBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.home_promo_sticker);
  }
}

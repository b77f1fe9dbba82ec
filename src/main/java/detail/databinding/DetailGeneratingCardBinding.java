/*
 * Abstract data-binding base for the generating-state card on the detail screen. It keeps typed
 * references to the card's views: two cover images, a Lottie animation view, a progress bar with
 * its percent and hint text, and a second card. It also holds a nested binding for an included tag
 * layout. Two bindable variables, a status view model and the status fragment itself, are read by
 * the layout's expressions; their setters are abstract and the getters return the public fields
 * directly. The static factories inflate detail_generating_card or attach to an existing view,
 * then cast the result to this type.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;
import com.pelneren.moss.common.ui.view.AdaptWidthImageView;

public abstract class DetailGeneratingCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AdaptWidthImageView animatedCover;

  @NonNull
  public final ConstraintLayout coverContainer;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Held as a TipTypeItemBinding rather than as a view, so the included layout's own views are
   * reached through this object.
   */
  @NonNull
  public final TipTypeItemBinding tagInclude;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  /**
   * Public bindable state. Assigning either field directly goes around the abstract setters and
   * triggers nothing.
   */
  @androidx.databinding.Bindable
  public DetailCreateStatusFragment.CreateStatusViewModel mStatusListener;

  @androidx.databinding.Bindable
  public DetailCreateStatusFragment mStatusFragment;

  public DetailGeneratingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView coverImage, AdaptWidthImageView animatedCover,
      ConstraintLayout coverContainer, ImageView overlayImage, LottieAnimationView lottieView,
      TextView titleView, LinearLayout infoLayout, TipTypeItemBinding tagInclude,
      ImageView statusIcon, ProgressBar progressBar, FrameLayout progressContainer,
      LinearLayout actionLayout, TextView percentText, TextView hintText, CardView secondCard,
      ImageView secondIcon, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.coverImage = coverImage;
    this.animatedCover = animatedCover;
    this.coverContainer = coverContainer;
    this.overlayImage = overlayImage;
    this.lottieView = lottieView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.tagInclude = tagInclude;
    this.statusIcon = statusIcon;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.actionLayout = actionLayout;
    this.percentText = percentText;
    this.hintText = hintText;
    this.secondCard = secondCard;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
  }

  public abstract void setStatusListener(
      @Nullable DetailCreateStatusFragment.CreateStatusViewModel statusListener);

  @Nullable
  public DetailCreateStatusFragment.CreateStatusViewModel getStatusListener() {
    // Reads the public field directly and does no binding work. It returns null until a value has
    // been stored.
    return mStatusListener;
  }

  public abstract void setStatusFragment(@Nullable DetailCreateStatusFragment statusFragment);

  @Nullable
  public DetailCreateStatusFragment getStatusFragment() {
    // Same direct field read as getStatusListener, for the fragment variable.
    return mStatusFragment;
  }

  /**
   * Uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the binding component; pass one explicitly through the deprecated
   * overloads.
   */
  @NonNull
  public static DetailGeneratingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailGeneratingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; attachToRoot decides whether
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailGeneratingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through the data-binding machinery and returns the binding for that
    // layout, which the cast narrows to this type.
    return (DetailGeneratingCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_generating_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetailGeneratingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return (DetailGeneratingCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_generating_card, null, false, component);
  }

  /**
   * Attaches to a view already inflated elsewhere. The view must come from detail_generating_card
   * for the cast to hold.
   */
  public static DetailGeneratingCardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailGeneratingCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailGeneratingCardBinding)androidx.databinding.ViewDataBinding.bind(component, view, ResourceIds.layout.detail_generating_card);
  }
}

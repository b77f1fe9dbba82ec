/*
 * Gives typed access to the nine views of the home_onboarding_guide_bubble layout, which
 * HomeFragmentBinding also embeds as a nested binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. DataBindingUtil's
 * default component is used when the caller gives none, and the returned binding is cast to this
 * type. The constructor only stores the views handed to it by the concrete subclass, so that
 * subclass, not the field names, decides which view fills which field.
 */
package app.home.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

public abstract class HomeOnboardingGuideBubbleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout cardLytOne;

  @NonNull
  public final LinearLayout cardLytTwo;

  /**
   * Parameter order must stay in step with the subclass's super call: both take nine views by
   * position, and several share a type, so a swap would still compile.
   */
  public HomeOnboardingGuideBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImage, TextView titleText, FrameLayout cardLayout,
      ImageView iconView, ImageView imageView, ConstraintLayout rootConstraint, TextView bodyText,
      LinearLayout cardLytOne, LinearLayout cardLytTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.iconView = iconView;
    this.imageView = imageView;
    this.rootConstraint = rootConstraint;
    this.bodyText = bodyText;
    this.cardLytOne = cardLytOne;
    this.cardLytTwo = cardLytTwo;
  }

  @NonNull
  public static HomeOnboardingGuideBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeOnboardingGuideBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeOnboardingGuideBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // attachToRoot is passed through, so with true and a non-null root the inflated bubble becomes
    // a child of root.
    return (HomeOnboardingGuideBubbleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_onboarding_guide_bubble, root, attachToRoot, dataBindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomeOnboardingGuideBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // With no parent the inflated root stays detached, and its layout_ attributes wait until it is
    // added to a container.
    return (HomeOnboardingGuideBubbleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_onboarding_guide_bubble, null, false, dataBindingComponent);
  }

  public static HomeOnboardingGuideBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeOnboardingGuideBubbleBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (HomeOnboardingGuideBubbleBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.home_onboarding_guide_bubble);
  }
}

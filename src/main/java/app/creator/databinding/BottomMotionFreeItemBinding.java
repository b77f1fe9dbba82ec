/*
 * Declares the views and the bindable `item` variable for the bottom motion item layout. The
 * fields cover two image cards, each with a container, title, cover image, motion image and
 * selection mask. The static `inflate` and `bind` methods all lead to `ViewDataBinding`, using the
 * default binding component unless the deprecated overloads are given one. Setting `item` and
 * updating the views is done by `BottomMotionFreeItemBindingImpl`, which extends this class.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import app.creator.panel.MotionFreeItems;

public abstract class BottomMotionFreeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView secondCoverImage;

  @NonNull
  public final ConstraintLayout fistContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final ImageView firstMotionImage;

  @NonNull
  public final ImageView secondMotionImage;

  @NonNull
  public final View selectMask1;

  @NonNull
  public final View selectMask2;

  /**
   * Writing this public field directly does not mark the binding dirty; only `setItem` schedules a
   * rebind.
   */
  @Bindable
  public MotionFreeItems.CreatorItem item;

  /**
   * `_localFieldCount` sets how many observable slots the base class tracks.
   * `BottomMotionFreeItemBindingImpl` passes 2, one for each `LiveData` it watches.
   */
  public BottomMotionFreeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, LinearLayout panel, CardView cardView,
      TextView titleText, ImageView coverImage, ImageView secondCoverImage,
      ConstraintLayout fistContainer, ConstraintLayout secondContainer, CardView secondCardView,
      TextView secondTitleText, ImageView firstMotionImage, ImageView secondMotionImage,
      View selectMask1, View selectMask2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.panel = panel;
    this.cardView = cardView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.secondCoverImage = secondCoverImage;
    this.fistContainer = fistContainer;
    this.secondContainer = secondContainer;
    this.secondCardView = secondCardView;
    this.secondTitleText = secondTitleText;
    this.firstMotionImage = firstMotionImage;
    this.secondMotionImage = secondMotionImage;
    this.selectMask1 = selectMask1;
    this.selectMask2 = selectMask2;
  }

  /**
   * Returns the last value stored by `setItem`, or null if none was set.
   */
  @Nullable
  public MotionFreeItems.CreatorItem getItem() {
    return item;
  }

  /**
   * In `BottomMotionFreeItemBindingImpl`, this stores the item, sets the dirty bit for the item,
   * notifies `BR.item`, and schedules a rebind.
   */
  public abstract void setItem(@Nullable MotionFreeItems.CreatorItem item);

  @NonNull
  public static BottomMotionFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomMotionFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomMotionFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates `creator_bottom_motion_free_item_layout` and builds its binding
    // through the given component.
    return ViewDataBinding.<BottomMotionFreeItemBinding>inflateInternal(inflater, R.layout.creator_bottom_motion_free_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomMotionFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomMotionFreeItemBinding>inflateInternal(inflater, R.layout.creator_bottom_motion_free_item_layout, null, false, component);
  }

  /**
   * The view must be the root of `creator_bottom_motion_free_item_layout` for the binding to be
   * built.
   */
  public static BottomMotionFreeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomMotionFreeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base `bind` returns a generic binding for the layout id, which is cast back to this
    // type.
    return (BottomMotionFreeItemBinding)bind(component, view, R.layout.creator_bottom_motion_free_item_layout);
  }
}

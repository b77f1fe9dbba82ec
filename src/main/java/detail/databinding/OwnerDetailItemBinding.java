/*
 * Holds typed references to the owner_detail_item_fragment layout: 24 views plus two nested
 * bindings for included layouts (actionInclude and contentInclude), and bindable OwnerPageModel
 * and OwnerDetailItemFragment variables. A subclass supplies everything through the constructor
 * and implements the setters. The getters here return the stored fields. Every static inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id, and uses
 * DataBindingUtil's default component when none is passed.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.litao.slider.NiftySlider;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment;
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel;
import com.pelneren.moss.common.ui.view.SegmentPageIndicator;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;
import com.pelneren.moss.common.uikit.widget.WiperCompareView;

import eightbitlab.com.blurview.BlurView;

public abstract class OwnerDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final SafeViewPager2 pager;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NiftySlider slider;

  @NonNull
  public final WiperCompareView compareView;

  @NonNull
  public final SegmentPageIndicator pageIndicator;

  /**
   * This is a binding object rather than a view. The included action layout's views are reached
   * through its own fields, and its root through getRoot().
   */
  @NonNull
  public final OwnerDetailBottomActionLayoutBinding actionInclude;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout panelLayout;

  /**
   * Works like actionInclude: the included info section's views are reached through this nested
   * binding.
   */
  @NonNull
  public final OwnerDetailInfoSectionBinding contentInclude;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView checkboxView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView bottomShade;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * reads null before the first set.
   */
  @Bindable
  public OwnerPageModel mViewModel;

  @Bindable
  public OwnerDetailItemFragment mFragment;

  /**
   * The arguments must arrive in exactly this order. Several share a type (FrameLayout, ImageView,
   * View, ConstraintLayout), so a swapped pair would still compile but bind the wrong view.
   */
  public OwnerDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftContainer, FrameLayout rightContainer,
      BlurView blurView, ImageView leftImage, ImageView rightImage,
      SafeViewPager2 pager, ConstraintLayout contentLayout, NiftySlider slider,
      WiperCompareView compareView, SegmentPageIndicator pageIndicator,
      OwnerDetailBottomActionLayoutBinding actionInclude, LinearLayout actionContainer,
      View divider1, View divider2, ConstraintLayout panelLayout,
      OwnerDetailInfoSectionBinding contentInclude, View overlayView, ImageView imageView,
      RecyclerView recyclerView, View bottomView, ImageView checkboxView, ImageView previewImage,
      TextureView textureView, FrameLayout overlayContainer, ProgressBar progressBar,
      ImageView bottomShade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.blurView = blurView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.pager = pager;
    this.contentLayout = contentLayout;
    this.slider = slider;
    this.compareView = compareView;
    this.pageIndicator = pageIndicator;
    this.actionInclude = actionInclude;
    this.actionContainer = actionContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.panelLayout = panelLayout;
    this.contentInclude = contentInclude;
    this.overlayView = overlayView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.bottomView = bottomView;
    this.checkboxView = checkboxView;
    this.previewImage = previewImage;
    this.textureView = textureView;
    this.overlayContainer = overlayContainer;
    this.progressBar = progressBar;
    this.bottomShade = bottomShade;
  }

  public abstract void setViewModel(@Nullable OwnerPageModel viewModel);

  @Nullable
  public OwnerPageModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable OwnerDetailItemFragment fragment);

  @Nullable
  public OwnerDetailItemFragment getFragment() {
    return mFragment;
  }

  @Deprecated
  public static OwnerDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from owner_detail_item_fragment, the layout id
    // passed to the base bind.
    return (OwnerDetailItemBinding)bind(component, view, ResourceIds.layout.owner_detail_item_fragment);
  }

  @NonNull
  public static OwnerDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OwnerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the new root is added to parent. When it is false, parent only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OwnerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (OwnerDetailItemBinding)inflateInternal(inflater, ResourceIds.layout.owner_detail_item_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static OwnerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OwnerDetailItemBinding)inflateInternal(inflater, ResourceIds.layout.owner_detail_item_fragment, null, false, component);
  }

  public static OwnerDetailItemBinding bind(@NonNull View view) {
    // Looks up the binding of a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

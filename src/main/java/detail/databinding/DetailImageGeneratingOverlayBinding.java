/*
 * Declares typed references to the ten views of the detail_image_generating_overlay layout and two
 * bindable variables, a CreateStatusViewModel and its DetailCreateStatusFragment, on top of
 * ViewDataBinding. A concrete subclass finds the views, passes them to the constructor and
 * implements the two setters. The getters here only return the stored fields, which stay null
 * until a setter runs. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, and uses DataBindingUtil's default component when
 * none is passed.
 */
package detail.databinding;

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

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;
import com.pelneren.moss.common.ui.view.CircleProgressBar;

import eightbitlab.com.blurview.BlurView;

public abstract class DetailImageGeneratingOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final TextView hintText;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * reads null before the first set.
   */
  @Bindable
  public DetailCreateStatusFragment.CreateStatusViewModel mViewModel;

  @Bindable
  public DetailCreateStatusFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks. The views
   * arrive already found and cast, so this constructor only stores them.
   */
  public DetailImageGeneratingOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView statusIcon, FrameLayout leftContainer,
      FrameLayout rightContainer, LinearLayout contentLayout, ImageView overlayImage,
      BlurView blurView, TextView percentText, CircleProgressBar progressView, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.contentLayout = contentLayout;
    this.overlayImage = overlayImage;
    this.blurView = blurView;
    this.percentText = percentText;
    this.progressView = progressView;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable DetailCreateStatusFragment.CreateStatusViewModel viewModel);

  @Nullable
  public DetailCreateStatusFragment.CreateStatusViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable DetailCreateStatusFragment fragment);

  @Nullable
  public DetailCreateStatusFragment getFragment() {
    return mFragment;
  }

  @Deprecated
  public static DetailImageGeneratingOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from detail_image_generating_overlay, because the
    // base bind is called with that layout id.
    return (DetailImageGeneratingOverlayBinding)bind(component, view, ResourceIds.layout.detail_image_generating_overlay);
  }

  @NonNull
  public static DetailImageGeneratingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailImageGeneratingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the new root is added to parent. When it is false, parent only
    // supplies layout params. The binding is returned in both cases.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailImageGeneratingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DetailImageGeneratingOverlayBinding)inflateInternal(inflater, ResourceIds.layout.detail_image_generating_overlay, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DetailImageGeneratingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailImageGeneratingOverlayBinding)inflateInternal(inflater, ResourceIds.layout.detail_image_generating_overlay, null, false, component);
  }

  public static DetailImageGeneratingOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

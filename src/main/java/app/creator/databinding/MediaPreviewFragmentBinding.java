/*
 * Abstract data binding for the media preview screen. It holds fourteen view references, among
 * them a ViewPager2 pager, a NiftySlider, a DragDismissLayout and a CommonButton, plus a bindable
 * listener typed as MediaPreviewFragment. The constructor only stores the views the concrete
 * binding passes in, setPreviewListener is abstract, and getPreviewListener reads the field. The
 * static inflate and bind overloads fill in the default component when none is given and delegate
 * to ViewDataBinding with the preview fragment's layout resource.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.litao.slider.NiftySlider;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.select_panel.preview.DragDismissLayout;
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewFragment;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class MediaPreviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CommonButton saveButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout thumbnailStrip;

  @NonNull
  public final DragDismissLayout dragLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout controlPanel;

  @NonNull
  public final NiftySlider slider;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as the fragment class itself. The concrete binding's setter decides how it is stored.
   */
  @Bindable
  public MediaPreviewFragment previewListener;

  /**
   * Arguments must arrive in exactly this order. Neighboring parameters share types (three
   * LinearLayouts, three TextViews, two ImageViews), so a swap would still compile but wire the
   * wrong view to a field.
   */
  public MediaPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, CommonButton saveButton, ImageView closeIcon,
      LinearLayout thumbnailStrip, DragDismissLayout dragLayout, ImageView playIcon,
      ConstraintLayout controlPanel, NiftySlider slider, LinearLayout actions,
      FrameLayout pageContainer, TextView titleView, TextView counter, TextView hintView,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.saveButton = saveButton;
    this.closeIcon = closeIcon;
    this.thumbnailStrip = thumbnailStrip;
    this.dragLayout = dragLayout;
    this.playIcon = playIcon;
    this.controlPanel = controlPanel;
    this.slider = slider;
    this.actions = actions;
    this.pageContainer = pageContainer;
    this.titleView = titleView;
    this.counter = counter;
    this.hintView = hintView;
    this.pager = pager;
  }

  /**
   * Implemented by the concrete binding. getPreviewListener below only returns the stored field.
   */
  public abstract void setPreviewListener(@Nullable MediaPreviewFragment previewListener);

  @Nullable
  public MediaPreviewFragment getPreviewListener() {
    return previewListener;
  }

  @NonNull
  public static MediaPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for inflate calls that supply a parent. attachToRoot is passed through
    // unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MediaPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout resource as above, with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_fragment, null, false, component);
  }

  public static MediaPreviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPreviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the preview fragment layout. The runtime's binding for it is cast to
    // this type.
    return (MediaPreviewFragmentBinding) ViewDataBinding.bind(component, view, R.layout.creator_media_preview_fragment);
  }
}

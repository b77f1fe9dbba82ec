/*
 * Declares the typed view holder for the cropper fragment layout: fifteen view references, one
 * bindable CropperViewModel, and the static inflate and bind factories. setViewModel is left
 * abstract for the concrete binding, and getViewModel returns the field as last written. Every
 * factory overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * creator_cropper_fragment layout, using the default component when none is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import image.cropper.CropperViewModel;
import androidx.annotation.Nullable;

public abstract class CreatorCropperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout cropLayout;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ConstraintLayout operationLayout;

  @NonNull
  public final TextView prevButton;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Public and not final. It starts as null, null is an allowed value, and getViewModel reads the
   * field directly.
   */
  @Bindable
  public CropperViewModel mViewModel;

  /**
   * Parameters follow the slot order rather than the field order (backIcon, lineView, titleView,
   * titleBar, and so on), so subclasses must pass views by position in exactly this sequence.
   */
  public CreatorCropperFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, View lineView, TextView titleView,
      ConstraintLayout titleBar, ImageView editIcon, TextView editLabel, LinearLayout addLayout,
      ImageView infoIcon, FrameLayout imageContainer, ConstraintLayout operationLayout,
      TextView nextButton, TextView prevButton, LinearLayout bottomLayout, TextView hintView,
      ConstraintLayout cropLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.lineView = lineView;
    this.titleView = titleView;
    this.titleBar = titleBar;
    this.editIcon = editIcon;
    this.editLabel = editLabel;
    this.addLayout = addLayout;
    this.infoIcon = infoIcon;
    this.imageContainer = imageContainer;
    this.operationLayout = operationLayout;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.bottomLayout = bottomLayout;
    this.hintView = hintView;
    this.cropLayout = cropLayout;
  }

  /**
   * The concrete binding stores the model, marks it dirty and schedules a rebind, so the views
   * reflect the new model.
   */
  public abstract void setViewModel(@Nullable CropperViewModel viewModel);

  @Nullable
  public CropperViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreatorCropperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatorCropperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatorCropperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout id selects which concrete binding
    // inflateInternal builds.
    return ViewDataBinding.<CreatorCropperFragmentBinding>inflateInternal(inflater, R.layout.creator_cropper_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreatorCropperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreatorCropperFragmentBinding>inflateInternal(inflater, R.layout.creator_cropper_fragment, null, false, component);
  }

  public static CreatorCropperFragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated; the cast in the two-argument overload assumes it
    // came from creator_cropper_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorCropperFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreatorCropperFragmentBinding)bind(component, view, R.layout.creator_cropper_fragment);
  }
}

/*
 * Abstract binding for one upload-image cell: it holds the add icon, the cell and remove
 * containers, the image view and the delete icon, plus the bindable ImageViewHolder presenter and
 * ImageItem view model that a subclass sets. The static inflate and bind overloads create or
 * attach the binding for the setting_feedback_upload_image layout, falling back to
 * DataBindingUtil's default component when none is given.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

public abstract class SettingFeedbackUploadImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView addImageIcon;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FrameLayout imageRemoveContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageDeleteIcon;

  /**
   * Written by the subclass setters, which also mark dirty bits; the getters return the last value
   * set, or null before any set.
   */
  @Bindable
  public app.feature.ImageUploadAdapter.ImageViewHolder mPresenter;

  @Bindable
  public app.feature.ImageUploadAdapter.ImageItem mViewModel;

  /**
   * The five views arrive already cast from the subclass's bindings array, and _localFieldCount is
   * the number of observable slots it uses.
   */
  public SettingFeedbackUploadImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addImageIcon, FrameLayout imageContainer,
      FrameLayout imageRemoveContainer, ImageView imageView, ImageView imageDeleteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageIcon = addImageIcon;
    this.imageContainer = imageContainer;
    this.imageRemoveContainer = imageRemoveContainer;
    this.imageView = imageView;
    this.imageDeleteIcon = imageDeleteIcon;
  }

  public abstract void setPresenter(@Nullable app.feature.ImageUploadAdapter.ImageViewHolder presenter);

  @Nullable
  public app.feature.ImageUploadAdapter.ImageViewHolder getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable app.feature.ImageUploadAdapter.ImageItem viewModel);

  @Nullable
  public app.feature.ImageUploadAdapter.ImageItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so every inflate path ends in inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the view is inflated unattached; the cast holds only if the binding mapped to
    // this layout extends this class.
    return (SettingFeedbackUploadImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_upload_image, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Passing attachToRoot true adds the inflated view to root, as LayoutInflater does.
    return (SettingFeedbackUploadImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_upload_image, root, attachToRoot, bindingComponent);
  }

  public static SettingFeedbackUploadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingFeedbackUploadImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Creates or returns the binding for a view already inflated from this layout.
    return (SettingFeedbackUploadImageBinding)bind(bindingComponent, view, R.layout.setting_feedback_upload_image);
  }
}

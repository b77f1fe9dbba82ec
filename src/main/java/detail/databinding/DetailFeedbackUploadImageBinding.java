/*
 * Abstract data-binding base for the feedback upload-image layout. It holds typed references to
 * the layout's five views and two bindable variables, an image model and an action handler. Its
 * static factories either inflate the layout or attach to a view that already exists. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * detail_feedback_upload_image layout id, then casts the result to this type, so the binding
 * returned for that layout must extend this class. The setters are abstract, and the getters read
 * the public fields directly.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import feedback.upload.UploadImageAdapter;

public abstract class DetailFeedbackUploadImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final ImageView previewImage;

  /**
   * Public bindable state read by the layout's expressions. Assigning the field directly goes
   * around the abstract setter.
   */
  @androidx.databinding.Bindable
  public UploadImageAdapter.UploadImage mImageModel;

  @androidx.databinding.Bindable
  public UploadImageAdapter.UploadImageViewHolder mActionHandler;

  /**
   * Takes the views already resolved from the inflated hierarchy and keeps them in final fields
   * with no null check. The local field count goes to ViewDataBinding unchanged.
   */
  public DetailFeedbackUploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage, ImageView deleteImage, FrameLayout imageContainer,
      FrameLayout deleteContainer, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.imageContainer = imageContainer;
    this.deleteContainer = deleteContainer;
    this.previewImage = previewImage;
  }

  public abstract void setImageModel(@Nullable UploadImageAdapter.UploadImage imageModel);

  @Nullable
  public UploadImageAdapter.UploadImage getImageModel() {
    // Returns the field as it stands and does not flush any pending binding.
    return mImageModel;
  }

  public abstract void setActionHandler(
      @Nullable UploadImageAdapter.UploadImageViewHolder actionHandler);

  @Nullable
  public UploadImageAdapter.UploadImageViewHolder getActionHandler() {
    return mActionHandler;
  }

  /**
   * These overloads pass androidx.databinding.DataBindingUtil.getDefaultComponent() as the component; the deprecated ones take it explicitly.
   */
  @NonNull
  public static DetailFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view comes back unattached and root only supplies
    // layout params.
    return (DetailFeedbackUploadImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_feedback_upload_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetailFeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout params derived
    // from a parent.
    return (DetailFeedbackUploadImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_feedback_upload_image, null, false, component);
  }

  /**
   * Attaches to a view inflated elsewhere instead of inflating a new one. The view must come from
   * detail_feedback_upload_image for the cast to hold.
   */
  public static DetailFeedbackUploadImageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailFeedbackUploadImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DetailFeedbackUploadImageBinding)androidx.databinding.ViewDataBinding.bind(component, view, ResourceIds.layout.detail_feedback_upload_image);
  }
}

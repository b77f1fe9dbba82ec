/*
 * Abstract binding for the creator_media_preview_image_item layout. It exposes the single
 * SketchImageView and two bindable variables: an ImagePreviewHolder under the name viewModel and a
 * MediaPreviewItem under the name item. Instances come from the inflate and bind factories, which
 * pass this layout id to ViewDataBinding. MediaPreviewImageItemBindingImpl extends this class and
 * implements the setters and the binding pass.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import creator.preview.ImagePreviewBinder.ImagePreviewHolder;
import creator.preview.MediaPreviewItem;
import net.mikaelzero.mojito.view.sketch.core.SketchImageView;

public abstract class MediaPreviewImageItemBinding extends ViewDataBinding {
  @NonNull
  public final SketchImageView imageView;

  /**
   * The holder whose URL LiveData the subclass observes to load the image. Assign it through
   * setViewModel so the dirty bit is raised; writing the field directly skips that.
   */
  @Bindable
  public ImagePreviewHolder mViewModel;

  /**
   * Only stored; no expression in the subclass reads it.
   */
  @Bindable
  public MediaPreviewItem mItem;

  public MediaPreviewImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SketchImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable ImagePreviewHolder viewModel);

  @Nullable
  public ImagePreviewHolder getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(@Nullable MediaPreviewItem item);

  @Nullable
  public MediaPreviewItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters and the view is not added
   * to it.
   */
  @NonNull
  public static MediaPreviewImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPreviewImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPreviewImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_image_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MediaPreviewImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_image_item, null, false, component);
  }

  /**
   * Binds a root already inflated from creator_media_preview_image_item, using the default
   * component.
   */
  public static MediaPreviewImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPreviewImageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MediaPreviewImageItemBinding)ViewDataBinding.bind(component, view, R.layout.creator_media_preview_image_item);
  }
}

/*
 * Abstract binding for the creator_media_preview_video_item layout. It gives typed access to the
 * cover image, dark overlay, play button, TextureView and video container, plus one bindable
 * MediaPreviewItem. The inflate and bind factories resolve the layout id through ViewDataBinding.
 * MediaPreviewVideoItemBindingImpl extends this class, passes in the views and implements setItem.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import creator.preview.MediaPreviewItem;

public abstract class MediaPreviewVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View darkOverlay;

  @NonNull
  public final ImageView playBtn;

  /**
   * Exposed as a field only; nothing in this binding or its subclass attaches a surface or
   * listener to it.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Null until setItem runs; the getter returns it unchanged.
   */
  @Bindable
  public MediaPreviewItem mItem;

  /**
   * The five views arrive already cast by the subclass from its mapped array, in the order cover,
   * overlay, play button, texture, container.
   */
  public MediaPreviewVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, View darkOverlay, ImageView playBtn, TextureView textureView,
      FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.darkOverlay = darkOverlay;
    this.playBtn = playBtn;
    this.textureView = textureView;
    this.videoContainer = videoContainer;
  }

  public abstract void setItem(@Nullable MediaPreviewItem item);

  @Nullable
  public MediaPreviewItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static MediaPreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels here with this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_video_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MediaPreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_video_item, null, false, component);
  }

  /**
   * Expects a root inflated from creator_media_preview_video_item; the overload below casts the
   * library's result to this type.
   */
  public static MediaPreviewVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPreviewVideoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MediaPreviewVideoItemBinding)ViewDataBinding.bind(component, view, R.layout.creator_media_preview_video_item);
  }
}

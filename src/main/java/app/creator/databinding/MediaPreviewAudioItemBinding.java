/*
 * Abstract data binding for the audio preview item: it holds the background and play-button views
 * plus a bindable media item. setMedia is left to the concrete binding, while getMedia reads the
 * field directly. The static inflate and bind overloads fill in the default component when none is
 * given and delegate to ViewDataBinding with this item's layout resource.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import creator.preview.MediaPreviewItem;

public abstract class MediaPreviewAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView playButton;

  /**
   * Marked bindable so the data binding compiler treats it as a layout variable. The subclass's
   * setMedia writes it.
   */
  @Bindable
  public MediaPreviewItem media;

  public MediaPreviewAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, ImageView playButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.playButton = playButton;
  }

  /**
   * Implemented by the concrete binding, whose setVariable also routes the media variable here.
   */
  public abstract void setMedia(@Nullable MediaPreviewItem media);

  @Nullable
  public MediaPreviewItem getMedia() {
    return media;
  }

  @NonNull
  public static MediaPreviewAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPreviewAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPreviewAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take an explicit component are deprecated. The non-deprecated ones call
    // them with the default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_audio_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MediaPreviewAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_media_preview_audio_item, null, false, component);
  }

  public static MediaPreviewAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPreviewAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from the audio item layout. The returned binding is cast to
    // this abstract type.
    return (MediaPreviewAudioItemBinding) ViewDataBinding.bind(component, view, R.layout.creator_media_preview_audio_item);
  }
}

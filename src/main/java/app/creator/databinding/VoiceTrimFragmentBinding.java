/*
 * Abstract data binding for the voice trim screen. It holds ten view references, including cancel
 * and done buttons, an audio icon, a play button, a preview area and a VoiceTrimRangeView. It also
 * holds two bindable variables: a VoiceTrimViewModel as rangeListener and a VoiceTrimFragment as
 * trimListener. The concrete binding supplies both setters and the getters read the fields. The
 * static inflate and bind overloads fill in the default component when none is given and delegate
 * to ViewDataBinding with the voice trim layout resource.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimFragment;
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimRangeView;
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimViewModel;

public abstract class VoiceTrimFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView ivAudioIcon;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final LinearLayout positionIndicator;

  @NonNull
  public final FrameLayout previewArea;

  @NonNull
  public final VoiceTrimRangeView trimRangeView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPosition;

  /**
   * The concrete binding sets this through setRangeListener when the layout variable viewModel is
   * assigned.
   */
  @Bindable
  public VoiceTrimViewModel rangeListener;

  /**
   * The concrete binding sets this through setTrimListener when the layout variable fragment is
   * assigned.
   */
  @Bindable
  public VoiceTrimFragment trimListener;

  /**
   * The concrete binding passes views in exactly this order. There are four TextViews and three
   * ImageViews among the parameters, so a swapped argument would compile and bind the wrong view.
   */
  public VoiceTrimFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnDone, ImageView ivAudioIcon, ImageView ivBackground,
      ImageView ivPlayBtn, LinearLayout positionIndicator, FrameLayout previewArea,
      VoiceTrimRangeView trimRangeView, TextView tvHint, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.ivAudioIcon = ivAudioIcon;
    this.ivBackground = ivBackground;
    this.ivPlayBtn = ivPlayBtn;
    this.positionIndicator = positionIndicator;
    this.previewArea = previewArea;
    this.trimRangeView = trimRangeView;
    this.tvHint = tvHint;
    this.tvPosition = tvPosition;
  }

  /**
   * Abstract. The concrete binding only stores the value.
   */
  public abstract void setRangeListener(@Nullable VoiceTrimViewModel rangeListener);

  @Nullable
  public VoiceTrimViewModel getRangeListener() {
    return rangeListener;
  }

  public abstract void setTrimListener(@Nullable VoiceTrimFragment trimListener);

  @Nullable
  public VoiceTrimFragment getTrimListener() {
    return trimListener;
  }

  @NonNull
  public static VoiceTrimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceTrimFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceTrimFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for inflate calls that supply a parent. attachToRoot is passed straight to the
    // inflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_voice_trim_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VoiceTrimFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource as the overload above, with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.creator_voice_trim_fragment, null, false, component);
  }

  public static VoiceTrimFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceTrimFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the voice trim layout. The runtime's binding for it is cast to this
    // type.
    return (VoiceTrimFragmentBinding) ViewDataBinding.bind(component, view, R.layout.creator_voice_trim_fragment);
  }
}

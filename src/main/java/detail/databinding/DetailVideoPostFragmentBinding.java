/*
 * Declares the binding type for the video post layout, which exposes fourteen views and two
 * bindable variables. The variable uiState feeds the title text, and viewModel receives clicks.
 * The concrete subclass resolves the views from the layout, passes them to the constructor, and
 * implements the two setters that schedule view updates. Callers obtain an instance either by
 * inflating detail_video_post_fragment or by binding a view tree already inflated from it. In both
 * cases, the overloads without a component argument supply the default binding component.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import video.post.VideoPostFragment;

public abstract class DetailVideoPostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView playerCoverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final ConstraintLayout postSrcContainer;

  @NonNull
  public final ConstraintLayout detailVideoContainer;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FlexboxLayout topicContainer;

  @NonNull
  public final ImageView ownerAvatar;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final SurfaceView playerSurfaceView;

  @NonNull
  public final CommonButton followButton;

  @NonNull
  public final ConstraintLayout detailVideoTagContainer;

  /**
   * In the implementing class, its promptText decides both the text and the visibility of
   * titleText. A null uiState is handled the same as an empty prompt.
   */
  @Bindable
  public VideoPostFragment.ViewModel uiState;

  /**
   * This is the receiver for the cover image, avatar and follow button clicks. It is read only
   * when a click happens, so it can be set after the views have been bound.
   */
  @Bindable
  public VideoPostFragment viewModel;

  /**
   * Each view is stored once into a final field, so the references stay fixed for the binding's
   * lifetime. The subclass must pass the views in exactly this parameter order.
   */
  public DetailVideoPostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playerCoverImage, TextView titleText, FlexboxLayout tagContainer,
      ConstraintLayout postSrcContainer, ConstraintLayout detailVideoContainer,
      TextView authorText, NestedScrollView contentScrollView, TextView descriptionText,
      FlexboxLayout topicContainer, ImageView ownerAvatar, ImageView playIcon,
      SurfaceView playerSurfaceView, CommonButton followButton,
      ConstraintLayout detailVideoTagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerCoverImage = playerCoverImage;
    this.titleText = titleText;
    this.tagContainer = tagContainer;
    this.postSrcContainer = postSrcContainer;
    this.detailVideoContainer = detailVideoContainer;
    this.authorText = authorText;
    this.contentScrollView = contentScrollView;
    this.descriptionText = descriptionText;
    this.topicContainer = topicContainer;
    this.ownerAvatar = ownerAvatar;
    this.playIcon = playIcon;
    this.playerSurfaceView = playerSurfaceView;
    this.followButton = followButton;
    this.detailVideoTagContainer = detailVideoTagContainer;
  }

  @NonNull
  public static DetailVideoPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailVideoPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToParent false. The root view's layout
    // parameters are therefore not applied until a caller adds it to a container.
    return ViewDataBinding.<DetailVideoPostFragmentBinding>inflateInternal(inflater, ResourceIds.layout.detail_video_post_fragment, null, false, component);
  }

  @NonNull
  public static DetailVideoPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Use this overload when a container is known, so the root's layout parameters are resolved
    // against it. Passing attachToParent true also adds the root to that container.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailVideoPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DetailVideoPostFragmentBinding>inflateInternal(inflater, ResourceIds.layout.detail_video_post_fragment, parent, attachToParent, component);
  }

  public static DetailVideoPostFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVideoPostFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over an existing view tree. The layout id selects this binding type, so
    // the tree must have been inflated from detail_video_post_fragment.
    return (DetailVideoPostFragmentBinding)bind(component, view, ResourceIds.layout.detail_video_post_fragment);
  }

  @Nullable
  public VideoPostFragment.ViewModel getUiState() {
    return uiState;
  }

  /**
   * The implementation marks the uiState bit and requests a rebind, so the title changes on a
   * later pass rather than inside this call.
   */
  public abstract void setUiState(@Nullable VideoPostFragment.ViewModel uiState);

  @Nullable
  public VideoPostFragment getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable VideoPostFragment viewModel);
}

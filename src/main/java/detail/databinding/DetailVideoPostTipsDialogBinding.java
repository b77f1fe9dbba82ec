/*
 * Declares the binding for the post tips dialog layout. It holds six views (a confirm button,
 * message and title texts, root layout, close image and divider) and one bindable variable,
 * viewModel, of the dialog type. Instances come from inflating detail_video_post_tips_dialog or
 * from binding an existing tree of it. The short overloads add the default binding component
 * before delegating, and the abstract setter leaves change handling to the concrete subclass.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import video.post.VideoPostTipsDialog;

public abstract class DetailVideoPostTipsDialogBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView titleText;

  /**
   * In the implementing class this receives only the close-image click. It is read when the click
   * happens, so it can be set after the dialog's views are bound.
   */
  @Bindable
  public VideoPostTipsDialog viewModel;

  /**
   * Each view is stored once into a final field, so the references never change afterwards. The
   * subclass must keep this parameter order when it passes them.
   */
  public DetailVideoPostTipsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton confirmButton, TextView messageText,
      ConstraintLayout rootLayout, ImageView closeImage, View dividerLine, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.dividerLine = dividerLine;
    this.titleText = titleText;
  }

  @NonNull
  public static DetailVideoPostTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailVideoPostTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the root's layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<DetailVideoPostTipsDialogBinding>inflateInternal(inflater, ResourceIds.layout.detail_video_post_tips_dialog, null, false, component);
  }

  @NonNull
  public static DetailVideoPostTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the root's layout parameters resolve against it. With attachToParent
    // true the root is also added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailVideoPostTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DetailVideoPostTipsDialogBinding>inflateInternal(inflater, ResourceIds.layout.detail_video_post_tips_dialog, parent, attachToParent, component);
  }

  public static DetailVideoPostTipsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVideoPostTipsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a tree that already exists. The layout id picks this binding type, so the view must
    // come from detail_video_post_tips_dialog.
    return (DetailVideoPostTipsDialogBinding)bind(component, view, ResourceIds.layout.detail_video_post_tips_dialog);
  }

  @Nullable
  public VideoPostTipsDialog getViewModel() {
    return viewModel;
  }

  /**
   * Assigning the public field directly bypasses this setter, so no change notification is sent.
   */
  public abstract void setViewModel(@Nullable VideoPostTipsDialog viewModel);
}

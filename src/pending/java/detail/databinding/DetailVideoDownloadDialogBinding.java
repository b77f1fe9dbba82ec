/*
 * Holds references to the views of the video download dialog layout, which has a constraint root,
 * option rows, labels, two switches and a confirm button. It also holds two bindable variables: a
 * DownloadDataModel and its ActionHandler. Static bind and inflate methods without a component
 * pass the default component to deprecated versions, and those cast the library's result to this
 * type. Changes to the variables go through abstract setters, so a concrete subclass decides how
 * they reach the views.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.imagedownload.DownloadDataModel;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

public abstract class DetailVideoDownloadDialogBinding extends ViewDataBinding {

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final LinearLayout resolutionLayout;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout advancedLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat primarySwitch;

  @NonNull
  public final SwitchCompat secondarySwitch;

  @NonNull
  public final TextView footerText;

  /**
   * Set this through setDataModel so the concrete binding can record the change; assigning the
   * field directly bypasses that.
   */
  @Bindable
  public DownloadDataModel dataModel;

  /**
   * Handler for the dialog's user actions; it is nullable like the model.
   */
  @Bindable
  public DownloadDataModel.ActionHandler actionHandler;

  /**
   * The views arrive already mapped from the root by the subclass, and _localFieldCount is the
   * number of observable slots the base class tracks.
   */
  public DetailVideoDownloadDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton confirmButton, ConstraintLayout rootLayout,
      LinearLayout linkLayout, LinearLayout audioLayout, LinearLayout subtitleLayout,
      LinearLayout qualityLayout, LinearLayout resolutionLayout, LinearLayout speedLayout,
      TextView titleText, TextView subtitleText, Space topSpacer, Space bottomSpacer,
      TextView sizeText, LinearLayout advancedLayout, View divider,
      SwitchCompat primarySwitch, SwitchCompat secondarySwitch, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.linkLayout = linkLayout;
    this.audioLayout = audioLayout;
    this.subtitleLayout = subtitleLayout;
    this.qualityLayout = qualityLayout;
    this.resolutionLayout = resolutionLayout;
    this.speedLayout = speedLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    this.sizeText = sizeText;
    this.advancedLayout = advancedLayout;
    this.divider = divider;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.footerText = footerText;
  }

  /**
   * Implemented by the concrete binding, which decides what to mark dirty and when to rebind.
   */
  public abstract void setDataModel(@Nullable DownloadDataModel dataModel);

  @Nullable
  public DownloadDataModel getDataModel() {
    return dataModel;
  }

  public abstract void setActionHandler(@Nullable DownloadDataModel.ActionHandler actionHandler);

  @Nullable
  public DownloadDataModel.ActionHandler getActionHandler() {
    return actionHandler;
  }

  @Deprecated
  public static DetailVideoDownloadDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from detail_video_download_dialog, because that
    // layout id selects the binding the library builds.
    return (DetailVideoDownloadDialogBinding) bind(component, view, R.layout.detail_video_download_dialog);
  }

  public static DetailVideoDownloadDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoDownloadDialogBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the default component, so it behaves like the deprecated variant called with that
    // component.
    return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVideoDownloadDialogBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the root is added to root; a null root inflates without parent
    // layout params.
    return (DetailVideoDownloadDialogBinding) inflateInternal(inflater, R.layout.detail_video_download_dialog, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DetailVideoDownloadDialogBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent, so the caller must attach the returned root itself,
    // for example to a dialog.
    return (DetailVideoDownloadDialogBinding) inflateInternal(inflater, R.layout.detail_video_download_dialog, null, false, component);
  }
}

/*
 * Declares the views and two bindable variables of the detail_video_more_dialog layout, plus
 * static methods that inflate that layout or bind an existing view of it.
 * DetailVideoMoreDialogBindingImpl fills every final view field once through the constructor,
 * implements the two setters and writes the views. mUiState supplies the texts, lists and
 * visibility flags, and mViewModel supplies the share adapter and handles the row clicks. The
 * inflate and bind overloads that take no component argument pass DataBindingUtil's default
 * component.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.imagedownload.DetailVideoMoreDialog;

public abstract class DetailVideoMoreDialogBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * DetailVideoMoreDialogBindingImpl makes this title clickable; a click calls dismissSelf on the
   * dialog.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Shows uiState's downloadText in bold.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * The layout root, which gets the screen automation id.
   */
  @NonNull
  public final ConstraintLayout screenContainer;

  /**
   * Shows uiState's download-without-watermark text in bold.
   */
  @NonNull
  public final TextView screenLabel;

  /**
   * Clicks call onDownloadWithWaterMarkClick on the dialog; the row's visibility is not bound.
   */
  @NonNull
  public final LinearLayout withWatermarkRow;

  /**
   * Visible only when downloading without the mark is allowed and the feed is not audio; clicks
   * call onDownloadClick.
   */
  @NonNull
  public final LinearLayout removeWatermarkRow;

  /**
   * This icon and the next one get only automation ids; nothing else is bound to them.
   */
  @NonNull
  public final ImageView withWatermarkIcon;

  @NonNull
  public final ImageView withoutWatermarkIcon;

  /**
   * Visible only for a viewer who is not the owner; clicks also call onDownloadClick.
   */
  @NonNull
  public final LinearLayout withoutWatermarkRow;

  /**
   * Found by id only; the implementation binds nothing to it.
   */
  @NonNull
  public final ImageView reportIcon;

  /**
   * Gets a fixed text style only.
   */
  @NonNull
  public final TextView upgradeTitle;

  /**
   * Visibility follows the upgrade-required value; it is false while the value is null.
   */
  @NonNull
  public final TextView upgradeTag;

  /**
   * Shares the remove-watermark row's visibility, written as View.VISIBLE or View.GONE.
   */
  @NonNull
  public final View divider;

  /**
   * Found by id only and not bound.
   */
  @NonNull
  public final LinearLayout withoutWatermarkContent;

  /**
   * Visible when the args ask to show only the download rows, or when the viewer is not the owner.
   */
  @NonNull
  public final LinearLayout brandTipRow;

  /**
   * Found by id only and not bound.
   */
  @NonNull
  public final View dragBar;

  /**
   * Visible only for a viewer who is not the owner.
   */
  @NonNull
  public final LinearLayout reportRow;

  /**
   * This divider and the watermark rules list are both visible only when the args do not limit the
   * dialog to the download rows.
   */
  @NonNull
  public final View reportDivider;

  /**
   * Only its visibility is bound; it gets no adapter or data from the binding.
   */
  @NonNull
  public final RecyclerView watermarkRules;

  /**
   * Shows uiState's policy text, and is visible or gone according to its show-watermark-rule flag.
   */
  @NonNull
  public final TextView watermarkRuleLink;

  // variables
  @Bindable
  public DetailVideoMoreDialog.ViewModel mUiState;

  /**
   * Set through setVariable with BR.dataHandler, while mUiState is set with BR.viewModel; onClick
   * reads this field at click time.
   */
  @Bindable
  public DetailVideoMoreDialog mViewModel;

  /**
   * Arguments are positional: the implementation passes its bindings array slots in exactly this
   * order, so reordering the parameters breaks every view assignment.
   */
  public DetailVideoMoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText,
      ConstraintLayout screenContainer, TextView screenLabel, LinearLayout withWatermarkRow,
      LinearLayout removeWatermarkRow, ImageView withWatermarkIcon, ImageView withoutWatermarkIcon,
      LinearLayout withoutWatermarkRow, ImageView reportIcon, TextView upgradeTitle,
      TextView upgradeTag, View divider, LinearLayout withoutWatermarkContent,
      LinearLayout brandTipRow, View dragBar, LinearLayout reportRow, View reportDivider,
      RecyclerView watermarkRules, TextView watermarkRuleLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.screenContainer = screenContainer;
    this.screenLabel = screenLabel;
    this.withWatermarkRow = withWatermarkRow;
    this.removeWatermarkRow = removeWatermarkRow;
    this.withWatermarkIcon = withWatermarkIcon;
    this.withoutWatermarkIcon = withoutWatermarkIcon;
    this.withoutWatermarkRow = withoutWatermarkRow;
    this.reportIcon = reportIcon;
    this.upgradeTitle = upgradeTitle;
    this.upgradeTag = upgradeTag;
    this.divider = divider;
    this.withoutWatermarkContent = withoutWatermarkContent;
    this.brandTipRow = brandTipRow;
    this.dragBar = dragBar;
    this.reportRow = reportRow;
    this.reportDivider = reportDivider;
    this.watermarkRules = watermarkRules;
    this.watermarkRuleLink = watermarkRuleLink;
  }

  /**
   * Gets the {@link DetailVideoMoreDialog.ViewModel} if included in binding layout, May be null
   * @return - {@link DetailVideoMoreDialog.ViewModel} of binding view.
   */
  @Nullable
  public DetailVideoMoreDialog.ViewModel getUiState() {
    return mUiState;
  }

  /**
   * Gets the {@link DetailVideoMoreDialog} if included in binding layout, May be null
   * @return - {@link DetailVideoMoreDialog} of binding view.
   */
  @Nullable
  public DetailVideoMoreDialog getViewModel() {
    return mViewModel;
  }

  /**
   * Sets the {@link DetailVideoMoreDialog.ViewModel}  if included in binding layout, May be null
   * @param uiState - {@link DetailVideoMoreDialog.ViewModel} of binding view.
   */
  public abstract void setUiState(@Nullable DetailVideoMoreDialog.ViewModel uiState);

  /**
   * Sets the {@link DetailVideoMoreDialog}  if included in binding layout, May be null
   * @param viewModel - {@link DetailVideoMoreDialog} of binding view.
   */
  public abstract void setViewModel(@Nullable DetailVideoMoreDialog viewModel);

  @NonNull
  public static DetailVideoMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailVideoMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailVideoMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates detail_video_more_dialog and casts the result; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return (DetailVideoMoreDialogBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.ResourceIds.layout.detail_video_more_dialog, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DetailVideoMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching the view.
    return (DetailVideoMoreDialogBinding)ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.detail.impl.ResourceIds.layout.detail_video_more_dialog, null, false, bindingComponent);
  }

  public static DetailVideoMoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailVideoMoreDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (DetailVideoMoreDialogBinding)bind(bindingComponent, view, com.pelneren.moss.business.detail.impl.ResourceIds.layout.detail_video_more_dialog);
  }
}

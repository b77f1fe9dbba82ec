/*
 * Holds typed references to the views of the campaign_dialog_popup layout, plus two bindable
 * variables: a view model and a popup dialog. The static factories either inflate that layout or
 * bind a view that was already inflated. The default-component variants fetch DataBindingUtil's
 * default component and pass it to the deprecated variants that take an explicit component.
 * Assigning the two variables is left to subclasses through the abstract setters, and the getters
 * read the public fields directly.
 */
package app.campaign.ui;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.campaign.viewmodel.CampaignFeedViewModel;

import com.pelneren.moss.business.campaign.impl.core.R;
import com.pelneren.moss.business.campaign.impl.core.popup.BaseCampaignPopupDialog;
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignCtaButton;
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignImageCarouselView;
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignVideoView;
import com.pelneren.moss.common.uikit.widget.DragForwardFrameLayout;

import androidx.annotation.Nullable;

public abstract class CampaignDialogPopupBinding extends ViewDataBinding
  {
    @NonNull
    public final CampaignCtaButton ctaButton;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final DragForwardFrameLayout dragLayout;
    @NonNull
    public final FrameLayout mediaFrame;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Unlike the view fields this is not final, so it can change after construction; the getter
     * returns it unchecked, so callers must handle null.
     */
    @Bindable
    public CampaignFeedViewModel viewModel;
    @NonNull
    public final CampaignVideoView videoView;
    @NonNull
    public final LinearLayout footerRow;
    @Bindable
    public BaseCampaignPopupDialog popupDialog;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final CampaignImageCarouselView imageCarousel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View anchorView;
    
    /**
     * Passes bindingComponent, root and n unchanged to ViewDataBinding, then stores each view. The
     * parameter order differs from the field declaration order, so callers must match arguments by
     * position here, not by the field list.
     */
    public CampaignDialogPopupBinding(final Object bindingComponent, final View root, final int n, final View anchorView, final ConstraintLayout contentLayout, final FrameLayout imageFrame, final TextView titleText, final TextView subtitleText, final View divider, final CampaignImageCarouselView imageCarousel, final TextView primaryText, final TextView secondaryText, final FrameLayout mediaFrame, final LinearLayout buttonRow, final LinearLayout footerRow, final TextView countdownText, final TextView skipText, final CampaignVideoView videoView, final ImageView closeIcon, final CampaignCtaButton ctaButton, final DragForwardFrameLayout dragLayout, final ImageView backgroundImage) {
      super(bindingComponent, root, n);
      this.anchorView = anchorView;
      this.contentLayout = contentLayout;
      this.imageFrame = imageFrame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.divider = divider;
      this.imageCarousel = imageCarousel;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.mediaFrame = mediaFrame;
      this.buttonRow = buttonRow;
      this.footerRow = footerRow;
      this.countdownText = countdownText;
      this.skipText = skipText;
      this.videoView = videoView;
      this.closeIcon = closeIcon;
      this.ctaButton = ctaButton;
      this.dragLayout = dragLayout;
      this.backgroundImage = backgroundImage;
    }
    
    @Deprecated
    public static CampaignDialogPopupBinding bindView(@NonNull final View view, @Nullable final Object o) {
      // The cast assumes the view really comes from campaign_dialog_popup; o is handed to
      // ViewDataBinding.bind as the binding component.
      return (CampaignDialogPopupBinding)bind(o, view, R.layout.campaign_dialog_popup);
    }
    
    public static CampaignDialogPopupBinding bindDefault(@NonNull final View view) {
      // This is the non-deprecated entry for an existing view; it routes through bindView with the
      // default component.
      return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static CampaignDialogPopupBinding inflateDefault(@NonNull final LayoutInflater layoutInflater) {
      return inflateNoGroup(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static CampaignDialogPopupBinding inflateInGroup(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
      // b is the attach flag: true attaches the inflated root to viewGroup, while false only uses
      // viewGroup to build the root's layout params.
      return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static CampaignDialogPopupBinding inflateWithComponent(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
      return (CampaignDialogPopupBinding)inflateInternal(layoutInflater, R.layout.campaign_dialog_popup, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static CampaignDialogPopupBinding inflateNoGroup(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
      // With no parent and attach false, the root gets no parent layout params until it is added
      // to a container.
      return (CampaignDialogPopupBinding)inflateInternal(layoutInflater, R.layout.campaign_dialog_popup, null, false, o);
    }
    
    @Nullable
    public BaseCampaignPopupDialog getPopupDialog() {
      return this.popupDialog;
    }
    
    @Nullable
    public CampaignFeedViewModel getViewModel() {
      return this.viewModel;
    }
    
    /**
     * Only subclasses implement this; nothing in this class writes popupDialog, so the field
     * changes only through subclass code or direct assignment to the public field.
     */
    public abstract void setPopupDialog(@Nullable final BaseCampaignPopupDialog popupDialog);
    
    public abstract void setViewModel(@Nullable final CampaignFeedViewModel viewModel);
  }

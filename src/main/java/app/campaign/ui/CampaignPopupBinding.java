/*
 * Binds a campaign popup layout to a CampaignFeedViewModel and a BaseCampaignPopupDialog. Setters
 * and LiveData change callbacks record what changed as bits in mDirtyFlags, under a lock on this
 * binding, and request a rebind. executeBindings later takes and clears those bits, re-reads only
 * the affected LiveData values, re-registers their observers and pushes text and visibility onto
 * the views. Click callbacks made in the constructor route back through onClick to whichever
 * dialog is set at click time. Bits 0x1 to 0x80 stand for the eight observed LiveData slots, 0x100
 * for the dialog, 0x200 for the view model and 0x400 for a full invalidation.
 */
package app.campaign.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import analytics2.BR;

import callback.ClickCallback;

import app.ui.binding3.ViewBindingAdapterKt;

import com.pelneren.moss.business.campaign.impl.core.R;
import com.pelneren.moss.business.campaign.impl.core.popup.BaseCampaignPopupDialog;
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignCtaButton;
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignImageCarouselView;
import com.pelneren.moss.business.campaign.impl.core.widget.CampaignVideoView;
import com.pelneren.moss.common.uikit.widget.DragForwardFrameLayout;

import app.ui.util.TextStyleKt;

import app.campaign.viewmodel.CampaignFeedViewModel;

public class CampaignPopupBinding extends CampaignDialogPopupBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expressions to slots 14 to 18 of the
        // bindings array, so mapBindings can place them by id. The constructor's casts must use
        // the same slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.campaignContent, 14);
        sViewsWithIds.put(R.id.mediaContainer, 15);
        sViewsWithIds.put(R.id.campaignCtaContainer, 16);
        sViewsWithIds.put(R.id.campaignBottomSafeArea, 17);
        sViewsWithIds.put(R.id.campaignDragHandle, 18);
    }

    @Nullable
    public final ClickCallback mCtaCallback;

    @Nullable
    public final ClickCallback mBackgroundCallback;

    @Nullable
    public final ClickCallback mCloseCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x400
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public CampaignPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array from the inflated root: slots 0 to 13 are found
        // through the layout's view tags, and slots 14 to 18 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes,
            sViewsWithIds));
    }
    public CampaignPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData observer slots this binding uses, matching localFieldId
        // 0 to 7 in onFieldChange. Each cast takes one slot; for example slot 14 is the
        // ConstraintLayout registered for campaignContent.
        super(bindingComponent, root, 8
            , (View) bindings[17], (ConstraintLayout) bindings[14]
            , (FrameLayout) bindings[16], (TextView) bindings[7], (TextView) bindings[11]
            , (View) bindings[18], (CampaignImageCarouselView) bindings[2]
            , (TextView) bindings[5], (TextView) bindings[9], (FrameLayout) bindings[0], (LinearLayout) bindings[3]
            , (LinearLayout) bindings[8], (TextView) bindings[6], (TextView) bindings[10]
            , (CampaignVideoView) bindings[1], (ImageView) bindings[13]
            , (CampaignCtaButton) bindings[12], (DragForwardFrameLayout) bindings[15]
            , (ImageView) bindings[4]);
        // Clears the tags that were used to locate these views, so the views no longer carry
        // binding markers.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.imageCarousel.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.mediaFrame.setTag(null);
        this.buttonRow.setTag(null);
        this.footerRow.setTag(null);
        this.countdownText.setTag(null);
        this.skipText.setTag(null);
        this.videoView.setTag(null);
        this.closeIcon.setTag(null);
        this.ctaButton.setTag(null);
        this.backgroundImage.setTag(null);
        setRootTag(root);
        // listeners
        mCtaCallback = new ClickCallback(this, 2);
        mBackgroundCallback = new ClickCallback(this, 1);
        mCloseCallback = new ClickCallback(this, 3);
        // Queues the first full binding pass, which applies text styles and click handlers and
        // reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by 0x400, which
                // every mask in executeBindings includes, so the next pass rebinds the whole
                // layout.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell that
        // the value was not taken.
        boolean variableSet = true;
        if (BR.popupDialog == variableId) {
            setPopupDialog((BaseCampaignPopupDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CampaignFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupDialog(@Nullable BaseCampaignPopupDialog Dialog) {
        this.popupDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.popupDialog);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CampaignFeedViewModel ViewModel) {
        // Setting a new view model sets bit 0x200, which every mask in executeBindings includes,
        // so the next pass re-reads and re-registers all eight LiveData values.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; slot n marks bit 1
        // shifted left by n, for example slot 3 (caption) marks 0x8. Unknown slots return false
        // and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeShowFlag((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeTitleText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeDescriptionText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeSecondaryFlag((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeTertiaryFlag((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeLiveFlag((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeQuaternaryFlag((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEnableFlag(LiveData<Boolean> EnableFlag, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; returning true reports that a
        // rebind is needed. Every onChange method below follows this same pattern with its own
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (hasCaption) sets 0x2, which drives the visibility of titleText and subtitleText.
     */
    public final boolean onChangeShowFlag(LiveData<Boolean> ShowFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (title) sets 0x4, which drives the text of countdownText and skipText.
     */
    public final boolean onChangeTitleText(LiveData<String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescriptionText(LiveData<String> DescriptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondaryFlag(LiveData<Boolean> SecondaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTertiaryFlag(LiveData<Boolean> TertiaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (showDetail) sets 0x40, which drives the selected state of backgroundImage.
     */
    public final boolean onChangeLiveFlag(MutableLiveData<Boolean> LiveFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (isVideo916) sets 0x80, which drives the paired visibilities of buttonRow and
     * footerRow.
     */
    public final boolean onChangeQuaternaryFlag(LiveData<Boolean> QuaternaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so any change that arrives while views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiveFlag = null;
        java.lang.String viewModelDescriptionTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.Boolean viewModelShowDetailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFlag = null;
        int viewModelShowFlagGetValueViewVISIBLEViewGONE = 0;
        int viewModelSecondaryFlagGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionText = null;
        int viewModelQuaternaryFlagGetValueViewGONEViewVISIBLE = 0;
        int viewModelQuaternaryFlagGetValueViewVISIBLEViewGONE = 0;
        // Both locals hold the same view model. The branches below read from either one, and a
        // null view model leaves every LiveData reference null.
        CampaignFeedViewModel viewModel = this.viewModel;
        CampaignFeedViewModel viewModel1 = this.viewModel;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondaryFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTertiaryFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelQuaternaryFlag = null;
        int viewModelEnableFlagGetValueViewVISIBLEViewGONE = 0;
        int viewModelTertiaryFlagGetValueViewVISIBLEViewGONE = 0;
        boolean safeUnboxViewModelShowDetailGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableFlag = null;
        java.lang.String viewModelTitleTextGetValue = null;

        // 0x6ff covers the full-invalidation bit, the view-model bit and all eight LiveData bits,
        // leaving out only the dialog bit 0x100, so no LiveData is read when only the dialog
        // changed.
        if ((dirtyFlags & 0x6ffL) != 0) {


                // 0x601 is full invalidation, a new view model or a slot 0 change. For example, if
                // only slot 0's LiveData fires, dirtyFlags is 0x1 and only this branch and the
                // imageCarousel update run.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isPremium
                            viewModelEnableFlag = viewModel.getIsPremium();
                        }
                    // Moves the slot 0 observer to the current LiveData; passing null when there
                    // is no view model drops the observer so the old object stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelEnableFlag);


                    if((dirtyFlags & 0x601L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableFlag != null ? viewModelEnableFlag.getValue() : null)) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // safeUnbox turns a null Boolean into false, so a missing view model or an
                        // unset value hides imageCarousel (GONE).
                        viewModelEnableFlagGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableFlag != null ? viewModelEnableFlag.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel1 != null) {
                            // read viewModel.hasCaption
                            viewModelShowFlag = viewModel1.getHasCaption();
                        }
                    // Slot 1 is registered the same way as slot 0; its value decides the
                    // visibility shared by titleText and subtitleText.
                    updateLiveDataRegistration(1, viewModelShowFlag);


                    if((dirtyFlags & 0x602L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFlag != null ? viewModelShowFlag.getValue() : null)) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        viewModelShowFlagGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFlag != null ? viewModelShowFlag.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitleText = viewModel.getTitle();
                        }
                    updateLiveDataRegistration(2, viewModelTitleText);


                        // The title text stays null when the view model or its LiveData is
                        // missing.
                        if (viewModelTitleText != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleTextGetValue = viewModelTitleText.getValue();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel1 != null) {
                            // read viewModel.caption
                            viewModelDescriptionText = viewModel1.getCaption();
                        }
                    // Slot 3 holds the caption LiveData, whose value becomes the text of both
                    // titleText and subtitleText.
                    updateLiveDataRegistration(3, viewModelDescriptionText);


                        if (viewModelDescriptionText != null) {
                            // read viewModel.caption.getValue()
                            viewModelDescriptionTextGetValue = viewModelDescriptionText.getValue();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hasTitle
                            viewModelSecondaryFlag = viewModel.getHasTitle();
                        }
                    // Slot 4's value decides the visibility shared by countdownText and skipText.
                    updateLiveDataRegistration(4, viewModelSecondaryFlag);


                    if((dirtyFlags & 0x610L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryFlag != null ? viewModelSecondaryFlag.getValue() : null)) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        viewModelSecondaryFlagGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryFlag != null ? viewModelSecondaryFlag.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel1 != null) {
                            // read viewModel.canPlay
                            viewModelTertiaryFlag = viewModel1.getCanPlay();
                        }
                    // Slot 5's value decides the visibility shared by videoView and
                    // backgroundImage.
                    updateLiveDataRegistration(5, viewModelTertiaryFlag);


                    if((dirtyFlags & 0x620L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelTertiaryFlag != null ? viewModelTertiaryFlag.getValue() : null)) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        viewModelTertiaryFlagGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelTertiaryFlag != null ? viewModelTertiaryFlag.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showDetail
                            viewModelLiveFlag = viewModel.getShowDetail();
                        }
                    updateLiveDataRegistration(6, viewModelLiveFlag);


                        if (viewModelLiveFlag != null) {
                            // read viewModel.showDetail.getValue()
                            viewModelShowDetailGetValue = viewModelLiveFlag.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDetail.getValue())
                        safeUnboxViewModelShowDetailGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDetailGetValue);
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel1 != null) {
                            // read viewModel.isVideo916
                            viewModelQuaternaryFlag = viewModel1.getIsVideo916();
                        }
                    updateLiveDataRegistration(7, viewModelQuaternaryFlag);


                    if((dirtyFlags & 0x680L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuaternaryFlag != null ? viewModelQuaternaryFlag.getValue() : null)) {
                                dirtyFlags |= 0x104000L;
                        }
                        else {
                                dirtyFlags |= 0x82000L;
                        }
                    }
                        // Two opposite visibilities come from one value: true gives buttonRow
                        // VISIBLE and footerRow GONE, while false or null gives buttonRow GONE and
                        // footerRow VISIBLE.
                        viewModelQuaternaryFlagGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuaternaryFlag != null ? viewModelQuaternaryFlag.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                        viewModelQuaternaryFlagGetValueViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuaternaryFlag != null ? viewModelQuaternaryFlag.getValue() : null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Each view group below is only touched when its mask matches, so views whose inputs did
        // not change keep their current state. Both views here receive the caption value.
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelDescriptionTextGetValue);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDescriptionTextGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Both views share the hasCaption visibility computed in the 0x602 branch.
            this.titleText.setVisibility(viewModelShowFlagGetValueViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(viewModelShowFlagGetValueViewVISIBLEViewGONE);
        }
        // Runs only on a full invalidation, after construction or a later invalidateAll: text
        // styles and single-click handlers are applied here and not on ordinary data changes.
        if ((dirtyFlags & 0x400L) != 0) {

            TextStyleKt.applyH5R(this.titleText, true);
            TextStyleKt.applyH5R(this.subtitleText, true);
            TextStyleKt.applyH5R(this.primaryText, true);
            TextStyleKt.applyH5R(this.secondaryText, true);
            TextStyleKt.applyH1HeadlineBold(this.countdownText, true);
            TextStyleKt.applyH3HeadlineMedium(this.skipText, true);
            // Each handler forwards to its ClickCallback, which calls onClick with the source id
            // given in the constructor (3 close, 2 CTA, 1 background).
            ViewBindingAdapterKt.setOnSingleClick(this.closeIcon, this.mCloseCallback);
            ViewBindingAdapterKt.setOnSingleClick(this.ctaButton, this.mCtaCallback);
            ViewBindingAdapterKt.setOnSingleClick(this.backgroundImage, this.mBackgroundCallback);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The value comes from the isPremium LiveData read in the 0x601 branch.
            this.imageCarousel.setVisibility(viewModelEnableFlagGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The two rows take opposite visibilities, so exactly one of them is shown after each
            // update.
            this.buttonRow.setVisibility(viewModelQuaternaryFlagGetValueViewVISIBLEViewGONE);
            this.footerRow.setVisibility(viewModelQuaternaryFlagGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Both views receive the title value; a null title is passed through as is.
            TextViewBindingAdapter.setText(this.countdownText, viewModelTitleTextGetValue);
            TextViewBindingAdapter.setText(this.skipText, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Both views share the hasTitle visibility computed in the 0x610 branch.
            this.countdownText.setVisibility(viewModelSecondaryFlagGetValueViewVISIBLEViewGONE);
            this.skipText.setVisibility(viewModelSecondaryFlagGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // videoView and backgroundImage appear and disappear together according to canPlay.
            this.videoView.setVisibility(viewModelTertiaryFlagGetValueViewVISIBLEViewGONE);
            this.backgroundImage.setVisibility(viewModelTertiaryFlagGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The selected state follows showDetail, with null treated as false.
            ViewBindingAdapterKt.setSelected(this.backgroundImage, safeUnboxViewModelShowDetailGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        BaseCampaignPopupDialog viewModel = this.popupDialog;
            // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The dialog is read at click time rather than when the handler was set, so a dialog set
        // after binding still receives clicks, and a click with no dialog set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
                // Source ids match the ids given to the ClickCallbacks in the constructor: 1
                // background, 2 CTA, 3 close.
                if (sourceId == 1)
                viewModel.onMuteClick();
                else if (sourceId == 2)
                viewModel.onCtaClick();
                else if (sourceId == 3)
                viewModel.onCloseClick();
        }
    }
}

/*
 * Binds the video more dialog. Each pass reads the uiState getters and the dialog's share adapter
 * into locals, derives row visibilities from the owner, only-download, watermark and audio flags,
 * and writes texts, lists and visibilities. uiState's upgradeRequiredState LiveData is observed in
 * slot 0, so a new value rebinds only the upgrade tag. Fixed setup (click listeners, text styles,
 * automation ids) runs only on a full rebind. Four ClickCallback instances call onClick with ids 1
 * to 4, and onClick forwards each id to a method of the current DetailVideoMoreDialog.
 */
package detail.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs;

import java.util.List;

import app.buildinfo.BR;
import app.imagedownload.DetailVideoMoreDialog;
import app.imagedownload.MoreActionItemBinder;
import app.ui.binding3.ClickListener;
import com.drakeet.multitype.MultiTypeAdapter;
import visibility.VisibilityConverter;

/**
 * Flag bits: 0x1 upgrade state, 0x2 ui state, 0x4 dialog, 0x8 full rebind. Bits from 0x10 up are
 * branch bits, set inside a single pass to choose which conditional reads to run.
 */
public class DetailVideoMoreDialogBindingImpl extends DetailVideoMoreDialogBinding implements callback.ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three id-only views go to slots 18 to 20, after the 18 tagged views in slots 0 to 17,
        // which is why mapBindings sizes the array at 21.
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.dragBar, 18);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.detail_video_more_dialog_report_iv, 19);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.detail_video_more_dialog_without_watermark_content, 20);
    }

    public DetailVideoMoreDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    // listeners
    @Nullable
    public final ClickListener mCallback2;
    /**
     * Each callback wraps this binding with a source id that onClick switches on: 1 for the
     * without-watermark row, 2 for the with-watermark row, 3 for the remove-watermark row and 4
     * for the title.
     */
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback4;
    @Nullable
    public final ClickListener mCallback1;

    @Override
    public void setUiState(@Nullable DetailVideoMoreDialog.ViewModel UiState) {
        this.mUiState = UiState;
        synchronized(this) {
            // Marks the ui state for the next pass; the change is announced under BR.viewModel,
            // the id that setVariable maps to this setter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DetailVideoMoreDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x4 is set, so the next pass rereads the share adapter (mask 0xc) and skips the
            // ui-state reads.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dataHandler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside the 0xb, 0xc and 0xa masks and also drives the fixed setup block,
                // so every write reruns.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; executeBindings registers upgradeRequiredState there.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // LiveData changes arrive as BR._all; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setUiState((DetailVideoMoreDialog.ViewModel) variable);
        }
        else if (BR.dataHandler == variableId) {
            setViewModel((DetailVideoMoreDialog) variable);
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock; the branch bits set below go only into
            // this local copy and never into mDirtyFlags.
            mDirtyFlags = 0;
        }
        DetailVideoMoreDialog.ViewModel uiState = mUiState;
        DetailVideoMoreDialog viewModel = mViewModel;
        MultiTypeAdapter viewModelShareAdapter = null;
        int uiStateShowWatermarkRuleViewVisibleViewGone = 0;
        boolean uiStateDownloadWithoutMark = false;
        boolean uiStateIsNotOwner = false;
        boolean uiStateArgsOnlyShowDownload = false;
        boolean uiStateArgsNotOnlyShowDownload = false;
        boolean uiStateFavoriteStateValue = false;
        SpannableString uiStatePolicyText = null;
        List<MoreActionItemBinder.ListItem> uiStateActions = null;
        java.lang.String uiStateDownloadText = null;
        java.lang.String uiStateDownloadWithoutMarkText = null;

        // 0xb is upgrade state, ui state or full rebind; the inner 0xa check skips the rereads
        // when only the upgrade value changed.
        if ((dirtyFlags & 0xbL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {
                    boolean uiStateIsOwner = false;
                    boolean uiStateShowWatermarkRule = false;
                    VideoMoreDialogArgs uiStateArgs = null;

                    // With a null uiState all reads are skipped, so isOwner, showWatermarkRule,
                    // downloadWithoutMark and onlyShowDownload stay false, and the texts, actions
                    // and args stay null.
                    if (uiState != null) {
                        // read uiState.isOwner
                        uiStateIsOwner = uiState.isOwnerState();
                        // read uiState.policyText
                        uiStatePolicyText = uiState.getSpannablePolicy();
                        // read uiState.showWatermarkRule
                        uiStateShowWatermarkRule = uiState.getShowPolicyHintState();
                        // read uiState.actions
                        uiStateActions = uiState.getActionItems();
                        // read uiState.downloadText
                        uiStateDownloadText = uiState.getDownloadText();
                        // read uiState.downloadWithoutMark
                        uiStateDownloadWithoutMark = uiState.getHasDownloadableUrlsState();
                        // read uiState.downloadWithoutMarkText
                        uiStateDownloadWithoutMarkText = uiState.getDownloadWithoutWatermarkText();
                        // read uiState.args
                        uiStateArgs = uiState.getVideoMoreDialogArgs();
                    }
                    // Each ternary records a branch bit in the local copy so later blocks can test
                    // a single bit: 0x80 means downloadWithoutMark is true, and 0x200 means the
                    // args do not limit the dialog to the download rows.
                    dirtyFlags |= uiStateShowWatermarkRule ? 0x2000L : 0x1000L;
                    dirtyFlags |= uiStateDownloadWithoutMark ? 0x80L : 0x40L;
                    // read !uiState.isOwner
                    uiStateIsNotOwner = !uiStateIsOwner;
                    // read uiState.showWatermarkRule ? View.VISIBLE : View.GONE
                    uiStateShowWatermarkRuleViewVisibleViewGone = ((uiStateShowWatermarkRule) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    dirtyFlags |= uiStateIsNotOwner ? 0x800L : 0x400L;
                    // Null args count as not only-download, so reportDivider and watermarkRules
                    // are shown.
                    if (uiStateArgs != null) {
                        // read uiState.args.onlyShowDownload
                        uiStateArgsOnlyShowDownload = uiStateArgs.getOnlyShowDownload();
                    }
                    // read !uiState.args.onlyShowDownload
                    uiStateArgsNotOnlyShowDownload = !uiStateArgsOnlyShowDownload;
                    dirtyFlags |= uiStateArgsNotOnlyShowDownload ? 0x200L : 0x100L;
                }
                androidx.lifecycle.LiveData<java.lang.Boolean> uiStateFavoriteState = null;
                if (uiState != null) {
                    // read uiState.upgradeRequiredState
                    uiStateFavoriteState = uiState.getUpgradeRequiredState();
                }
                // Re-registering on slot 0 lets a new upgrade value trigger a rebind with flag
                // 0x1.
                updateLiveDataRegistration(0, uiStateFavoriteState);
                // read uiState.upgradeRequiredState.getValue()
                uiStateFavoriteStateValue = ViewDataBinding.safeUnbox(uiStateFavoriteState != null ? uiStateFavoriteState.getValue() : null);
        }
        // 0xc means a dialog change or a full rebind; a null dialog leaves the adapter null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.shareAdapter
                    viewModelShareAdapter = viewModel.getShareAdapter();
                }
        }
        // the actions list shows for the owner when not limited to the download rows
        boolean actionsVisible = false;
        // The owner flag read earlier is scoped to the 0xa block, so it is read again here; a null
        // uiState leaves actionsVisible false.
        if ((dirtyFlags & 0x200L) != 0) {
                if (uiState != null) {
                    // read uiState.isOwner
                    actionsVisible = uiState.isOwnerState();
                }
        }
        // the remove-watermark row shows when downloading without mark is allowed and the feed is not audio
        boolean removeWatermarkVisible = false;
        // Runs only when downloadWithoutMark was true; otherwise the audio-feed check is skipped.
        if ((dirtyFlags & 0x80L) != 0) {
                boolean uiStateIsAudioFeed = false;
                if (uiState != null) {
                    // read uiState.isAudioFeed
                    uiStateIsAudioFeed = uiState.isAudioFeedState();
                }
                removeWatermarkVisible = !uiStateIsAudioFeed;
        }
        boolean brandTipVisible = false;
        int removeWatermarkVisibility = 0;
        // These gates finish two ANDs: removeWatermarkVisible is downloadWithoutMark &&
        // !isAudioFeed, and actionsVisible is !onlyShowDownload && isOwner. Example with a null
        // uiState: isNotOwner and notOnlyShowDownload are true, so brandTipVisible is true and the
        // report row, report divider and rules list show, while the actions list and the
        // remove-watermark row get false.
        if ((dirtyFlags & 0xaL) != 0) {
                brandTipVisible = uiStateArgsOnlyShowDownload || uiStateIsNotOwner;
                if (!uiStateDownloadWithoutMark) {
                    removeWatermarkVisible = false;
                }
                if (!uiStateArgsNotOnlyShowDownload) {
                    actionsVisible = false;
                }
                dirtyFlags |= removeWatermarkVisible ? 0x20L : 0x10L;
                // This value feeds the divider, so the divider matches the remove-watermark row.
                removeWatermarkVisibility = ((removeWatermarkVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
                // These values are not written in this pass, since the 0xa view writes below are
                // skipped as well.
                removeWatermarkVisible = false;
                actionsVisible = false;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Set before setListData below, so on a full rebind the action list data goes to a
            // recycler that already has its new adapter.
            this.recyclerView.setAdapter(viewModelShareAdapter);
        }
        // Example: an owner, not only-download, with downloadWithoutMark true and no audio feed
        // gives actionsVisible and removeWatermarkVisible true, isNotOwner and brandTipVisible
        // false, and reportDivider and watermarkRules true.
        if ((dirtyFlags & 0xaL) != 0) {

            this.recyclerView.setVisibility(VisibilityConverter.toVisibility(actionsVisible));
            app.ui.binding3.ViewBindingAdapterKt.setListData(this.recyclerView, uiStateActions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, uiStateDownloadText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenLabel, uiStateDownloadWithoutMarkText);
            this.removeWatermarkRow.setVisibility(VisibilityConverter.toVisibility(removeWatermarkVisible));
            this.withoutWatermarkRow.setVisibility(VisibilityConverter.toVisibility(uiStateIsNotOwner));
            this.divider.setVisibility(removeWatermarkVisibility);
            this.brandTipRow.setVisibility(VisibilityConverter.toVisibility(brandTipVisible));
            this.reportRow.setVisibility(VisibilityConverter.toVisibility(uiStateIsNotOwner));
            this.reportDivider.setVisibility(VisibilityConverter.toVisibility(uiStateArgsNotOnlyShowDownload));
            this.watermarkRules.setVisibility(VisibilityConverter.toVisibility(uiStateArgsNotOnlyShowDownload));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watermarkRuleLink, uiStatePolicyText);
            this.watermarkRuleLink.setVisibility(uiStateShowWatermarkRuleViewVisibleViewGone);
        }
        // Listeners, styles and automation ids are fixed, so they are set once per full rebind
        // rather than on each state change.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.titleText, this.mCallback4);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.titleText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.subtitleText, true);
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.screenContainer, "detail.download-dialog.screen");
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.screenLabel, true);
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.withWatermarkRow, "detail.download-dialog.with-watermark-row");
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.withWatermarkRow, this.mCallback2);
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.removeWatermarkRow, "detail.download-dialog.remove-brand-watermark-row");
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.removeWatermarkRow, this.mCallback3);
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.withWatermarkIcon, "detail.download-dialog.with-watermark-icon");
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.withoutWatermarkIcon, "detail.download-dialog.without-watermark-icon");
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.withoutWatermarkRow, this.mCallback1);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.upgradeTitle, true);
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.upgradeTag, "detail.download-dialog.upgrade-tag");
            app.ui.util.TextStyleKt.applyH9Label10M(this.upgradeTag, true);
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.divider, "detail.download-dialog.divider");
            debug.viewtree.AutomationIdReaderKt.setAutomationId(this.watermarkRuleLink, "detail.download-dialog.watermark-rule-link");
            app.ui.util.TextStyleKt.applyH7BodyXSmallR(this.watermarkRuleLink, true);
        }
        // The upgrade tag follows the upgrade value and is reset on every ui-state or full
        // rebind.
        if ((dirtyFlags & 0xbL) != 0) {

            this.upgradeTag.setVisibility(VisibilityConverter.toVisibility(uiStateFavoriteStateValue));
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time, so a replaced dialog receives later clicks and
        // a null one ignores them; ids 1 and 3 both call onDownloadClick.
        switch(sourceId) {
        case 1: {
            // viewModel
            DetailVideoMoreDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDownloadClick();
            }
            break;
        }
        case 2: {
            // viewModel
            DetailVideoMoreDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDownloadWithWaterMarkClick();
            }
            break;
        }
        case 3: {
            // viewModel
            DetailVideoMoreDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDownloadClick();
            }
            break;
        }
        case 4: {
            // viewModel
            DetailVideoMoreDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.dismissSelf();
            }
            break;
        }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The number 1 is the one observed field, the upgrade state; the report icon and id-only
     * views keep their tags.
     */
    public DetailVideoMoreDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions must match the abstract constructor's parameter order; for example
        // bindings[0], the root, becomes screenContainer, and bindings[19], from the id table,
        // becomes reportIcon.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (TextView) bindings[17], (TextView) bindings[14],
                (ConstraintLayout) bindings[0], (TextView) bindings[10], (LinearLayout) bindings[8],
                (LinearLayout) bindings[12], (ImageView) bindings[9], (ImageView) bindings[13],
                (LinearLayout) bindings[5], (ImageView) bindings[19], (TextView) bindings[6], (TextView) bindings[15],
                (View) bindings[11], (LinearLayout) bindings[20], (LinearLayout) bindings[7], (View) bindings[18],
                (LinearLayout) bindings[4], (View) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[16]);
        // Clearing the tags that mapBindings used frees them for other use; the id-only views in
        // slots 18 to 20 were found by id and are left alone.
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.screenContainer.setTag(null);
        this.screenLabel.setTag(null);
        this.withWatermarkRow.setTag(null);
        this.removeWatermarkRow.setTag(null);
        this.withWatermarkIcon.setTag(null);
        this.withoutWatermarkIcon.setTag(null);
        this.withoutWatermarkRow.setTag(null);
        this.upgradeTitle.setTag(null);
        this.upgradeTag.setTag(null);
        this.divider.setTag(null);
        this.brandTipRow.setTag(null);
        this.reportRow.setTag(null);
        this.reportDivider.setTag(null);
        this.watermarkRules.setTag(null);
        this.watermarkRuleLink.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, which schedules the first full pass that
        // attaches them.
        mCallback2 = new callback.ClickCallback(this, 2);
        mCallback1 = new callback.ClickCallback(this, 1);
        mCallback4 = new callback.ClickCallback(this, 4);
        mCallback3 = new callback.ClickCallback(this, 3);
        invalidateAll();
    }
}

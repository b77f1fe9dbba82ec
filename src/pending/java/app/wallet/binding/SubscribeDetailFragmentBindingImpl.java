/*
 * Binds the subscription detail screen. The constructor maps 29 views from the inflated layout,
 * clears their binding tags, creates four click listeners and marks everything dirty. setUiState,
 * setViewModel and change notices from the nine observed UI-state values only set bits in
 * flagDirty and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the values whose bits are set, and writes only the matching views. Clicks
 * arrive at onClick with the listener's source id and are forwarded to whichever view model is
 * current at that moment.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.DebugAdapter;
import bindingids.BR;
import callback.ClickListener;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.ui.view.AdaptWidthImageView;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import wallet.subscription.InfoItem;
import wallet.subscription.SubscribeViewModel;
import app.ui.util.TextStyleKt;
import uibinding.SingleClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import visibility.VisibilityConverter;
import wallet.binding.WalletUtilsKt;

import java.util.List;

public class SubscribeDetailFragmentBindingImpl extends SubscribeDetailFragmentBinding implements ClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 18–28 of the bindings array, while views with binding expressions
     * fill slots 0–17 from their layout tags. The two ranges must not overlap and must stay within
     * the 29 slots passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_bg_00_adapt_width_imag, 18);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_cl_2, 19);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_credits_iv, 20);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_sv, 21);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_lyt, 22);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_lyt_2, 23);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_spacer, 24);
        viewIdsByIndex.put(ResourceIds.ViewIds.currentSubLyt, 25);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_currentSubLyt_lyt, 26);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_divider, 27);
        viewIdsByIndex.put(ResourceIds.ViewIds.wallet_subscribe_detail_fragment_scheduledSubLyt_lyt, 28);
    }

    // listeners
    @Nullable
    public final SingleClickListener headerIconClick;
    @Nullable
    public final SingleClickListener creditsClick;
    @Nullable
    public final SingleClickListener currentSubClick;
    @Nullable
    public final SingleClickListener renewClick;

    @Override
    public void setUiState(@Nullable SubscribeViewModel.SubscribeUiState UiState) {
        this.uiState = UiState;
        synchronized(this) {
            flagDirty |= (long) 0x200L ;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubscribeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            flagDirty |= (long) 0x400L ;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public SubscribeDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 29 slots, filled from binding tags and from viewIdsByIndex, then
        // hands the array to the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewIdsByIndex));
    }

    public SubscribeDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, ids 0–8, matching the
        // updateLiveDataRegistration calls and the onFieldChange cases. Each cast takes the slot
        // mapBindings filled for that view; a wrong index throws ClassCastException or silently
        // binds the wrong view.
        super(bindingComponent, root, 9
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[25]
            , (RecyclerView) bindings[13]
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[14]
            , (AdaptWidthImageView) bindings[18]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[5]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (View) bindings[27]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (View) bindings[8]
            , (View) bindings[24]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (NestedScrollView) bindings[21]
            );
        // Removes the binding tags from the 18 views in slots 0–17 now that they are mapped, then
        // tags the root so the binding can be found again from the root view.
        this.headerIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.subscribeList.setTag(null);
        this.creditsIcon.setTag(null);
        this.titleText.setTag(null);
        this.currentSubContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        this.spacerFrame.setTag(null);
        this.renewDateText.setTag(null);
        this.renewHintText.setTag(null);
        this.cancelText.setTag(null);
        this.cancelHintText.setTag(null);
        this.cancelDivider.setTag(null);
        this.footerText.setTag(null);
        this.footerHintText.setTag(null);
        setRootTag(root);
        // listeners
        headerIconClick = new ClickListener(this, 1);
        creditsClick = new ClickListener(this, 4);
        currentSubClick = new ClickListener(this, 2);
        renewClick = new ClickListener(this, 3);
        // Replaces the -1 left by the field initializer with the single full-invalidate bit, so
        // the first pass runs every update once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagDirty != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.flagDirty = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiState == variableId) {
            setUiState((SubscribeViewModel.SubscribeUiState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SubscribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiStateHeader((X_2<String>) object, fieldId);
            case 1 :
                return onChangeUiStateTitle((X_2<String>) object, fieldId);
            case 2 :
                return onChangeUiStateScheduled((X_2<Boolean>) object, fieldId);
            case 3 :
                return onChangeUiStatePriceVisible((X_2<Boolean>) object, fieldId);
            case 4 :
                return onChangeUiStateLoading((d0_2<Boolean>) object, fieldId);
            case 5 :
                return onChangeUiStateCancel((X_2<String>) object, fieldId);
            case 6 :
                return onChangeUiStatePeriod((X_2<String>) object, fieldId);
            case 7 :
                return onChangeUiStateList((X_2<List<InfoItem>>) object, fieldId);
            case 8 :
                return onChangeUiStateFooter((X_2<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0 (0x1), which executeBindings ties to the cancel hint text, but only when the
     * notice carries BR._all. Returning true makes the base class schedule a rebind; any other
     * field id returns false and changes nothing.
     */
    public final boolean onChangeUiStateHeader(X_2<String> UiStateHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x1L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 1 sets 0x2, which executeBindings ties to the price text.
     */
    private boolean onChangeUiStateTitle(X_2<String> UiStateTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x2L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 2 sets 0x4, which drives the period text's visibility.
     */
    public final boolean onChangeUiStateScheduled(X_2<Boolean> UiStateScheduled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x4L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 3 sets 0x8, which drives the current-subscription container's visibility.
     */
    public final boolean onChangeUiStatePriceVisible(X_2<Boolean> UiStatePriceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x8L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 4 sets 0x10, which drives the cancel divider's visibility.
     */
    public final boolean onChangeUiStateLoading(d0_2<Boolean> UiStateLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x10L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 5 sets 0x20, which executeBindings ties to the period text.
     */
    private boolean onChangeUiStateCancel(X_2<String> UiStateCancel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x20L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 6 sets 0x40, tied to the cancel text.
     */
    public final boolean onChangeUiStatePeriod(X_2<String> UiStatePeriod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x40L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 7 sets 0x80, tied to the list items.
     */
    public final boolean onChangeUiStateList(X_2<List<InfoItem>> UiStateList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x80L;
                }
                return true;
            }
            return false;
    }
    /**
     * Field 8 sets 0x100, tied to the subtitle text.
     */
    private boolean onChangeUiStateFooter(X_2<String> UiStateFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    flagDirty |= (long) 0x100L;
                }
                return true;
            }
            return false;
    }

    @Override
    public void executeBindings() {
        // The pass first reads the values whose bits are set, then writes the views. Snapshotting
        // and zeroing flagDirty inside the lock means a change arriving mid-pass sets fresh bits
        // and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagDirty;
            flagDirty = 0;
        }
        // Copies both variables into locals, so one pass works with a single state and a single
        // view model even if a setter runs meanwhile.
        SubscribeViewModel.SubscribeUiState uiState = this.uiState;
        SubscribeViewModel viewModel = this.viewModel;
        // These null and false defaults never reach a view unread: each view is written only under
        // the same mask that assigned its value.
        String uiStateCancelHintTextGet = null;
        String uiStatePriceTextGet = null;
        boolean uiStatePeriodVisibleGet = false;
        boolean uiStateCurrentSubVisibleGet = false;
        boolean uiStateCancelDividerVisibleGet = false;
        String uiStatePeriodTextGet = null;
        String uiStateCancelTextGet = null;
        List<InfoItem> uiStateItemsGet = null;
        String uiStateSubtitleTextGet = null;

        // 0xbff is 0x800 | 0x200 | 0x1ff: a full invalidate, a new state, or any of the nine field
        // bits. A change of view model alone (0x400) skips this whole read phase.
        if ((dirtyFlags & 0xbffL) != 0) {
            // Each state mask is 0x800 | 0x200 | its own field bit. Here 0xa01 = 0x800 + 0x200 +
            // 0x1, so the cancel hint is re-read on invalidate, on a new state, or when field 0
            // reports a change.
            if ((dirtyFlags & 0xa01L) != 0) {
                X_2<String> uiStateCancelHintText = null;
                if (uiState != null) {
                    uiStateCancelHintText = uiState.getCancelHintText();
                }
                // Points field 0 at the current holder, or at null when there is no state, so
                // later changes come back through onFieldChange(0, ...). A null holder leaves the
                // text null.
                updateLiveDataRegistration(0, uiStateCancelHintText);

                if (uiStateCancelHintText != null) {
                    uiStateCancelHintTextGet = uiStateCancelHintText.f();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                X_2<String> uiStatePriceText = null;
                if (uiState != null) {
                    uiStatePriceText = uiState.getPriceText();
                }
                updateLiveDataRegistration(1, uiStatePriceText);

                if (uiStatePriceText != null) {
                    uiStatePriceTextGet = uiStatePriceText.f();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                X_2<Boolean> uiStatePeriodVisible = null;
                if (uiState != null) {
                    uiStatePeriodVisible = uiState.getPeriodVisible();
                }
                updateLiveDataRegistration(2, uiStatePeriodVisible);

                // A missing holder or a null value unboxes to false, so the period text is hidden
                // rather than the pass throwing.
                uiStatePeriodVisibleGet = safeUnbox(uiStatePeriodVisible != null ? uiStatePeriodVisible.f() : null);
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                X_2<Boolean> uiStateCurrentSubVisible = null;
                if (uiState != null) {
                    uiStateCurrentSubVisible = uiState.getCurrentSubVisible();
                }
                updateLiveDataRegistration(3, uiStateCurrentSubVisible);

                // The same null-to-false rule applies: with no state, the current-subscription
                // container is hidden.
                if (safeUnbox(uiStateCurrentSubVisible != null ? uiStateCurrentSubVisible.f() : null)) {
                    uiStateCurrentSubVisibleGet = true;
                } else {
                    uiStateCurrentSubVisibleGet = false;
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                X_2 uiStateCancelDividerVisible = null;
                if (uiState != null) {
                    uiStateCancelDividerVisible = uiState.getCancelDividerVisible();
                }
                // Field 4 is registered for the cancel divider flag, and its change notices arrive
                // at onFieldChange case 4.
                updateLiveDataRegistration(4, uiStateCancelDividerVisible);

                uiStateCancelDividerVisibleGet = safeUnbox(uiStateCancelDividerVisible != null ? (Boolean) uiStateCancelDividerVisible.f() : null);
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                X_2<String> uiStatePeriodText = null;
                if (uiState != null) {
                    uiStatePeriodText = uiState.getPeriodText();
                }
                updateLiveDataRegistration(5, uiStatePeriodText);

                if (uiStatePeriodText != null) {
                    uiStatePeriodTextGet = uiStatePeriodText.f();
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                X_2<String> uiStateCancelText = null;
                if (uiState != null) {
                    uiStateCancelText = uiState.getCancelText();
                }
                updateLiveDataRegistration(6, uiStateCancelText);

                if (uiStateCancelText != null) {
                    uiStateCancelTextGet = uiStateCancelText.f();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                X_2<List<InfoItem>> uiStateItems = null;
                if (uiState != null) {
                    uiStateItems = uiState.getItems();
                }
                updateLiveDataRegistration(7, uiStateItems);

                // A null holder leaves the item list null, and that null is passed to setListData
                // as is.
                if (uiStateItems != null) {
                    uiStateItemsGet = uiStateItems.f();
                }
            }
            if ((dirtyFlags & 0xb00L) != 0) {
                X_2<String> uiStateSubtitleText = null;
                if (uiState != null) {
                    uiStateSubtitleText = uiState.getSubtitleText();
                }
                updateLiveDataRegistration(8, uiStateSubtitleText);

                if (uiStateSubtitleText != null) {
                    uiStateSubtitleTextGet = uiStateSubtitleText.f();
                }
            }
        }
        // 0xc00 = 0x800 | 0x400, so this block runs on a full invalidate or a new view model. With
        // a null view model the adapter is null and the header icon is made invisible.
        long viewModelDirtyFlags = dirtyFlags & 0xc00L;
        DebugAdapter viewModelListAdapter = null;
        int headerIconVisibility = 0;
        if (viewModelDirtyFlags != 0) {
            boolean viewModelHeaderIconVisible = false;
            if (viewModel != null) {
                viewModelListAdapter = viewModel.getListAdapter();
                viewModelHeaderIconVisible = viewModel.isHeaderIconVisible();
            }
            if (viewModelDirtyFlags != 0) {
                if (viewModelHeaderIconVisible) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // INVISIBLE rather than GONE, so the header icon keeps its space in the layout when
            // hidden.
            headerIconVisibility = viewModelHeaderIconVisible ? View.VISIBLE : View.INVISIBLE;
        }
        // Written under the same mask as the read, so a pass without a view model change keeps the
        // current adapter instead of resetting it to null.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.headerIcon.setVisibility(headerIconVisibility);
            this.subscribeList.setAdapter(viewModelListAdapter);
        }
        // One-time setup driven only by the 0x800 bit: click listeners and text styles. It runs
        // after construction and after each invalidateAll, never on ordinary state changes.
        if ((dirtyFlags & 0x800L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.headerIcon, headerIconClick);
            ViewBindingAdapterKt.setOnSingleClick(this.headerLayout, currentSubClick);
            // The credits icon gets source id 4, which onClick forwards to onRenewClick.
            ViewBindingAdapterKt.setOnSingleClick(this.creditsIcon, creditsClick);
            TextStyleKt.applyH4BodyLargeM(this.titleText,true);
            ViewBindingAdapterKt.setupWindowTopInset(this.contentLayout,true);
            TextStyleKt.applyH5SeMi(this.subtitleText,true);
            TextViewBindingAdapterKt.setFontWeight(this.priceText,600);
            TextViewBindingAdapterKt.setOutfitSemiBold(this.priceText,true);
            TextStyleKt.applyH7BodyXSmallR(this.periodText,true);
            // The renew date text gets source id 3, which also calls onRenewClick.
            ViewBindingAdapterKt.setOnSingleClick(this.renewDateText, renewClick);
            TextStyleKt.applyH5BodyMediumR(this.renewDateText,true);
            TextStyleKt.applyH9Label10M(this.renewHintText,true);
            WalletUtilsKt.applyWalletTextStyle(this.cancelText,true);
            TextStyleKt.applyH4BodyLargeB(this.cancelText,true);
            TextStyleKt.applyH7BodyXSmallR(this.cancelHintText,true);
            TextStyleKt.applyH3HeadlineMedium(this.footerText,true);
            TextStyleKt.applyH9Label10M(this.footerHintText,true);
        }

        // 0xa80 pushes the list only when field 7 changes, the state is replaced, or everything is
        // invalidated.
        if ((dirtyFlags & 0xa80L) != 0) {
            ViewBindingAdapterKt.setListData(this.subscribeList, uiStateItemsGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            // The boolean computed above is turned into a View visibility constant for the
            // container.
            this.currentSubContainer.setVisibility(VisibilityConverter.toVisibility(uiStateCurrentSubVisibleGet));
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, uiStateSubtitleTextGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, uiStatePriceTextGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            this.periodText.setVisibility(VisibilityConverter.toVisibility(uiStatePeriodVisibleGet));
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            TextViewBindingAdapter.setText(this.periodText, uiStatePeriodTextGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, uiStateCancelTextGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.cancelHintText, uiStateCancelHintTextGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            this.cancelDivider.setVisibility(VisibilityConverter.toVisibility(uiStateCancelDividerVisibleGet));
        }
    }

    /**
     * This overload ignores the extra boolean and uses the three-argument routing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId, boolean unused) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Switches on the source id each ClickListener was given in the constructor. Each case
        // reads the view model current at click time, so a click with no view model set does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeViewModel viewModel = SubscribeDetailFragmentBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHeaderIconClick();
                }
                break;
            }
            // Source 4, the credits icon, calls onRenewClick, the same method as source 3.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeViewModel viewModel = SubscribeDetailFragmentBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRenewClick();
                }
                break;
            }
            // Source 2, the header layout, calls onCurrentSubClick.
            case 2: {
                // localize variables for thread safety
                // viewModel
                SubscribeViewModel viewModel = SubscribeDetailFragmentBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCurrentSubClick();
                }
                break;
            }
            // Source 3, the renew date text, calls onRenewClick.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeViewModel viewModel = SubscribeDetailFragmentBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRenewClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long flagDirty = -1L;
    /*flag mapping
        flag 0 (0x1L): uiState.getCancelHintText()
        flag 1 (0x2L): uiState.getPriceText()
        flag 2 (0x4L): uiState.getPeriodVisible()
        flag 3 (0x8L): uiState.getCurrentSubVisible()
        flag 4 (0x10L): uiState.getCancelDividerVisible()
        flag 5 (0x20L): uiState.getPeriodText()
        flag 6 (0x40L): uiState.getCancelText()
        flag 7 (0x80L): uiState.getItems()
        flag 8 (0x100L): uiState.getSubtitleText()
        flag 9 (0x200L): uiState
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.isHeaderIconVisible() false
        flag 13 (0x2000L): viewModel.isHeaderIconVisible() true
    flag mapping end*/
}

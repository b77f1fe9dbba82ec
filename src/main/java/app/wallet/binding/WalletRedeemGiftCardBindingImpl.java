/*
 * Concrete binding for the redeem-gift-card layout. It observes six LiveData values of the UI
 * state and records what changed as bits in mDirtyFlags; executeBindings() then pushes only the
 * affected values onto the views. Bits 1 to 32 come from the six slots through onFieldChange, bit
 * 64 from setUiState, bit 128 from setViewModel and bit 256 from invalidateAll. Edits in codeEdit
 * flow back into the code-text LiveData through codeTextWatcher, and clicks reach the view model
 * through onClick. Outside the constructor, mDirtyFlags is touched only under the instance lock.
 */
package app.wallet.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.appcompat.content.res.AppCompatResources;

import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.binding3.ClickListener;
import callback.ClickCallback;
import app.ui.util.TextStyleKt;
import app.wallet.redeem.RedeemGiftCardViewModel;

import com.pelneren.moss.business.wallet.impl.BR;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

/**
 * Implementing ClickCallback.ClickHandler lets the three ClickCallback listeners built in the
 * constructor route back into onClick with their ids.
 */
public class WalletRedeemGiftCardBindingImpl extends WalletRedeemGiftCardBinding implements ClickCallback.ClickHandler {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Attached to codeBgIv in the full rebind; it is created with id 1, which onClick maps to
     * onCodeBgClick().
     */
    @androidx.annotation.Nullable
    public final ClickListener codeBgClickListener;

    /**
     * Attached to giftPlaceholderIv; id 2 maps to onGiftClick().
     */
    @androidx.annotation.Nullable
    public final ClickListener giftClickListener;

    // Writes the edited code text back into the UI state.
    public androidx.databinding.InverseBindingListener codeTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is stored into slot 3's LiveData. That fires onFieldChange(3), which sets
            // bit 8, and the next executeBindings() writes the same text back into codeEdit.
            String codeText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(WalletRedeemGiftCardBindingImpl.this.codeEdit);
            RedeemGiftCardViewModel.UiState uiState = WalletRedeemGiftCardBindingImpl.this.uiState;
            // With no UI state, or no code-text LiveData, the edit is dropped and lives only in
            // the EditText.
            if (uiState != null) {
                MutableLiveData<String> codeTextLiveData = uiState.getCodeText();
                if (codeTextLiveData != null) {
                    codeTextLiveData.setValue(codeText);
                }
            }
        }
    };

    /**
     * Attached to redeemBtnContainer; id 3 maps to onRedeemClick().
     */
    @androidx.annotation.Nullable
    public final ClickListener mboundView5;
    /**
     * Cleared to 0 at the start of each executeBindings(); any nonzero value is what
     * hasPendingBindings() reports.
     */
    public long mDirtyFlags;

    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Views that have ids but no binding expressions.
    static {
        // Indices 10 to 12 are the array slots where mapBindings stores these views; the
        // three-argument constructor reads views[10], [11] and [12] from them.
        sViewsWithIds.put(R.id.giftIv, 10);
        sViewsWithIds.put(R.id.wallet_redeem_gift_card_fragment_redeemBtn_lyt, 11);
        sViewsWithIds.put(R.id.tipsTv, 12);
    }

    public WalletRedeemGiftCardBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects the layout's 13 views into an array, indexed as the three-argument constructor
        // expects.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    /**
     * onFieldChange routes local field id 1 here. Bit 2 is in mask 0x142, which drives the redeem-enabled
     * LiveData.
     */
    public final boolean onChangeCodeFocus(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id returns false and marks
        // nothing dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Setting the bit only records the change; views update when a later executeBindings()
            // reads it.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * onFieldChange routes local field id 5 here. Bit 32 is in mask 0x160, which drives the redeem button
     * text.
     */
    public final boolean onChangeCodeText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * onFieldChange routes local field id 4 here. Bit 16 is in mask 0x150, which drives the code error
     * background.
     */
    public final boolean onChangeErrorFlag(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * onFieldChange routes local field id 2 here. Bit 4 is in mask 0x144, which drives gift visibility.
     */
    public final boolean onChangeLoadingFlag(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * onFieldChange routes local field id 0 here. Bit 1 is in mask 0x141, which drives the loading LiveData.
     */
    public final boolean onChangeRedeemEnabled(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * onFieldChange routes local field id 3 here. Bit 8 is in mask 0x148, which drives the code text.
     */
    public final boolean onChangeTipsText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setUiState(@androidx.annotation.Nullable RedeemGiftCardViewModel.UiState uiState) {
        this.uiState = uiState;
        synchronized (this) {
            // Bit 64 is in all six slot masks, so a new state makes the next pass re-read every
            // LiveData and re-register each slot on the new state's objects.
            this.mDirtyFlags |= 64;
        }
        // BR.model is the id that setVariable maps to this setter.
        notifyPropertyChanged(BR.model);
        // Schedules a later executeBindings() instead of updating views inside the setter.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable RedeemGiftCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 is tested in no mask in executeBindings(). The view model is read only when a click
            // happens.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // BR.model selects setUiState and BR.handler selects setViewModel; any other id returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setUiState((RedeemGiftCardViewModel.UiState) variable);
        } else {
            if (BR.handler != variableId) {
                return false;
            }
            setViewModel((RedeemGiftCardViewModel) variable);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step. A change arriving mid-pass therefore
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every slot in this pass uses the same state object even if setUiState runs
        // meanwhile.
        RedeemGiftCardViewModel.UiState uiState = this.uiState;
        float redeemAlpha = 0.0F;
        boolean redeemEnabled;
        String codeText;
        Drawable codeBackground;
        String redeemText;
        float redeemTextAlpha;
        int loadingVisibility;
        int giftVisibility;
        // 0x17f covers bits 1 to 256 except 128. A pass triggered only by setViewModel therefore
        // computes nothing, and since no view mask includes 128, it touches no view.
        if ((0x17fL & dirtyFlags) != 0L) {
            // Loading slot, mask 0x141 = 256 | 64 | 1. Example: loading true gives loadingBar
            // VISIBLE and redeemBtnTv alpha 0.2; false or null gives GONE and 1.0.
            long loadingDirty = dirtyFlags & 0x141L;
            // Starts at GONE so a false or null gift flag hides giftPlaceholderIv; only true
            // switches it to VISIBLE.
            giftVisibility = View.GONE;
            if (loadingDirty != 0L) {
                MutableLiveData loadingLiveData;
                if (uiState != null) {
                    loadingLiveData = uiState.getLoading();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(0, loadingLiveData);
                // safeUnbox maps a null value, or no LiveData at all, to false.
                boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 17408L : 8704L;
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
                redeemTextAlpha = loading ? 0.2F : 1.0F;
            } else {
                // Placeholders for a clean slot; they reach no view because the loading update
                // below tests the same mask.
                loadingVisibility = 0;
                redeemTextAlpha = 0.0F;
            }
            // Enabled slot, mask 0x142: true gives an enabled button at alpha 1.0; false or null
            // gives a disabled one at 0.4.
            long enabledDirty = dirtyFlags & 0x142L;
            if (enabledDirty != 0L) {
                MutableLiveData enabledLiveData;
                if (uiState != null) {
                    enabledLiveData = uiState.getRedeemEnabled();
                } else {
                    enabledLiveData = null;
                }
                updateLiveDataRegistration(1, enabledLiveData);
                redeemEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
                if (enabledDirty != 0L) {
                    dirtyFlags |= redeemEnabled ? 65536L : 32768L;
                }
                redeemAlpha = redeemEnabled ? 1.0F : 0.4F;
            } else {
                redeemEnabled = false;
            }
            long giftDirty = dirtyFlags & 0x144L;
            if (giftDirty != 0L) {
                MutableLiveData<Boolean> giftLiveData;
                if (uiState != null) {
                    giftLiveData = uiState.getGiftVisible();
                } else {
                    giftLiveData = null;
                }
                updateLiveDataRegistration(2, giftLiveData);
                boolean giftVisible = androidx.databinding.ViewDataBinding.safeUnbox(giftLiveData != null ? giftLiveData.getValue() : null);
                if (giftDirty != 0L) {
                    dirtyFlags |= giftVisible ? 4096L : 2048L;
                }
                if (giftVisible) {
                    giftVisibility = View.VISIBLE;
                }
            } else {
                giftVisibility = 0;
            }
            // Code-text slot, mask 0x148; the value may be null and is handed to codeEdit as is.
            if ((dirtyFlags & 0x148L) != 0L) {
                MutableLiveData codeTextLiveData;
                if (uiState != null) {
                    codeTextLiveData = uiState.getCodeText();
                } else {
                    codeTextLiveData = null;
                }
                updateLiveDataRegistration(3, codeTextLiveData);
                if (codeTextLiveData != null) {
                    codeText = (String) codeTextLiveData.getValue();
                } else {
                    codeText = null;
                }
            } else {
                codeText = null;
            }
            // Error slot, mask 0x150: true picks wallet_gift_card_code_error_bg, and false or null
            // picks wallet_gift_card_code_bg, each loaded with codeContainer's context.
            long errorDirty = dirtyFlags & 0x150L;
            if (errorDirty != 0L) {
                MutableLiveData errorLiveData;
                if (uiState != null) {
                    errorLiveData = uiState.getCodeError();
                } else {
                    errorLiveData = null;
                }
                updateLiveDataRegistration(4, errorLiveData);
                boolean codeError = androidx.databinding.ViewDataBinding.safeUnbox(errorLiveData != null ? (Boolean) errorLiveData.getValue() : null);
                if (errorDirty != 0L) {
                    dirtyFlags |= codeError ? 262144L : 131072L;
                }
                Context context;
                int backgroundRes;
                if (codeError) {
                    context = this.codeContainer.getContext();
                    backgroundRes = R.drawable.wallet_gift_card_code_error_bg;
                } else {
                    context = this.codeContainer.getContext();
                    backgroundRes = R.drawable.wallet_gift_card_code_bg;
                }
                // AppCompatResources.getDrawable resolves the resource for that context, vector
                // drawables included.
                codeBackground = AppCompatResources.getDrawable(context, backgroundRes);
            } else {
                codeBackground = null;
            }
            // Button-text slot, mask 0x160, shown on redeemBtnTv.
            if ((dirtyFlags & 0x160L) != 0L) {
                MutableLiveData<String> redeemTextLiveData;
                if (uiState != null) {
                    redeemTextLiveData = uiState.getRedeemButtonText();
                } else {
                    redeemTextLiveData = null;
                }
                updateLiveDataRegistration(5, redeemTextLiveData);
                if (redeemTextLiveData != null) {
                    redeemText = redeemTextLiveData.getValue();
                } else {
                    redeemText = null;
                }
            } else {
                redeemText = null;
            }
        } else {
            // No relevant bit is set. These defaults are never applied, since every view update
            // below tests a mask inside 0x17f.
            redeemText = null;
            codeBackground = null;
            codeText = null;
            redeemAlpha = 0.0F;
            redeemTextAlpha = 0.0F;
            giftVisibility = 0;
            redeemEnabled = false;
            loadingVisibility = 0;
        }
        // Bit 256 comes only from invalidateAll. Listeners, the 500-character input limit, the text watcher
        // and styles are set once per full rebind.
        if ((0x100L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setClickListener(this.codeBgIv, this.codeBgClickListener);
            TextViewBindingAdapterKt.setMaxInputLength(this.codeEdit, 500);
            // The three nulls leave the before, on and after text callbacks unset; codeTextWatcher
            // is the inverse listener called on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.codeTextWatcher);
            TextStyleKt.applyH5BodyMediumR(this.codeLabelTv, true);
            ViewBindingAdapterKt.setClickListener(this.redeemBtnContainer, this.mboundView5);
            TextStyleKt.applyH7R(this.errorTv, true);
            ViewBindingAdapterKt.setClickListener(this.giftPlaceholderIv, this.giftClickListener);
            TextStyleKt.applyH4BodyLargeB(this.redeemBtnTv, true);
        }
        // Example: with only bit 32 set (button text changed), 32 & 0x148 = 0 leaves codeEdit
        // alone, while 32 & 0x160 updates redeemBtnTv.
        if ((0x148L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, codeText);
        }
        if ((0x150L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.codeContainer, codeBackground);
        }
        if ((0x142L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setEnabledState(this.redeemBtnContainer, redeemEnabled);
            // Alpha is set only when androidx.databinding.ViewDataBinding.getBuildSdkInt() returns 11 or more.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.redeemBtnContainer.setAlpha(redeemAlpha);
            }
        }
        if ((0x144L & dirtyFlags) != 0L) {
            this.giftPlaceholderIv.setVisibility(giftVisibility);
        }
        // Loading drives two views: the progress bar's visibility and the button label's alpha.
        if ((dirtyFlags & 0x141L) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.redeemBtnTv.setAlpha(redeemTextAlpha);
            }
        }
        if ((dirtyFlags & 0x160L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redeemBtnTv, redeemText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots in executeBindings(): 0 loading,
        // 1 enabled, 2 gift, 3 code text, 4 error, 5 button text. Each handler sets that slot's bit.
        if (localFieldId == 0) {
            return onChangeRedeemEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeCodeFocus((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeLoadingFlag((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeTipsText((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeErrorFlag((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 5) {
            // An unknown slot id returns false, so nothing is marked dirty.
            return false;
        }
        return onChangeCodeText((MutableLiveData) object, fieldId);
    }

    public WalletRedeemGiftCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Each view comes from its mapBindings slot, for example rootLayout 0, codeEdit 5 and
        // redeemBtnContainer 7. The 6 is the number of LiveData slots used with
        // updateLiveDataRegistration.
        super(bindingComponent, view, 6, (ImageView) views[1], (EditText) views[5], (TextView) views[3], (ImageView) views[10], (LinearLayout) views[4], (FrameLayout) views[7], (TextView) views[12], (TextView) views[2], (ConstraintLayout) views[0], (ImageView) views[6], (LinearLayout) views[11], (ProgressBar) views[8], (TextView) views[9]);
        // Every flag is set here, but invalidateAll below replaces this with bit 256 alone.
        this.mDirtyFlags = -1L;
        // Clears the tags on the views that have binding expressions; giftIv, tipsTv and
        // redeemBtnLyt, located through sViewsWithIds, are left as they are.
        this.codeBgIv.setTag(null);
        this.codeEdit.setTag(null);
        this.codeLabelTv.setTag(null);
        this.codeContainer.setTag(null);
        this.redeemBtnContainer.setTag(null);
        this.errorTv.setTag(null);
        this.rootLayout.setTag(null);
        this.giftPlaceholderIv.setTag(null);
        this.loadingBar.setTag(null);
        this.redeemBtnTv.setTag(null);
        // Links the root view to this binding so a later lookup of the binding from that view
        // finds it.
        setRootTag(view);
        // Ids 1 to 3 given here are the sourceId values that onClick switches on.
        this.giftClickListener = new ClickCallback(this, 2);
        this.codeBgClickListener = new ClickCallback(this, 1);
        this.mboundView5 = new ClickCallback(this, 3);
        // Runs after the listeners exist, because the full rebind it schedules attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each branch reads viewModel at click time; with no view model set the click is ignored,
        // and ids other than 1 to 3 do nothing.
        if (sourceId == 1) {
            RedeemGiftCardViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCodeBgClick();
                return;
            }
            return;
        }
        if (sourceId == 2) {
            RedeemGiftCardViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onGiftClick();
                return;
            }
            return;
        }
        if (sourceId != 3) {
            return;
        }
        RedeemGiftCardViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onRedeemClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True even when only bit 128 is pending, though that pass updates no view.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is in every mask in executeBindings(), so this forces a full rebind.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }
}

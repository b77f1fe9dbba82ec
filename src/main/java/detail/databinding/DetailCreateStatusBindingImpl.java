/*
 * Drives a bottom action bar of three buttons in a clickable FrameLayout, plus two Space views,
 * from a FeedDisplayState, and sends the clicks to a FeedDisplayActions handler. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags under the binding's lock and ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the LiveData whose bits
 * are set, moves its observers onto them and pushes the values into the views. Nine observed
 * LiveData slots, numbered 0 to 8, each own bit 1 << slot; bits 512, 1024 and 2048 stand for a new
 * state, a new handler and a full refresh.
 */
package detail.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.config3.ToolDetailConfig;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import visibility.VisibilityConverter;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;
import app.buildinfo.BR;
import callback.ClickCallback;
import detail.owner.action.FeedDisplayContract;

/**
 * Implements ClickHandler so the four ClickCallback objects created in the constructor can call
 * back into onClick with their own id.
 */
public class DetailCreateStatusBindingImpl extends OwnerDetailBottomActionLayoutBinding implements ClickCallback.ClickHandler {

    /**
     * With no included layouts and no id-only views, mapBindings finds all seven views through
     * their binding tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Root LinearLayout, taken from slot 0 of the mapped bindings array.
     */
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Installed on buttonContainer in the full-refresh block; id 1 leads to onDetach.
     */
    @Nullable
    public final ClickListener mCallback1;

    /**
     * Installed on leftButton; id 2 leads to onShareClicked.
     */
    @Nullable
    public final ClickListener mCallback2;

    /**
     * Installed on extraButton; id 3 leads to onDownloadClicked.
     */
    @Nullable
    public final ClickListener mCallback3;

    /**
     * Installed on rightButton; id 4 leads to onLikeClicked.
     */
    @Nullable
    public final ClickListener mCallback4;

    /**
     * Spacer whose visibility is always set together with leftButton's, from the same value.
     */
    @NonNull
    public final Space mboundView3;

    /**
     * Spacer whose visibility is always set together with extraButton's.
     */
    @NonNull
    public final Space mboundView5;

    // Each bit marks a binding expression that has to be evaluated again.
    public long mDirtyFlags;

    // The bar's state and action handler, as this binding reads them.
    @Nullable
    public FeedDisplayContract.FeedDisplayState mImageModel;

    /**
     * Read only when a click arrives, never in executeBindings, so while it is null every click
     * does nothing.
     */
    @Nullable
    public FeedDisplayContract.FeedDisplayActions mActionHandler;

    /**
     * Slot 0, the extra button's visibility, maps to bit 1. Any field id other than BR._all is
     * reported as unhandled and marks nothing.
     */
    private boolean onChangeViewModelBoolean0(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        // The lock keeps this OR from racing with executeBindings, which reads and clears
        // mDirtyFlags under the same monitor.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, the right button's visibility, maps to bit 2.
     */
    public final boolean onChangeViewModelBoolean1(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 4, showEditAgain, maps to bit 16, which picks the right button's icon.
     */
    private boolean onChangeViewModelBoolean4(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5, the left button's visibility, maps to bit 32.
     */
    private boolean onChangeViewModelBoolean5(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 7, showAllReference, maps to bit 128, which picks the extra button's leading icon.
     */
    public final boolean onChangeViewModelBoolean7(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8, buttonsEnabled, maps to bit 256.
     */
    private boolean onChangeViewModelBoolean8(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 6, the ToolDetailConfig, maps to bit 64.
     */
    private boolean onChangeViewModelObject6(LiveData<ToolDetailConfig> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public DetailCreateStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven tagged views into an array indexed by tag number, which
        // the array constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DetailCreateStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData slots this binding may observe, matching the ids 0 to 8
        // handled in onFieldChange.
        super(bindingComponent, root, 9, (CommonButton) bindings[2], (FrameLayout) bindings[1], (CommonButton) bindings[6], (CommonButton) bindings[4]);
        // -1 marks every bit dirty while the fields are still being assigned; invalidateAll at the
        // end replaces it with 2048.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clearing the tag removes the binding marker that mapBindings used to locate the view.
        linearLayout.setTag(null);
        Space space = (Space) bindings[3];
        this.mboundView3 = space;
        space.setTag(null);
        Space space2 = (Space) bindings[5];
        this.mboundView5 = space2;
        space2.setTag(null);
        this.leftButton.setTag(null);
        this.buttonContainer.setTag(null);
        this.rightButton.setTag(null);
        this.extraButton.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Each callback is built with this binding and a number, and handleCallback maps that
        // number to an action.
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        // Schedules the first pass, which installs the click listeners and reads the initial
        // state.
        invalidateAll();
    }

    @Override // detail.databinding.OwnerDetailBottomActionLayoutBinding
    public void setImageModel(@Nullable FeedDisplayContract.FeedDisplayState imageModel) {
        // Bit 512 is part of every mask in executeBindings, so a new state makes all nine LiveData
        // be re-read and re-observed on the new object.
        this.mImageModel = imageModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.imageModel);
        // Schedules executeBindings rather than updating views inside this call.
        super.requestRebind();
    }

    @Override // detail.databinding.OwnerDetailBottomActionLayoutBinding
    public void setActionHandler(@Nullable FeedDisplayContract.FeedDisplayActions actionHandler) {
        // Bit 1024 is outside the 3071 mask, so a new handler alone evaluates nothing; clicks read
        // the field directly when they fire.
        this.mActionHandler = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String titleValue;
        String rightIconValue;
        String listenBtnTextValue;
        Drawable firstBtnIcon;
        Drawable recreateIcon;
        String leftBtnTextValue;
        boolean extraButtonVisible;
        boolean rightButtonVisible;
        boolean leftButtonVisible;
        boolean buttonsEnabled;
        long dirtyFlags;
        // Taking and zeroing the flags together means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The state is read once, so every expression in this pass sees the same object even if
        // setImageModel runs meanwhile.
        FeedDisplayContract.FeedDisplayState imageModel = this.mImageModel;
        // 3071 is 1023 + 2048, every low bit plus full refresh, leaving out only the handler bit
        // 1024. When it misses, the defaults below are never written, because each view block's
        // mask is then clear too.
        if ((3071 & dirtyFlags) != 0) {
            // 2561 = 2048 + 512 + 1: a full refresh, a new state or a change in slot 0 re-reads
            // the extra button's visibility.
            if ((dirtyFlags & 2561) != 0) {
                LiveData<Boolean> extraButtonVisibleData;
                if (imageModel != null) {
                    extraButtonVisibleData = imageModel.getExtraButtonVisible();
                } else {
                    extraButtonVisibleData = null;
                }
                // Moves the slot 0 observer from the previous LiveData onto this one; a null
                // LiveData leaves the slot unobserved.
                updateLiveDataRegistration(0, extraButtonVisibleData);
                // safeUnbox turns a missing state, a missing LiveData or a null value into false.
                extraButtonVisible = safeUnbox(extraButtonVisibleData != null ? extraButtonVisibleData.getValue() : null);
            } else {
                extraButtonVisible = false;
            }
            if ((dirtyFlags & 2562) != 0) {
                LiveData<Boolean> rightButtonVisibleData;
                if (imageModel != null) {
                    rightButtonVisibleData = imageModel.getRightButtonVisible();
                } else {
                    rightButtonVisibleData = null;
                }
                updateLiveDataRegistration(1, rightButtonVisibleData);
                rightButtonVisible = safeUnbox(rightButtonVisibleData != null ? rightButtonVisibleData.getValue() : null);
            } else {
                rightButtonVisible = false;
            }
            if ((dirtyFlags & 2564) != 0) {
                LiveData<String> rightButtonTextData;
                if (imageModel != null) {
                    rightButtonTextData = imageModel.getRightButtonText();
                } else {
                    rightButtonTextData = null;
                }
                updateLiveDataRegistration(2, rightButtonTextData);
                // With no text LiveData the right button is given null text.
                if (rightButtonTextData != null) {
                    listenBtnTextValue = rightButtonTextData.getValue();
                } else {
                    listenBtnTextValue = null;
                }
            } else {
                listenBtnTextValue = null;
            }
            if ((dirtyFlags & 2568) != 0) {
                LiveData<String> leftButtonTextData;
                if (imageModel != null) {
                    leftButtonTextData = imageModel.getLeftButtonText();
                } else {
                    leftButtonTextData = null;
                }
                updateLiveDataRegistration(3, leftButtonTextData);
                if (leftButtonTextData != null) {
                    titleValue = leftButtonTextData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 2576) != 0) {
                LiveData<Boolean> showEditAgainData;
                if (imageModel != null) {
                    showEditAgainData = imageModel.getShowEditAgain();
                } else {
                    showEditAgainData = null;
                }
                updateLiveDataRegistration(4, showEditAgainData);
                // A null or false value selects the recreaate drawable; true selects
                // detail_edit_again_ic.
                boolean safeUnbox = safeUnbox(showEditAgainData != null ? showEditAgainData.getValue() : null);
                if ((dirtyFlags & 2576) != 0) {
                    dirtyFlags |= safeUnbox ? 8192L : 4096L;
                }
                // The drawable is loaded through AppCompatResources against the right button's
                // context.
                recreateIcon = AppCompatResources.getDrawable(this.rightButton.getContext(), safeUnbox ? R.drawable.detail_edit_again_ic : R.drawable.recreaate);
            } else {
                recreateIcon = null;
            }
            if ((dirtyFlags & 2592) != 0) {
                LiveData<Boolean> leftButtonVisibleData;
                if (imageModel != null) {
                    leftButtonVisibleData = imageModel.getLeftButtonVisible();
                } else {
                    leftButtonVisibleData = null;
                }
                updateLiveDataRegistration(5, leftButtonVisibleData);
                leftButtonVisible = safeUnbox(leftButtonVisibleData != null ? leftButtonVisibleData.getValue() : null);
            } else {
                leftButtonVisible = false;
            }
            // 2624 = 2048 + 512 + 64. With no config, or a config LiveData holding null, both the
            // text and the SVG value become null.
            if ((dirtyFlags & 2624) != 0) {
                LiveData<ToolDetailConfig> toolConfigData;
                if (imageModel != null) {
                    toolConfigData = imageModel.getToolConfig();
                } else {
                    toolConfigData = null;
                }
                updateLiveDataRegistration(6, toolConfigData);
                ToolDetailConfig toolConfig = toolConfigData != null ? toolConfigData.getValue() : null;
                if (toolConfig != null) {
                    // The config's right-button values go to the extra button,
                    // getRightBtnTextValue as its text and getRightBtnIconValue as its leading
                    // SVG.
                    String rightBtnIconValue = toolConfig.getRightBtnIconValue();
                    leftBtnTextValue = toolConfig.getRightBtnTextValue();
                    rightIconValue = rightBtnIconValue;
                } else {
                    rightIconValue = null;
                    leftBtnTextValue = null;
                }
            } else {
                rightIconValue = null;
                leftBtnTextValue = null;
            }
            if ((dirtyFlags & 2688) != 0) {
                LiveData<Boolean> showAllReferenceData;
                if (imageModel != null) {
                    showAllReferenceData = imageModel.getShowAllReference();
                } else {
                    showAllReferenceData = null;
                }
                updateLiveDataRegistration(7, showAllReferenceData);
                // true selects detail_all_reference_ic and false or null selects image2video_ic,
                // loaded with the extra button's context.
                boolean safeUnbox2 = safeUnbox(showAllReferenceData != null ? showAllReferenceData.getValue() : null);
                if ((dirtyFlags & 2688) != 0) {
                    dirtyFlags |= safeUnbox2 ? 32768L : 16384L;
                }
                Context context = this.extraButton.getContext();
                int firstBtnIconRes;
                if (safeUnbox2) {
                    firstBtnIconRes = R.drawable.detail_all_reference_ic;
                } else {
                    firstBtnIconRes = R.drawable.image2video_ic;
                }
                firstBtnIcon = AppCompatResources.getDrawable(context, firstBtnIconRes);
            } else {
                firstBtnIcon = null;
            }
            // 2816 = 2048 + 512 + 256: the enabled flag is re-read on a full refresh, a new state
            // or a slot 8 change.
            if ((dirtyFlags & 2816) != 0) {
                LiveData<Boolean> buttonsEnabledData;
                if (imageModel != null) {
                    buttonsEnabledData = imageModel.getButtonsEnabled();
                } else {
                    buttonsEnabledData = null;
                }
                updateLiveDataRegistration(8, buttonsEnabledData);
                buttonsEnabled = safeUnbox(buttonsEnabledData != null ? buttonsEnabledData.getValue() : null);
            } else {
                buttonsEnabled = false;
            }
        } else {
            buttonsEnabled = false;
            extraButtonVisible = false;
            leftButtonVisible = false;
            titleValue = null;
            listenBtnTextValue = null;
            recreateIcon = null;
            leftBtnTextValue = null;
            firstBtnIcon = null;
            rightIconValue = null;
            rightButtonVisible = false;
        }
        // Both views in each pair receive the same converted visibility, so a spacer is shown or
        // hidden exactly when its button is.
        if ((2592 & dirtyFlags) != 0) {
            this.mboundView3.setVisibility(VisibilityConverter.toVisibility(leftButtonVisible));
            this.leftButton.setVisibility(VisibilityConverter.toVisibility(leftButtonVisible));
        }
        if ((2561 & dirtyFlags) != 0) {
            this.mboundView5.setVisibility(VisibilityConverter.toVisibility(extraButtonVisible));
            this.extraButton.setVisibility(VisibilityConverter.toVisibility(extraButtonVisible));
        }
        // Only a full refresh carries bit 2048 without other causes, so single-line mode and the
        // four click listeners are applied once per invalidateAll, not on every data change.
        if ((2048 & dirtyFlags) != 0) {
            CommonButtonBindingsKt.bindSingleLine(this.leftButton, Boolean.TRUE);
            ViewBindingAdapterKt.setOnSingleClick(this.leftButton, this.mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.buttonContainer, this.mCallback1);
            CommonButtonBindingsKt.bindSingleLine(this.rightButton, Boolean.TRUE);
            ViewBindingAdapterKt.setOnSingleClick(this.rightButton, this.mCallback4);
            CommonButtonBindingsKt.bindSingleLine(this.extraButton, Boolean.TRUE);
            ViewBindingAdapterKt.setOnSingleClick(this.extraButton, this.mCallback3);
        }
        if ((dirtyFlags & 2568) != 0) {
            CommonButtonBindingsKt.bindText(this.leftButton, titleValue);
        }
        // The enabled flag reaches only the right and extra buttons; the left button and the
        // container keep whatever state they have.
        if ((dirtyFlags & 2816) != 0) {
            ViewBindingAdapterKt.setEnabledState(this.rightButton, buttonsEnabled);
            ViewBindingAdapterKt.setEnabledState(this.extraButton, buttonsEnabled);
        }
        if ((dirtyFlags & 2562) != 0) {
            this.rightButton.setVisibility(VisibilityConverter.toVisibility(rightButtonVisible));
        }
        if ((dirtyFlags & 2564) != 0) {
            CommonButtonBindingsKt.bindText(this.rightButton, listenBtnTextValue);
        }
        if ((dirtyFlags & 2576) != 0) {
            CommonButtonBindingsKt.bindLeadingIcon(this.rightButton, recreateIcon);
        }
        // Text and SVG share mask 2624, so both always change together whenever the config
        // changes.
        if ((dirtyFlags & 2624) != 0) {
            CommonButtonBindingsKt.bindText(this.extraButton, leftBtnTextValue);
            CommonButtonBindingsKt.bindLeadingSvg(this.extraButton, rightIconValue);
        }
        // The leading icon picked from showAllReference is bound after the SVG, and both target
        // the extra button.
        if ((dirtyFlags & 2688) != 0) {
            CommonButtonBindingsKt.bindLeadingIcon(this.extraButton, firstBtnIcon);
        }
    }

    /**
     * Assigns 2048 outright instead of OR-ing, which loses nothing because every mask in
     * executeBindings includes 2048.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * True from the moment any setter or change callback sets a bit until the next executeBindings
     * clears them.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The slot number is the one passed to updateLiveDataRegistration, and each slot's handler
     * sets bit 1 << slot, so slot 6 sets 64. An unknown slot returns false and marks nothing.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBoolean0((LiveData) observable, fieldId);
            case 1:
                return onChangeViewModelBoolean1((LiveData) observable, fieldId);
            case 2:
                return onChangeViewModelString2((LiveData) observable, fieldId);
            case 3:
                return onChangeViewModelString3((LiveData) observable, fieldId);
            case 4:
                return onChangeViewModelBoolean4((LiveData) observable, fieldId);
            case 5:
                return onChangeViewModelBoolean5((LiveData) observable, fieldId);
            case 6:
                return onChangeViewModelObject6((LiveData) observable, fieldId);
            case 7:
                return onChangeViewModelBoolean7((LiveData) observable, fieldId);
            case 8:
                return onChangeViewModelBoolean8((LiveData) observable, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 2, the right button's text, maps to bit 4.
     */
    private boolean onChangeViewModelString2(LiveData<String> viewModelPrivateSubtitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3, the left button's text, maps to bit 8.
     */
    private boolean onChangeViewModelString3(LiveData<String> viewModelPrivateTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Lets generic code set either variable by its BR id; any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.imageModel == variableId) {
            setImageModel((FeedDisplayContract.FeedDisplayState) variable);
            return true;
        } else if (BR.actionHandler != variableId) {
            return false;
        } else {
            setActionHandler((FeedDisplayContract.FeedDisplayActions) variable);
            return true;
        }
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int callbackId, View view) {
        handleCallback(callbackId, view);
    }

    /**
     * Id 1 (container) calls onDetach, 2 (left button) calls onShareClicked, 3 (extra button)
     * calls onDownloadClicked, and 4 (right button) calls onLikeClicked. An unknown id or a null
     * handler does nothing.
     */
    public final void handleCallback(int callbackId, View view) {
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId != 3) {
                    if (callbackId == 4) {
                        FeedDisplayContract.FeedDisplayActions actionHandler = this.mActionHandler;
                        if (actionHandler != null) {
                            actionHandler.onLikeClicked();
                        }
                    }
                    return;
                }
                FeedDisplayContract.FeedDisplayActions actionHandler = this.mActionHandler;
                if (actionHandler != null) {
                    actionHandler.onDownloadClicked();
                    return;
                }
                return;
            }
            FeedDisplayContract.FeedDisplayActions actionHandler2 = this.mActionHandler;
            if (actionHandler2 != null) {
                actionHandler2.onShareClicked();
                return;
            }
            return;
        }
        FeedDisplayContract.FeedDisplayActions actionHandler3 = this.mActionHandler;
        if (actionHandler3 != null) {
            actionHandler3.onDetach();
        }
    }
}

/*
 * Binds a download dialog's views to a DataModel and its DataModel.ActionHandler through dirty
 * bits. Each setter or observed LiveData change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears all bits at once and updates only the views whose bits are
 * set. The handler's audio, subtitle and size LiveData are registered as observed slots 0 to 2,
 * and their changes return through onFieldChange. Toggles on the two switches flow back into the
 * audio and subtitle LiveData through the inverse listeners, and clicks reach the DataModel
 * through callbacks routed by source id.
 */
package detail.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.buildinfo.BR;
import callback.CallbackListener;
import callback.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import click.ViewClickListener;
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import download.DataModel;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

public class FullInfoDialogBindingImpl extends DetailVideoDownloadDialogBinding implements CallbackListener.CallbackHandler, ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 17 of the bindings array, so these views are located by id. The
     * remaining slots come from views whose tags the constructor later clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Writes the first switch's state back into the action handler's audio state.
    public InverseBindingListener mDownloadCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = downloadContainerLyt3.isChecked();
            DataModel.ActionHandler actionHandler = mActionHandler;
            // If the handler or its LiveData is null when the switch changes, the toggle is not
            // stored anywhere.
            if (actionHandler != null) {
                MutableLiveData<Boolean> audioEnabledState = actionHandler.getAudioEnabledState();
                if (audioEnabledState != null) {
                    // If this is the LiveData registered in slot 0, setting it triggers another
                    // executeBindings that calls setChecked with the same value. The adapter
                    // leaves the switch alone when its state already matches, so no feedback loop
                    // starts.
                    audioEnabledState.setValue(checked);
                }
            }
        }
    };

    // Writes the second switch's state back into the action handler's subtitle state.
    public InverseBindingListener mSubtitleCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = downloadContainerLyt6.isChecked();
            DataModel.ActionHandler actionHandler = mActionHandler;
            if (actionHandler != null) {
                MutableLiveData<Boolean> subtitleEnabledState = actionHandler.getSubtitleEnabledState();
                if (subtitleEnabledState != null) {
                    // Same round trip as the audio switch, through slot 1 and the second switch.
                    subtitleEnabledState.setValue(checked);
                }
            }
        }
    };

    // Bits: 0x1 audio state, 0x2 subtitle state, 0x4 size state, 0x8 action handler, 0x10 data model, 0x20 full rebind.
    public long mDirtyFlags = -1L;

    /**
     * The constructor builds these with source ids 2 and 3 (CallbackListener) and 4 and 1
     * (ClickListener), which the _internalCallback methods switch on. They are attached to views
     * only during a full rebind.
     */
    @Nullable
    public final View.OnClickListener mClickCallback2;
    @Nullable
    public final View.OnClickListener mClickCallback3;
    @Nullable
    public final ViewClickListener mCheckCallback4;
    @Nullable
    public final ViewClickListener mCheckCallback1;

    static {
        sViewsWithIds.put(R.id.dragBar, 11);
        sViewsWithIds.put(R.id.detail_video_download_dialog_downloadContainer_lyt, 12);
        sViewsWithIds.put(R.id.detail_video_download_dialog_downloadContainer_lyt_2, 13);
        sViewsWithIds.put(R.id.detail_video_download_dialog_spacer, 14);
        sViewsWithIds.put(R.id.detail_video_download_dialog_downloadContainer_lyt_4, 15);
        sViewsWithIds.put(R.id.detail_video_download_dialog_downloadContainer_lyt_5, 16);
        sViewsWithIds.put(R.id.detail_video_download_dialog_spacer_2, 17);
    }

    /**
     * mapBindings walks the inflated tree and fills an 18-slot array, which the other constructor
     * unpacks by index.
     */
    public FullInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public void setActionHandler(@Nullable DataModel.ActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        // The field is written before taking the lock; only the flag update is synchronized, the
        // same lock executeBindings uses to read and clear mDirtyFlags.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionHandler);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // pending rebind runs merge into one pass.
        super.requestRebind();
    }

    @Override
    public void setDataModel(@Nullable DataModel dataModel) {
        // executeBindings tests no mask containing 0x10, so a new data model changes no view by
        // itself. It takes effect when the callbacks read mDataModel at click time.
        this.mDataModel = dataModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dataModel);
        super.requestRebind();
    }

    public final boolean onAudioChanged(MutableLiveData<Boolean> AudioState, int fieldId) {
        // Only a fieldId equal to BR._all marks the audio bit; any other id returns false, which
        // tells the base class that no rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(MutableLiveData<Boolean> SubtitleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onStateChanged(LiveData<Boolean> SizeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        DataModel dataModel = mDataModel;
        // mDataModel is read once into a local; with no data model the click is dropped, and
        // source ids other than 1 and 4 do nothing here.
        if (dataModel != null) {
            switch (sourceId) {
                case 1: {
                    dataModel.onPrimaryClick();
                    break;
                }
                case 4: {
                    dataModel.onSecondaryClick();
                    break;
                }
            }
        }
    }

    @Override
    public final void _internalCallbackCheck(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        DataModel dataModel = mDataModel;
        // Handles source ids 2 and 3 only; with a null data model the event is dropped.
        if (dataModel != null) {
            switch (sourceId) {
                case 2: {
                    dataModel.onQuaternaryCheck();
                    break;
                }
                case 3: {
                    dataModel.onTertiaryCheck();
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over, including bits set by LiveData changes since the last pass, means
            // a rebind is pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x20 is part of every mask executeBindings tests, so this single
            // bit makes the next pass redo everything, including listener wiring.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this binding does not own, so a caller can tell that the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((DataModel.ActionHandler) variable);
        } else if (BR.dataModel == variableId) {
            setDataModel((DataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during the pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DataModel.ActionHandler actionHandler = mActionHandler;
        boolean primaryEnabled;
        boolean subtitleSupported;
        boolean primaryDisabled;
        boolean audioEnabled;
        boolean subtitleEnabled;
        boolean sizeVisible;
        SpannableString footerText;
        // 0x2f covers every bit but 0x10. For example, when only the audio bit 0x1 is set, the
        // handler block is skipped, only the audio LiveData is re-read, and only the first switch
        // is re-checked.
        if ((0x2fL & dirtyFlags) != 0L) {
            // Handler-derived values are re-read only for a new handler (0x8) or a full rebind
            // (0x20). A null handler gives false, false and no footer text, and 0x100 records that
            // primary is enabled for the more-args lookup below.
            long handlerDirty = dirtyFlags & 0x28L;
            if (handlerDirty != 0L) {
                if (actionHandler != null) {
                    primaryEnabled = actionHandler.isPrimaryEnabled();
                    footerText = actionHandler.getFooterText();
                    subtitleSupported = actionHandler.isSubtitleSupported();
                } else {
                    primaryEnabled = false;
                    subtitleSupported = false;
                    footerText = null;
                }
                if (handlerDirty != 0L) {
                    dirtyFlags |= subtitleSupported ? 2048L : 1024L;
                }
                primaryDisabled = !primaryEnabled;
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (!primaryEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                primaryDisabled = false;
                primaryEnabled = false;
                subtitleSupported = false;
                footerText = null;
            }
            // Re-fetching the LiveData when the handler changes moves slot 0's observer to the new
            // handler's LiveData. Passing null clears the slot, and safeUnbox turns a null value
            // into false.
            if ((dirtyFlags & 0x29L) != 0L) {
                LiveData<Boolean> audioEnabledState;
                if (actionHandler != null) {
                    audioEnabledState = actionHandler.getAudioEnabledState();
                } else {
                    audioEnabledState = null;
                }
                updateLiveDataRegistration(0, audioEnabledState);
                audioEnabled = safeUnbox(audioEnabledState != null ? audioEnabledState.getValue() : null);
            } else {
                audioEnabled = false;
            }
            if ((dirtyFlags & 0x2aL) != 0L) {
                LiveData<Boolean> subtitleEnabledState;
                if (actionHandler != null) {
                    subtitleEnabledState = actionHandler.getSubtitleEnabledState();
                } else {
                    subtitleEnabledState = null;
                }
                updateLiveDataRegistration(1, subtitleEnabledState);
                subtitleEnabled = safeUnbox(subtitleEnabledState != null ? subtitleEnabledState.getValue() : null);
            } else {
                subtitleEnabled = false;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                LiveData<Boolean> sizeState;
                if (actionHandler != null) {
                    sizeState = actionHandler.getSizeState();
                } else {
                    sizeState = null;
                }
                updateLiveDataRegistration(2, sizeState);
                sizeVisible = safeUnbox(sizeState != null ? sizeState.getValue() : null);
            } else {
                sizeVisible = false;
            }
        } else {
            primaryDisabled = false;
            sizeVisible = false;
            footerText = null;
            audioEnabled = false;
            subtitleEnabled = false;
            primaryEnabled = false;
            subtitleSupported = false;
        }
        boolean showDownloadContainer;
        // The more-args flag is consulted only when primary is enabled; a null handler or null
        // args counts as false.
        if ((0x100L & dirtyFlags) != 0L) {
            VideoMoreDialogArgs moreArgs;
            if (actionHandler != null) {
                moreArgs = actionHandler.getMoreArgs();
            } else {
                moreArgs = null;
            }
            if (moreArgs != null) {
                showDownloadContainer = moreArgs.isOnlyShowDownload();
            } else {
                showDownloadContainer = false;
            }
        } else {
            showDownloadContainer = false;
        }
        long handlerFlags = dirtyFlags & 0x28L;
        // From here on, primaryEnabled means both enabled and subtitle supported, and 0x80 marks
        // that result for the subtitle visibility line.
        if (handlerFlags != 0L) {
            if (!subtitleSupported) {
                primaryEnabled = false;
            }
            if (handlerFlags != 0L) {
                if (primaryEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            primaryEnabled = false;
        }
        long handlerBindFlags = dirtyFlags & 0x28L;
        // With isPrimaryEnabled false, the container is forced visible whatever the more-args flag
        // says; with it true, isOnlyShowDownload decides.
        if (handlerBindFlags != 0L) {
            if (primaryDisabled) {
                showDownloadContainer = true;
            }
        } else {
            showDownloadContainer = false;
        }
        // The subtitle row is visible only when primary is enabled, subtitles are supported and
        // isSubtitleHidden is false. For example, true, true, false gives visible, while a false
        // isSubtitleSupported gives hidden regardless.
        boolean subtitleVisible = (dirtyFlags & 0x80L) != 0L ? !(actionHandler != null ? actionHandler.isSubtitleHidden() : false) : false;
        if (handlerBindFlags == 0L || !primaryEnabled) {
            subtitleVisible = false;
        }
        // Listeners and text styles do not depend on either variable, so they are applied only on
        // a full rebind. The inverse listeners attached here are what write switch toggles back
        // into the LiveData.
        if ((0x20L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setOnViewClick(this.confirmButton, mCheckCallback4);
            ViewBindingAdapterKt.setOnViewClick(this.detailVideoDownloadDialogSupportLyt, mCheckCallback1);
            TextStyleKt.applyH4BodyLargeM(this.detailVideoDownloadDialogTitleText, true);
            TextStyleKt.applyH4BodyLargeM(this.downloadConfirmDescText, true);
            TextStyleKt.applyH9Label10M(this.downloadConfirmSizeText, true);
            this.downloadContainerLyt3.setOnClickListener(mClickCallback2);
            CompoundButtonBindingAdapter.setListeners(this.downloadContainerLyt3, null, mDownloadCheckListener);
            this.downloadContainerLyt6.setOnClickListener(mClickCallback3);
            CompoundButtonBindingAdapter.setListeners(this.downloadContainerLyt6, null, mSubtitleCheckListener);
        }
        // Visibility and footer text depend only on the handler, so a change to a LiveData alone
        // leaves them untouched.
        if (handlerBindFlags != 0L) {
            this.detailVideoDownloadDialogSubtitleLyt.setVisibility(VisibilityConverter.toVisibility(subtitleVisible));
            this.downloadContainerLyt.setVisibility(VisibilityConverter.toVisibility(showDownloadContainer));
            TextViewBindingAdapter.setText(this.guideTextView, footerText);
        }
        // A null size LiveData or a null value reaches the converter as false through safeUnbox.
        if ((0x2cL & dirtyFlags) != 0L) {
            this.downloadConfirmSizeText.setVisibility(VisibilityConverter.toVisibility(sizeVisible));
        }
        if ((0x29L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.downloadContainerLyt3, audioEnabled);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.downloadContainerLyt6, subtitleEnabled);
        }
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 is audio, 1 is subtitle and
     * 2 is size; any other slot reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAudioChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onSubtitleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onStateChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public FullInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots used above. The remaining arguments are bindings slots
        // cast to the view types the parent constructor expects, matched by position.
        super(bindingComponent, root, 3
                , (CommonButton) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (Space) bindings[14]
                , (Space) bindings[17]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[1]
                , (View) bindings[11]
                , (SwitchCompat) bindings[5]
                , (SwitchCompat) bindings[9]
                , (TextView) bindings[4]
        );
        // Clears the tags the layout used to locate these views; setRootTag then records this
        // binding on the root so it can be found from that view.
        this.confirmButton.setTag(null);
        this.dialogRootConstraintLt.setTag(null);
        this.detailVideoDownloadDialogSubtitleLyt.setTag(null);
        this.detailVideoDownloadDialogSupportLyt.setTag(null);
        this.detailVideoDownloadDialogTitleText.setTag(null);
        this.downloadConfirmDescText.setTag(null);
        this.downloadConfirmSizeText.setTag(null);
        this.downloadContainerLyt.setTag(null);
        this.downloadContainerLyt3.setTag(null);
        this.downloadContainerLyt6.setTag(null);
        this.guideTextView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback2 = new CallbackListener(this, 2);
        mClickCallback3 = new CallbackListener(this, 3);
        mCheckCallback4 = new ClickListener(this, 4);
        mCheckCallback1 = new ClickListener(this, 1);
        // Runs last, once every field is set, so the first pass finds all views and callbacks in
        // place.
        invalidateAll();
    }
}

/*
 * Binds a status container and its four included child bindings to a status view model and a
 * fragment, and sets each child's root visibility from three LiveData booleans on the model. The
 * setters and the LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits and clears them, re-reads only the values
 * whose bits are set, and passes the model and fragment to the children. Bits from 0x400 upward
 * are set only on the local copy during one pass and record which branch each boolean took.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.buildinfo.BR;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;

public class GeneratingStatusBinding extends DetailItemCreateStatusFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots: slot 0 is the root FrameLayout, and slots 1 to 4 get the
        // four included layouts in the order of the name and layout arrays. No other view is
        // mapped by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"detail_image_generating_overlay", "detail_generating_card", "detail_generating_error_card", "detail_notification_tip"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.detail_image_generating_overlay, R.layout.detail_generating_card, 
                R.layout.detail_generating_error_card, R.layout.detail_notification_tip});
        sViewsWithIds = null;
    }

    /**
     * Every bit is set at first, and the constructor's invalidateAll replaces this with 0x200.
     * Bits 0x1 to 0x40 match local field ids 0 to 6. 0x80 marks a new model, 0x100 a new fragment
     * and 0x200 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    public GeneratingStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GeneratingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 covers ids 0 to 6 handled by onFieldChange. The casts rely on
        // the slot order fixed by sIncludes, so reordering the include arrays means changing these
        // indexes too.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[0]
            , (DetailGeneratingErrorCardBinding) bindings[3]
            , (DetailGeneratingCardBinding) bindings[2]
            , (DetailImageGeneratingOverlayBinding) bindings[1]
            , (NotificationTipBinding) bindings[4]
            );
        this.statusContainer.setTag(null);
        // Marks each included binding as contained by this one, so a rebind requested by a child
        // is routed through this binding's requestRebind.
        setContainedBinding(this.statusIcon);
        setContainedBinding(this.statusText);
        setContainedBinding(this.actionView);
        setContainedBinding(this.progressView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set, but every mask tested against stored bits includes 0x200
                // (0x28e, 0x282, 0x300 and the rest). So the next pass recomputes every visibility
                // and sends the model and fragment again.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated too, because their own flags decide what they rebind when
        // executeBindingsOn runs them.
        actionView.invalidateAll();
        statusText.invalidateAll();
        statusIcon.invalidateAll();
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's flags. The children are checked after it, and any
        // child with pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionView.hasPendingBindings()) {
            return true;
        }
        if (statusText.hasPendingBindings()) {
            return true;
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id it does not know, so the caller can tell the value was
        // not applied. A value of the wrong type for a known id fails at the unchecked cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setStatusModel((DetailCreateStatusFragment.CreateStatusViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((DetailCreateStatusFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusModel(@Nullable DetailCreateStatusFragment.CreateStatusViewModel StatusModel) {
        // The field is written before the bit is set, so a pass that sees 0x80 reads the new
        // model. Every model-dependent mask includes 0x80, so the LiveData registrations and
        // visibilities are redone against the new model.
        this.statusModel = StatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable DetailCreateStatusFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Only the 0x300 mask tests 0x100, so a new fragment is passed to the children without
            // recomputing any visibility.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is given to each child so that the LiveData the children bind to is
        // observed under this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionView.setLifecycleOwner(lifecycleOwner);
        statusText.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 2 and 3 are registered in executeBindings to the LiveData from
        // getImageGeneratingFlow, isFailedState and getShowEditButton. Each id n sets bit 1 << n,
        // and any id outside 0 to 6 is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusViewModel((NotificationTipBinding) object, fieldId);
            case 1 :
                return onChangeStatusModelIsImageGenerating((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStatusModelImageGenerating((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeStatusModelIsFailedState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeErrorCard((DetailGeneratingErrorCardBinding) object, fieldId);
            case 5 :
                return onChangeGeneratingCard((DetailGeneratingCardBinding) object, fieldId);
            case 6 :
                return onChangeImageGeneratingOverlay((DetailImageGeneratingOverlayBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatusViewModel(NotificationTipBinding StatusViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, the getImageGeneratingFlow LiveData. Bit 0x2 is part of masks 0x282,
     * 0x286 and 0x28a, because the overlay, generating-card and notification-tip visibilities all
     * depend on that value.
     */
    public final boolean onChangeStatusModelIsImageGenerating(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StatusModelIsImageGenerating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, the isFailedState LiveData. Bit 0x4 reaches the error-card visibility
     * through mask 0x284 and the generating-card visibility through 0x286.
     */
    public final boolean onChangeStatusModelImageGenerating(LiveData<java.lang.Boolean> StatusModelImageGenerating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 3, the getShowEditButton LiveData. Bit 0x8 appears only in mask 0x28a,
     * which drives progressView's root visibility.
     */
    public final boolean onChangeStatusModelIsFailedState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> StatusModelIsFailedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fields 4 to 6 set bits 0x10, 0x20 and 0x40. Each keeps hasPendingBindings true until the
     * next executeBindings clears mDirtyFlags.
     */
    public final boolean onChangeErrorCard(DetailGeneratingErrorCardBinding ErrorCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGeneratingCard(DetailGeneratingCardBinding GeneratingCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageGeneratingOverlay(DetailImageGeneratingOverlayBinding ImageGeneratingOverlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock. A setter or LiveData callback that
        // fires during this pass then sets its bit in the cleared field and causes another pass,
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so the whole pass uses one model and one fragment even if a
        // setter runs during it.
        DetailCreateStatusFragment.CreateStatusViewModel statusModel = this.statusModel;
        DetailCreateStatusFragment fragment = this.fragment;
        LiveData<java.lang.Boolean> statusModelImageGenerating = null;
        java.lang.Boolean statusModelImageGeneratingGet = null;
        boolean statusModelImageGeneratingGet2 = false;
        int overlayVisibility = 0;
        LiveData<java.lang.Boolean> statusModelIsFailedState = null;
        java.lang.Boolean statusModelIsFailedStateGet = null;
        boolean statusModelIsFailedStateGet2 = false;
        boolean statusModelNotFailed = false;
        int errorCardVisibility = 0;
        LiveData<java.lang.Boolean> statusModelShowNotificationTip = null;
        java.lang.Boolean statusModelShowNotificationTipGet = null;
        boolean statusModelShowNotificationTipGet2 = false;
        boolean statusModelNotImageGenerating = false;
        int notificationTipVisibility = 0;
        int generatingCardVisibility = 0;

        // 0x28e is the union of the three LiveData blocks below: bit 0x2, 0x4 or 0x8, a new model
        // (0x80), or a full invalidation (0x200).
        if ((dirtyFlags & 0x28eL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                if (statusModel != null) {
                    statusModelImageGenerating = statusModel.getImageGeneratingFlow();
                }
                // Registering id 1 again moves observation from the old model's LiveData to the
                // new model's. When the model is null, null is registered, which unregisters it.
                updateLiveDataRegistration(1, statusModelImageGenerating);

                if (statusModelImageGenerating != null) {
                    statusModelImageGeneratingGet = statusModelImageGenerating.getValue();
                }
                // safeUnbox turns a missing LiveData or an unset value into false, so a null model
                // leaves the overlay GONE.
                statusModelImageGeneratingGet2 = ViewDataBinding.safeUnbox(statusModelImageGeneratingGet);
                if((dirtyFlags & 0x282L) != 0) {
                    // 0x800 and 0x400 record true or false for image generating, and exist only
                    // for this pass.
                    if(statusModelImageGeneratingGet2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // the overlay is shown only while an image is being generated
                overlayVisibility = (statusModelImageGeneratingGet2) ? (View.VISIBLE) : (View.GONE);
            }
            // This block also runs on 0x2 because notFailed, computed here, is needed with image
            // generating to decide the generating card.
            if ((dirtyFlags & 0x286L) != 0) {
                if (statusModel != null) {
                    statusModelIsFailedState = statusModel.isFailedState();
                }
                updateLiveDataRegistration(2, statusModelIsFailedState);

                if (statusModelIsFailedState != null) {
                    statusModelIsFailedStateGet = statusModelIsFailedState.getValue();
                }
                statusModelIsFailedStateGet2 = ViewDataBinding.safeUnbox(statusModelIsFailedStateGet);
                // 0x284 leaves out 0x2, since the error card depends only on the failed state, the
                // model and full invalidation.
                if((dirtyFlags & 0x284L) != 0) {
                    if(statusModelIsFailedStateGet2) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                statusModelNotFailed = !statusModelIsFailedStateGet2;
                // 0x200000 (not failed) is one of the two bits that decide below whether image
                // generating must be read again.
                if((dirtyFlags & 0x286L) != 0) {
                    if(statusModelNotFailed) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x284L) != 0) {
                    // the error card is shown only in the failed state
                    errorCardVisibility = (statusModelIsFailedStateGet2) ? (View.VISIBLE) : (View.GONE);
                }
            }
            if ((dirtyFlags & 0x28aL) != 0) {
                if (statusModel != null) {
                    statusModelShowNotificationTip = statusModel.getShowEditButton();
                }
                // The getShowEditButton LiveData is registered under id 3. Its value is what gates
                // the notification-tip visibility below.
                updateLiveDataRegistration(3, statusModelShowNotificationTip);

                if (statusModelShowNotificationTip != null) {
                    statusModelShowNotificationTipGet = statusModelShowNotificationTip.getValue();
                }
                statusModelShowNotificationTipGet2 = ViewDataBinding.safeUnbox(statusModelShowNotificationTipGet);
                if((dirtyFlags & 0x28aL) != 0) {
                    if(statusModelShowNotificationTipGet2) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
        }
        // 0x280000 is 0x200000 (not failed) or 0x80000 (show-edit true). The not-generating value
        // is computed only when a ternary below would use it; otherwise it stays false. For
        // example, with failed true and show-edit false, neither bit is set, and both the tip and
        // the generating card become GONE.
        if ((dirtyFlags & 0x280000L) != 0) {
            if (statusModel != null) {
                statusModelImageGenerating = statusModel.getImageGeneratingFlow();
            }
            updateLiveDataRegistration(1, statusModelImageGenerating);
            // When the LiveData is null, this falls back to the value read earlier. Both null
            // cases unbox to false, which makes statusModelNotImageGenerating true.
            boolean imageGenerating = ViewDataBinding.safeUnbox(statusModelImageGenerating != null ? statusModelImageGenerating.getValue() : statusModelImageGeneratingGet);
            if((dirtyFlags & 0x282L) != 0) {
                if(imageGenerating) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            statusModelNotImageGenerating = !imageGenerating;
        }
        if ((dirtyFlags & 0x28aL) != 0) {
            // For example, show-edit true with image generating false gives true, so VISIBLE; with
            // image generating true it gives false, so GONE.
            boolean showNotificationTip = statusModelShowNotificationTipGet2 ? statusModelNotImageGenerating : false;
            if((dirtyFlags & 0x28aL) != 0) {
                if(showNotificationTip) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            notificationTipVisibility = (showNotificationTip) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x286L) != 0) {
            // the generating card is shown when neither failed nor generating an image
            boolean showGeneratingCard = statusModelNotFailed ? statusModelNotImageGenerating : false;
            if((dirtyFlags & 0x286L) != 0) {
                if(showGeneratingCard) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            generatingCardVisibility = (showGeneratingCard) ? (View.VISIBLE) : (View.GONE);
        }
        // Worked case after a new model with generating false, failed false and show-edit true:
        // statusIcon root GONE, statusText root VISIBLE, actionView root GONE, progressView root
        // VISIBLE.
        if ((dirtyFlags & 0x284L) != 0) {
            this.statusIcon.getRoot().setVisibility(errorCardVisibility);
        }
        // 0x280 means a new model or a full invalidation. All four children receive the same model
        // object.
        if ((dirtyFlags & 0x280L) != 0) {
            this.statusIcon.setViewModel(statusModel);
            this.statusText.setStatusListener(statusModel);
            this.actionView.setViewModel(statusModel);
            this.progressView.setStatusData(statusModel);
        }
        // 0x300 means a new fragment or a full invalidation.
        if ((dirtyFlags & 0x300L) != 0) {
            this.statusIcon.setFragment(fragment);
            this.statusText.setStatusFragment(fragment);
            this.actionView.setFragment(fragment);
            this.progressView.setFragment(fragment);
        }
        if ((dirtyFlags & 0x286L) != 0) {
            this.statusText.getRoot().setVisibility(generatingCardVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.actionView.getRoot().setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x28aL) != 0) {
            this.progressView.getRoot().setVisibility(notificationTipVisibility);
        }
        // These run on every pass, so the children also apply bindings they invalidated themselves
        // when this binding had no dirty bits.
        executeBindingsOn(actionView);
        executeBindingsOn(statusText);
        executeBindingsOn(statusIcon);
        executeBindingsOn(progressView);
    }
}

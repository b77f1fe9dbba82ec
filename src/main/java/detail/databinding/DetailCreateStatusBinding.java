/*
 * Binds a status overlay layout to a CreateStatusViewModel and its host fragment, using one 64-bit
 * dirty mask that records which inputs changed. Setters and LiveData callbacks OR bits into
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears the mask and refreshes only the views whose inputs are marked. Three LiveData values from
 * the view model drive the overlay image, the percent text and the title text's visibility. The
 * title text gets mCallback1 as its click listener, and onClick, the ClickHandler method, calls
 * the fragment's onEditAgainClick.
 */
package detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.buildinfo.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import callback.ClickCallback;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import app.ui.binding2.CircleProgressBindings;

/**
 * Bit layout of mDirtyFlags: 0x1, 0x2 and 0x4 are the LiveData in local fields 0, 1 and 2, 0x8 is
 * the view model, 0x10 is the fragment and 0x20 is a full invalidation. The view fields are
 * declared in DetailImageGeneratingOverlayBinding.
 */
public class DetailCreateStatusBinding extends DetailImageGeneratingOverlayBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have resource ids but no binding expressions get binding slots 5 to 9. Slots
        // 0 to 4 are the tagged views that the constructor reads.
        sViewsWithIds.put(ResourceIds.Id.imageGeneratingBlur, 5);
        sViewsWithIds.put(ResourceIds.Id.detail_image_generating_overlay_lyt, 6);
        sViewsWithIds.put(ResourceIds.Id.detail_image_generating_overlay_fl_2, 7);
        sViewsWithIds.put(ResourceIds.Id.detail_image_generating_overlay_detail_reference_image, 8);
        sViewsWithIds.put(ResourceIds.Id.imageGeneratingStatusText, 9);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20, which
     * every mask tested in executeBindings includes.
     */
    public long mDirtyFlags = -1L;
    public DetailCreateStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 10-slot array, filling slots by view tag and
        // by the id table above. The second constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DetailCreateStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three LiveData slots handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (eightbitlab.com.blurview.BlurView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.pelneren.moss.common.ui.view.CircleProgressBar) bindings[2]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the binding tags these views carried for mapBindings. The root then receives this
        // binding as its tag.
        this.titleText.setTag(null);
        this.rightContainer.setTag(null);
        this.overlayImage.setTag(null);
        this.percentText.setTag(null);
        this.progressView.setTag(null);

        setRootTag(root);
        // The only click callback, built with this as its handler and source id 1. It exists
        // before invalidateAll, so the first binding pass can attach it.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including one set by a setter or a LiveData
            // change that has not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 alone already selects every block in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment.CreateStatusViewModel) variable);
            variableSet = true;
        }
        else if (BR.host == variableId) {
            setFragment((com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment.CreateStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in every view-model mask (0x29, 0x2a, 0x2c), so a new view model reloads
            // all three LiveData and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x10 appears in no mask tested by executeBindings. The fragment is read only when
            // onClick runs, so no view needs refreshing here.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 holds the
        // description-text LiveData, slot 1 the progress-text LiveData and slot 2 the
        // continue-editing flag, and each maps to its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatusTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelStatusMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelStatusVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which only the 0x29 block tests; that block re-reads the description text and
     * reloads overlayImage.
     */
    private boolean onChangeViewModelStatusTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatusTitle, int fieldId) {
        // Only BR._all is handled, because a LiveData change carries no property id. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the 0x2a block tests; that block re-reads the progress text for
     * percentText.
     */
    private boolean onChangeViewModelStatusMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatusMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which only the 0x2c block tests; that block sets the title text's visibility.
     */
    public final boolean onChangeViewModelStatusVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStatusVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment.CreateStatusViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStatusVisible = null;
        java.lang.String viewModelStatusTitleGetValue = null;
        java.lang.Boolean viewModelStatusVisibleGetValue = null;
        boolean viewModelStatusVisibleGetValue2 = false;
        int viewModelStatusVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStatusMessageGetValue = null;

        // 0x2f is the union of the view-model bits and 0x20, so when only 0x10 changed nothing is
        // read. Example: a new progress-text value sets 0x2; 0x2 & 0x29 and 0x2 & 0x2c are both 0,
        // so only the progress text is re-read and only percentText changes.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                        // read viewModel != null ? viewModel.statusMessage : null
                        viewModelStatusMessage = (viewModel != null) ? viewModel.getDescriptionText() : null;
                        // Registering slot 0 moves the observer to the current view model's
                        // LiveData, so its later changes come back through onFieldChange as slot
                        // 0.
                        updateLiveDataRegistration(0, viewModelStatusMessage);

                        if (viewModelStatusMessage != null) {
                            // read viewModel.statusMessage.getValue()
                            viewModelStatusMessageGetValue = viewModelStatusMessage.getValue();
                        }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                        // read viewModel != null ? viewModel.statusTitle : null
                        viewModelStatusTitle = (viewModel != null) ? viewModel.getProgressText() : null;
                        // Slot 1 is re-registered the same way for the progress-text LiveData.
                        updateLiveDataRegistration(1, viewModelStatusTitle);

                        if (viewModelStatusTitle != null) {
                            // read viewModel.statusTitle.getValue()
                            viewModelStatusTitleGetValue = viewModelStatusTitle.getValue();
                        }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                        // read viewModel != null ? viewModel.statusVisible : null
                        viewModelStatusVisible = (viewModel != null) ? viewModel.getShowContinueEditing() : null;
                        updateLiveDataRegistration(2, viewModelStatusVisible);

                        if (viewModelStatusVisible != null) {
                            // read viewModel.statusVisible.getValue()
                            viewModelStatusVisibleGetValue = viewModelStatusVisible.getValue();
                        }

                        // read safeUnbox(viewModel.statusVisible.getValue())
                        viewModelStatusVisibleGetValue2 = ViewDataBinding.safeUnbox(viewModelStatusVisibleGetValue);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelStatusVisibleGetValue2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                        // safeUnbox turns a null LiveData or a null value into false, so the title
                        // text stays GONE until the flag is true.
                        viewModelStatusVisibleViewVISIBLEViewGONE = viewModelStatusVisibleGetValue2 ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full invalidation. The click listener and the indeterminate progress
            // state depend on no variable, so they are set once rather than on every change.
            this.titleText.setOnClickListener(mCallback1);
            CircleProgressBindings.setIndeterminate(this.progressView, true);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.titleText.setVisibility(viewModelStatusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The overlay image is loaded from the description-text value. When there is no view
            // model or no value, null is passed as the source.
            ImageViewBindingAdapterKt.loadImage(this.overlayImage, viewModelStatusMessageGetValue, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, true);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // A null progress-text value is passed to setText unchanged.
            TextViewBindingAdapter.setText(this.percentText, viewModelStatusTitleGetValue);
        }
    }
    /**
     * Reads mFragment at click time, so no rebind is needed when the fragment changes. With no
     * fragment set, the click does nothing. sourceId is not consulted, since mCallback1 is the
     * only callback.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment fragment = mFragment;
        boolean hostWidgetClickListenerJavaLangObjectNull = false;

        hostWidgetClickListenerJavaLangObjectNull = (fragment) != (null);
        if (hostWidgetClickListenerJavaLangObjectNull) {

            fragment.onEditAgainClick();
        }
    }
}

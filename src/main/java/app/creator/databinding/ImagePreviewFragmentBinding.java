/*
 * Concrete binding for the image preview fragment layout. The constructor maps ten view slots,
 * clears their binding tags, creates two click wrappers and marks the binding dirty. The first
 * executeBindings pass, driven by bit 0x2, applies text styles and attaches the two single-click
 * listeners. Clicks come back through onIndexedClick, which reads the current fragment from
 * mViewModel at click time, so a later setViewModel needs no view updates.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.creator.BR;
import ui.clicks.ClickWrapper;

public class ImagePreviewFragmentBinding extends CreatorImagePreviewFragmentBinding implements ClickWrapper.IndexedClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id and stored in slots 5 to 9 as given here.
     * Slots 0 to 4 are filled from the root and the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.viewPager, 5);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.toolbar, 6);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.close, 7);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_image_preview_fragment_line_addimage_16_iv, 8);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.indicator, 9);
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackPrevious;
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackNext;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Ten is the slot count: one more than the highest index, 9, used in the id map and in the
     * casts below.
     */
    public ImagePreviewFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ImagePreviewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this layout observes no LiveData or observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[1]
            , (com.pelneren.moss.common.ui.view.SexyIndicatorView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.action.setTag(null);
        this.panger2.setTag(null);
        this.bottomLayout.setTag(null);
        this.root4.setTag(null);
        this.root6.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackPrevious = new ClickWrapper(this, 1);
        mCallbackNext = new ClickWrapper(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any earlier bits, including the all-ones initial value,
                // collapse to the single 0x2 bit that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings never tests it, so the pass this requests
            // changes no view. The click handlers pick up the new fragment when they run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running meanwhile leaves
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.util.TextStyleKt.applyH3HeadlineMedium(this.action, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.panger2, this.mCallbackPrevious);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.root4, this.mCallbackNext);
            app.ui.util.TextStyleKt.applyH5BodyMediumM(this.root6, true);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local once. A click that arrives before any fragment is set does
                // nothing.
                com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment viewModelFinishWithAnimation = mViewModel;
                if (viewModelFinishWithAnimation != null) {
                    viewModelFinishWithAnimation.finishWithAnimation(false);
                }
                break;
            }
            case 2: {
                com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewFragment viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showSelectPanel();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

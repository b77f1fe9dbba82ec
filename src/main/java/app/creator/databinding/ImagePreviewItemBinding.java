/*
 * Concrete binding for one image preview row, which loads the image view from the URL in the view
 * holder's currentUrl LiveData. The holder, set through setItemViewModel, supplies that LiveData.
 * executeBindings registers it in local slot 0, so later value changes arrive through
 * onFieldChange, set bit 0x1 and schedule another pass. setViewModel only stores the item and
 * touches no dirty flag.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.creator.BR;

public class ImagePreviewItemBinding extends AbstractImagePreviewItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ImagePreviewItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the image view at 1. With no id map, both come from
        // the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImagePreviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot used for the currentUrl LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.mikaelzero.mojito.view.sketch.core.SketchImageView) bindings[1]
            );
        this.itemRoot.setTag(null);
        this.itemImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside the 0xd mask, so a full invalidation reloads the image.
                mDirtyFlags = 0x8L;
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
        // BR.item goes to setViewModel and BR.itemViewModel goes to setItemViewModel. Any other id
        // returns false.
        if (BR.item == variableId) {
            setViewModel((creator.preview2.ImagePreviewItem) variable);
        }
        else if (BR.itemViewModel == variableId) {
            setItemViewModel((creator.preview2.ImagePreviewDelegate.ImagePreviewViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable creator.preview2.ImagePreviewItem ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setItemViewModel(@Nullable creator.preview2.ImagePreviewDelegate.ImagePreviewViewHolder ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelCurrentUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemViewModelCurrentUrl(androidx.lifecycle.MutableLiveData<String> ItemViewModelCurrentUrl, int fieldId) {
        // LiveData value changes are reported with BR._all. Returning true makes ViewDataBinding
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so registration and value read use the same holder even if a
        // setter runs meanwhile.
        creator.preview2.ImagePreviewDelegate.ImagePreviewViewHolder itemViewModel = mItemViewModel;
        java.lang.String itemViewModelCurrentUrl = null;
        androidx.lifecycle.LiveData<String> itemViewModelCurrentUrl1 = null;

        // 0xd is 0x1 | 0x4 | 0x8: a currentUrl change, a new holder, or a full invalidation. For
        // example, after setItemViewModel the flags are 0x4, and 0x4 & 0xd is nonzero, so the URL
        // is read again.
        if ((dirtyFlags & 0xdL) != 0) {
                if (itemViewModel != null) {
                    itemViewModelCurrentUrl1 = itemViewModel.getCurrentUrl();
                }
                // Called even with a null LiveData, which drops the observer left from a previous
                // holder so its updates stop reaching this row.
                updateLiveDataRegistration(0, itemViewModelCurrentUrl1);

                if (itemViewModelCurrentUrl1 != null) {
                    itemViewModelCurrentUrl = itemViewModelCurrentUrl1.getValue();
                }
        }
        // If the holder or its LiveData is null, the URL stays null and is still passed to
        // loadSketchImage rather than skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            creator.preview2.SketchImageViewBindingAdapter.loadSketchImage(this.itemImage, itemViewModelCurrentUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemViewModel.currentUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): itemViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

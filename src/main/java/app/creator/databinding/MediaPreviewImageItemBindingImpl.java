/*
 * Implements the image preview item binding. It keeps pending work in a bit set, and on each
 * binding pass it reads the URL LiveData from the ImagePreviewHolder and hands the current value
 * to SketchImageViewBindingAdapter.loadSketchImage. setViewModel and invalidateAll raise bits and
 * request a rebind. A change in the observed LiveData arrives through onFieldChange, which raises
 * the title bit and lets the library schedule the pass. executeBindings takes the bits under the
 * object's lock, so bits set while a pass runs are kept for the next one.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.creator.BR;
import creator.preview2.SketchImageViewBindingAdapter;
import creator.preview.ImagePreviewBinder.ImagePreviewHolder;
import creator.preview.MediaPreviewItem;
import net.mikaelzero.mojito.view.sketch.core.SketchImageView;

public class MediaPreviewImageItemBindingImpl extends MediaPreviewImageItemBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views located by id,
     * so mapBindings finds the two views by their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout mboundView0;
    // dirty bits: 0x1 title data changed, 0x4 view model set, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public MediaPreviewImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Maps 2 slots: index 0 is the root FrameLayout and index 1 is the SketchImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public MediaPreviewImageItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // URL LiveData.
        super(bindingComponent, root, 1
            , (SketchImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags after mapping removes the binding markers from both views.
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);
        // Sets bit 0x8 so the first pass runs the image load even before any variable is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit raised by another thread after this point
        // survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImagePreviewHolder viewModel = mViewModel;
        String viewModelTitleValue = null;

        // 13 is 0x1 | 0x4 | 0x8, so a title change, a new view model or a full rebind all lead
        // here. For example, after setViewModel alone the flags are 4, and 4 & 13 = 4.
        if ((dirtyFlags & 13L) != 0) {
            androidx.lifecycle.LiveData<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getUrlData();
            }
            // Registering even when viewModelTitle is null moves slot 0 off any LiveData watched
            // for an earlier view model.
            updateLiveDataRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                // Reads the value as it is right now. With a null view model or no value yet,
                // loadSketchImage receives null.
                viewModelTitleValue = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            SketchImageViewBindingAdapter.loadSketchImage(this.imageView, viewModelTitleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 8, which the 13 mask in
            // executeBindings still covers.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        // Only the item and viewModel ids are accepted and any other id returns false; a variable
        // of the wrong type fails at the cast.
        if (BR.item == index) {
            setItem((MediaPreviewItem) variable);
        } else {
            if (BR.viewModel != index) {
                return false;
            }
            setViewModel((ImagePreviewHolder) variable);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Only BR._all is handled, which is the id the library passes when a LiveData value
        // changes. Returning true makes the library request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MediaPreviewItem Item) {
        // Stores the item without setting a dirty bit or requesting a rebind, since
        // executeBindings never reads it.
        this.mItem = Item;
    }

    @Override
    public void setViewModel(@Nullable ImagePreviewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells this binding's observers that viewModel changed.
        // requestRebind then schedules executeBindings, which sees bit 0x4.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}

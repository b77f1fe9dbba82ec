/*
 * Implements DetailImagePreviewBinding. It shows a FeedItem's image, toggles a frame from the
 * item's selected LiveData and gives container clicks to the FeedItemViewHolder. Setters and the
 * LiveData callback set bits in mDirtyFlags under the lock and request a rebind. executeBindings
 * snapshots the mask, re-reads only the inputs that changed and applies them to the views.
 */
package detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import visibility.VisibilityConverter;
import feed.card.FeedItemDelegate;

/**
 * Dirty bits: 0x1 is the selected LiveData (local field 0), 0x2 the view model, 0x4 the listener
 * and 0x8 a full invalidation.
 */
public class DetailImagePreviewBindingImpl extends DetailImagePreviewBinding implements ClickCallback.ClickHandler  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    public final ClickCallback mCallback3;
    public long mDirtyFlags = -1L;
    public DetailImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table, so all three views are found by their binding tags: container in
        // slot 0, imageView in slot 1 and frame in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DetailImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        );
        this.container.setTag(null);
        this.frame.setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);
        // Built with this as its handler and source id 1. It is attached to the container on the
        // first full binding pass.
        mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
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
        synchronized(this) {
                // 0x8 is included in every mask executeBindings tests (0xb, 0xa and 0x8), so this
                // one bit forces a full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (BR.viewModel == variableId) {
            setViewModel((FeedItemDelegate.FeedItem) variable);
            variableSet = true;
        }
        else if (BR.host == variableId) {
            setListener((FeedItemDelegate.FeedItemViewHolder) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedItemDelegate.FeedItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both 0xb and 0xa, so a new item re-reads both its display key and its
            // selected LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable FeedItemDelegate.FeedItemViewHolder Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x4 is tested by no mask, because the listener is read only inside onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.host);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 on a whole-value change of the selected LiveData. 0x1 is only in 0xb, so just the
     * frame's visibility is redone.
     */
    public final boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared atomically, so bits set during the view updates below
            // start a new pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayKey = null;
        FeedItemDelegate.FeedItem viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetData = null;
        boolean viewModelVisibleGetDataInt0 = false;
        int viewModelVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xbL) != 0) {

                // The display key is read only when the item changed or everything is invalid.
                // Example: a selection change sets only 0x1; 0x1 & 0xa is 0, so
                // viewModelDisplayKey stays null, but the image is not reloaded because the 0xa
                // block below is skipped.
                if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    // read viewModel.displayKey
                    viewModelDisplayKey = viewModel.getDisplayKey();
                }
                if (viewModel != null) {
                    // read viewModel.selected (the frame marks the selected page)
                    viewModelVisible = viewModel.getSelected();
                }
                // Runs even when the view model is null, keeping slot 0 in step with the current
                // item's LiveData so that its changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelVisible);

                if (viewModelVisible != null) {
                    // The LiveData is declared raw, so its value is cast to Boolean. A non-Boolean
                    // value would throw ClassCastException.
                    viewModelVisibleGetData = (java.lang.Boolean) viewModelVisible.getValue();
                }

                // read safeUnbox(viewModel.visible.getValue())
                viewModelVisibleGetDataInt0 = ViewDataBinding.safeUnbox(viewModelVisibleGetData);

                // safeUnbox has already mapped a missing value to false before VisibilityConverter
                // turns it into the frame's visibility.
                viewModelVisibleViewVISIBLEViewGONE = VisibilityConverter.toVisibility(viewModelVisibleGetDataInt0);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Set once per full invalidation, since mCallback3 depends on no variable.
            ViewBindingAdapterKt.setOnSingleClick(this.container, this.mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.frame.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // When there is no item, a null display key is passed on as the image source.
            ImageViewBindingAdapterKt.loadImage(this.imageView, viewModelDisplayKey, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
        }
    }
    /**
     * The listener is copied once and then null-checked. Without a listener the click is dropped.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean hostJavaLangObjectNull = false;
        FeedItemDelegate.FeedItemViewHolder host = mListener;

        hostJavaLangObjectNull = (host) != (null);
        if (hostJavaLangObjectNull) {

            host.notifyClick();
        }
    }
}

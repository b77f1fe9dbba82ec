/*
 * Binds an image upload cell to an ImageItem and an ImageViewHolder: the item's selected flag
 * switches which icons are visible, its Uri is handed to the image loader, and taps on the add
 * icon and the remove container call back into the presenter. It observes no LiveData, so only
 * setViewModel, setPresenter and invalidateAll mark dirty bits; executeBindings snapshots and
 * clears them and applies the masks.
 */
package app.setting.binding;

import android.view.View;

import androidx.annotation.Nullable;

import app.setting.BR;

public class SettingFeedbackUploadImageBindingImpl extends SettingFeedbackUploadImageBinding implements app.click.ActionClickListener.ClickAction {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, all five views are found through layout tags, in slots 0 to 4.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallback4;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback5;

    public SettingFeedbackUploadImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 is the number of view slots mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SettingFeedbackUploadImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are passed because this binding registers nothing observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.addImageIcon.setTag(null);
        this.imageContainer.setTag(null);
        this.imageRemoveContainer.setTag(null);
        this.imageView.setTag(null);
        this.imageDeleteIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.click.ActionClickListener(this, 2);
        mCallback5 = new app.click.ActionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-bind bit; it is in mask 0x5 and is the only bit gating the
                // click listeners, so a full invalidation both refreshes the item views and
                // attaches the listeners.
                mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setViewModel((app.feature.ImageUploadAdapter.ImageItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((app.feature.ImageUploadAdapter.ImageViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.feature.ImageUploadAdapter.ImageItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so a new item refreshes visibility and the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable app.feature.ImageUploadAdapter.ImageViewHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings; a new presenter takes effect when the next
            // tap reads mPresenter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no slot matches and every field change returns false without
        // requesting a rebind.
        switch (localFieldId) {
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
        app.feature.ImageUploadAdapter.ImageItem viewModel = mViewModel;
        boolean viewModelSelected = false;
        android.net.Uri viewModelUri = null;
        boolean notViewModelSelected = false;

        // Example: a null item leaves selected false and uri null, so notViewModelSelected is
        // true; addImageIcon and imageDeleteIcon get toVisibility(true) and imageView gets
        // toVisibility(false).
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSelected()
                    viewModelSelected = viewModel.getSelected();
                    // read viewModel.uri
                    viewModelUri = viewModel.getUri();
                }

                notViewModelSelected = !viewModelSelected;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.addImageIcon.setVisibility(visibility.VisibilityConverter.toVisibility(notViewModelSelected));
            this.imageView.setVisibility(visibility.VisibilityConverter.toVisibility(viewModelSelected));
            this.imageDeleteIcon.setVisibility(visibility.VisibilityConverter.toVisibility(notViewModelSelected));
            // getDimension returns the app_16dp resource value in pixels for the current display,
            // read afresh on each pass; a null Uri is passed on as is.
            app.ui.binding3.ImageViewBindingAdapterKt.loadImage(this.imageDeleteIcon, null, viewModelUri, null, false, false, true, false, null, 0, null, 0, this.imageDeleteIcon.getResources().getDimension(com.pelneren.moss.business.setting.impl.R.dimen.app_16dp), false, false, false, null, null, null, false);
        }
        // Listeners are attached only on a full invalidation, not when the item or presenter
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.addImageIcon, this.mCallback4);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.imageRemoveContainer, this.mCallback5);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 belongs to mCallback5.
            case 1: {
                // presenter
                app.feature.ImageUploadAdapter.ImageViewHolder presenter = mPresenter;
                if (presenter != null) {
                    // read presenter.onItemClicked()
                    presenter.onItemClicked();
                }
                break;
            }
            // Source id 2 belongs to mCallback4; with no presenter set either tap does nothing.
            case 2: {
                // presenter
                app.feature.ImageUploadAdapter.ImageViewHolder presenter = mPresenter;
                if (presenter != null) {
                    // read presenter.onDeleteClicked()
                    presenter.onDeleteClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}

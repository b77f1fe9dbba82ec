/*
 * Concrete binding for the upload-image item. It records which inputs changed in a bit mask, and
 * when executeBindings runs it sets view visibility, loads the preview image from the image model
 * and installs two click listeners. Each setter stores its value, marks its bit, notifies
 * observers and requests a rebind. invalidateAll marks the single bit that both reinstalls
 * listeners and re-applies the model. Clicks return through onClick with the source id given to
 * each ClickCallback, and the handler is read at click time, so swapping it needs no rebinding.
 */
package detail.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.buildinfo.BR;
import callback.ClickCallback;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import visibility.VisibilityConverter;
import feedback.upload.UploadImageAdapter;

public class DetailFeedbackUploadImageBindingImpl extends DetailFeedbackUploadImageBinding implements ClickCallback.ClickHandler {
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Callbacks are created once per binding. executeBindings attaches id 2 to deleteImage and id
     * 1 to deleteContainer, and onClick switches on these ids.
     */
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback1;
    public DetailFeedbackUploadImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 5-slot array from the root hierarchy. Both lookup tables are null, so
    // only the five views handed to the next constructor are collected.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
    public DetailFeedbackUploadImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags the mapping step used, now that each view is held in a field.
        this.addImage.setTag(null);
        this.deleteImage.setTag(null);
        this.imageContainer.setTag(null);
        this.deleteContainer.setTag(null);
        this.previewImage.setTag(null);
        this.setRootTag(root);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        // Sets the initial dirty state so the first executeBindings applies every binding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone means a full refresh. executeBindings treats it as part of the image-model
            // mask 0x5 and as the listener flag, so both blocks run. The assignment also drops any
            // 0x1 or 0x2 already set, since 0x4 covers them.
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the two variable ids this layout declares; any other id stores
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        if (BR.imageModel == variableId) {
            setImageModel((UploadImageAdapter.UploadImage) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((UploadImageAdapter.UploadImageViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageModel(@Nullable UploadImageAdapter.UploadImage ImageModel) {
        this.mImageModel = ImageModel;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask in executeBindings, so any new model, null
            // included, re-applies visibility and reloads the preview.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageModel);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable UploadImageAdapter.UploadImageViewHolder ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x2 matches no block in executeBindings. The handler is only read in onClick, so
            // this call changes click behaviour without touching any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        UploadImageAdapter.UploadImage imageModel = mImageModel;
        long imageModelDirtyFlags = 0x5L & dirtyFlags;
        boolean imageModelI = false;
        Uri imageModelUri = null;
        boolean imageModelINot;
        if (imageModelDirtyFlags != 0) {
            // A null model leaves selected false and uri null. In that case addImage gets
            // toVisibility(false), deleteImage and previewImage get toVisibility(true), and
            // loadImage receives a null uri.
            if (imageModel != null) {
                imageModelI = imageModel.getSelected();
                imageModelUri = imageModel.getUri();
            }
            // deleteImage and previewImage always take the opposite of addImage's input. With
            // selected true, addImage gets toVisibility(true) and the other two get
            // toVisibility(false).
            imageModelINot = !imageModelI;
        }
        else {
            imageModelINot = false;
        }
        if (imageModelDirtyFlags != 0) {
            this.addImage.setVisibility(VisibilityConverter.toVisibility(imageModelI));
            this.deleteImage.setVisibility(VisibilityConverter.toVisibility(imageModelINot));
            this.previewImage.setVisibility(VisibilityConverter.toVisibility(imageModelINot));
            // getDimension returns the resource value converted to pixels for this display. It is
            // looked up again on each model change.
            float previewImageAndroidDimenApp16dp = this.previewImage.getResources().getDimension(ResourceIds.dimen.app_16dp);
            ImageViewBindingAdapterKt.loadImage(this.previewImage, null, imageModelUri, null, false, false, true, false, null, 0, null, 0, previewImageAndroidDimenApp16dp, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are installed only on a full refresh. The callback objects never change,
            // so later model or handler updates do not need to reinstall them.
            ViewBindingAdapterKt.setOnSingleClick(this.deleteImage, mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.deleteContainer, mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        UploadImageAdapter.UploadImageViewHolder actionHandler = mActionHandler;

        // Id 2 comes from deleteImage and calls dispatchDelete. Id 1 comes from deleteContainer
        // and calls dispatchItemClick. With no handler set, or for any other id, the click does
        // nothing.
        switch(sourceId) {
            case 2: {
                boolean actionHandlerJavaLangObjectNull = false;

                    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.dispatchDelete();
                }

                break;
            }
            case 1: {
                boolean actionHandlerJavaLangObjectNull = false;

                    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.dispatchItemClick();
                }

                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

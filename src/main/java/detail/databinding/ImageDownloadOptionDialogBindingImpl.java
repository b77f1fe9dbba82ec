/*
 * Concrete binding for the image download option dialog. On its first pass it sets click listeners
 * on two option containers and styles their labels; after that it only forwards clicks. A click
 * reaches onClick with the id given to its ClickCallback, and onClick calls onConfirm or onCancel
 * on the dialog object stored as the view model, read at click time. Storing a new object marks a
 * dirty bit and requests a rebind but updates no view, because no view depends on it. Views that
 * have ids but no expressions are located through a static id table.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.buildinfo.BR;
import callback.ClickCallback;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import app.imagedownload.ImageDownloadOptionDialog;
import app.ui.util.TextStyleKt;

public class ImageDownloadOptionDialogBindingImpl extends ImageDownloadOptionDialogBinding implements ClickCallback.ClickHandler {
    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id-only view to its slot in the bindings array. These take slots 5 to 9, after
        // slots 0 to 4 held by views with expressions, which gives the size 10 passed to
        // mapBindings.
        sViewsWithIds.put(ResourceIds.Id.image_download_option_dialog_fl, 5);
        sViewsWithIds.put(ResourceIds.Id.image_download_option_dialog_view, 6);
        sViewsWithIds.put(ResourceIds.Id.image_download_option_dialog_lyt_2, 7);
        sViewsWithIds.put(ResourceIds.Id.image_download_option_dialog_fi_download_iv, 8);
        sViewsWithIds.put(ResourceIds.Id.image_download_option_dialog_fi_download_iv_2, 9);
    }
    @androidx.annotation.Nullable
    public final ClickListener mCallback2;
    @androidx.annotation.Nullable
    public final ClickListener mCallback1;
    public ImageDownloadOptionDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
    public ImageDownloadOptionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Only the five views that carry binding expressions have their tags cleared. The views in
        // slots 5 to 9 are left untouched.
        this.optionsContainer.setTag(null);
        this.titleText.setTag(null);
        this.secondOptionContainer.setTag(null);
        this.secondOptionText.setTag(null);
        this.bottomContainer.setTag(null);
        this.setRootTag(root);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh and is the only bit executeBindings checks.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The actionHandler variable id is routed to setViewModel, so code binding by id must pass
        // BR.actionHandler. Any other id returns false and stores nothing.
        if (BR.actionHandler == variableId) {
            setViewModel((ImageDownloadOptionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ImageDownloadOptionDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is checked nowhere in executeBindings, so this schedules a pass that changes
            // no view. onClick uses the new object from the next click on.
            mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared under the lock so that a change made during binding is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Listeners and text style depend on no variable, so they are applied only on the first
        // pass after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.optionsContainer, mCallback2);
            TextStyleKt.applyHa115R(this.titleText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.secondOptionContainer, mCallback1);
            TextStyleKt.applyHa115R(this.secondOptionText, true);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ImageDownloadOptionDialog viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Id 2, from optionsContainer, calls onConfirm. Id 1, from secondOptionContainer,
            // calls onCancel. With no dialog object stored, every click is ignored.
            switch(sourceId) {
                case 2: {

                    viewModel.onConfirm();
                    break;
                }
                case 1: {

                    viewModel.onCancel();
                    break;
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

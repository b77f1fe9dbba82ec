/*
 * Implements the tips dialog binding with a two-bit dirty mask: bit 0 for viewModel and bit 1 for
 * a full rebind. The constructor maps six views, clears the tags on the ones with expressions,
 * creates a single click callback, and requests a full rebind. On that rebind, executeBindings
 * styles the message text and attaches the callback to the close image. A click is then forwarded
 * to the viewModel current at that moment, and nothing happens if it is null.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import callback.ClickCallback;
import app.buildinfo.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import video.post.VideoPostTipsDialog;

public class DetailVideoPostTipsDialogBindingImpl extends DetailVideoPostTipsDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This is the only click callback. Its source id 1 is never checked in onClick, so any further
     * callback would need onClick to switch on the id.
     */
    @Nullable
    public final ClickListener mboundView1;
    // bit 0: viewModel, bit 1: full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ResourceIds.id.titleTv, 3);
        sViewsWithIds.put(ResourceIds.id.dividerLine, 4);
        sViewsWithIds.put(ResourceIds.id.confirmBtn, 5);
    }

    public DetailVideoPostTipsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots: the root, close image and message text fill 0 to 2, and the id map fills
        // 3 to 5 for the title, divider and confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DetailVideoPostTipsDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means no observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these three views, which leaves the tags
        // free for other code.
        this.messageText.setTag(null);
        this.rootLayout.setTag(null);
        this.closeImage.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1 = new ClickCallback(this, 1);
        // Runs after the callback is created, so the first full rebind attaches a listener that
        // already exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with only the full-rebind bit, which is the one bit
                // executeBindings tests.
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
            setViewModel((VideoPostTipsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoPostTipsDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is never tested by executeBindings. The close click reads viewModel itself, so
            // setting it updates no view.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 1 is tested. Example: after setViewModel alone the mask is 0x1, 0x1 & 0x2 is 0,
        // and the pass changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleKt.applyH4BodyLargeR(this.messageText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.closeImage, this.mboundView1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VideoPostTipsDialog viewModel = null;

        // Reads the field at click time, so the dialog most recently set through setViewModel
        // receives the close call.
        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickDialogClose();
        }
    }
}

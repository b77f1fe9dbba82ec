/*
 * Concrete binding for the upgrade-membership dialog. The constructor picks the six views from
 * binding tags, creates two click wrappers and forces a first pass. That pass, guarded by bit 0x2,
 * styles the title, content and action texts and attaches single-click listeners to the close icon
 * and the dialog frame. Clicks return through onIndexedClick, which calls dismissDialog or
 * onUpgradeClick on the dialog held in mDialog at click time.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.creator.BR;
import ui.clicks.ClickWrapper;

public class UpgradeMemberDialogBinding extends AbstractUpgradeMemberDialogBinding implements ClickWrapper.IndexedClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackClose;
    @Nullable
    public final app.ui.binding3.ClickListener mCallbackUpgrade;

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public UpgradeMemberDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, all filled from binding tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UpgradeMemberDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to constructor order as follows: frame 4, title 3, root 0, close icon 2,
        // content 5, action 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.dialogFrame.setTag(null);
        this.titleText.setTag(null);
        this.dialogRoot.setTag(null);
        this.closeIcon.setTag(null);
        this.contentText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackClose = new ClickWrapper(this, 1);
        mCallbackUpgrade = new ClickWrapper(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone, the only bit executeBindings tests.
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
        // The dialog is registered under the BR.viewModel id rather than a dialog id, so callers
        // setting it through setVariable must use BR.viewModel.
        if (BR.viewModel == variableId) {
            setDialog((com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog.UpgradeMemberDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog.UpgradeMemberDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so the pass this requests changes no
            // view. The click handlers read mDialog when they run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, matching the local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass after construction or after invalidateAll. A later setDialog
        // leaves listeners and styles as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.dialogFrame, this.mCallbackUpgrade);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.titleText, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.closeIcon, this.mCallbackClose);
            app.ui.util.TextStyleKt.applyH4BodyLargeB(this.contentText, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.actionText, true);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local once. With no dialog set, the click is ignored.
                com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog.UpgradeMemberDialog dialog_1 = mDialog;
                if (dialog_1 != null) {
                    dialog_1.dismissDialog();
                }
                break;
            }
            case 2: {
                // The upgrade action goes to the same stored dialog, under the same null check.
                com.pelneren.moss.business.creator.impl.create.ui.panel.setting.dialog.UpgradeMemberDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onUpgradeClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}

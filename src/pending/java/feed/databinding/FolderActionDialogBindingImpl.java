/*
 * Implements the folder action dialog binding: the delete and rename rows get single-click
 * listeners that forward to the current presenter. executeBindings does work only on a full rebind
 * (bit 0x2), where it attaches both listeners. Setting the presenter (bit 0x1) just stores it,
 * because clicks read mPresenter when they happen. With no observed fields, onFieldChange ignores
 * every notification.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.buildinfo2.BR;
import app.ui.binding3.SingleClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import feed.callback.ClickListener;
import feed.folder.FolderActionSheet;

public class FolderActionDialogBindingImpl extends FolderActionDialogBinding implements ClickListener.Listener {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 of the 8-slot bindings array hold views found by id; slots 0 to 2 are the
        // root and the two clickable rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.folder_action_dialog_view, 3);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.folder_action_dialog_asset_folder_edit_iv, 4);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.folder_action_dialog_mine_assets_folder_rename_tv, 5);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.folder_action_dialog_asset_delete_iv, 6);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.folder_action_dialog_delete_tv, 7);
    }
    @androidx.annotation.Nullable
    public final SingleClickListener mCallback1;
    @androidx.annotation.Nullable
    public final SingleClickListener mCallback2;

    public long mDirtyFlags = -1L;

    public FolderActionDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FolderActionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; nothing in this layout is watched for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the root and both rows.
        this.root.setTag(null);
        this.deleteLayout.setTag(null);
        this.renameLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Sets bit 0x2 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            // A value that is not a FolderActionSheet throws ClassCastException here.
            setPresenter((FolderActionSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@androidx.annotation.Nullable FolderActionSheet Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 never triggers view work below; it only makes hasPendingBindings report true
            // until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
            // Takes a snapshot of the flags and clears them under the lock, so changes made during
            // binding are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // mCallback1 on the delete row and mCallback2 on the rename row give the source ids
            // that decide the presenter call.
            ViewBindingAdapterKt.setOnSingleClick(this.deleteLayout, this.mCallback1);
            ViewBindingAdapterKt.setOnSingleClick(this.renameLayout, this.mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        FolderActionSheet Presenter = mPresenter;
        boolean modelPresenterJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                modelPresenterJavaLangObjectNull = (Presenter) != (null);
                // A click with no presenter set does nothing.
                if (modelPresenterJavaLangObjectNull) {
                    Presenter.onDeleteClick();
                }
                break;
            }
            case 2: {
                modelPresenterJavaLangObjectNull = (Presenter) != (null);
                if (modelPresenterJavaLangObjectNull) {
                    Presenter.onRenameClick();
                }
                break;
            }
        }
    }
}

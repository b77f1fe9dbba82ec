/*
 * Holds two variables: the item state, which drives the title text through dirty bits, and the
 * view holder, which is only stored. A click listener installed on the root in the constructor
 * reads the holder field at tap time. For that reason, setting the holder needs no rebind.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.buildinfo2.BR;
import app.folder.ui.FolderListAdapter;

/**
 * Concrete binding of one folder row: the folder's name, and a click on the row handed to its view
 * holder.
 */
public class FolderListItemBindingImpl extends FolderListItemBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FolderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root row at 0 and the title text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FolderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The holder is read at tap time, so a holder set after binding still receives the click,
        // and a tap before one is set does nothing.
        root.setOnClickListener(v -> {
            FolderListAdapter.FolderListViewHolder holder = mItemViewModel;
            if (holder != null) {
                holder.invokeItemClick();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.itemState == variableId) {
            setItemState((FolderListAdapter.FolderListItem) variable);
        } else if (BR.itemViewModel == variableId) {
            setItemViewModel((FolderListAdapter.FolderListViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItemState(@Nullable FolderListAdapter.FolderListItem itemState) {
        this.mItemState = itemState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemState);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable FolderListAdapter.FolderListViewHolder itemViewModel) {
        // No dirty bit and no rebind: the holder feeds only the click listener, which reads the
        // field directly.
        this.mItemViewModel = itemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FolderListAdapter.FolderListItem itemState = mItemState;
        // 0x5 means item state or full rebind; a null state clears the title.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemState != null ? itemState.getName() : null);
        }
    }
}

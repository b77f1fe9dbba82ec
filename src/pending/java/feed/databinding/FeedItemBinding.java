/*
 * Binds a folder list item to a single title TextView and routes taps on it back to the item's
 * view holder. Setters record which inputs changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them under the lock, and reapplies
 * only the affected view properties. The view holder is read only when a click arrives, so it
 * needs no binding work of its own.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.folder.ui.FolderListAdapter;
import app.ui.binding.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.AssetClickHandler;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.buildinfo2.BR;

public class FeedItemBinding extends FolderListItemBinding implements AssetClickHandler.Listener {

    @annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @annotation.Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // listeners
    @annotation.Nullable
    public final ClickListener clickListener;

    /**
     * Bit 0 (0x1) marks itemState, bit 1 (0x2) marks itemViewModel, and bit 2 (0x4) marks a full
     * refresh; after construction the flags are changed only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public FeedItemBinding(@annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array whose element 0 is the title TextView passed to the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FeedItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new AssetClickHandler(this, 1);
        // Sets only bit 2, which is enough for the first executeBindings to set the text and
        // install the click handling.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so a caller can tell that the variable is not part of
        // this layout.
        if (BR.itemState == variableId) {
            setItemState((app.folder.ui.FolderListAdapter.FolderListItem) variable);
        }
        else if (BR.itemViewModel == variableId) {
            setItemViewModel((app.folder.ui.FolderListAdapter.FolderListViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemState(@annotation.Nullable app.folder.ui.FolderListAdapter.FolderListItem ItemState) {
        this.mItemState = ItemState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemState);
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(@annotation.Nullable app.folder.ui.FolderListAdapter.FolderListViewHolder ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemViewModel);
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
            // Clearing the flags while still holding the lock means a setter that runs during
            // binding sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        FolderListAdapter.FolderListItem ItemState = mItemState;
        java.lang.String ItemStateName = null;

        // Mask 0x5 covers itemState and full refresh. After construction the flags are 4, so 4 & 5
        // = 4 and the text is set. After setItemState alone they are 1, so the text updates while
        // 1 & 4 = 0 skips the listener. After setItemViewModel alone they are 2, which matches
        // neither branch.
        if ((dirtyFlags & 0x5L) != 0) {



                if (ItemState != null) {
                    // read ItemState.name
                    ItemStateName = ItemState.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ItemStateName);
        }
        // Runs only on a full refresh, so the 500 click interval and the listener are installed
        // once rather than on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapterKt.setClickInterval(this.titleText, 500);
            ViewBindingAdapterKt.setOnClick(this.titleText, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemViewModel
        FolderListAdapter.FolderListViewHolder itemViewModel = mItemViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;



        // The view holder is read at click time, so a tap before setItemViewModel does nothing
        // instead of failing.
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {



            itemViewModel.invokeItemClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemState
        flag 1 (0x2L): itemViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

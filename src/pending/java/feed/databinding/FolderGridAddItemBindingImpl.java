/*
 * Connects the add-folder grid item to a FolderGridAddAdapter.AddViewHolder. The first full rebind
 * attaches a single-click listener to the root LinearLayout. A click then reaches onClick, which
 * calls invokeItemClick on whatever holder is stored at that moment. No LiveData is observed, so
 * setItem only records the holder and schedules a pass that updates no view.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.AssetClickHandler;
import com.pelneren.moss.business.feed.impl.R;
import app.buildinfo2.BR;
import app.folder.ui.FolderGridAddAdapter;

public class FolderGridAddItemBindingImpl extends FolderGridAddItemBinding implements AssetClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and the text carry no binding tags and are found by id into slots 1 and 2; slot 0
     * is the tagged root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.folder_grid_add_item_feed_asset_add_folder_iv, 1);
        sViewsWithIds.put(R.id.folder_grid_add_item_mine_assets_new_folder_tv, 2);
    }
    @Nullable
    public final ClickListener mCallback4;

    public FolderGridAddItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's three views into slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FolderGridAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, so no field change ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only root was found by tag, so only its tag is cleared.
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new AssetClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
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
            setItem((FolderGridAddAdapter.AddViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FolderGridAddAdapter.AddViewHolder Item) {
        mItem = Item;
        synchronized(this) {
            // Bit 0x1 never matches the 0x2 test, so a new item changes no view; onClick picks up
            // the new item by reading mItem when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll; the listener object itself is built once, in the
            // constructor.
            ViewBindingAdapterKt.setOnSingleClick(this.root, mCallback4);
        }
    }
    /**
     * sourceId is ignored because only callback id 1 exists; a null holder makes the click do
     * nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        FolderGridAddAdapter.AddViewHolder viewModel = mItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.invokeItemClick()
            viewModel.invokeItemClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

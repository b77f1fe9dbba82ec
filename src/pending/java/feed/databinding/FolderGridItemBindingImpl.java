/*
 * Binds one folder grid cell to a FolderGridItem and forwards taps to its FolderGridViewHolder.
 * The item's path decides whether iconView or a blank-cover overlay shows. Its quantity fills
 * titleView, and its name LiveData, observed in slot 0, fills nameView. Setters and LiveData
 * changes only set bits in mDirtyFlags under the lock and request a rebind. executeBindings takes
 * and clears the bits and rewrites the views they gate, while taps on the card and the badge reach
 * onClick through two AssetClickHandler callbacks.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.feed.impl.R;
import app.buildinfo2.BR;
import app.folder.ui.FolderGridAdapter;
import feed.callback.AssetClickHandler;

public class FolderGridItemBindingImpl extends FolderGridItemBinding implements AssetClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ConstraintLayout and thumbnailView have ids but no binding expressions, so they are
        // found by id at slots 6 and 7; slots 0 to 5 are found by tag.
        sViewsWithIds.put(R.id.folder_grid_item_cl, 6);
        sViewsWithIds.put(R.id.folder_grid_item_asset_folder_iv, 7);
    }
    // listeners
    @Nullable
    public final app.ui.binding.ClickListener mCallback2;
    @Nullable
    public final app.ui.binding.ClickListener mCallback1;

    public FolderGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FolderGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are matched by position: cardView is 0, iconView 1, overlay 2, nameView 3,
        // titleView 4 and badgeView 5. The 1 is the single observed field, the name LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.overlay.setTag(null);
        this.cardView.setTag(null);
        this.badgeView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new feed.callback.AssetClickHandler(this, 2);
        mCallback1 = new feed.callback.AssetClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask tested on the snapshot, so this alone rereads all
                // item values and reapplies text styles and listeners.
                mDirtyFlags = 0x8L;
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
            setItem((app.folder.ui.FolderGridAdapter.FolderGridItem) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((app.folder.ui.FolderGridAdapter.FolderGridViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.folder.ui.FolderGridAdapter.FolderGridItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable FolderGridAdapter.FolderGridViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 appears in none of the masks, so a new handler rewrites nothing; onClick
            // reads mHandler at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.d0_2<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.lifecycle.d0_2<java.lang.String> Title, int fieldId) {
        // LiveData changes arrive with BR._all. Bit 0x1 then reruns only the name read (mask 0xb)
        // and nameView's text.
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
            // Taking and clearing the bits under the lock keeps any change made during binding for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsCoverBlankVISIBLEViewGONE = 0;
        int itemIsCoverBlankViewVISIBLEViewGONE = 0;
        java.lang.String itemQuantity = null;
        java.lang.String itemPath = null;
        app.folder.ui.FolderGridAdapter.FolderGridItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.String> itemName = null;
        java.lang.String itemTitle = null;
        boolean itemIsCoverBlank = false;

        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                    if (item != null) {
                        // read item.quantity
                        itemQuantity = item.getQuantity();
                        // read item.path
                        itemPath = item.getPath();
                    }

                    // read TextUtils.isEmpty(item.path)
                    itemIsCoverBlank = android.text.TextUtils.isEmpty(itemPath);
                // TextUtils.isEmpty is true for both null and an empty string, so a null item or
                // path also counts as a blank cover. Bits 0xa0 or 0x50 record which branch was
                // taken.
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemIsCoverBlank) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }

                    // read TextUtils.isEmpty(item.path) ? View.INVISIBLE : View.VISIBLE
                    itemIsCoverBlankViewVISIBLEViewGONE = ((itemIsCoverBlank) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(item.path) ? View.VISIBLE : View.GONE
                    itemIsCoverBlankVISIBLEViewGONE = ((itemIsCoverBlank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // The name is read outside the 0xa block, so a name-only change (bit 0x1)
                // refreshes it without rereading the other fields.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            // Slot 0 follows the current item's name LiveData. A null item registers null, which
            // stops the observation.
            updateLiveDataRegistration(0, itemName);

                if (itemName != null) {
                    // read item.name.getValue()
                    itemTitle = itemName.getValue();
                }
        }
        // Example: an empty path makes iconView INVISIBLE, keeping its space, and shows the
        // overlay. A non-empty path shows iconView and removes the overlay with GONE. loadImage is
        // called with the path in both cases.
        if ((dirtyFlags & 0xaL) != 0) {

            this.iconView.setVisibility(itemIsCoverBlankViewVISIBLEViewGONE);
            app.ui.binding3.ImageViewBindingAdapterKt.loadImage(this.iconView, itemPath, null, null, false, false, true, false, null, 0, null, 0, this.iconView.getResources().getDimension(R.dimen.app_12dp), false, false, false, null, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemQuantity);
            this.overlay.setVisibility(itemIsCoverBlankVISIBLEViewGONE);
        }
        // Text styles and both click listeners are set only on a full refresh (bit 0x8), which the
        // constructor's invalidateAll provides.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.util.TextStyleKt.applyH8Label11M(this.titleView, true);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.cardView, mCallback1);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.badgeView, mCallback2);
            app.ui.util.TextStyleKt.applyTextStyleR(this.nameView, true);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Case 1 comes from the card's callback and case 2 from the badge's. Both drop the tap
            // when no handler is set.
            case 1: {
                // handler
                FolderGridAdapter.FolderGridViewHolder handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.handleClick();
                }
                break;
            }
            case 2: {
                // handler
                FolderGridAdapter.FolderGridViewHolder handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.handleLongClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.name
        flag 1 (0x2L): item
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(item.path) ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(item.path) ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(item.path) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): TextUtils.isEmpty(item.path) ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Concrete binding for a deletable media item: it extends CreatorSelectedImageItemBinding, stores
 * a DeletableMediaAdapter.DeletableMediaItem in mItem and shows its media url in ivPreview.
 * setItem and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits under the lock, walks item to getNativeMedia() to getUrl(), and
 * passes the result to ImageViewBindingAdapterKt.loadImage. Bit 0x1 marks a new item and 0x2 a
 * full invalidation, the same scheme as HistoryItemExpandBinding.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.creator.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import com.pelneren.moss.business.creator.api.bean.NativeMedia;
import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import app.assets.DeletableMediaAdapter;

public class ItemDeletableMediaBinding extends CreatorSelectedImageItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 come from the ids itemContainer and deleteBtn; slots 0 and 1 come from binding
     * tags, four slots in all, as passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemContainer, 2);
        sViewsWithIds.put(R.id.deleteBtn, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemDeletableMediaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemDeletableMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in the order 0, 1, 3, 2, so the deleteBtn view (slot 3)
        // comes before the itemContainer view (slot 2).
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[3], (CardView) bindings[2]);
        // Clears the binding tags left on the tag-found views once mapping has used them.
        this.flContainer.setTag(null);
        this.ivPreview.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable DeletableMediaAdapter.DeletableMediaItem item) {
        // mItem is stored before the dirty bit and the rebind request, so the scheduled
        // executeBindings reads the new item.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set, for example right after construction,
        // where invalidateAll leaves 0x2.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Only BR.item is accepted; any other id returns false, so the caller can tell the
            // variable is not part of this layout. A value of the wrong type throws
            // ClassCastException at the cast.
            setItem((DeletableMediaAdapter.DeletableMediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so there is no field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeletableMediaAdapter.DeletableMediaItem item = this.mItem;
        String url = null;

        NativeMedia nativeMedia = null;
        // Each null link leaves url null: a null item, or an item whose getNativeMedia() returns
        // null, still reaches loadImage with url == null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                nativeMedia = item.getNativeMedia();
            }

            if (nativeMedia != null) {
                url = nativeMedia.getUrl();
            }
        }
        // Runs for a new item (0x1) and for a full invalidation (0x2), so invalidateAll reloads
        // the image even when the item has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.ivPreview, url, null, null, false, false, true, false, ContextCompat.getDrawable(this.ivPreview.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, ContextCompat.getDrawable(this.ivPreview.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, 0.0f, false, false, false, null, null, null, false);
        }
    }
}

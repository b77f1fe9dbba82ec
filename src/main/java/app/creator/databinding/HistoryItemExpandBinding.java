/*
 * Concrete binding for the history item: it maps five views out of the inflated tree, then shows
 * the bound item's preview image. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock. When bit 0x1
 * (item changed) or 0x2 (full invalidation) is set, it reads getPreviewUrl() and passes it to
 * ImageViewBindingAdapterKt.loadImage for the view held in ivDelete.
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
import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import app.assets.MediaGridAdapter;

public class HistoryItemExpandBinding extends HistoryItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 are looked up by view id; slots 0 and 1 are not listed here, so mapBindings
     * fills them from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemContainer, 2);
        sViewsWithIds.put(R.id.expandBtn, 3);
        sViewsWithIds.put(R.id.creator_i2v_history_item_layout_expand_iv, 4);
    }

    /**
     * Bit 0x1 means the item changed and 0x2 means everything must be rebound; the initial -1 sets
     * every bit, and the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public HistoryItemExpandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HistoryItemExpandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 4 (id creator_i2v_history_item_layout_expand_iv) to ivThumbnail,
        // 0 to thumbContainer, 1 to ivDelete, 3 (id expandBtn) to deleteContainer, and 2 (id
        // itemContainer) to cardView.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (FrameLayout) bindings[0], (ImageView) bindings[1], (FrameLayout) bindings[3], (CardView) bindings[2]);
        // Clears the binding tags on the two tag-found views once mapping has used them.
        this.thumbContainer.setTag(null);
        this.ivDelete.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable MediaGridAdapter.MediaItem item) {
        this.viewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires BR.item, the same id that setVariable accepts, so listeners see the change under
        // that id.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // The cast throws ClassCastException for anything other than a MediaItem; null passes
            // through, and the image is then loaded with a null url.
            setViewModel((MediaGridAdapter.MediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaGridAdapter.MediaItem item = this.viewModel;
        String url = null;
        // Example: a fresh binding holds 0x2, and setViewModel makes it 0x3. Here 0x3 & 0x3 is
        // nonzero, so the url is read and the image is reloaded. mDirtyFlags is already back to 0,
        // so a second executeBindings does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                url = item.getPreviewUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.ivDelete, url, null, null, false, false, true, false, ContextCompat.getDrawable(this.ivDelete.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, ContextCompat.getDrawable(this.ivDelete.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, 0.0f, false, false, false, null, null, null, false);
        }
    }
}

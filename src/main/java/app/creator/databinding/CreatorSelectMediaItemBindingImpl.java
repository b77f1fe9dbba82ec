/*
 * Implements the media item binding: it locates the views, keeps dirty bits and, when bindings
 * run, copies the SelectMediaItem's cover, selection state, video flag and duration text into the
 * views. Only setItem and invalidateAll mark dirty bits, since no observable fields are
 * registered. executeBindings then snapshots and clears the bits under the lock and applies every
 * view update together.
 */
package app.creator.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.business.creator.impl.R;

import app.creator.BR;
import app.media.MediaItem;
import select.panel.adapter.ImageBinding;
import select.panel.adapter.SelectMediaBinder.SelectMediaItem;

/**
 * CreatorSelectMediaItemBinding 的实现类，对应 creator_select_media_item_layout。
 */
public class CreatorSelectMediaItemBindingImpl extends CreatorSelectMediaItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids fill slots 6 to 8 of the 9-slot bindings array; slot 0 is the root and
        // slots 1 to 5 are the tagged views.
        sViewsWithIds.put(R.id.itemContainer, 6);
        sViewsWithIds.put(R.id.ivSelectCheck, 7);
        sViewsWithIds.put(R.id.expandBtn, 8);
    }

    /**
     * The root FrameLayout from slot 0, held only here because the base class has no field for it.
     */
    @NonNull
    public final FrameLayout rootContainer;

    // 位 0：item 变更；位 1：全部重新绑定
    public long mDirtyFlags = -1L;

    public CreatorSelectMediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CreatorSelectMediaItemBindingImpl(DataBindingComponent bindingComponent,
                                             View root,
                                             Object[] bindings) {
        // Passes 0 as the local field count: nothing is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent,
            root,
            0,
            (FrameLayout) bindings[8],
            (FrameLayout) bindings[6],
            (ImageView) bindings[7],
            (ImageView) bindings[1],
            (FrameLayout) bindings[5],
            (View) bindings[2],
            (TextView) bindings[4],
            (FrameLayout) bindings[3]);
        this.mediaImage.setTag(null);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.overlay.setTag(null);
        this.expandArea.setTag(null);
        this.label.setTag(null);
        this.checkBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit; together with bit 0 from setItem, it is what the 0x3
            // mask in executeBindings tests.
            mDirtyFlags = 2L;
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
        if (BR.item == variableId) {
            setItem((SelectMediaItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SelectMediaItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0 marks the item change; executeBindings treats it the same as a full rebind
            // because every update sits under the one 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
            // Copied and cleared in one locked step, so a setItem during binding sets fresh bits
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        SelectMediaItem item = this.item;
        String durationText = null;
        String mimeType = null;
        Uri uri = null;
        boolean isVideo = false;
        boolean isSelected = false;
        if ((dirtyFlags & 0x3L) != 0) {
            MediaItem mediaItem = null;
            // A null item leaves isSelected false and mediaItem null, so each view falls back to
            // its cleared state below.
            if (item != null) {
                mediaItem = item.getMediaItem();
                isSelected = item.getSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isSelected ? 0x8L : 0x4L;
            }
            if (mediaItem != null) {
                durationText = mediaItem.getDurationText();
                isVideo = mediaItem.isVideo();
                mimeType = mediaItem.getMimeType();
                uri = mediaItem.getUri();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isVideo ? 0x20L : 0x10L;
            }
        }
        int overlayVisibility = isSelected ? View.VISIBLE : View.GONE;
        int checkBadgeVisibility = isVideo ? View.VISIBLE : View.GONE;
        // For example, a selected video shows overlay, expandArea and checkBadge and puts its
        // duration text in label; a null item hides all three, clears the label and passes a null
        // uri and mime type to bindCover.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBinding.bindCover(this.mediaImage, uri, mimeType);
            this.overlay.setVisibility(overlayVisibility);
            this.expandArea.setVisibility(overlayVisibility);
            TextViewBindingAdapter.setText(this.label, durationText);
            this.checkBadge.setVisibility(checkBadgeVisibility);
        }
    }
}

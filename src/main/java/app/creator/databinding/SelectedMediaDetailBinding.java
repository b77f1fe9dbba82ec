/*
 * Concrete binding for the selected-media item: it adds four views to the two from
 * SelectedMediaItemBinding and shows a DeletableMediaBinder.DeletableItem as a cover image, a
 * selection marker, a video frame, an info block and a title. executeBindings snapshots and clears
 * mDirtyFlags and reads the item once. It then derives visibilities from selected, isVideo and
 * isImage, and applies them along with the image load and the title text. Bit 0x1 marks a new item
 * and 0x2 a full invalidation; the text style is applied only on 0x2.
 */
package app.creator.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.creator.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import com.pelneren.moss.business.creator.impl.R;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import select.panel.adapter.DeletableMediaBinder;

public class SelectedMediaDetailBinding extends SelectedMediaItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id: all six slots come from binding tags, which is why the constructor
     * clears the tag on every view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout frameSelected;
    @NonNull
    public final FrameLayout frameVideo;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final TextView tvDuration;
    public long mDirtyFlags = -1L;

    public SelectedMediaDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SelectedMediaDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes deleteBtn and slot 1 becomes ivDelete; slots 0, 2, 3 and 4 fill this
        // class's own fields below.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[1]);
        this.deleteBtn.setTag(null);
        this.ivDelete.setTag(null);
        this.frameSelected = (FrameLayout) bindings[0];
        this.frameSelected.setTag(null);
        this.frameVideo = (FrameLayout) bindings[2];
        this.frameVideo.setTag(null);
        this.layoutInfo = (LinearLayout) bindings[3];
        this.layoutInfo.setTag(null);
        this.tvDuration = (TextView) bindings[4];
        this.tvDuration.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DeletableMediaBinder.DeletableItem item) {
        this.viewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            setViewModel((DeletableMediaBinder.DeletableItem) variable);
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
        DeletableMediaBinder.DeletableItem item = this.viewModel;
        // Either the item bit 0x1 or the full-invalidation bit 0x2 makes this nonzero, so every
        // derived value is recomputed in both cases.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        String coverUrl = null;
        String title = null;
        Uri uri = null;
        boolean isVideo = false;
        int thumbnailVisibility = 0;
        int videoVisibility = 0;
        int deleteVisibility = 0;
        if (itemDirtyFlags != 0) {
            boolean selected = false;
            // With a null item the values keep their defaults: url, uri and title stay null, and
            // selected and isVideo stay false. That hides deleteBtn and frameVideo and shows
            // ivDelete.
            if (item != null) {
                coverUrl = item.getCoverUrl();
                uri = item.getUri();
                selected = item.getSelected();
                title = item.getTitle();
                isVideo = item.isVideo();
            }
            if (itemDirtyFlags != 0) {
                dirtyFlags |= selected ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x144 includes bit 0x4 and 0x288 does not, so only a non-video item goes on to
                // call isImage() below.
                dirtyFlags |= isVideo ? 0x288L : 0x144L;
            }
            // This value drives deleteBtn, which is shown only for a selected item.
            thumbnailVisibility = selected ? View.VISIBLE : View.GONE;
            videoVisibility = isVideo ? View.VISIBLE : View.GONE;
            // ivDelete, which receives the cover image, is hidden for videos, and frameVideo is
            // shown instead.
            deleteVisibility = isVideo ? View.GONE : View.VISIBLE;
        }
        boolean videoInfoVisibility = false;
        // Example: a non-video item whose isImage() returns true gets bit 0x4 from 0x144, so
        // videoInfoVisibility becomes true and layoutInfo is shown. A video skips this call but is
        // set to true just below.
        if ((dirtyFlags & 0x4L) != 0 && item != null) {
            videoInfoVisibility = item.isImage();
        }
        long infoDirtyFlags = dirtyFlags & 0x3L;
        int visibility = 0;
        if (infoDirtyFlags != 0) {
            if (isVideo) {
                videoInfoVisibility = true;
            }
            if (infoDirtyFlags != 0) {
                dirtyFlags |= videoInfoVisibility ? 0x20L : 0x10L;
            }
            // layoutInfo is visible when the item is a video or isImage() returns true. It is gone
            // otherwise, including for a null item.
            visibility = videoInfoVisibility ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.deleteBtn.setVisibility(thumbnailVisibility);
            this.ivDelete.setVisibility(deleteVisibility);
            Drawable placeholder = ContextCompat.getDrawable(this.ivDelete.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg);
            // Passes both coverUrl and uri. Unlike HistoryItemExpandBinding, the drawable appears
            // in one position only, with null in the other.
            ImageViewBindingAdapterKt.loadImage(this.ivDelete, coverUrl, uri, null, false, false, true, false, placeholder, 0, null, 0, 0.0f, false, false, true, null, null, null, false);
            this.frameVideo.setVisibility(videoVisibility);
            this.layoutInfo.setVisibility(visibility);
            // tvDuration shows the item's title string; a null title is passed through to
            // TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.tvDuration, title);
        }
        // The text style does not depend on the item, so it is applied only on a full
        // invalidation, such as once after construction, and not on every setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleKt.applyH8LabelR(this.tvDuration, true);
        }
    }
}

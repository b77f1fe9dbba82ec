/*
 * Turns one asset-selection list item into view state: the cover image, a selection frame and
 * mask, a sound frame, and a duration label with its container. `setItem` and `invalidateAll` set
 * bits in `mDirtyFlags` under a lock and call `requestRebind`. `executeBindings` then takes and
 * clears those bits, reads the item and its `AssetItem`, and pushes the results to the views. The
 * constructor gets its ten views from the root through `mapBindings` and ends with
 * `invalidateAll`, so the first binding pass covers every view even before an item is set.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.business.creator.impl.R;

import select.panel.adapter.AssetMediaBinder;
import asset.AssetItem;
import app.creator.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;

public class AssetSelectItemBindingImpl extends CreatorSelectAssetItemBinding {

    /**
     * No included layouts, so `mapBindings` has no nested bindings to create.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. Each value is the view's slot in the
     * ten-slot array that `mapBindings` fills. Slots 0 to 6 go to the views the layout marks for
     * binding.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 7);
        sViewsWithIds.put(R.id.ivSelectCheck, 8);
        sViewsWithIds.put(R.id.expandBtn, 9);
    }
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation; `executeBindings` acts
     * when either is set. Starting at -1 sets every bit, so `hasPendingBindings` is true before
     * the first pass. Always read and write this under `synchronized(this)`.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout itemFrame;
    @NonNull
    public final FrameLayout selectFrame2;

    public AssetSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable AssetMediaBinder.AssetMediaItem item) {
        // The field is assigned outside the lock. If `setItem` runs while a binding pass is in
        // progress, it sets bit 1 again and schedules another pass, so the newer item is still
        // applied.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        // `requestRebind` only schedules `executeBindings`; the views do not change during this
        // call.
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 alone still
            // passes the `& 3` test, so every view is rebound anyway.
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false without touching state. A value of the wrong type
        // for `BR.item` throws `ClassCastException` from the cast.
        if (BR.item == variableId) {
            this.setItem((AssetMediaBinder.AssetMediaItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated sets a fresh bit instead of being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssetMediaBinder.AssetMediaItem item = this.item;
        String coverUrl = null;
        boolean item_select = false;
        boolean isSound = false;
        int selectFrameViewVisible = 0;
        int soundViewVisible = 0;
        int durationViewVisible = 0;
        boolean mediaHasDuration = false;
        String durationText = null;
        // Example: after `setItem`, dirtyFlags is 1, and 1 & 3 is 1, so the item is read and all
        // views below are updated.
        if ((dirtyFlags & 3L) != 0L) {
            // A null item or a null `AssetItem` keeps the defaults: the cover URL and duration
            // text are null, and the selection, sound and duration views all become GONE.
            if (item != null) {
                item_select = item.getSelected();
                AssetItem assetItem = item.getAssetItem();
                if (assetItem != null) {
                    coverUrl = assetItem.getFeedCoverUrl();
                    isSound = assetItem.isSound();
                    mediaHasDuration = assetItem.hasDuration();
                    durationText = assetItem.getDurationText();
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (item_select) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (isSound) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (mediaHasDuration) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // Example: a selected sound asset without a duration gives VISIBLE for the selection
            // frame and the sound frame, and GONE for the duration container.
            selectFrameViewVisible = item_select ? View.VISIBLE : View.GONE;
            durationViewVisible = mediaHasDuration ? View.VISIBLE : View.GONE;
            soundViewVisible = isSound ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The cover URL is loaded into `checkIcon`. The same rounded background drawable is
            // passed in both drawable slots of `loadImage`.
            ImageViewBindingAdapterKt.loadImage(
                    this.checkIcon,
                    coverUrl,
                    null,
                    null,
                    false,
                    false,
                    true,
                    false,
                    AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg),
                    0,
                    AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg),
                    0,
                    0.0F,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    false
            );
            // The sound flag drives `selectFrame2`. `selectedFrame` and `selectedMask` share the
            // selection visibility, so they always appear and disappear together.
            this.selectFrame2.setVisibility(soundViewVisible);
            this.selectedFrame.setVisibility(selectFrameViewVisible);
            this.selectedMask.setVisibility(selectFrameViewVisible);
            TextViewBindingAdapter.setText(this.durationLabel, durationText);
            this.durationContainer.setVisibility(durationViewVisible);
        }
    }

    /**
     * The superclass gets a local field count of 0, so nothing is observed and no field change can
     * mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * `itemFrame` takes slot 0 and `selectFrame2` takes slot 2; the other slots go to the
     * superclass fields. Clearing each view's tag removes the marker the layout used to locate it.
     * `invalidateAll` comes last so the first pass runs with all fields assigned.
     */
    public AssetSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[9], (FrameLayout)bindings[7], (ImageView)bindings[8], (ImageView)bindings[1], (FrameLayout)bindings[6], (View)bindings[3], (TextView)bindings[5], (FrameLayout)bindings[4]);
        this.checkIcon.setTag((Object)null);
        this.itemFrame = (FrameLayout)bindings[0];
        this.itemFrame.setTag((Object)null);
        this.selectFrame2 = (FrameLayout)bindings[2];
        this.selectFrame2.setTag((Object)null);
        this.selectedFrame.setTag((Object)null);
        this.selectedMask.setTag((Object)null);
        this.durationLabel.setTag((Object)null);
        this.durationContainer.setTag((Object)null);
        super.setRootTag(root);
        this.invalidateAll();
    }
}

/*
 * Fills a two-card motion item from a `MotionFreeItems.CreatorItem`. It sets two text labels and
 * two images from the item's strings, and sets the two images' visibility from the item's
 * `getFirstSelected` and `getSecondSelected` `LiveData`. Four dirty bits connect the parts.
 * Changes to the two `LiveData` values arrive through `onFieldChange` as bits 0x1 and 0x2,
 * `setItem` sets 0x4, and `invalidateAll` sets 0x8. Each group of views in `executeBindings` is
 * redrawn only when a bit in its mask is set. The text style is applied only on a full
 * invalidation, which the constructor triggers.
 */
package app.creator.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.creator.impl.R;

import app.creator.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.creator.panel.MotionFreeItems;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

public class BottomMotionFreeItemBindingImpl extends BottomMotionFreeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so `mapBindings` creates no nested bindings.
        sIncludes = null;
        // Slots 5 to 13 hold views found by id. Slots 0 to 4 hold the container and the four views
        // that have binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.creator_bottom_motion_free_item_layout_lyt, 5);
        sViewsWithIds.put(R.id.fistContainer, 6);
        sViewsWithIds.put(R.id.firstImageContainer, 7);
        sViewsWithIds.put(R.id.firstMotionImage, 8);
        sViewsWithIds.put(R.id.selectMask1, 9);
        sViewsWithIds.put(R.id.secondContainer, 10);
        sViewsWithIds.put(R.id.secondImageContainer, 11);
        sViewsWithIds.put(R.id.secondMotionImage, 12);
        sViewsWithIds.put(R.id.selectMask2, 13);
    }

    public BottomMotionFreeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Bit values: 0x1 means the `LiveData` in slot 0 changed, 0x2 means the one in slot 1 changed,
     * 0x4 means the item changed, and 0x8 means everything is invalid. Starting at -1 marks the
     * binding pending until the constructor's `invalidateAll` replaces the value.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setItem(@Nullable MotionFreeItems.CreatorItem item) {

        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but every mask in `executeBindings` (0xc, 0xd, 0xe and 0xf)
            // includes 0x8, so a full invalidation still redraws every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false. A non-null value of the wrong type throws
        // `ClassCastException` from the cast.
        if (BR.item == variableId) {
            setItem((MotionFreeItems.CreatorItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered with `getSecondSelected` and slot 1 with `getFirstSelected`. Any
        // other slot returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstFlag(MutableLiveData<Boolean> firstFlag, int fieldId) {
        // A `LiveData` change is reported with `BR._all`. Returning true asks the framework to
        // rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondFlag(MutableLiveData<Boolean> secondFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass schedules a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MotionFreeItems.CreatorItem item = this.item;
        boolean showSecondCoverImage = false;
        String itemSecondCoverUrl;
        boolean showSecondMotionImage;
        String itemSecondMotionUrl;
        String itemTitle;
        String itemSubtitle;

        if ((dirtyFlags & 0xfL) != 0) {
            // The strings are read only when the item changed or everything was invalidated. A
            // null item leaves them all null.
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                itemSecondMotionUrl = item.getSecondTitle();
                itemTitle = item.getFirstCaption();
                itemSecondCoverUrl = item.getFirstTitle();
                itemSubtitle = item.getSecondCaption();
            } else {
                itemSecondMotionUrl = null;
                itemTitle = null;
                itemSecondCoverUrl = null;
                itemSubtitle = null;
            }
            // The mask 0xd is slot 0's bit plus the item and invalidate bits. A new item re-reads
            // `getSecondSelected` even if its value did not change.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> itemSecondMotionVisibleLiveData;
                if (item != null) {
                    itemSecondMotionVisibleLiveData = item.getSecondSelected();
                } else {
                    itemSecondMotionVisibleLiveData = null;
                }
                // This re-points observation slot 0 to the current item's `LiveData`; a null item
                // leaves nothing observed. Changes are delivered only once a lifecycle owner is
                // set on the binding.
                updateLiveDataRegistration(0, itemSecondMotionVisibleLiveData);
                // The image is shown while the observed flag is false.
                showSecondMotionImage = !ViewDataBinding.safeUnbox(itemSecondMotionVisibleLiveData != null ? itemSecondMotionVisibleLiveData.getValue() : null);
            } else {
                showSecondMotionImage = false;
            }
            // The mask 0xe is slot 1's bit plus the item and invalidate bits, and
            // `getFirstSelected` is watched through slot 1.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> itemSecondCoverVisibleLiveData;
                if (item != null) {
                    itemSecondCoverVisibleLiveData = item.getFirstSelected();
                } else {
                    itemSecondCoverVisibleLiveData = null;
                }
                updateLiveDataRegistration(1, itemSecondCoverVisibleLiveData);
                // The image is shown while the observed flag is false.
                if (!ViewDataBinding.safeUnbox(itemSecondCoverVisibleLiveData != null ? itemSecondCoverVisibleLiveData.getValue() : null)) {
                    showSecondCoverImage = true;
                }
            }
        } else {
            showSecondMotionImage = false;
            itemTitle = null;
            itemSubtitle = null;
            itemSecondCoverUrl = null;
            itemSecondMotionUrl = null;
        }
        // `getFirstCaption` fills `titleText`, `getSecondCaption` fills `secondTitleText`,
        // `getFirstTitle` is the URL loaded into `secondCoverImage`, and `getSecondTitle` is the
        // URL loaded into `secondMotionImage`.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);

            Context secondCoverContext = this.secondCoverImage.getContext();
            // The cover image uses the plain background drawable in both drawable slots. The
            // motion image below uses the rounded variant.
            ImageViewBindingAdapterKt.loadImage(this.secondCoverImage, itemSecondCoverUrl, null, null, false, false, true, false, AppCompatResources.getDrawable(secondCoverContext, R.drawable.common_solid_bg00_4), 0, AppCompatResources.getDrawable(this.secondCoverImage.getContext(), R.drawable.common_solid_bg00_4), 0, 0f, false, false, false, null, null, null, false);

            TextViewBindingAdapter.setText(this.secondTitleText, itemSubtitle);

            Context secondMotionContext = this.secondMotionImage.getContext();
            ImageViewBindingAdapterKt.loadImage(this.secondMotionImage, itemSecondMotionUrl, null, null, false, false, true, false, AppCompatResources.getDrawable(secondMotionContext, R.drawable.common_solid_bg00_4_radius_12_bg), 0, AppCompatResources.getDrawable(this.secondMotionImage.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, 0f, false, false, false, null, null, null, false);
        }
        // The style is set only when bit 0x8 is set, not on every item change, because it does not
        // depend on the item.
        if ((dirtyFlags & 0x8L) != 0) {
            TextStyleKt.applyH9Label10M(this.titleText, true);
            TextStyleKt.applyH9Label10M(this.secondTitleText, true);
        }
        // A change in slot 1 updates only this image's visibility; texts and URLs are left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            this.secondCoverImage.setVisibility(VisibilityConverter.toVisibility(showSecondCoverImage));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.secondMotionImage.setVisibility(VisibilityConverter.toVisibility(showSecondMotionImage));
        }
    }

    /**
     * The local field count of 2 reserves the two `LiveData` observation slots. Tags are cleared
     * only on the container and the four views with binding expressions, which are slots 0 to 4.
     * `invalidateAll` runs last so the first pass has every field assigned.
     */
    public BottomMotionFreeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (CardView) bindings[7], (TextView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[1], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[10], (CardView) bindings[11], (TextView) bindings[4], (ImageView) bindings[12], (ImageView) bindings[3], (View) bindings[9], (View) bindings[13]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.secondCoverImage.setTag(null);
        this.secondTitleText.setTag(null);
        this.secondMotionImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

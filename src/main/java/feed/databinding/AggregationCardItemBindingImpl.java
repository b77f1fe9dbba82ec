/*
 * Concrete binding for the aggregation card item. It maps the inflated views into the base class
 * fields, records pending work in mDirtyFlags and writes the views in executeBindings().
 * setItemData sets the item bit and invalidateAll sets the invalidate-all bit, and both request a
 * rebind. executeBindings() copies and clears the flags, fills dailyRecommendationTv with the feed
 * count and shows or hides rootLayout. Only on the invalidate-all pass does it also apply the
 * number font.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import app.buildinfo2.BR;
import feed.home.binder.TemplateAggregationCardBinder.AggregationHandler;
import feed.home.binder.TemplateAggregationCardBinder.AggregationItem;
import app.ui.util.TextStyleKt;

public class AggregationCardItemBindingImpl extends AggregationCardItemBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;

    // Bit 0: itemData, bit 2: invalidate all.
    public long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots 3 through 11 of the 12-entry bindings array. Slots 0 to 2 are not
        // listed here; they are the three views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bigImageContainer, 3);
        sViewsWithIds.put(R.id.bigCoverIv, 4);
        sViewsWithIds.put(R.id.typeTag, 5);
        sViewsWithIds.put(R.id.middleColumn, 6);
        sViewsWithIds.put(R.id.middleTopIv, 7);
        sViewsWithIds.put(R.id.middleBottomIv, 8);
        sViewsWithIds.put(R.id.rightColumn, 9);
        sViewsWithIds.put(R.id.rightTopIv, 10);
        sViewsWithIds.put(R.id.rightBottomIv, 11);
    }

    public AggregationCardItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slots 0 through 11, which the next constructor reads. A new view
        // slot needs this count and sViewsWithIds changed together.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public AggregationCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, passed as bigCoverContainer, and slot 1 becomes
        // rootLayout. The local field count of 0 means no observable field is registered.
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (RoundCornerImageView)bindings[4], (FrameLayout)bindings[3], (TextView)bindings[2], (RoundCornerImageView)bindings[8], (LinearLayout)bindings[6], (RoundCornerImageView)bindings[7], (RoundCornerImageView)bindings[11], (LinearLayout)bindings[9], (RoundCornerImageView)bindings[10], (ImageView)bindings[5], (LinearLayout)bindings[1]);
        // Every bit starts set until invalidateAll narrows the flags to the invalidate-all bit.
        this.mDirtyFlags = -1L;
        this.bigCoverContainer.setTag(null);
        this.dailyRecommendationTv.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last, after every view is stored, because the rebind it requests reads those views.
        this.invalidateAll();
    }

    /**
     * Resets the flags to only the invalidate-all bit (0x4). The next executeBindings() then reapplies the item
     * values and the one-time font setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * No local fields are registered, so there is never a field change to act on.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int dirtyFlagsUpdated) {
        return false;
    }

    @Override
    public void setItemData(@androidx.annotation.Nullable AggregationItem itemData) {
        this.itemData = itemData;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // The field is assigned before the dirty bit is set and before the notifications. This way
        // executeBindings() always reads the new value.
        this.notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    /**
     * Only stores the value. executeBindings() never reads itemHandler, so nothing is marked
     * dirty.
     */
    @Override
    public void setItemHandler(@androidx.annotation.Nullable AggregationHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object obj) {
        // An itemData id goes to setItemData, and the clickHandler id is routed to setItemHandler.
        // Any other id returns false and changes nothing.
        if (BR.itemData == variableId) {
            this.setItemData((AggregationItem)obj);
        } else if (BR.clickHandler != variableId) {
            return false;
        } else {
            this.setItemHandler((AggregationHandler)obj);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs during executeBindings() then
        // marks work for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once after the flags are cleared. A null item is treated below as count 0 with the
        // root hidden.
        AggregationItem itemData = this.itemData;
        // 0x5 is the item bit plus the invalidate-all bit, so the item values are recomputed after
        // either setItemData or invalidateAll. Example: right after construction the flags are
        // 0x4, and 0x4 & 0x5 = 0x4, so the first pass computes them even with a null item.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        int visibility = View.VISIBLE;
        String countText;
        if (itemDirtyFlags != 0L) {
            boolean countVisible;
            int count;
            if (itemData != null) {
                countVisible = itemData.getHasMultipleFeeds();
                count = itemData.getFeedCount();
            } else {
                count = 0;
                countVisible = false;
            }
            if (itemDirtyFlags != 0L) {
                if (countVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: an item with getHasMultipleFeeds() true and getFeedCount() 3 gives the text
            // "3" and a VISIBLE rootLayout. A null item gives the text "0" and a GONE rootLayout.
            if (!countVisible) {
                visibility = View.GONE;
            }
            countText = String.valueOf(count);
        } else {
            // countText stays null only on passes that skip the 0x5 section below, so a null from
            // here never reaches the view.
            countText = null;
        }

        if ((0x5L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dailyRecommendationTv, countText);
            this.rootLayout.setVisibility(visibility);
        }

        // The font is set only on the invalidate-all pass: once after construction and again after
        // any later invalidateAll(), never on an ordinary item update.
        if ((0x4L & dirtyFlags) != 0L) {
            TextStyleKt.setNumberFont(this.dailyRecommendationTv, true);
        }
    }
}

/*
 * Binds a tool-card item. setItem stores the item, sets bit 0x1 and requests a rebind;
 * executeBindings writes the item's title and label type into the title view and label tag. Bit
 * 0x2, set only by invalidateAll, also applies the title text style. The style is therefore
 * applied on the initial bind and on full invalidations only.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo2.BR;
import app.binding2.LabelTagBindings;
import app.ui.util.TextStyleKt;
import feed.home.binder.ToolCardBinder;

public class FeedToolCardItemBindingImpl extends FeedToolCardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The ids map to slot 3 (cover container) and slot 4 (cover image).
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_tool_card_item_cover_fl, 3);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.coverIv, 4);
    }

    public FeedToolCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the tag view, 2 the title, and 3 and 4 come from the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FeedToolCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as no observable fields are tracked; onFieldChange therefore
        // reports no change for any id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelneren.moss.common.uikit.widget.LabelTagView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.tagView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Initial bind: 0x2 makes executeBindings read the item and apply the style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits. The item is still re-read, because mask 0x3 covers 0x2.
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
        // Only item is accepted; other ids return false.
        if (BR.item == variableId) {
            setItem((ToolCardBinder.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ToolCardBinder.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 sits in mask 0x3 but not in 0x2, so the next pass refreshes text and tag without
            // restyling.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so a setItem during binding schedules a further
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer itemTagType = null;
        java.lang.String itemTitle = null;
        ToolCardBinder.Item item = mItem;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 0x1, so the item is read. The
        // style block below needs 0x2 and is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title and tag type null, and both are passed on to the views
                // as null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.tagType
                    itemTagType = item.getLabelType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            LabelTagBindings.setLabelType(this.tagView, itemTagType);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Applied only on full invalidation.
            TextStyleKt.applyH7R(this.titleView, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

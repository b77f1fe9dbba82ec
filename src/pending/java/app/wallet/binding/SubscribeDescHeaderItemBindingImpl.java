/*
 * Binds a header item whose rounded root holds title and subtitle text views, plus a row layout
 * and an image found by id. The only binding work is applying fixed bold-title and subtitle text
 * styles. executeBindings() runs them whenever bit 1 is dirty, which happens after construction
 * and after each invalidateAll(). setVariable() and onFieldChange() leave the flags alone, so no
 * data change restyles the views.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerLinearLayout;
import app.ui.util.TextStyleKt;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout wallet_subscribe_desc_header_item.xml.
 */
public class SubscribeDescHeaderItemBindingImpl extends SubscribeDescHeaderItemBinding  {

    @P_2
    public static final ViewDataBinding.IncludedLayouts itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds;
    static {
        itemViewsWithIds = new SparseIntArray();
        // The row layout goes to slot 3 and the credits image to slot 4; title and subtitle reach
        // slots 1 and 2 through their binding tags instead.
        itemViewsWithIds.put(ResourceIds.ViewIds.wallet_subscribe_desc_header_item_lyt_2, 3);
        itemViewsWithIds.put(ResourceIds.ViewIds.wallet_subscribe_desc_header_item_credits_iv, 4);
    }

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    public SubscribeDescHeaderItemBindingImpl(@P_2 DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the tagged title at 1 and subtitle at 2, and the id-mapped
        // views at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, itemIncludes, itemViewsWithIds));
    }

    public SubscribeDescHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[4], (RoundCornerLinearLayout) bindings[0], (LinearLayout) bindings[3]);
        // Title, subtitle and root carried binding tags for mapBindings; once the views are
        // placed, the tags are cleared and freed.
        title.setTag(null);
        subtitle.setTag(null);
        headerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @P_2 Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }

    // ==================== view binding executor ====================
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock. An invalidateAll() that arrives while
            // styles are being applied then sets bit 1 again for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll(), so the styles are applied once per invalidation and never by
        // data changes.
        if ((dirtyFlags & 0x1L) != 0) {
            // The first pass after construction reads 1 here, applies both styles and leaves
            // mDirtyFlags at 0, so hasPendingBindings() turns false.
            TextStyleKt.headerTitleBoldTextStyle(this.title, true);
            TextStyleKt.headerSubtitleTextStyle(this.subtitle, true);

        }
    }
}

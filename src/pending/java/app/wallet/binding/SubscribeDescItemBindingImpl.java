/*
 * Binds a description item: a frame root holding a title text view and a dot image found by id.
 * executeBindings() copies and clears the dirty flags under the lock. It then applies the content
 * text style to the title when bit 1 was set, so styling follows each invalidateAll() and nothing
 * else.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import app.ui.util.TextStyleKt;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout wallet_subscribe_desc_item.xml.
 */
public class SubscribeDescItemBindingImpl extends SubscribeDescItemBinding  {

    @P_2
    public static final ViewDataBinding.IncludedLayouts itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds;
    static {
        itemViewsWithIds = new SparseIntArray();
        // The dot image fills slot 2 by id. The title reaches slot 1 through its binding tag, and
        // the root sits in slot 0.
        itemViewsWithIds.put(ResourceIds.ViewIds.wallet_subscribe_desc_item_wallet_sub_detail_dot_iv, 2);
    }

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    public SubscribeDescItemBindingImpl(@P_2 DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, itemIncludes, itemViewsWithIds));
    }

    public SubscribeDescItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order here: the title is slot 1, the container slot 0
        // and the dot slot 2.
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[0], (ImageView) bindings[2]);
        title.setTag(null);
        // Clearing the tags on the title and root after mapping leaves those views' tags free.
        container.setTag(null);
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
        // Any id is accepted and its value discarded, so setting a variable never marks bits dirty
        // or schedules a pass.
        return variableSet;
    }

    // ==================== view binding executor ====================
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together means a concurrent invalidateAll() either lands before
            // the snapshot or sets bit 1 for a later pass.
            mDirtyFlags = 0L;
        }
        // Content style is applied on the first pass, and after any later invalidateAll(), since nothing else
        // sets bit 1.
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.contentTextStyle(this.title, true);

        }
    }
}

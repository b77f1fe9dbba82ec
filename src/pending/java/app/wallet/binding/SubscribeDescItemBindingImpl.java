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
import S2.E_2;
import S2.l_2;

/**
 * Binding implementation for layout wallet_subscribe_desc_item.xml.
 */
public class SubscribeDescItemBindingImpl extends SubscribeDescItemBinding  {

    @P_2
    public static final E_2.i_2 itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds;
    static {
        itemViewsWithIds = new SparseIntArray();
        // Only the dot icon (index 2) is found by id; the root and title are found by tag.
        itemViewsWithIds.put(ResourceIds.ViewIds.wallet_subscribe_desc_item_wallet_sub_detail_dot_iv, 2);
    }

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    public SubscribeDescItemBindingImpl(@P_2 l_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, E_2.q0(bindingComponent, root, 3, itemIncludes, itemViewsWithIds));
    }

    public SubscribeDescItemBindingImpl(l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[0], (ImageView) bindings[2]);
        title.setTag(null);
        container.setTag(null);
        V0(root);
        i0();
    }

    @Override
    public boolean f0() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void i0() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        J0();
    }

    @Override
    public boolean s0(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean q1(int variableId, @P_2 Object variableValue) {
        boolean variableSet = true;
        // Always reports success without storing anything.
        return variableSet;
    }

    // ==================== view binding executor ====================
    @Override
    public void r() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Content style is applied on the first pass, and after any later i0(), since nothing else
        // sets bit 1.
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.contentTextStyle(this.title, true);

        }
    }
}

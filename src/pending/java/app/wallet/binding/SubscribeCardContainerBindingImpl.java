package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import l.P_2;
import S2.E_2;
import S2.l_2;

/**
 * Binding implementation for layout wallet_subscribe_card_container.xml.
 */
public class SubscribeCardContainerBindingImpl extends SubscribeCardContainerBinding  {

    @P_2
    public static final E_2.i_2 itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds;
    static {
        itemViewsWithIds = new SparseIntArray();
        // The RecyclerView sits at binding index 1 and the root at 0, matching the casts in the
        // constructor.
        itemViewsWithIds.put(ResourceIds.ViewIds.subscribeCardRv, 1);
    }

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    public SubscribeCardContainerBindingImpl(@P_2 l_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, E_2.q0(bindingComponent, root, 2, itemIncludes, itemViewsWithIds));
    }

    public SubscribeCardContainerBindingImpl(l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (FrameLayout) bindings[0]);
        container.setTag(null);
        V0(root);
        // Bit 1 is the only flag; r() just clears it because nothing is bound.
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
        // Reports every variable id as accepted even though none is stored.
        return variableSet;
    }

    // ==================== view binding executor ====================
    @Override
    public void r() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

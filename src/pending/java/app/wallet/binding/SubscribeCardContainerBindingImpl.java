/*
 * Binds a layout whose root frame holds a recycler view, handing both views to the base binding
 * class with no data expressions. The dirty flag starts at -1. The constructor narrows it to bit 1
 * through invalidateAll(). executeBindings() only resets it, so one scheduled pass settles the
 * binding.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout wallet_subscribe_card_container.xml.
 */
public class SubscribeCardContainerBindingImpl extends SubscribeCardContainerBinding  {

    @P_2
    public static final ViewDataBinding.IncludedLayouts itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds;
    static {
        itemViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is filled by finding this id under the root; slot 0 is the
        // root itself.
        itemViewsWithIds.put(ResourceIds.ViewIds.subscribeCardRv, 1);
    }

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    public SubscribeCardContainerBindingImpl(@P_2 DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 makes a two-slot array, which is the highest index used here plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, itemIncludes, itemViewsWithIds));
    }

    public SubscribeCardContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (FrameLayout) bindings[0]);
        // Clears the tag that mapBindings read to place the root in slot 0, so the view's tag is
        // free again.
        container.setTag(null);
        setRootTag(root);
        // Bit 1 is the only flag; executeBindings() just clears it because nothing is bound.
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
        // Called outside the lock; it schedules executeBindings() rather than running it here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                break;
        }
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @P_2 Object variableValue) {
        boolean variableSet = true;
        // Any variable id is reported as accepted and the value is not stored.
        return variableSet;
    }

    // ==================== view binding executor ====================
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

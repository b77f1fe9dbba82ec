/*
 * Binds a tab layout whose root linear layout holds two views, found by the platform's text1 and
 * icon1 ids, with no data expressions. Construction marks bit 1 dirty and schedules a rebind, and
 * executeBindings() then just clears the flags.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout wallet_subscribe_custom_tab_view.xml.
 */
public class SubscribeCustomTabBindingImpl extends SubscribeCustomTabBinding {

    @P_2
    public static final ViewDataBinding.IncludedLayouts itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds;
    static {
        itemViewsWithIds = new SparseIntArray();
        // text1 goes to slot 1 and icon1 to slot 2; the constructor passes both to the base class
        // as text views, slot 2 first.
        itemViewsWithIds.put(android.R.id.text1, 1);
        itemViewsWithIds.put(android.R.id.icon1, 2);
    }

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    public SubscribeCustomTabBindingImpl(@P_2 DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 covers the root in slot 0 plus the two id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, itemIncludes, itemViewsWithIds));
    }

    public SubscribeCustomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]);
        // Only the root's tag is cleared, since the child views are found by id rather than by a
        // binding tag.
        tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), because the flag starts at
            // -1 and is then set to 1.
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
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}

/*
 * Maps the category screen's views without binding any data: the list, refresh layout and empty
 * container are filled from the inflated tree, and the fragment and view model are stored but
 * never applied to a view. The setters set no dirty bit and request no rebind, and
 * executeBindings() only clears the flags. hasPendingBindings() therefore reports true from
 * construction until the first pass runs.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.buildinfo2.BR;

public class FragmentAllToolsCategoryBindingImpl extends FragmentAllToolsCategoryBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and list are found by ID into slots 1 and 2; slot 0 holds the tagged
        // empty container.
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.smartRefreshLyt, 1);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.recyclerView, 2);
    }

    public FragmentAllToolsCategoryBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indexes 0 to 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentAllToolsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched: the local field count is 0, and onFieldChange() always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.emptyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the first-pass bit so hasPendingBindings() reports pending bindings until executeBindings() runs.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.feed.impl.home.tools.AllToolsCategoryViewModel) variable);
        }
        else if (BR.handler == variableId) {
            // The handler variable id is routed to setFragment().
            setFragment((com.pelneren.moss.business.feed.impl.home.tools.AllToolsCategoryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.pelneren.moss.business.feed.impl.home.tools.AllToolsCategoryViewModel ViewModel) {
        // Only stores the value; no bit is marked, so no view changes.
        this.mViewModel = ViewModel;
        // not used, ignore
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.pelneren.moss.business.feed.impl.home.tools.AllToolsCategoryFragment Fragment) {
        this.mFragment = Fragment;
        // not used, ignore
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears any pending bits, including the first-pass bit 0x4, without touching a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for a templates category layout that has no binding expressions: a root
 * FrameLayout, a SmartRefreshLayout and a RecyclerView, all found by slot. Its two setters only
 * store the view model and the fragment in inherited fields, without marking anything dirty.
 * executeBindings just clears the dirty flags, so setting a variable never changes a view.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.buildinfo2.BR;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesCategoryFragment;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesCategoryViewModel;

public class TemplatesCategoryBinding extends FragmentTemplatesCategoryBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        // Accepts the viewModel and templatesCategoryFragment ids; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TemplatesCategoryViewModel) value);
            variableSet = true;
        } else if (BR.templatesCategoryFragment == variableId) {
            setPage((TemplatesCategoryFragment) value);
            variableSet = true;
        }
        return variableSet;
    }

    @Override // feed.databinding.FragmentTemplatesCategoryBinding
    public void setViewModel(@Nullable TemplatesCategoryViewModel viewModel) {
        // No dirty bit and no rebind, because executeBindings reads nothing from this value.
        this.mViewModel = viewModel;
    }

    @Override // feed.databinding.FragmentTemplatesCategoryBinding
    public void setPage(@Nullable TemplatesCategoryFragment templatesCategoryFragment) {
        this.mPage = templatesCategoryFragment;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids map to slots 1 and 2; the root takes slot 0 in mapBindings.
        sparseIntArray.put(com.pelneren.moss.business.feed.impl.R.id.smartRefreshLyt, 1);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.recyclerView, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // There is nothing to apply; clearing the flags only makes hasPendingBindings report false
        // after the first pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change can ever need a
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public TemplatesCategoryBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TemplatesCategoryBinding(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        // Slots 2, 1 and 0 hold the RecyclerView, the SmartRefreshLayout and the root FrameLayout,
        // in the order the inherited constructor takes them.
        super(dataBindingComponent, root, 0, (RecyclerView) objArr[2], (SmartRefreshLayout) objArr[1], (FrameLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is the only flag this class sets; it just keeps hasPendingBindings true
            // until executeBindings runs.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}

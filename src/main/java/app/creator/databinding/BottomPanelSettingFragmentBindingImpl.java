/*
 * Concrete settings panel binding that only maps views. mapBindings fills two slots, the root at 0
 * from its tag and the RecyclerView at 1 by id, and the constructor passes them to the base class.
 * invalidateAll, hasPendingBindings and executeBindings follow the dirty-flag protocol, so pending
 * state is reported correctly even though no view property is ever set.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creator.BR;
import com.pelneren.moss.business.creator.impl.R;
import panel.setting.SettingTabFragment;

/**
 * Settings binding with no expressions; bit 2 marks the initial bind and executeBindings() only clears the
 * flags.
 */
public class BottomPanelSettingFragmentBindingImpl extends BottomPanelSettingFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 1);
    }

    /**
     * Accepts only the viewModel id; a value of another type fails the SettingTabFragment cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((SettingTabFragment) variable);
        return true;
    }

    public BottomPanelSettingFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots: index 0 for the root and index 1 for recyclerView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public BottomPanelSettingFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[1], (ConstraintLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        // Removes the tag that mapBindings used to find the root, the one view not listed by id.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // After construction, 2 and 0 are the only values the flags ever take.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True between invalidateAll and the next executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // app.creator.databinding.BottomPanelSettingFragmentBinding
    public void setViewModel(@Nullable SettingTabFragment settingTabFragment) {
        // Stores the reference and nothing more: no dirty bit is set, no property change is
        // notified and no rebind is requested.
        this.mViewModel = settingTabFragment;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // _localFieldCount is 0, so nothing is observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass; there are no expressions to
        // evaluate.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Maps an eight-slot view tree for the multi-selection panel layout onto the fields of
 * CommonMultiSelectionsPanelBinding and keeps a single dirty bit. Construction fills the slots,
 * clears two tags and invalidates. executeBindings then sets font weight 500 on textView whenever
 * bit 1 was pending. No variables or observed fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;

public class CommonMultiSelectionsPanelBindingImpl extends CommonMultiSelectionsPanelBinding  {

    @NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by resource id. Slots 0 and 1 have no entry here, so mapBindings
        // reaches them by tag, which is why 8 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonDialogDim, 2);
        sViewsWithIds.put(R.id.commonDialogContentLyt, 3);
        sViewsWithIds.put(R.id.dragBar, 4);
        sViewsWithIds.put(R.id.title_icon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.option_list, 7);
    }

    /**
     * All bits set means the first rebinding applies every expression before invalidateAll narrows the flags.
     */
    public long mDirtyFlags = -1L;

    public CommonMultiSelectionsPanelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CommonMultiSelectionsPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: for example, layoutContainer takes slot 3
        // (commonDialogContentLyt), dividerView slot 2 (commonDialogDim), frameContainer slot 5
        // (title_icon) and titleText slot 6 (title).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Only the two tag-mapped views, slots 1 and 0, have their tags cleared after mapping.
        this.textView.setTag(null);
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @NonNull Object variable) {
            return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock lets invalidations that arrive during
            // binding set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.textView, 500);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

}

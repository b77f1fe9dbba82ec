/*
 * Concrete binding for the report-type item row: it locates the root layout, label and tag
 * container, then keeps the label in step with the bound item. setItem and invalidateAll only
 * record bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object lock and pushes changes to the views. Bit 0x1 marks a new item. Bit 0x2
 * marks a full refresh, which also reapplies the label text style.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import app.setting.BR;

import video.report.ReportModel;

public class SettingReportTypeItemBindingImpl extends SettingReportTypeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the tag container's view id to slot 2 of the bindings array; views with no entry
        // here are found by the tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagContainer, 2);
    }

    public SettingReportTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the label and 2 the tag container, matching the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SettingReportTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            );
        // Clears the tags used during mapping so they are not left on the views.
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, so the label gets its style and, with no item
        // yet, a null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping the all-ones initial value so only the
            // full-refresh bit remains.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (BR.reportItem == variableId) {
            setItem((ReportModel.ReportItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ReportModel.ReportItem Item) {
        this.item = Item;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass rewrites the label text but does not reapply its
            // style.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count is 0), so no field change triggers a
        // rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setItem racing with this pass leaves its bit for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportModel.ReportItem item = this.item;
        java.lang.String itemDesc = null;
        // Mask 0x3 recomputes the text on a new item or a full refresh; a null item yields a null
        // description.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    itemDesc = item.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemDesc);
        }
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x2 is 0, so the style call is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            app.ui.util.TextStyleKt.applyH6BodySmallR(this.label, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportItem
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the update dialog: it maps seven views and applies text styles to the title
 * and message. With no variables, its only dirty bit is 0x1, set by invalidateAll. executeBindings
 * clears that bit under the object lock and, when it was set, styles both text views. Nothing else
 * sets the bit, so the styles are applied on the first pass and again only after a later
 * invalidateAll.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

public class SettingUpdateAppDialogBindingImpl extends SettingUpdateAppDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 0 to 2 are the root, message and title, located by
        // the tags cleared in the constructor.
        sViewsWithIds.put(R.id.settingUpdateOkLyt, 3);
        sViewsWithIds.put(R.id.settingUpdateOkTv, 4);
        sViewsWithIds.put(R.id.settingUpdatePb, 5);
        sViewsWithIds.put(R.id.settingUpdateCancelTv, 6);
    }

    public SettingUpdateAppDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, cast below in the superclass parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SettingUpdateAppDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[6]
            , (com.pelneren.moss.common.ui.view.BaseTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.pelneren.moss.common.ui.view.BaseTextView) bindings[1]
            );
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which styles the title and message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initial value with the single refresh bit.
            mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets under the lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x1, so both styles are applied; a later
        // pass with flags 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            app.ui.util.TextStyleKt.applyH5BodyMediumR(this.titleText, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeM(this.messageText, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds a seven-view empty-state layout that has no bound variables. Its only dynamic work is
 * applying text styles to two text views on the first binding pass. The constructors map the
 * inflated hierarchy into a slot array and hand the views to the parent binding. They then call
 * invalidateAll, which sets the single dirty bit that executeBindings consumes once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import app.ui.util.TextStyleKt;

public class CommonEmptyBindingImpl extends EmptyViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are filled by looking up these view ids, and slots 0 to 2 come from the
        // layout's binding tags, so mapBindings is given seven slots to hold both groups.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonStateContent, 3);
        sViewsWithIds.put(R.id.commonEmptyIv, 4);
        sViewsWithIds.put(R.id.commonEmptyTitleTv, 5);
        sViewsWithIds.put(R.id.commonEmptyBtn, 6);
    }

    public CommonEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CommonEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameters; for example the view with
        // id commonEmptyBtn lands in slot 6 and is passed first, cast to CommonButton.
        super(bindingComponent, root, 0
            , (CommonButton) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to find the tag-resolved views.
        this.bindingEmptyText.setTag(null);
        this.cancelingEmptyText.setTag(null);
        this.bindingEmpty.setTag(null);
        setRootTag(root);
        // Sets the first-pass bit and schedules a rebind, so the styles get applied even though no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones value the field starts with, so
                // only bit 0x1 remains for executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set by another thread during
        // this pass is kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so these styles are reapplied only after a full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.applyH5BodyMediumM(this.bindingEmptyText, true);
            TextStyleKt.applyH4BodyLargeR(this.cancelingEmptyText, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

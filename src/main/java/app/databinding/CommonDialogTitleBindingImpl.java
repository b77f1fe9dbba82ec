/*
 * Binds a two-view layout, a root ConstraintLayout and a title TextView, and on each pending
 * rebind applies font weight 500 to the title. The constructor maps the views, clears their tags
 * and calls invalidateAll, which sets bit 1 and requests a rebind. executeBindings later takes and
 * clears the flags under the instance lock and acts only when bit 1 is set. No variables or
 * observed fields take part.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.annotation.NonNull;

public class CommonDialogTitleBindingImpl extends CommonMultiSelectionsItemViewholderBinding  {

    @NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so the first pass of executeBindings() runs all pending bindings
     * before invalidateAll resets the flags to 1.
     */
    public long mDirtyFlags = -1L;

    public CommonDialogTitleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has two bound views, so mapBindings fills a two-slot array: slot 0 is the root layout,
        // slot 1 the title text.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CommonDialogTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared after mapBindings has used them to locate these views.
        this.root.setTag(null);
        this.titleText.setTag(null);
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
            // Returns true for any id and stores nothing.
            return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means an invalidation that arrives during the
            // bindings sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.titleText, 500);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

}

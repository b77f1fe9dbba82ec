/*
 * Binds a small item layout with three views (a container, a title and a dot image) that has no
 * data variables, so its only work is a one-time style on the title. The constructor maps the
 * views and calls invalidateAll, which sets the single dirty bit and asks for a rebind.
 * executeBindings later consumes that bit and styles the title.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

public class FeatureDotBindingImpl extends SubscriptionFeatureItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The dot image is found by its view ID and placed in slot 2 of the bindings array. Slots
        // 0 and 1 hold the container and title, which the layout marks for binding.
        sViewsWithIds.put(ResourceIds.ViewIds.featureDot, 2);
    }

    public FeatureDotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indexed 0 to 2, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeatureDotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tags on the bound views now that they have been mapped.
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // invalidate target instance
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, but this assignment replaces it with 0x1.
                // Plain assignment is enough because 0x1 is the only flag this binding has.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set during this pass is kept for
            // the next one. For example, after invalidateAll dirtyFlags is 0x1, so the title is
            // styled and mDirtyFlags drops to 0. A second call with no new invalidation then does
            // nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.applyItemTitleStyle(this.titleView, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the subscription "view all" row, which has no variables. The constructor maps four views,
 * clears their binding tags and invalidates. The one rebind that follows applies the item title
 * style to the title text. After that, executeBindings does nothing until invalidateAll sets bit
 * 0x1 again.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

public class SubscriptionViewAllItemBindingImpl extends SubscriptionViewAllItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The benefit icon and chevron are found by ID into slots 2 and 3. Slots 0 and 1 are the
        // tagged root and title.
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_view_all_item_wallet_ic_benefit_cub, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_view_all_item_wallet_chevron_right, 3);
    }

    public SubscriptionViewAllItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexed 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SubscriptionViewAllItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to chevronIcon and slot 2 to benefitIcon, following the superclass parameter
        // order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidate target instance
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so plain assignment is enough. It also replaces the
                // all-ones starting value once the constructor calls this.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a second rebind with no new invalidation finds 0 and
            // skips the styling.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.applyItemTitleStyle(this.titleText, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }
}

/*
 * Binds a crown card row through a dirty-flag scheme with no item-driven text. The constructor
 * maps seven views, hands them to the superclass and calls invalidateAll. The resulting
 * executeBindings pass styles the title and value texts and applies the value highlighting.
 * setText stores the value and leaves the flags alone.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.TextStyleKt;
import binding.BR;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import wallet.binding.WalletUtilsKt;

public class WalletCrownCardBindingImpl extends SubscribeViewDetailItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds every bit set until the constructor's invalidateAll resets it to 2; each read or write
     * in this class holds the instance lock.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Four views are registered by id into slots 3 to 6 of the seven-entry array; slots 0 to 2
        // are found through the layout's binding tags.
        ids.put(ResourceIds.ViewIds.leftContainer, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.iconCrown, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.viewDetailsButton, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.buttonIcon, 6);
    }

    public WalletCrownCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public WalletCrownCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order (slots 6, 2, 4, 3, 1, 5, then
        // 0); reordering them would hand views to the wrong fields.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        titleText.setTag(null);
        valueText.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the initial pass, so executeBindings() applies the styles once after each full
            // invalidation.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        // Only BR.text is accepted; any other id returns false and the value is ignored.
        if (BR.text == variableId) {
            setText((String) value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The mask tests only bit 2, so no step here depends on the stored text; valueText gets
        // highlightWithPrefix before applyH4BodyLargeB.
        if ((dirtyFlags & 2L) != 0L) {
            TextStyleKt.applyH7BodyXSmallR(titleText, true);
            WalletUtilsKt.highlightWithPrefix(valueText, false);
            TextStyleKt.applyH4BodyLargeB(valueText, true);
        }
    }
}

/*
 * Implements the history row binding with a dirty-flag bitmask: setViewModel sets bit 1,
 * invalidateAll sets bit 2, and both request a rebind that ends in executeBindings. That method
 * takes and clears the flags under the instance lock. It copies three strings from the item into
 * the text views when either bit is set, and applies text styles only when bit 2 is set.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.util.TextStyleKt;
import binding.BR;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import textstyle.RechargeHistoryBinder;

public class WalletHistoryItemBindingImpl extends WalletHistoryItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2; each
     * method in this class reads or writes it under synchronized (this).
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Only the divider is registered by id, landing in slot 4 of the five-entry array from
        // mapBindings; the other slots are found through the layout's binding tags.
        ids.put(ResourceIds.ViewIds.wallet_history_item_divider, 4);
    }

    public WalletHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public WalletHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, slots 1 to 3 the text views and slot 4 the divider; the casts
        // must follow the super constructor's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[4]);
        titleText.setTag(null);
        amountText.setTag(null);
        dateText.setTag(null);
        container.setTag(null);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int fieldId) {
        // No observable fields are registered, so field changes never schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean flag = true;
        // Any other id returns false, telling the caller this layout does not declare that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((RechargeHistoryBinder.Item) value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setViewModel(@Nullable RechargeHistoryBinder.Item viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String signedAmount = null;
        String timeStr = null;
        String description = null;
        RechargeHistoryBinder.Item vm = viewModel;

        // Mask 3 covers both bits: after construction the flags are 2, and 2 & 3 is non-zero, so
        // the texts are set; a later setViewModel gives 1, which also passes. A null item leaves
        // all three strings null.
        if ((dirtyFlags & 3L) != 0L) {

            if (vm != null) {
                signedAmount = vm.getSignedAmount();
                description = vm.getDescription();
                timeStr = vm.getFormattedTime();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(titleText, signedAmount);
            TextViewBindingAdapter.setText(amountText,timeStr);
            TextViewBindingAdapter.setText(dateText, description);
        }

        // A plain setViewModel leaves flags at 1, and 1 & 2 is 0, so the styles are not reapplied.
        if ((dirtyFlags & 2L) != 0L) {
            TextStyleKt.applyH4BodyLargeM(titleText, true);
            TextStyleKt.applyH7BodyXSmallR(amountText, true);
            TextStyleKt.applyH5BodyMediumM(dateText, true);
        }
    }
}

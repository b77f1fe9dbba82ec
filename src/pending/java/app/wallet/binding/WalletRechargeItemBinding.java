/*
 * Binding for one recharge list item: it shows the item's formatted count and display name,
 * mirrors the item's selected flag onto container, and forwards container clicks to the item
 * handler. Bits in mDirtyFlags record pending work: 1 for a selected-value change, 2 for a new
 * item, 4 for a new handler and 8 for a full rebind from invalidateAll. executeBindings()
 * snapshots and clears them under the lock, then updates only the views whose masks match.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.click2.ClickListenerImpl;
import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.wallet.impl.BR;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;

public class WalletRechargeItemBinding extends RechargeItemBinding implements ClickListenerImpl.Listener {

    @l.P_2
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * A ClickListenerImpl with id 1, set on container during the full rebind; onClick ignores the
     * id.
     */
    @l.P_2
    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    @l.P_2
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Views that have ids but no binding expressions.
    static {
        // Indices 3 to 5 are the array slots the three-argument constructor reads for these views.
        sViewsWithIds.put(R.id.wallet_recharge_item_lyt, 3);
        sViewsWithIds.put(R.id.wallet_recharge_item_lyt_2, 4);
        sViewsWithIds.put(R.id.wallet_recharge_item_credits_iv, 5);
    }

    public WalletRechargeItemBinding(@l.P_2 androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private boolean onChangeSelectedFlag(d0_2<Boolean> selected, int fieldId) {
        // Only a whole-value change counts; other field ids return false and mark nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is in mask 11 but not 10, so a selection change re-reads the selection without
            // touching the texts.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String displayName;
        String formattedCount;
        boolean isSelected;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RechargeItemBinder.Item item = this.itemModel;
        // Mask 11 = 8 | 2 | 1. Example: a selected-only change gives flags 1. Then 1 & 11 runs
        // this block, but 1 & 10 = 0 leaves the texts null and unapplied, so only setSelected
        // runs.
        long modelDirty = dirtyFlags & 11;
        if (modelDirty != 0) {
            if ((dirtyFlags & 10) == 0 || item == null) {
                displayName = null;
                formattedCount = null;
            } else {
                displayName = item.getDisplayName();
                formattedCount = item.getFormattedCount();
            }
            // Slot 0 is re-registered whenever this block runs, including after a new item, so the
            // binding follows the current item's selection; a null item or value reads as false.
            X_2 selectedLiveData = item != null ? item.getSelected() : null;
            updateLiveDataRegistration(0, selectedLiveData);
            isSelected = androidx.databinding.ViewDataBinding.safeUnbox(selectedLiveData != null ? (Boolean) selectedLiveData.f() : null);
        } else {
            displayName = null;
            formattedCount = null;
            isSelected = false;
        }
        // Bit 8 comes only from invalidateAll, so the click listener and text styles are set once
        // per full rebind.
        if ((dirtyFlags & 8) != 0) {
            this.container.setOnClickListener(this.mCallback);
            TextStyleKt.applyH4BodyLargeM(this.priceText, true);
            TextStyleKt.applyH5BodyMediumR(this.bonusText, true);
        }
        if (modelDirty != 0) {
            ViewBindingAdapterKt.setSelected(this.container, isSelected);
        }
        // Mask 10 = 8 | 2: texts refresh on a new item or a full rebind. priceText gets
        // getFormattedCount() and bonusText gets getDisplayName().
        if ((dirtyFlags & 10) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, formattedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusText, displayName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSelectedFlag((d0_2) object, fieldId);
    }

    @Override
    public void setItemHandler(@l.P_2 RechargeItemBinder.ViewHolder viewHolder) {
        this.itemHandler = viewHolder;
        synchronized (this) {
            // Bit 4 is in no mask used by executeBindings(). The handler is read only when a click happens.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@l.P_2 RechargeItemBinder.Item item) {
        this.itemModel = item;
        synchronized (this) {
            // Bit 2 is in masks 11 and 10, so a new item refreshes both texts and the selection.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @l.P_2 Object variable) {
        // BR.model goes to setItemModel and BR.handler to setItemHandler; other ids return false,
        // and a wrong-typed value fails the cast.
        if (BR.model == variableId) {
            setItemModel((RechargeItemBinder.Item) variable);
        } else {
            if (BR.handler != variableId) {
                return false;
            }
            setItemHandler((RechargeItemBinder.ViewHolder) variable);
        }
        return true;
    }

    public WalletRechargeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 1 is the number of observed slots, matching the single updateLiveDataRegistration(0,
        // ...) call.
        super(bindingComponent, view, 1, (ImageView) views[5], (FrameLayout) views[0], (LinearLayout) views[3], (LinearLayout) views[4], (TextView) views[1], (TextView) views[2]);
        // All bits are set here, then replaced by 8 in invalidateAll below.
        this.mDirtyFlags = -1L;
        // Only the three views with binding expressions have their tags cleared.
        this.container.setTag(null);
        this.priceText.setTag(null);
        this.bonusText.setTag(null);
        setRootTag(view);
        this.mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The handler is read at click time; with none set, the click does nothing.
        RechargeItemBinder.ViewHolder viewHolder = this.itemHandler;
        if (viewHolder != null) {
            viewHolder.onItemClicked();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bit 4 alone, which updates no view.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is in every mask executeBindings() tests (11, 10 and 8), forcing a full rebind.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}

package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ui.util.TextStyleKt;

/**
 * Binds the credit bonus dialog layout. It has no variables, so its only dirty bit (1) drives the
 * one-time text styling.
 */
public class RalvoTraDialogBindingImpl extends WalletRalvoTraDialogBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags;

    static {
        // The number given to each id is its slot in the bindings array that the second
        // constructor casts into typed view fields, so the two must agree.
        sViewsWithIds.put(R.id.retCard, 4);
        sViewsWithIds.put(R.id.wallet_credit_bonus_dialog_content, 5);
        sViewsWithIds.put(R.id.wallet_credit_bonus_dialog_title_gift, 6);
        sViewsWithIds.put(R.id.ralvoTraTitle, 7);
        sViewsWithIds.put(R.id.wallet_credit_bonus_dialog_buttons, 8);
        sViewsWithIds.put(R.id.ralvoTraCloseBtn, 9);
    }

    public RalvoTraDialogBindingImpl(@androidx.annotation.Nullable DataBindingComponent component, @NonNull View root) {
        // 10 is the size of the bindings array, which must cover every index used below (0 through
        // 9).
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; setting it makes the next executeBindings() apply all
            // the styles again.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist here, so any variable id is accepted and ignored.
        return true;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while executeBindings() runs sets a
        // fresh bit and is not lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 1) != 0) {
            TextStyleKt.applyH4M(this.titleText, true);
            TextViewBindingAdapterKt.setOutfitMedium(this.amountText, true);
            TextViewBindingAdapterKt.setOutfitBold(this.bonusText, true);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        return false;
    }

    public RalvoTraDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[9], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (LinearLayout) bindings[6]);
        // All bits set, so the first pass runs every binding block; invalidateAll() then narrows this to bit
        // 1.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.bonusText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

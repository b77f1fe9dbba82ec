/*
 * Holds a FrameLayout and its label. The label gets a fixed text style and a two-color gradient
 * whenever bit 1 is dirty. No variable or observed field feeds the binding, so the result only
 * changes when invalidateAll() is called again.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Draws one feature label with a gradient. The single dirty bit 1 styles it once after invalidateAll().
 */
public class SubscribeViewAllFeatureItemBindingImpl extends SubscribeViewAllFeatureItemBinding {

    @l.P_2
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @l.P_2
    public static final SparseIntArray sViewsWithIds = null;

    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags;

    public SubscribeViewAllFeatureItemBindingImpl(@l.P_2 DataBindingComponent component, @NonNull View root) {
        // Two slots: 0 for the container and 1 for the label. sViewsWithIds is null, so no view is
        // looked up by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @l.P_2 Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 1) != 0) {
            TextStyleKt.applyH7BodyXSmallR(this.mLabel, true);
            // Both gradient colors are resolved from resources through the label on each pass that
            // has bit 1 set.
            TextViewBindingAdapterKt.setTextGradient(this.mLabel, true, null, ViewDataBinding.getColorFromResource(this.mLabel, R.color.wallet_view_all_gradient_start), null, ViewDataBinding.getColorFromResource(this.mLabel, R.color.wallet_view_all_gradient_end), false);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        return false;
    }

    public SubscribeViewAllFeatureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TextView) bindings[1]);
        // All bits set until invalidateAll() narrows them to bit 1 and asks for the first rebind.
        this.dirtyFlags = -1L;
        // The tags are cleared only after the super constructor has stored both views.
        this.mContainer.setTag(null);
        this.mLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

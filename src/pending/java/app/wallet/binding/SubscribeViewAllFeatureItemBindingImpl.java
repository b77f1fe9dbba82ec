package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import S2.E_2;
import S2.l_2;

/**
 * Draws one feature label with a gradient. The single dirty bit 1 styles it once after i0().
 */
public class SubscribeViewAllFeatureItemBindingImpl extends SubscribeViewAllFeatureItemBinding {

    @l.P_2
    public static final E_2.i_2 sIncludes = null;

    /**
     * A null map: every view is reached through its tag, which gives only slots 0 and 1, hence the
     * array size 2.
     */
    @l.P_2
    public static final SparseIntArray sViewsWithIds = null;

    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags;

    public SubscribeViewAllFeatureItemBindingImpl(@l.P_2 l_2 component, @NonNull View root) {
        this(component, root, E_2.q0(component, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean f0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void i0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        J0();
    }

    @Override
    public boolean q1(int variableId, @l.P_2 Object variable) {
        // No variables exist, so any id is accepted without effect.
        return true;
    }

    @Override
    public void r() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 1) != 0) {
            TextStyleKt.applyH7BodyXSmallR(this.mLabel, true);
            // The gradient colours are read from resources on each full refresh, which follows the
            // current configuration. The style is applied first, so text styling comes before the
            // gradient.
            TextViewBindingAdapterKt.setTextGradient(this.mLabel, true, null, E_2.C(this.mLabel, R.color.wallet_view_all_gradient_start), null, E_2.C(this.mLabel, R.color.wallet_view_all_gradient_end), false);
        }
    }

    @Override
    public boolean s0(int index, Object localFieldId, int fieldId) {
        return false;
    }

    public SubscribeViewAllFeatureItemBindingImpl(l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TextView) bindings[1]);
        // All bits set until i0() narrows them to bit 1 and asks for the first rebind.
        this.dirtyFlags = -1L;
        this.mContainer.setTag(null);
        this.mLabel.setTag(null);
        V0(root);
        i0();
    }
}

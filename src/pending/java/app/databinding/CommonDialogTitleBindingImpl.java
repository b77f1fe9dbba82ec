package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import l.P_2;

public class CommonDialogTitleBindingImpl extends CommonMultiSelectionsItemViewholderBinding  {

    @P_2
    public static final S2.E_2.i_2 sIncludes = null;
    @P_2
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so the first pass of r() runs all pending bindings before i0
     * resets the flags to 1.
     */
    public long mDirtyFlags = -1L;

    public CommonDialogTitleBindingImpl(@P_2 S2.l_2 bindingComponent, @NonNull View root) {
        // The layout has two bound views, so q0 fills a two-slot array: slot 0 is the root layout,
        // slot 1 the title text.
        this(bindingComponent, root, S2.E_2.q0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CommonDialogTitleBindingImpl(S2.l_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        V0(root);
        // Marks the binding dirty and asks for rebinding, so the font weight below is applied at
        // least once.
        i0();
    }

    @Override
    public boolean f0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void i0() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        J0();
    }
    @Override
    public boolean q1(int variableId, @P_2 Object variable) {
            // This binding declares no variables, so every variable id is answered with true and
            // nothing is stored.
            return true;
    }

    @Override
    public void r() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock so a change made during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Bit 0 is the only flag; it sets weight 500 on the title text once per invalidation.
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.titleText, 500);
        }
    }
    @Override
    public boolean s0(int localFieldId, Object object, int fieldId) {
            return false;
    }

}

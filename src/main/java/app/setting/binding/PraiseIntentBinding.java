/*
 * Binds the praise intent dialog layout: it shows a description resource taken from a
 * PraiseIntentDialogState and routes taps on the content area and the two buttons to a
 * PraiseIntentDialog. Dirty bits track changes: bit 1 for the state, bit 2 for the dialog, and bit
 * 4 for a full refresh from invalidateAll. executeBindings takes and clears these bits under the
 * object lock. Three ActionClickListener objects carry indexes 1 to 3, and every tap returns
 * through invoke, which reads the dialog field at that moment.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.praise.intent.PraiseIntentDialog;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.click.ActionClickListener;
import app.praise2.PraiseIntentDialogState;
import app.ui.util.TextStyleKt;
import variables.BR;

public class PraiseIntentBinding extends PraiseIntentDialogBinding implements ActionClickListener.ClickAction {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the header image is found by id, in slot 6; slots 0 to 5 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ClickListener mClickCallback1;

    @Nullable
    public final ClickListener mClickCallback2;

    @Nullable
    public final ClickListener mClickCallback3;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 4; the field is
     * guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.praise_intent_header_iv, 6);
    }

    public PraiseIntentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Seven slots, 0 to 6, for the views this layout maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PraiseIntentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass constructor's parameters; slot 0 is the root
        // ConstraintLayout, and a wrong view type at any slot throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CommonButton) bindings[4], (CommonButton) bindings[5], (FrameLayout) bindings[1], (ShapeableImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);

        this.root.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.contentContainer.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);

        // Index 1 is attached to contentContainer (onContentClick), 2 to positiveButton
        // (onPositiveClick) and 3 to negativeButton (onNegativeClick), as wired in
        // executeBindings.
        this.mClickCallback1 = new ActionClickListener(this, 1);

        this.mClickCallback2 = new ActionClickListener(this, 2);

        this.mClickCallback3 = new ActionClickListener(this, 3);

        invalidateAll();
    }

    /**
     * Stores the state, sets bit 1 and schedules a rebind. The change is published under BR.state,
     * the same id that setVariable maps to this setter.
     */
    @Override
    public void setListener(@Nullable PraiseIntentDialogState listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= (1L);
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    /**
     * Sets bit 2 under BR.presenter. No view reads the dialog, so with only bit 2 set
     * executeBindings updates nothing, because 2 & 5 and 2 & 4 are both zero; the dialog is only
     * used by invoke.
     */
    @Override
    public void setIntent(@Nullable PraiseIntentDialog intent) {
        this.mIntent = intent;
        synchronized (this) {
            mDirtyFlags |= (2L);
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * The dialog is copied to a local, so the null check and the call see the same reference. Taps
     * before setIntent, and unknown indexes, are ignored.
     */
    @Override
    public final void invoke(int index, View view) {
        switch (index) {
            case 1: {
                PraiseIntentDialog intentVar = mIntent;

                if (intentVar != null) {
                    intentVar.onContentClick();
                }
                return;
            }
            case 2: {
                PraiseIntentDialog intentVar = mIntent;

                if (intentVar != null) {
                    intentVar.onPositiveClick();
                }
                return;
            }
            case 3: {
                PraiseIntentDialog intentVar = mIntent;

                if (intentVar != null) {
                    intentVar.onNegativeClick();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 alone passes both the 4 and 5 masks, so the next pass attaches listeners, applies
     * styles and sets the title.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }

    /**
     * Returns false for ids other than state and presenter, so callers can detect an unhandled
     * variable; a value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.state == variableId) {
            setListener((PraiseIntentDialogState) variable);
        } else {
            if (BR.presenter != variableId) {
                return false;
            } else {
                setIntent((PraiseIntentDialog) variable);
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the bits in one locked step, so a setter running during the pass
        // sets its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PraiseIntentDialogState listener = this.mListener;
        int getDescResourceState = 0;

        // Mask 5 means the state changed or a full refresh is due; with no state the resource id
        // falls back to 0.
        if ((dirtyFlags & 5L) != 0) {
            // read state != null ? state.getDescResource() : 0
            getDescResourceState = (((listener) != (null)) ? (listener.getDescRes()) : (0));
        }
        // Runs only on a full refresh, so listeners and styles are not reapplied when only the
        // state changes.
        if ((dirtyFlags & 4L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.positiveButton, mClickCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.negativeButton, mClickCallback3);
            ViewBindingAdapterKt.setOnSingleClick(this.contentContainer, mClickCallback1);
            TextStyleKt.applyH5BodyMediumR(this.titleView, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.descriptionView, true);
        }
        if ((dirtyFlags & 5L) != 0) {

            // The int overload of setText treats the value as a string resource id, so getDescRes
            // must return one.
            this.titleView.setText(getDescResourceState);
        }
    }
}

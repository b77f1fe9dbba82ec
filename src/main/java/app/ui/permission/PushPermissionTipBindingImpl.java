/*
 * Concrete binding that connects the push permission tip dialog's views to its model. Three
 * IndexedClickListener instances, tagged 1, 2 and 3, route clicks on the image, action button and
 * title back to onItemClick, which calls the matching model handler. mDirtyFlags collects pending
 * work under a lock: setModel sets bit 1, invalidateAll sets bit 2, and executeBindings takes and
 * clears the flags. When bit 2 is set, executeBindings installs the listeners and text styles. The
 * constructor ends with invalidateAll, so the first binding pass always applies them.
 */
package app.ui.permission;

import app.init.PushPermissionTipDialog;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.click.IndexedClickListener;

import router.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelneren.moss.business.router.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import androidx.annotation.Nullable;

import app.ui.util.TextStyleKt;

public class PushPermissionTipBindingImpl extends PushPermissionTipBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of topBg and router_push_permission_tip_dialog_lyt to slots 6 and 7 of the
     * mapped view array, so those views are found by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; zero means nothing is pending.
     */
    public long mDirtyFlags;

    @Nullable
    public final View.OnClickListener titleTextClickListener;

    @Nullable
    public final View.OnClickListener imageViewClickListener;

    @Nullable
    public final View.OnClickListener actionButtonClickListener;

    public PushPermissionTipBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks mapBindings for 8 view slots, indices 0 to 7, which the array constructor then
        // casts to each view field.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(@Nullable PushPermissionTipDialog pushPermissionTipDialog) {
        this.model = pushPermissionTipDialog;
        // The flag is set under the same lock that executeBindings uses, so a change made during a
        // pass is kept for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * For example, a tap on actionButton arrives with sourceId 2 and calls onConfirm; an unknown
     * id or a null model does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    PushPermissionTipDialog pushPermissionTipDialog = this.model;
                    if (pushPermissionTipDialog != null) {
                        pushPermissionTipDialog.onCancel();
                        return;
                    }
                    return;
                }
                return;
            }
            PushPermissionTipDialog pushPermissionTipDialog2 = this.model;
            if (pushPermissionTipDialog2 != null) {
                pushPermissionTipDialog2.onConfirm();
                return;
            }
            return;
        }
        PushPermissionTipDialog pushPermissionTipDialog3 = this.model;
        if (pushPermissionTipDialog3 != null) {
            pushPermissionTipDialog3.onDismiss2();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing into them; bit 2 alone is enough because it
            // triggers every step that executeBindings performs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the model variable is accepted; returning false tells the caller that this binding
        // has no variable with that id.
        if (BR.model != variableId) {
            return false;
        }
        setModel((PushPermissionTipDialog) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing in one locked block means each pending flag is handled by
            // exactly one pass.
            this.mDirtyFlags = 0L;
        }
        // Flag 2 is set by invalidateAll, so listeners and styles are applied on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.imageView.setOnClickListener(this.imageViewClickListener);
            this.actionButton.setOnClickListener(this.actionButtonClickListener);
            this.titleText.setOnClickListener(this.titleTextClickListener);
            TextStyleKt.setDialogTitleTextStyle(this.titleText, true);
            TextStyleKt.setDialogTitleTextStyle(this.subtitleText, true);
            TextStyleKt.setDescTextStyle(this.descriptionText, true);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observable fields, matching the zero
        // localFieldCount passed to the superclass.
        return false;
    }

    public PushPermissionTipBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array slots come from the layout's bindings and sViewsWithIds: for example, slot 4 is
        // the action button, slot 5 the title and slot 7 the actions layout.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (ImageView) objArr[1], (CommonButton) objArr[4], (TextView) objArr[5], (LinearLayout) objArr[7], (TextView) objArr[3], (TextView) objArr[2], (ShapeableImageView) objArr[6]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // The ids given here are the sourceId values that onItemClick switches on.
        this.titleTextClickListener = new IndexedClickListener(this, 3);
        this.imageViewClickListener = new IndexedClickListener(this, 1);
        this.actionButtonClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.topBg, 6);
        sparseIntArray.put(R.id.router_push_permission_tip_dialog_lyt, 7);
    }
}

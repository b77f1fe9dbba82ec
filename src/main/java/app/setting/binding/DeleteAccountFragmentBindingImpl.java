/*
 * Binds a DeleteAccountDialog to the delete account views. executeBindings acts only on a full
 * rebind, where it applies text styles and attaches single-click listeners to contentFrame and
 * iconImage. setViewModel only records a dirty bit. Both listeners route through invoke with ids 1
 * and 2, which call onConfirmClick or onCancelClick on whatever view model is stored at click
 * time.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.click.ActionClickListener;
import databinding.BR;
import app.setting.DeleteAccountDialog;
import app.ui.util.TextStyleKt;


public class DeleteAccountFragmentBindingImpl extends DeleteAccountFragmentBinding implements ActionClickListener.ClickAction {

    /**
     * mapBindings gets null for both tables, so it has only the tagged views to fill its seven
     * slots.
     */
    @NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Dirty bits: 0x1 view model, 0x2 full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Attached to iconImage. It reports id 1, which calls onConfirmClick.
     */
    @NonNull
    public final ClickListener confirmListener;
    /**
     * Attached to contentFrame. It reports id 2, which calls onCancelClick.
     */
    @NonNull
    public final ClickListener cancelListener;

    public DeleteAccountFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 0x1, which executeBindings() never tests: the view model is read only inside click handling.
     */
    @Override
    public void setViewModel(@NonNull DeleteAccountDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modelField);
        super.requestRebind();
    }

    @Override
    public final void invoke(int sourceView, View callbackArg_0) {
        switch (sourceView) {
            case 1: {
                DeleteAccountDialog viewModelField = this.viewModel;
                if (viewModelField != null) {
                    viewModelField.onConfirmClick();
                }
                break;
            }
            case 2: {
                DeleteAccountDialog viewModelField = this.viewModel;
                if (viewModelField != null) {
                    viewModelField.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @NonNull Object variable) {
        boolean variableSet = true;
        if (BR.modelField == variableId) {
            setViewModel((DeleteAccountDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the same lock the setters use, so a bit set during this
        // pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind does work here. Example: setViewModel alone leaves the flags at 0x1,
        // and 0x1 & 0x2 = 0, so nothing is reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleKt.applyH4BodyLargeR(this.titleText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.contentFrame, this.cancelListener);
            ViewBindingAdapterKt.setOnSingleClick(this.iconImage, this.confirmListener);
            TextStyleKt.applyH5BodyMediumR(this.primaryText, true);
            TextStyleKt.applyH5BodyMediumR(this.secondaryText, true);
            TextStyleKt.applyH4BodyLargeB(this.actionText, true);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DeleteAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 to 6 are the tagged child views in the order read
        // here.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Both listeners must exist before invalidateAll, so the first full rebind passes them to
        // setOnSingleClick.
        this.confirmListener = new ActionClickListener(this, 1);
        this.cancelListener = new ActionClickListener(this, 2);
        invalidateAll();
    }
}

/*
 * Implements the debug dialog binding. Its only bound value is the RecyclerView's adapter, which
 * it takes from the dialog variable. setDialog sets bit 1 under the lock and requests a rebind.
 * executeBindings then takes a snapshot of the bits, clears them and, when the dialog changed or a
 * full rebind is due, installs the dialog's adapter.
 */
package app.debug.ui;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.DebugAdapter;
import com.mm.uniapp.debug.MMDebugDialog;

import generated.BR;

import androidx.annotation.Nullable;

/**
 * setVariable accepts only the BR.handler id.
 */
public class DebugDialogBindingImpl extends DebugDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // Bits: 1 = dialog, 2 = full rebind
    public long dirtyFlags;

    @NonNull
    public final LinearLayout contentLayout;

    public DebugDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The two slots hold contentLayout at index 0 and recyclerView at index 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDialog(@Nullable MMDebugDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // This notifies BR.handler, the same id that setVariable maps to setDialog.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 in executeBindings, so a full rebind resets the
            // adapter.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int k, @Nullable Object object) {
        // Any other id returns false, and a value that is not an MMDebugDialog fails the cast.
        if (BR.handler == k) {
            setDialog((MMDebugDialog) object);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since localFieldCount is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a setDialog that runs during
        // binding causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MMDebugDialog dialog = this.dialog;


        DebugAdapter recyclerViewAdapter = null;

        // Mask 3 covers dialog (bit 1) and full rebind (bit 2); for example, flags 2 give 2 & 3 =
        // 2, which is nonzero.
        if ((dirtyFlags & 3) != 0) {


            // A null dialog leaves the adapter null, so the RecyclerView is then given no adapter.
            if (dialog != null) {
                recyclerViewAdapter = dialog.getAdapter();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // setAdapter is called on each pass where the mask matches, even if the adapter is the
            // same instance.
            this.recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    public DebugDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        // The invalidateAll call at the end replaces this value with 2.
        this.dirtyFlags = -1L;
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        // This clears the layout tag that mapBindings used to locate the view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This schedules the first bind, which sets the adapter from the dialog, or null if no
        // dialog is set yet.
        invalidateAll();
    }

}

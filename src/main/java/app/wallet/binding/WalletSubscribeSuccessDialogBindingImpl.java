/*
 * Completes the success dialog binding by mapping six views and applying text styles to its title
 * and subtitle. The constructor maps the views through sViewsWithIds, clears tags and calls
 * invalidateAll, which sets the single dirty bit 0x1 and requests a rebind. executeBindings then
 * styles both texts and clears the bit. Nothing else sets the bit, so later passes change nothing
 * unless invalidateAll runs again.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.wallet.impl.R;

import app.ui.util.TextStyleKt;

public class WalletSubscribeSuccessDialogBindingImpl extends WalletSubscribeSuccessDialogBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with these ids are placed at fixed slots 3, 4 and 5 of the bindings array; slots 0
        // to 2 are filled without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_subscribe_success_dialog_cl, 3);
        sViewsWithIds.put(R.id.closeIv, 4);
        sViewsWithIds.put(R.id.wallet_subscribe_success_dialog_wallet_subscribe_succes, 5);
    }

    public WalletSubscribeSuccessDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 must cover slot 5, the highest index assigned in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WalletSubscribeSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the three views without an entry in sViewsWithIds have their tags cleared; the
        // id-mapped views keep theirs.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootFrame.setTag(null);
        // Ties this binding to the root view, so a later lookup on that root can find it.
        setRootTag(root);
        // Runs last, so all fields are assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; true is returned for any id without using variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clearing the flags under the lock above ensures the styling runs only on the first pass
        // after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // Only titleText and subtitleText are styled; the other views keep what the layout
            // defines.
            TextStyleKt.applyH4BodyLargeM(this.titleText, true);
            TextStyleKt.applyH4BodyLargeR(this.subtitleText, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds the error layout's seven views without any variables; the only dynamic step applies a text
 * style to the title text on the first pass. The constructor maps the views into slots and clears
 * the binding tags on the tag-resolved ones. It then calls invalidateAll, whose bit 0x1
 * executeBindings consumes once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.util.R;

import app.ui.util.TextStyleKt;

public class CommonErrorViewBindingImpl extends CommonErrorViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are resolved by id and slots 0 and 1 by binding tag, so the array passed
        // through mapBindings needs seven entries.
        sViewsWithIds.put(R.id.commonStateContentContainer, 2);
        sViewsWithIds.put(R.id.commonStateContent, 3);
        sViewsWithIds.put(R.id.commonErrorIc, 4);
        sViewsWithIds.put(R.id.commonErrorTitleTv, 5);
        sViewsWithIds.put(R.id.commonErrorRefreshBtn, 6);
    }

    public CommonErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CommonErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example slot 1, a tagged view, becomes titleText, and slot 4, id commonErrorIc,
        // becomes errorIcon.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[0]
            , (ImageView) bindings[4]
            , (CommonButton) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[2]
            );
        // Only the tag-resolved slots 0 and 1 have their binding tags cleared.
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock keeps a bit set concurrently for the next pass instead
        // of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing but invalidateAll sets bit 0x1, so the style is reapplied only after a full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.applyH4BodyLargeR(this.titleText, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

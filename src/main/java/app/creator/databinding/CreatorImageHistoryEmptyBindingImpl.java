/*
 * Concrete binding for creator_image_history_empty. mapBindings collects seven views into an
 * array, taking slots 0 to 2 from the views' binding tags and slots 3 to 6 from the ids in
 * sViewsWithIds, and the constructor hands them to the base class. It observes no data. Its one
 * binding step calls applyH4BodyLargeR on the title and message texts, in the first
 * executeBindings after invalidateAll sets bit 0x1.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public class CreatorImageHistoryEmptyBindingImpl extends CreatorImageHistoryEmptyBinding {

    @androidx.annotation.NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.NonNull
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.commonStateContentContainer, 3);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.commonStateContent, 4);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.commonEmptyIv, 5);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.commonEmptyBtn, 6);
    }

    public CreatorImageHistoryEmptyBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length, one slot for each index from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CreatorImageHistoryEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // The three tagged views have their tags cleared once mapped. setRootTag stores this
        // binding on the root so the library can find it from the view.
        this.commonEmptyMessage.setTag(null);
        this.commonEmptyTitle.setTag(null);
        this.commonStateScrollContent.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.NonNull Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed to the base class is 0, so no field is observed and no change arrives
        // here to mark.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock, so an invalidation that arrives
        // during the pass stays set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.commonEmptyMessage, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.commonEmptyTitle, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}

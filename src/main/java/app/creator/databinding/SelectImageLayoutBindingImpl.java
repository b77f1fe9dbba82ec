/*
 * Implements the select image layout binding. Its only bound work is applying the H4 body large M
 * text style to the title once per invalidation. Four views are mapped: the root and title by
 * binding tag, and the exit icon and divider by id. With no variables and no observed fields, a
 * pass does work only after invalidateAll.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.TextStyleKt;

public class SelectImageLayoutBindingImpl extends SelectImageLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots 2 (exit icon) and 3 (divider); slots 0 and 1 are the root and the
        // title, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.exit, 2);
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_preview_select_image_layout_view, 3);
    }

    public long mDirtyFlags = -1L;

    public SelectImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SelectImageLayoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (ImageView) bindings[2]
            );
        // Only the two tag-found views have their tags cleared; the id-mapped views are left as
        // they are.
        this.title.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 0x1 so the first pass styles the title.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the style is reapplied on each full
        // invalidation and skipped otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
            TextStyleKt.applyH4BodyLargeM(this.title, true);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Implements the image preview foreground binding. It has no variables or observed fields; its
 * only binding work is to apply a headline text style to the exit view whenever the dirty bit is
 * set. The constructor maps four views, clears the tags on the root and exit view, and schedules
 * that pass through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.view.SexyIndicatorView;
import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.util.TextStyleKt;

public class ImagePreviewForegroundBindingImpl extends ImagePreviewForegroundBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Registers the exit and indicator ids for mapBindings. The four-slot array it builds feeds
     * the casts in the array constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.exit, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public long dirtyFlags = -1;

    public ImagePreviewForegroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Four slots: the root plus three child views.
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    public ImagePreviewForegroundBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] objects) {
        super(bindingComponent, _root, 0, (ConstraintLayout) objects[0], (ImageView) objects[2],
                (SexyIndicatorView) objects[3], (TextView) objects[1]);
        this.rootLayout.setTag(null);
        this.exitView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use. It is set here and read in executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int _variableId, @Nullable Object variable)  {
        // Returns true for every id, even though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A later invalidateAll sets the bit
        // again and the style is reapplied.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Applied only when bit 0x1 was set, which happens only through invalidateAll,
            // including the call in the constructor.
            TextStyleKt.applyH3HeadlineMedium(this.exitView, true);
        }
    }
}

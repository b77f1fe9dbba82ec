/*
 * Implements the loading view binding, which has no variables or observed fields, so its binding
 * pass only clears the dirty flag. The constructor maps the five views of the layout, clears the
 * root's tag and schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommonLoadingViewBindingImpl extends CommonLoadingViewBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 hold the container, content layout, icon and text, and slot 0 holds the root
     * scroll view. This matches the casts in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commonStateContentContainer, 1);
        sViewsWithIds.put(R.id.commonStateContent, 2);
        sViewsWithIds.put(R.id.commonLoadingIc, 3);
        sViewsWithIds.put(R.id.commonLoadingTv, 4);
    }

    public long dirtyFlags = -1;

    public CommonLoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        this(bindingComponent, _root, mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    public CommonLoadingViewBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] objects) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, _root, 0, (android.widget.ImageView) objects[3], (android.widget.TextView) objects[4]
            , (androidx.core.widget.NestedScrollView) objects[0], (android.widget.LinearLayout) objects[2]
            , (android.widget.FrameLayout) objects[1]
            );
        this.contentScroll.setTag(null);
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
            // 0x1 is the only bit in use. Any nonzero value makes hasPendingBindings true until
            // the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int _variableId, @Nullable Object variable)  {
        // Returns true for every id, although no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the lock so hasPendingBindings reports false after a pass. There
        // are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
}

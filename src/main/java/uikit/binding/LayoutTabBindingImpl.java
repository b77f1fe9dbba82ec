/*
 * Concrete data binding for layout_tab: it maps the inflated views into an array, hands them to
 * the base class and keeps a dirty flag, so that executeBindings styles the message tip view once
 * per invalidation. invalidateAll sets the flag and requests a rebind; executeBindings copies and
 * clears the flag under the lock, then applies the text style only when bit 0x1 was set. With no
 * variables or observed fields, setVariable accepts anything and onFieldChange reports no change.
 */
package uikit.binding;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

public class LayoutTabBindingImpl extends uikit.binding.LayoutTabBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the bindings array: tv_placehold_scale lands in slot 2, which
        // becomes titleText, and tv_tab_title in slot 3, which becomes subtitleText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.common.uikit.R.id.tv_placehold_scale, 2);
        sViewsWithIds.put(com.pelneren.moss.common.uikit.R.id.tv_tab_title, 3);
    }

    public LayoutTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a four-slot array from the view tree, using sViewsWithIds to place
        // views by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.flyco.tablayout.widget.MsgView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the two tagged views, then marks the root as bound.
        this.rootLayout.setTag(null);
        this.msgTipView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the style.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit that executeBindings tests.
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
        // Returns true for every id, yet stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // mDirtyFlags starts with all bits set, and the constructor's invalidateAll narrows it to
        // 0x1.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means an invalidateAll that runs during the pass
            // sets the flag again for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.ui.util.TextStyleKt.applyH10Label9M(this.msgTipView, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the social media row: it finds six views, then fills the title and subtitle
 * from the bound bean. setItem and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears those bits under the object lock before touching any
 * view. Bit 0x1 means a new item; bit 0x2 means a full refresh, which also reapplies both text
 * styles. The title shows the bean's description and the subtitle its display name.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import app.setting.BR;

import app.config3.SocialMediaBean;

public class SettingSocialMediaLayoutBindingImpl extends SettingSocialMediaLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are found by view id. Slots 0 to 2 have no entry here and are found through
        // the tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_social_media_layout_rootView_cl, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }

    public SettingSocialMediaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 container, 1 subtitle, 2 title, 3 constraint layout, 4 icon, 5 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SettingSocialMediaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order, so slot 5 comes first as
        // the arrow.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Removes the mapping tags from the three tag-located views.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2: styles are applied and both texts stay null until an
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops the all-ones initial value, leaving only the full-refresh bit.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows this layout lacks that variable.
        if (BR.socialMediaItem == variableId) {
            setItem((SocialMediaBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SocialMediaBean Item) {
        this.item = Item;
        synchronized(this) {
            // Sets only bit 0x1, so the texts update on the next pass while the styles stay as
            // they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.socialMediaItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never request a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock; a setItem arriving during the pass sets its bit
        // afresh and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.config3.SocialMediaBean item = this.item;
        java.lang.String itemDisplayName = null;
        java.lang.String itemDescription = null;

        // A null item leaves both strings null, so both text views are emptied.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    itemDisplayName = item.getDisplayName();
                    itemDescription = item.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemDisplayName);
        }
        // Example: invalidateAll then setItem before a pass gives flags 0x3. Then 0x3 & 0x3
        // updates the texts and 0x3 & 0x2 reapplies the styles.
        if ((dirtyFlags & 0x2L) != 0) {

            app.ui.util.TextStyleKt.applyH6BodySmallR(this.title, true);
            app.ui.util.TextStyleKt.applyH4BodyLargeR(this.subtitle, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a tool-block item to its card. The setters record the variable, set a bit in mDirtyFlags
 * and request a rebind. executeBindings turns the item's badge flag into the title view's
 * visibility and its section id into the more view's text. The 0x8 bit, set only by invalidateAll,
 * wires the header click and applies text styles once. Header clicks reach onButtonClick through
 * mCallback2, which calls the current listener's see-all handler, and the included header is
 * invalidated and rebound alongside this binding.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.buildinfo2.BR;
import click.ButtonClickListener;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import com.pelneren.moss.common.uikit.ResourceIds;
import feed.home.binder.ToolBlockBinder;
import uikit.binding.SeeAllHeaderBinding;

/**
 * Acts as the callback for its single ClickListener, so header clicks come back to onButtonClick.
 */
public class FeedToolBlockItemBindingImpl extends FeedToolBlockItemBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. The header layout at index 1 hosts the see-all include, whose binding fills
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"uikit_see_all_header"},
            new int[] {4},
            new int[] {ResourceIds.layout.uikit_see_all_header});
        sViewsWithIds = new SparseIntArray();
        // The recycler id fills slot 5, which the constructor casts to toolBlockRecycler.
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.toolBlockRv, 5);
    }
    // listeners
    @Nullable
    public final ClickListener mCallback2;

    public FeedToolBlockItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 6-element array that the second constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FeedToolBlockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included header, which is observed as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (SeeAllHeaderBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.cardLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        // Makes the included binding a child so it is observed and rebound with this one.
        setContainedBinding(this.seeAllHeader);
        this.moreView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ButtonClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8. Item data is still refreshed, because mask
                // 0xa includes 0x8.
                mDirtyFlags = 0x8L;
        }
        seeAllHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header alone also counts as pending.
        if (seeAllHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a wrong-typed value for item or listener fails the cast.
        if (BR.item == variableId) {
            setItem((ToolBlockBinder.Item) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ToolBlockBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ToolBlockBinder.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 lies in mask 0xa, so only the item-driven views update on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ToolBlockBinder.ViewHolder Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x4 matches no mask. No view rebind is needed, because clicks read mListener when
            // they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        seeAllHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeeAllHeader((SeeAllHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeeAllHeader(SeeAllHeaderBinding SeeAllHeader, int fieldId) {
        // Only whole-object changes of the header set 0x1, which affects nothing but
        // hasPendingBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so bits set during this pass survive for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemHasTag = false;
        int itemHasTagViewVISIBLEViewGONE = 0;
        ToolBlockBinder.Item item = mItem;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null item leaves itemTitle null and itemHasTag false, so the title view ends
                // up GONE and moreView gets null text.
                if (item != null) {
                    // read item.hasTag
                    itemHasTag = item.getShowNewBadge();
                    // read item.title
                    itemTitle = item.getSectionId();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (itemHasTag) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read item.hasTag ? View.VISIBLE : View.GONE
                itemHasTagViewVISIBLEViewGONE = ((itemHasTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only after a full invalidation, so click and style setup happen once.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.headerLayout, mCallback2);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitBold(this.titleView, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.moreView, 500);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitMedium(this.moreView, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleView.setVisibility(itemHasTagViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreView, itemTitle);
        }
        // The included header is rebound on every pass.
        executeBindingsOn(seeAllHeader);
    }
    // callback impls
    @Override
    public final void onButtonClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // itemViewHolder != null
        boolean itemViewHolderJavaLangObjectNull = false;
        // itemViewHolder
        ToolBlockBinder.ViewHolder itemViewHolder = null;
        // listener
        ToolBlockBinder.ViewHolder listener = mListener;


        // Reads mListener once; if it is null, the click is dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            itemViewHolder = listener;

            itemViewHolderJavaLangObjectNull = (itemViewHolder) != (null);
            if (itemViewHolderJavaLangObjectNull) {


                // Only the listener is used; the item is not needed for the click.
                itemViewHolder.onSeeAllClicked();
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seeAllHeader
        flag 1 (0x2L): item
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): item.hasTag ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.hasTag ? View.VISIBLE : View.GONE
    flag mapping end*/
}

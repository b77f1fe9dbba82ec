/*
 * Binds a template-group item to its card views. setItem and setListener store the variable, set a
 * bit in mDirtyFlags and request a rebind; executeBindings later copies the item's title and tag
 * fields into the two text views. Bit 0x8 is set only by invalidateAll, which the constructor
 * calls, so click wiring and text styles are applied once per full invalidation, while item bits
 * refresh only the data views. A header click goes through mCallback2 to onButtonClick, which
 * reads the listener current at that moment. The included see-all header is invalidated, rebound
 * and given the lifecycle owner together with this binding.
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
import visibility.VisibilityConverter;
import com.pelneren.moss.common.uikit.ResourceIds;
import feed.home.binder.TemplateGroupBinder;
import uikit.binding.SeeAllHeaderBinding;

/**
 * Implements the click callback so the single ClickListener it creates can route header clicks
 * back into onButtonClick.
 */
public class FeedTemplateGroupItemBindingImpl extends FeedTemplateGroupItemBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in the view array. Index 1, the header layout, hosts the see-all header
        // include, whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"uikit_see_all_header"},
            new int[] {4},
            new int[] {ResourceIds.layout.uikit_see_all_header});
        // Maps these two ids to array slots 5 and 6, so mapBindings stores the found views where
        // the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.leftHeaderLyt, 5);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.templateGroupRv, 6);
    }
    // listeners
    @Nullable
    public final ClickListener mCallback2;

    public FeedTemplateGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 7-element array using sIncludes and
        // sViewsWithIds; the second constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FeedTemplateGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, because the included seeAllHeader is observed as
        // local field 0, which onFieldChange handles. Slot order matters: footerLayout takes slot
        // 5 and templateGroupRv slot 6, as set by sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (SeeAllHeaderBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.cardLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        // Registers the included binding as a child so this binding can observe and drive it.
        setContainedBinding(this.seeAllHeader);
        this.moreView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ButtonClickListener(this, 1);
        // Sets the initial-bind bit so the first executeBindings applies both the item data and
        // the one-time click and style setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Nothing is lost, because mask 0xa also covers 0x8,
                // so the item is read again anyway.
                mDirtyFlags = 0x8L;
        }
        // Cascades the full invalidation to the included header so it rebinds too.
        seeAllHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 and 0x4, which no branch in
            // executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seeAllHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare. A value of the wrong type
        // for item or listener throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((TemplateGroupBinder.Item) variable);
        }
        else if (BR.listener == variableId) {
            setListener((TemplateGroupBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TemplateGroupBinder.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xa, so the next executeBindings re-reads the item's
            // fields; the 0x8 setup block does not rerun.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable TemplateGroupBinder.ViewHolder Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 lies outside masks 0xa and 0x8, so no views change. That is enough, because
            // onButtonClick reads mListener at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header observes lifecycle-aware data with the same
        // owner.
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
        // Only a change reported as BR._all marks this binding dirty; changes to specific header
        // properties return false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask below checks bit 0x1. It only makes hasPendingBindings true, while
                    // executeBindingsOn at the end runs on every pass.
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
            // Copies and clears the flags under the lock, so setters called during binding set
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemHasTag = false;
        java.lang.String itemTagText = null;
        int itemTagColor = 0;
        android.graphics.drawable.Drawable itemTagDrawable = null;
        TemplateGroupBinder.Item item = mItem;

        // Mask 0xa is item (0x2) or full invalidation (0x8). Example: right after construction the
        // flags are 0x8, and 0x8 & 0xa = 0x8, so the item is read. After only setListener the
        // flags are 0x4 and this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item the locals keep their defaults: null texts and drawable, color
                // 0 and hasTag false.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.tagText
                    itemTagText = item.getTagText();
                    // read item.hasTag
                    itemHasTag = item.getHasTag();
                    // read item.tagColor
                    itemTagColor = item.getTagColor();
                    // read item.tagDrawable
                    itemTagDrawable = item.getTagDrawable();
                }
        }
        // Runs only after invalidateAll, so click handling and text styles are set once, not on
        // every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.headerLayout, mCallback2);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitBold(this.titleView, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.moreView, 500);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitMedium(this.moreView, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The title view shows the tag: its background, text, color and visibility come from
            // the item's tag fields. moreView below receives the item's title.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, itemTagDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTagText);
            this.titleView.setTextColor(itemTagColor);
            // VisibilityConverter turns hasTag into a visibility value; a null item passes false.
            this.titleView.setVisibility(VisibilityConverter.toVisibility(itemHasTag));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreView, itemTitle);
        }
        // Rebinds the included header on every pass, whatever bits were set.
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
        TemplateGroupBinder.ViewHolder itemViewHolder = null;
        // listener
        TemplateGroupBinder.ViewHolder listener = mListener;


        // Reads mListener once into a local so a concurrent setListener cannot change it between
        // the null check and the call. A null listener makes the click do nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            itemViewHolder = listener;

            itemViewHolderJavaLangObjectNull = (itemViewHolder) != (null);
            if (itemViewHolderJavaLangObjectNull) {


                // Only the listener is consulted, so clicks work even before an item is set.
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
    flag mapping end*/
}

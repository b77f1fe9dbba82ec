/*
 * Binds one feed section row, a date label and a selection icon, to an AssetSectionBinder.Item and
 * routes taps on the icon to its ViewHolder. Two LiveData values from the item are observed in
 * slots 0 and 1: the page mode and the selected flag. Their changes, like the setters, only set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * rewrites the views they gate, while a tap goes through the single AssetClickHandler into
 * handleClick.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.buildinfo2.BR;
import callback.AssetClickHandler;

public class FeedAssetSectionBindingImpl extends FeedAssetSectionBinding implements AssetClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallback1;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FeedAssetSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all three views are found through their binding tags: slot 0
        // is the FrameLayout, 1 the label and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeedAssetSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the item's page mode and slot 1 for its selected
        // flag.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.AssetClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings. This alone therefore rereads
                // every value and reapplies the listener and the text style.
                mDirtyFlags = 0x10L;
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
        if (BR.item == variableId) {
            setState((feed.asset.binder.AssetSectionBinder.Item) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((feed.asset.binder.AssetSectionBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable feed.asset.binder.AssetSectionBinder.Item State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable feed.asset.binder.AssetSectionBinder.ViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 is in none of executeBindings' masks, so a new handler rewrites no view;
            // handleClick reads mHandler at tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMode((androidx.lifecycle.MutableLiveData<feed.asset.SelectionMode>) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMode(androidx.lifecycle.MutableLiveData<feed.asset.SelectionMode> Mode, int fieldId) {
        // Both LiveData change callbacks arrive with BR._all. Bit 0x1 reruns the icon-visibility
        // section and bit 0x2 the selected-state section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // handler
        feed.asset.binder.AssetSectionBinder.ViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.notifySelectClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change made during binding set new
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateDateStr = null;
        feed.asset.SelectionMode stateModeGetValue = null;
        boolean stateModeIsSelection = false;
        int stateModeEqualsFeedAssetSelectionModeViewVISIBLEViewGONE = 0;
        feed.asset.binder.AssetSectionBinder.Item state = mState;
        androidx.lifecycle.LiveData<feed.asset.SelectionMode> stateMode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> stateVisible = null;
        java.lang.Boolean stateVisibleGetValue = null;
        boolean stateVisibleBoolean = false;

        if ((dirtyFlags & 0x17L) != 0) {

            // Mask 0x15 (page mode, item, full refresh) recomputes icon visibility. Mask 0x14
            // (item, full refresh) reads the date text. Mask 0x16 (selected, item, full refresh)
            // reads the icon's selected state.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (state != null) {
                        // read state.pageMode
                        stateMode = state.getPageMode();
                    }
                // Slot 0 follows the current item's page-mode LiveData. With no item it is
                // registered as null, leaving nothing observed.
                updateLiveDataRegistration(0, stateMode);

                    if (stateMode != null) {
                        // read state.pageMode.getValue()
                        stateModeGetValue = stateMode.getValue();
                    }

                    // read state.pageMode.getValue() == feed.asset.SelectionMode.Selection
                    stateModeIsSelection = (stateModeGetValue) == (feed.asset.SelectionMode.Selection);
                // Example: mode Selection gives VISIBLE. Any other mode, or a null value, gives
                // INVISIBLE, which keeps the icon's space in the layout.
                if((dirtyFlags & 0x15L) != 0) {
                    if(stateModeIsSelection) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read state.pageMode.getValue() == feed.asset.SelectionMode.Selection ? View.VISIBLE : View.INVISIBLE
                    stateModeEqualsFeedAssetSelectionModeViewVISIBLEViewGONE = ((stateModeIsSelection) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x14L) != 0) {

                    if (state != null) {
                        // read state.dateStr
                        stateDateStr = state.getDateStr();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (state != null) {
                        // read state.selected
                        stateVisible = state.getSelected();
                    }
                // Slot 1 follows the item's selected LiveData the same way slot 0 follows the
                // mode.
                updateLiveDataRegistration(1, stateVisible);

                    if (stateVisible != null) {
                        // read state.selected.getValue()
                        stateVisibleGetValue = stateVisible.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(state.selected.getValue())
                    stateVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(stateVisibleGetValue);
            }
        }
        // safeUnbox turns a null value into false, so the icon shows unselected until the LiveData
        // holds true.
        if ((dirtyFlags & 0x16L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.iconView, stateVisibleBoolean);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.iconView.setVisibility(stateModeEqualsFeedAssetSelectionModeViewVISIBLEViewGONE);
        }
        // The click listener and the label's text style are applied only on a full refresh (bit
        // 0x10), such as the one the constructor's invalidateAll requests.
        if ((dirtyFlags & 0x10L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.iconView, mCallback1);
            app.ui.util.TextStyleKt.applyH7BodyXSmallR(this.labelView, true);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, stateDateStr);
        }
    }
    // dirty flag
    public  long L = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.pageMode
        flag 1 (0x2L): state.selected
        flag 2 (0x4L): state
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
        flag 5 (0x20L): state.pageMode.getValue() == feed.asset.SelectionMode.Selection ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): state.pageMode.getValue() == feed.asset.SelectionMode.Selection ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

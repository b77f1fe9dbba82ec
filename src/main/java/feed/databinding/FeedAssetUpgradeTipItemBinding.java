/*
 * Binds one upgrade-tip list row: the description shows the item's text, the title gets fixed text
 * styles and a single-click listener, and a title click calls the handler's onSubscribeClick().
 * Each setter stores its variable, sets its bit in mDirtyFlags (0x1 item, 0x2 handler, 0x4 first
 * pass) and requests a rebind. executeBindings() then takes and clears the bits under the lock and
 * applies only the parts they select. The static setup depends on invalidateAll() running once,
 * which the constructor does.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.buildinfo2.BR;
import app.ui.util.TextStyleKt;
import feed.asset.binder.AssetUpgradeTipTypeBinder;

public class FeedAssetUpgradeTipItemBinding extends FeedAssetUpgradeTipBinding implements callback.AssetClickHandler.Listener {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID rather than by binding tag go to slots 3 and 4 of the bindings array;
        // the tagged views fill slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_asset_upgrade_tip_type_item_cl, 3);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.iconIv, 4);
    }
    @androidx.annotation.Nullable
    public final app.ui.binding3.ClickListener mCallback7;

    public FeedAssetUpgradeTipItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, cover every view the constructor below reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FeedAssetUpgradeTipItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Built with this binding as its listener and source id 1, before invalidateAll(), so the
        // first executeBindings() pass can attach it to the title.
        mCallback7 = new callback.AssetClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones field default is replaced and only the
                // first-pass bit stays pending.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDataItem((AssetUpgradeTipTypeBinder.Item) variable);
        }
        else if (BR.handler == variableId) {
            setDataHandler((AssetUpgradeTipTypeBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataItem(@androidx.annotation.Nullable AssetUpgradeTipTypeBinder.Item DataItem) {
        this.dataItem = DataItem;
        synchronized(this) {
            // Bit 0x1 marks the item dirty; executeBindings() tests it through the 0x5 mask together with the
            // initial setup bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@androidx.annotation.Nullable AssetUpgradeTipTypeBinder.ViewHolder DataHandler) {
        this.dataHandler = DataHandler;
        synchronized(this) {
            // No mask in executeBindings() tests 0x2, so this rebind changes no view; a new
            // handler takes effect because handleClick() reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered; the constructor passes a local
     * field count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during binding sets a fresh
        // bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataItemText = null;
        AssetUpgradeTipTypeBinder.Item dataItem = this.dataItem;

        // Example: after setDataItem() alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
        // text is read; after setDataHandler() alone, 0x2 & 0x5 is 0 and the read is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the text null, and that null is what the description
                // receives.
                if (dataItem != null) {
                    // read dataItem.text
                    dataItemText = dataItem.getText();
                }
        }
        // Static setup runs only on the pass after invalidateAll(), not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.titleText, mCallback7);
            TextStyleKt.applyH4BodyLargeB(this.titleText, true);
            TextStyleKt.applyH7BodyXSmallR(this.descText, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, dataItemText);
        }
    }
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the handler once so the null check and the call use the same reference; sourceId
        // and the view are not used.
        AssetUpgradeTipTypeBinder.ViewHolder dataHandler = this.dataHandler;
        // dataHandler != null
        boolean dataHandlerJavaLangObjectNull = false;



        dataHandlerJavaLangObjectNull = (dataHandler) != (null);
        if (dataHandlerJavaLangObjectNull) {


            // With no handler set, the click does nothing.
            dataHandler.onSubscribeClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataItem
        flag 1 (0x2L): dataHandler
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the banner row: the page indicator's visibility and page count and the pager's visible
 * flag come from the item view model, and the indicator's current page follows the live
 * indicatorCount value. The dirty bits are 0x1 for an indicatorCount change, 0x2 for a new view
 * model and 0x8 for the first pass. executeBindings() takes and clears them under the lock, then
 * uses mask 0xb for the current page and 0xa for count and visibility. The live value is observed
 * as local field 0, so its changes arrive through onFieldChange().
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding2.PageIndicatorBindings;
import app.buildinfo2.BR;
import visibility.VisibilityConverter;
import feed.list.BannerItem;

public class FeedBannerItemBindingImpl extends FeedBannerItemBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the ConstraintLayout is found by ID, into slot 3; the card, pager and indicator are
        // tagged views in slots 0 to 2.
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_banner_item_cl, 3);
    }

    public FeedBannerItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FeedBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for the indicatorCount live value.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.pelneren.moss.common.uikit.widget.PageIndicator) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Clears the binding tags that located these views during mapping.
        this.cardView.setTag(null);
        this.pageIndicator.setTag(null);
        this.bannerPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the first-pass bit; both masks in executeBindings() include it, so the first rebind
                // sets everything.
                mDirtyFlags = 0x8L;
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
        // The item id sets the view model and the handler id sets the click handler; any other id
        // returns false.
        if (BR.item == variableId) {
            setItemViewModel((BannerItem.ItemViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setBannerClickHandler((BannerItem.BannerClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@androidx.annotation.Nullable BannerItem.ItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new view model rereads every value and reregisters
            // the live count.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setBannerClickHandler(@androidx.annotation.Nullable BannerItem.BannerClickHandler BannerClickHandler) {
        // Setting the click handler schedules no rebind, because executeBindings() never reads it.
        this.mBannerClickHandler = BannerClickHandler;
        // not used, ignore
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 must match the id passed to updateLiveDataRegistration() in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelIndicatorCount((androidx.lifecycle.d0_2<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemViewModelIndicatorCount(androidx.lifecycle.d0_2<java.lang.Integer> ItemViewModelIndicatorCount, int fieldId) {
        // Only a whole-value change, BR._all, marks bit 0x1 and returns true; any other id returns
        // false and marks nothing.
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
            mDirtyFlags = 0;
        }
        int itemViewModelPageCount = 0;
        boolean itemViewModelVisible = false;
        androidx.lifecycle.X_2<java.lang.Integer> itemViewModelIndicatorCount = null;
        BannerItem.ItemViewModel itemViewModel = mItemViewModel;
        int itemViewModelIndicatorCountGetValue = 0;
        java.lang.Integer itemViewModelIndicatorCountGetValue1 = null;

        // Example: a live count change alone gives flags 0x1; 0x1 & 0xb is nonzero, so the count
        // is reread, while 0x1 & 0xa is 0, so page count and visibility stay as they were.
        if ((dirtyFlags & 0xbL) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.indicatorCount
                    itemViewModelIndicatorCount = itemViewModel.getIndicatorCount();
                }
                // Registers the live count under field 0 so its changes call onFieldChange() and rebind.
                updateLiveDataRegistration(0, itemViewModelIndicatorCount);


                if (itemViewModelIndicatorCount != null) {
                    // read itemViewModel.indicatorCount value
                    itemViewModelIndicatorCountGetValue1 = itemViewModelIndicatorCount.f();
                }


                // A null view model, null live value or null value unboxes to 0.
                itemViewModelIndicatorCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemViewModelIndicatorCountGetValue1);
        }
        // With a null view model, the page count stays 0 and visible stays false.
        if ((dirtyFlags & 0xaL) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.pageCount
                    itemViewModelPageCount = itemViewModel.getPageCount();
                }
                if (itemViewModel != null) {
                    // read itemViewModel.visible
                    itemViewModelVisible = itemViewModel.isVisible();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.pageIndicator.setVisibility(VisibilityConverter.toVisibility(itemViewModelVisible));
            PageIndicatorBindings.setPageCount(this.pageIndicator, itemViewModelPageCount);
            app.ui.binding3.ViewBindingAdapterKt.setPagerListData(this.bannerPager, null, 0, itemViewModelVisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            PageIndicatorBindings.setCurrentPageCyclicAnimated(this.pageIndicator, itemViewModelIndicatorCountGetValue, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.indicatorCount
        flag 1 (0x2L): itemViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

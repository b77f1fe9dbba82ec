/*
 * Renders one subscription item from a SubscribePageAdapter.SubscribeItemData and reports taps on
 * the root layout to a SubscribePageAdapter.SubscribeItemViewHolder. The item's product name and
 * duration suffix are read again on each item change. Its indicator text and subscribe flag are
 * registered with updateLiveDataRegistration in slots 0 and 1, so their changes set dirty bits 0x1
 * and 0x2 through onFieldChange. Setting the item sets 0x4, setting the view model sets 0x8 and
 * invalidateAll sets 0x10. executeBindings takes and clears the bits under the lock and updates
 * only the views whose masks match; the view model is read only by onClickCallback at tap time.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.R;

import app.ui.binding3.ViewBindingAdapterKt;
import bindingids.BR;
import callback.ClickListenerImpl;
import wallet.subscription.SubscribePageAdapter;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

public class WalletSubscribeItemBinding2 extends WalletSubscribeItemBinding
    implements ClickListenerImpl.Listener {

    @l.P_2
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @l.P_2
    public static final SparseIntArray sViewsWithIds;
    static {
        // The two id entries fill slots 8 and 9, the layout and spacer views, which the binding
        // passes on but never updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_subscribe_item_lyt, 8);
        sViewsWithIds.put(R.id.wallet_subscribe_item_spacer, 9);
    }
    // listeners
    @l.P_2
    public final android.view.View.OnClickListener mCallback;

    public WalletSubscribeItemBinding2(@l.P_2 androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9; slots 0 to 7 are filled without an id entry and 8 and 9 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WalletSubscribeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observation slots that
        // updateLiveDataRegistration uses for the indicator and the subscribe flag.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        // Tags are cleared on the eight views without id entries; slots 8 and 9 keep theirs.
        this.durationSuffixText.setTag(null);
        this.productNameText.setTag(null);
        this.rootLayout.setTag(null);
        this.indicatorText.setTag(null);
        this.unselectedView.setTag(null);
        this.selectedView.setTag(null);
        this.selectedOverlay.setTag(null);
        this.selectIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListenerImpl(this, 1);
        // Runs after the callback exists, so the first pass attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every update mask (0x14, 0x15, 0x16), so the first pass sets all
                // texts, styles, the listener and visibilities.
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
    public boolean setVariable(int variableId, @l.P_2 Object variable)  {
        boolean variableSet = true;
        // BR.item goes to setItemListener and BR.viewModel to setViewModel; any other id returns
        // false.
        if (BR.item == variableId) {
            setItemListener((SubscribePageAdapter.SubscribeItemData) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SubscribePageAdapter.SubscribeItemViewHolder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemListener(@l.P_2 SubscribePageAdapter.SubscribeItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 appears in masks 0x14, 0x15 and 0x16, so a new item refreshes every
            // data-driven view and re-registers both observed values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@l.P_2 SubscribePageAdapter.SubscribeItemViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in no update mask, so a new view model triggers a pass that changes no
            // views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // indicator, 1 for the subscribe flag.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.X_2) object, fieldId);
            case 1 :
                return onSubscribeFlagChanged((androidx.lifecycle.d0_2) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.lifecycle.X_2<String> Title, int fieldId) {
        // Only BR._all marks the slot dirty; returning true asks the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubscribeFlagChanged(androidx.lifecycle.d0_2<Boolean> SubscribeFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 on its own matches only mask 0x16, so only the selection views update.
                mDirtyFlags |= 0x2L;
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
        // Local copy, so the pass uses one item throughout.
        SubscribePageAdapter.SubscribeItemData mItem = this.mItem;
        java.lang.String mItemGetIndicatorLiveDataF = null;
        java.lang.String mItemGetProductName = null;
        java.lang.String mItemGetDurationSuffix = null;
        androidx.lifecycle.X_2<String> mItemGetIndicatorLiveData = null;
        androidx.lifecycle.X_2 mItemGetSubscribeFlag = null;
        boolean mItemGetIndicatorLiveDataFIsNotEmpty = false;
        boolean mSubscribeFlagF = false;
        boolean mSubscribeFlagInvFRTrue = false;
        boolean mSubscribeFlagFTrue = false;

        // 0x17 is every bit except the view model's 0x8; a pass with only 0x8 set computes
        // nothing.
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: a new item (0x4) gives 0x4 & 0x14 = 0x4, so name and suffix are read again;
            // an indicator change (0x1) gives 0x1 & 0x14 = 0, so they are not.
            if ((dirtyFlags & 0x14L) != 0) {
                if (mItem != null) {
                    // read item.getDurationSuffix()
                    mItemGetDurationSuffix = mItem.getDurationSuffix();
                    // read item.getProductName()
                    mItemGetProductName = mItem.getProductName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (mItem != null) {
                    // read item.getIndicatorLiveData()
                    mItemGetIndicatorLiveData = mItem.getIndicatorLiveData();
                }
                // Registering again on each matching pass makes a new item's indicator the
                // observed source in slot 0; with a null item, null is passed.
                updateLiveDataRegistration(0, mItemGetIndicatorLiveData);

                if (mItemGetIndicatorLiveData != null) {
                    // read item.getIndicatorLiveData().f()
                    mItemGetIndicatorLiveDataF = mItemGetIndicatorLiveData.f();
                }
                // Null counts as length 0, so the flag is true only for a non-empty string: ""
                // gives 0 > 0, false, while "Top" gives 3 > 0, true.
                mItemGetIndicatorLiveDataFIsNotEmpty = (mItemGetIndicatorLiveDataF != null ? mItemGetIndicatorLiveDataF.length() : 0) > 0;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (mItem != null) {
                    // read item.getSubscribeFlag()
                    mItemGetSubscribeFlag = mItem.getSubscribeFlag();
                }
                // Same registration step as slot 0, here for the subscribe flag in slot 1.
                updateLiveDataRegistration(1, mItemGetSubscribeFlag);

                // safeUnbox turns a missing item, a missing flag or a null value into false, so
                // such an item binds as unselected.
                mSubscribeFlagF = androidx.databinding.ViewDataBinding.safeUnbox(mItemGetSubscribeFlag != null ? (Boolean) mItemGetSubscribeFlag.f() : null);
                // Example: a flag of true gives unselected false and selected true; false or null
                // gives the reverse.
                mSubscribeFlagInvFRTrue = !mSubscribeFlagF;
                mSubscribeFlagFTrue = mSubscribeFlagF ? true : false;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs on a new item or a full pass; with a null item both texts receive null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationSuffixText, mItemGetDurationSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, mItemGetProductName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextStyleKt.applyH2HeadlineSemiBold(this.durationSuffixText, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.productNameText, true);
            // The listener and styles do not depend on item data, so they are attached only on a
            // full pass.
            this.rootLayout.setOnClickListener(mCallback);
            TextStyleKt.applyH9Label10M(this.indicatorText, true);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorText, mItemGetIndicatorLiveDataF);
            // Both calls use values computed under the same 0x15 mask above.
            this.indicatorText.setVisibility(VisibilityConverter.toVisibility(mItemGetIndicatorLiveDataFIsNotEmpty));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // unselectedView takes the inverse of the flag; selectedView, selectedOverlay and
            // selectIcon's selected state follow the flag itself.
            this.unselectedView.setVisibility(VisibilityConverter.toVisibility(mSubscribeFlagInvFRTrue));
            this.selectedView.setVisibility(VisibilityConverter.toVisibility(mSubscribeFlagFTrue));
            this.selectedOverlay.setVisibility(VisibilityConverter.toVisibility(mSubscribeFlagFTrue));
            ViewBindingAdapterKt.setSelected(this.selectIcon, mSubscribeFlagF);
        }
    }

    @Override
    public final void onClickCallback(int sourceId , android.view.View callbackArg_0) {
        // Read at tap time, so a tap before setViewModel does nothing.
        SubscribePageAdapter.SubscribeItemViewHolder mViewModel = this.mViewModel;
        // viewModel != null
        boolean mViewModelJavaLangObjectNull = false;

        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {
            // Called for every tap on rootLayout while a view model is set.
            mViewModel.release();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.getIndicatorLiveData()
        flag 1 (0x2L): item.getSubscribeFlag()
        flag 2 (0x4L): item
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

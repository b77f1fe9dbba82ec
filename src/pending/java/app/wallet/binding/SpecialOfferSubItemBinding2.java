package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;
import app.wallet.BR;
import app.wallet.callback.ClickListenerImpl;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import wallet.binding.WalletUtilsKt;

/**
 * Binds one special-offer sub item: four text fields, a discount badge, a selected state and a
 * click that reports the item to the fragment. Dirty bits: 1 title LiveData, 2 enabled LiveData, 4
 * subItem, 8 fragment, 16 one-time static styling.
 */
public class SpecialOfferSubItemBinding2 extends SpecialOfferSubItemBinding implements ClickListenerImpl.ClickListener {

    @P_2
    public static final ViewDataBinding.IncludedLayouts itemIncludes = null;
    @P_2
    public static final SparseIntArray itemViewsWithIds = null;

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    @P_2
    public final View.OnClickListener mClickListener;

    public SpecialOfferSubItemBinding2(@P_2 DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected by binding index, 0 being the outer frame and 6 the
        // description view; the casts in the next constructor depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, itemIncludes, itemViewsWithIds));
    }

    public SpecialOfferSubItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[6]);
        mTitleTv.setTag(null);
        mPriceTv.setTag(null);
        mPeriodTv.setTag(null);
        mSubtitleTv.setTag(null);
        mRoot.setTag(null);
        mImageFrame.setTag(null);
        mDescTv.setTag(null);

        setRootTag(root);
        // Source id 1 is passed back to onClick; only one clickable view exists here, so onClick
        // ignores the id.
        mClickListener = new ClickListenerImpl(this, 1);
        // Sets only bit 16, replacing the -1 initial value, so the first pass applies static
        // styling and the variable and LiveData bits wait for their setters.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the title LiveData and 1 the enabled LiveData, matching the ids passed
        // to u1 in executeBindings(); any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItemTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
            case 1:
                return onChangeItemEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) observable, fieldId);
        }
        return false;
    }

    // Marks the item title LiveData as changed.
    public final boolean onChangeItemTitle(androidx.lifecycle.MutableLiveData<java.lang.String> liveDataSetter, int bitFieldId) {
        // Only a whole-object change marks the title dirty; other field ids are ignored and return
        // false.
        if (bitFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // Marks the item enabled LiveData as changed.
    private boolean onChangeItemEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveDataSetter, int bitFieldId) {
        if (bitFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    // ==================== property setters ====================
    @Override
    public void setSubItem(@P_2 SpecialOfferFragment.ViewModel.SubItem subItem) {
        mSubItem = subItem;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.subItem);
        // A new subItem sets bit 4, which also satisfies the 0x15 and 0x16 masks in executeBindings(), so both
        // LiveData are re-observed against the new item.
        super.requestRebind();
    }

    @Override
    public void setFragment(@P_2 SpecialOfferFragment fragment) {
        mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.fragment);
        // The fragment is read only in onClick, so bit 8 triggers no view update in executeBindings().
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @P_2 Object variableValue) {
        boolean variableSet = true;
        if (BR.subItem == variableId) {
            setSubItem((SpecialOfferFragment.ViewModel.SubItem) variableValue);
        }
        else if (BR.fragment == variableId) {
            setFragment((SpecialOfferFragment) variableValue);
        }
        else {
            // An unknown variable id returns false and changes no state.
            variableSet = false;
        }
        return variableSet;
    }

    // ==================== view binding executor ====================
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock so changes arriving during the update set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        java.lang.String itemTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> itemTitleX = null;
        java.lang.String mSubItemPrice = null;
        java.lang.String mSubItemDesc = null;
        java.lang.Boolean itemEnabledGet = null;
        boolean itemEnabledGetBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemEnabledX = null;
        boolean mSubItemIsDiscounted = false;
        java.lang.String mSubItemTitle = null;
        java.lang.String mSubItemBuyDetailTitle = null;
        java.lang.Boolean itemEnabled;
        SpecialOfferFragment.ViewModel.SubItem subItem = mSubItem;

        // 0x17 covers bits 1, 2, 4 and 16; a change of the fragment alone (bit 8) skips every read
        // below.
        if ((0x17L & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // With a null subItem the plain fields stay null or false, so the texts are
                // cleared and the badge follows the false flag.
                if (subItem != null) {
                    mSubItemPrice = subItem.getPrice();
                    mSubItemDesc = subItem.getDesc();
                    mSubItemIsDiscounted = subItem.isDiscounted();
                    mSubItemTitle = subItem.getTitle();
                    mSubItemBuyDetailTitle = subItem.getBuyDetailTitle();
                }
            }

            // Text of the description view, observed as LiveData
            if ((dirtyFlags & 0x15L) != 0) {
                if (subItem != null) {
                    itemTitleX = subItem.getItemTitle();
                } else {
                    itemTitleX = null;
                }

                // Re-registering on slot 0 switches observation to the current item's title, or
                // drops it when the item or its LiveData is null.
                updateLiveDataRegistration(0, itemTitleX);
                if (itemTitleX != null) {
                    itemTitle = itemTitleX.f();
                }
            }

            // Selected state of the root view, observed as LiveData
            if ((dirtyFlags & 0x16L) != 0) {
                if (subItem != null) {
                    itemEnabledX = subItem.getItemEnabled();
                } else {
                    itemEnabledX = null;
                }

                updateLiveDataRegistration(1, itemEnabledX);
                if (itemEnabledX != null) {
                    itemEnabledGet = itemEnabledX.f();
                }
                itemEnabled = itemEnabledGet;
                // Unboxes the Boolean, so an unset or null enabled value ends up as not selected.
                itemEnabledGetBoolean = ViewDataBinding.safeUnbox(itemEnabled);
            }
        }

        // Mask 0x14 means subItem changed or first pass; mTitleTv shows the desc and mDescTv's
        // visibility follows isDiscounted.
        if ((0x14L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mTitleTv, mSubItemDesc);
            TextViewBindingAdapter.setText(this.mPriceTv, mSubItemPrice);
            TextViewBindingAdapter.setText(this.mPeriodTv, mSubItemBuyDetailTitle);
            TextViewBindingAdapter.setText(this.mSubtitleTv, mSubItemTitle);
            this.mDescTv.setVisibility(VisibilityConverter.toVisibility(mSubItemIsDiscounted));
        }

        // Runs only when bit 16 is set, i.e. after invalidateAll(); fonts, styles and the click listener are
        // applied once rather than per item.
        if ((0x10L & dirtyFlags) != 0) {
            TextViewBindingAdapterKt.setFakeBoldText(this.mTitleTv, true);
            TextStyleKt.subTitle9TextStyle(this.mTitleTv, true);
            TextStyleKt.subTitle9TextStyle(this.mPriceTv, true);
            WalletUtilsKt.applyBoldFont(this.mPeriodTv, true);
            TextStyleKt.specialOferTitle2TextStyle(this.mPeriodTv, true);
            TextViewBindingAdapterKt.setFontWeight(this.mSubtitleTv, 700);

            this.mRoot.setOnClickListener(mClickListener);
            WalletUtilsKt.applyBoldFont(this.mDescTv, true);
            TextStyleKt.specialOferTitle1TextStyle(this.mDescTv, true);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapterKt.setSelected(this.mRoot, itemEnabledGetBoolean);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // This runs after the 0x14 block, so mDescTv's text comes from the title LiveData
            // while its visibility comes from isDiscounted.
            TextViewBindingAdapter.setText(this.mDescTv, itemTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel.SubItem subItem = this.mSubItem;
        com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment fragment = this.mFragment;

        // Clicks before a fragment is set do nothing; a null subItem is still passed on when a
        // fragment exists.
        if (fragment != null) {
            fragment.selectSubItem(subItem);
        }
    }
}

/*
 * Setters and LiveData callbacks only set dirty bits and request a rebind. executeBindings later
 * takes and clears the bits under the object's lock and updates just the views whose bits are set.
 * One subItem feeds everything: its plain getters fill four texts and descTv's visibility, and its
 * two LiveData are re-registered on slots 0 and 1 whenever it changes. A click on the root goes
 * through ClickCallback to onClick, which reads subItem and fragment at click time, not at bind
 * time.
 */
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
import callback.ClickCallback;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import wallet.binding.WalletUtilsKt;

/**
 * Binds one special-offer sub item: four text fields, a discount badge, a selected state and a
 * click that reports the item to the fragment. Dirty bits: 1 title LiveData, 2 enabled LiveData, 4
 * subItem, 8 fragment, 16 one-time static styling.
 */
public class SpecialOfferSubItemBindingImpl extends SpecialOfferSubItemBinding implements ClickCallback.ClickHandler {

    /**
     * No included layouts and no id-only views, so mapBindings finds all seven views through their
     * binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts itemIncludes = null;
    @Nullable
    public static final SparseIntArray itemViewsWithIds = null;

    // Dirty bits of the pending bindings; -1 marks everything dirty.
    public long mDirtyFlags = -1L;

    /**
     * Created once in the constructor and attached to the root in the bit-16 pass of
     * executeBindings.
     */
    @Nullable
    public final View.OnClickListener mClickListener;

    public SpecialOfferSubItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected by binding index, 0 being the outer frame and 6 the
        // description view; the casts in the next constructor depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, itemIncludes, itemViewsWithIds));
    }

    public SpecialOfferSubItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: the LiveData slots 0 and 1 that
        // onFieldChange handles.
        super(bindingComponent, root, 2, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[6]);
        // The tags served only to locate views in mapBindings; clearing them leaves each view's
        // tag free.
        titleTv.setTag(null);
        priceTv.setTag(null);
        periodTv.setTag(null);
        subtitleTv.setTag(null);
        root.setTag(null);
        imageFrame.setTag(null);
        descTv.setTag(null);

        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Source id 1 is passed back to onClick; only one clickable view exists here, so onClick
        // ignores the id.
        mClickListener = new ClickCallback(this, 1)::onClick;
        // Sets only bit 16, replacing the -1 initial value, so the first pass applies static
        // styling and the variable and LiveData bits wait for their setters.
        invalidateAll();
    }

    /**
     * True from construction until the first executeBindings, since invalidateAll leaves bit 16
     * set; afterwards only a setter or LiveData change sets bits again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 also lies inside the 0x14, 0x15 and 0x16 masks (0x10 & 0x15 = 0x10). This one
            // bit therefore makes the next pass reread the item and both LiveData as well as apply
            // the static styling. Assigning rather than OR-ing drops older bits, which that pass
            // covers anyway.
            mDirtyFlags = 0x10L;
        }
        // Requested outside the lock; from the constructor this asks for a pass before any
        // variable is set, when subItem is still null.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the title LiveData and 1 the enabled LiveData, matching the ids passed
        // to updateLiveDataRegistration in executeBindings(); any other id reports no change.
        switch (localFieldId) {
            case 0:
                // These casts hold because executeBindings registers slot 0 only with a String
                // LiveData and slot 1 only with a Boolean one.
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
                // Bit 1 matches only the 0x15 and 0x17 masks, so a title change rereads that
                // LiveData and resets descTv's text while leaving the other views alone.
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
                // Bit 2 matches only 0x16 and 0x17, so a change refreshes just the root's selected
                // state.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    // ==================== property setters ====================
    @Override
    public void setSubItem(@Nullable SpecialOfferFragment.ViewModel.SubItem subItem) {
        // The field is written before the lock; only the dirty bits are guarded.
        this.subItem = subItem;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // ViewDataBinding is observable, so listeners on this binding hear of the new subItem
        // through BR.subItem.
        notifyPropertyChanged(BR.subItem);
        // A new subItem sets bit 4, which also satisfies the 0x15 and 0x16 masks in executeBindings(), so both
        // LiveData are re-observed against the new item.
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable SpecialOfferFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.fragment);
        // The fragment is read only in onClick, so bit 8 triggers no view update in executeBindings().
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (BR.subItem == variableId) {
            // A null value passes the cast and clears the item; a value of another type throws
            // ClassCastException.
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
        // Read once into a local, so a single pass works from one item even if setSubItem runs
        // meanwhile.
        SpecialOfferFragment.ViewModel.SubItem subItem = this.subItem;

        // 0x17 covers bits 1, 2, 4 and 16; a change of the fragment alone (bit 8) skips every read
        // below.
        if ((0x17L & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // With a null subItem the plain fields stay null or false, so the texts are
                // cleared and the badge follows the false flag.
                if (subItem != null) {
                    // Locals and getters differ in name: mSubItemPrice holds getTitle and goes to
                    // priceTv, and mSubItemTitle holds getPriceLabel for subtitleTv.
                    // mSubItemIsDiscounted holds getPriceOnLeft for descTv's visibility.
                    mSubItemPrice = subItem.getTitle();
                    mSubItemDesc = subItem.getPackageDescription();
                    mSubItemIsDiscounted = subItem.getPriceOnLeft();
                    mSubItemTitle = subItem.getPriceLabel();
                    mSubItemBuyDetailTitle = subItem.getDurationSuffix();
                }
            }

            // Text of the description view, observed as LiveData
            if ((dirtyFlags & 0x15L) != 0) {
                if (subItem != null) {
                    // getPriceText supplies the LiveData whose value becomes descTv's text.
                    itemTitleX = subItem.getPriceText();
                } else {
                    itemTitleX = null;
                }

                // Re-registering on slot 0 switches observation to the current item's title, or
                // drops it when the item or its LiveData is null.
                updateLiveDataRegistration(0, itemTitleX);
                if (itemTitleX != null) {
                    // A LiveData with no value yet gives null here, and descTv is then given that
                    // null.
                    itemTitle = itemTitleX.getValue();
                }
            }

            // Selected state of the root view, observed as LiveData
            if ((dirtyFlags & 0x16L) != 0) {
                if (subItem != null) {
                    itemEnabledX = subItem.getSelected();
                } else {
                    itemEnabledX = null;
                }

                // Slot 1 must match case 1 in onFieldChange, which sets bit 2 when this LiveData
                // changes.
                updateLiveDataRegistration(1, itemEnabledX);
                if (itemEnabledX != null) {
                    itemEnabledGet = itemEnabledX.getValue();
                }
                itemEnabled = itemEnabledGet;
                // Unboxes the Boolean, so an unset or null enabled value ends up as not selected.
                itemEnabledGetBoolean = ViewDataBinding.safeUnbox(itemEnabled);
            }
        }

        // Mask 0x14 means subItem changed or first pass; titleTv shows the desc and descTv's
        // visibility follows isDiscounted.
        if ((0x14L & dirtyFlags) != 0) {
            // titleTv takes getPackageDescription and periodTv takes getDurationSuffix.
            TextViewBindingAdapter.setText(this.titleTv, mSubItemDesc);
            TextViewBindingAdapter.setText(this.priceTv, mSubItemPrice);
            TextViewBindingAdapter.setText(this.periodTv, mSubItemBuyDetailTitle);
            TextViewBindingAdapter.setText(this.subtitleTv, mSubItemTitle);
            this.descTv.setVisibility(VisibilityConverter.toVisibility(mSubItemIsDiscounted));
        }

        // Runs only when bit 16 is set, i.e. after invalidateAll(); fonts, styles and the click listener are
        // applied once rather than per item.
        if ((0x10L & dirtyFlags) != 0) {
            TextViewBindingAdapterKt.setFakeBoldText(this.titleTv, true);
            TextStyleKt.subTitle9TextStyle(this.titleTv, true);
            TextStyleKt.subTitle9TextStyle(this.priceTv, true);
            WalletUtilsKt.applyBoldFont(this.periodTv, true);
            TextStyleKt.specialOferTitle2TextStyle(this.periodTv, true);
            TextViewBindingAdapterKt.setFontWeight(this.subtitleTv, 700);

            // Attached only in this pass, so the root keeps the same listener across item changes
            // and each click reads the item current at that moment.
            this.root.setOnClickListener(mClickListener);
            WalletUtilsKt.applyBoldFont(this.descTv, true);
            TextStyleKt.specialOferTitle1TextStyle(this.descTv, true);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // With bit 4 or 16 set and a null item the value is false, so the root shows as not
            // selected.
            ViewBindingAdapterKt.setSelected(this.root, itemEnabledGetBoolean);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // This runs after the 0x14 block, so descTv's text comes from the title LiveData
            // while its visibility comes from isDiscounted.
            TextViewBindingAdapter.setText(this.descTv, itemTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Copying the fields into locals makes the null check and the call see the same fragment.
        com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel.SubItem subItem = this.subItem;
        com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment fragment = this.fragment;

        // Clicks before a fragment is set do nothing; a null subItem is still passed on when a
        // fragment exists.
        if (fragment != null) {
            fragment.selectSubItem(subItem);
        }
    }
}

/*
 * Concrete SelectedPanelBinding that shows a title, a RecyclerView of items and a next button. It
 * is driven by three variables: a List of items and two LiveData values, one for visibility and
 * one for the title text. Each setter stores its value, ORs a dirty bit into mDirtyFlags and
 * requests a rebind. The two LiveData values are also registered, so their changes come back
 * through onFieldChange and mark the same bits. executeBindings then reads and clears the bits and
 * updates only the views whose mask intersects them. Bit 0x8 stands for a full invalidation that
 * reaches every view.
 */
package app.creator.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.creator.BR;

public class CreatorSubjectSelectBindingImpl extends SelectedPanelBinding {

    @androidx.annotation.NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.NonNull
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // btnNext is found by id and placed in slot 3. Slots 0 to 2 come from binding tags, which
        // is why only those three views get setTag(null) below.
        sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.btnNext, 3);
    }

    public CreatorSubjectSelectBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CreatorSubjectSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the visibility data and slot
        // 1 holds the title data, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutRoot.setTag(null);
        this.rvSelected.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but each update mask in executeBindings includes 0x8, so a
                // full invalidation re-runs every binding.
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
    public boolean setVariable(int variableId, @androidx.annotation.NonNull Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id throws ClassCastException at the cast.
        if (BR.items == variableId) {
            setItems((java.util.List) variable);
        }
        else if (BR.visibleLiveData == variableId) {
            setVisibleLiveData((androidx.lifecycle.LiveData) variable);
        }
        else if (BR.titleLiveData == variableId) {
            setTitleLiveData((androidx.lifecycle.LiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The list is stored but not observed, so changing its contents does not trigger a rebind.
     * Pass a list through setItems again to redraw.
     */
    @Override
    public void setItems(@androidx.annotation.NonNull java.util.List Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }
    @Override
    public void setVisibleLiveData(@androidx.annotation.NonNull androidx.lifecycle.LiveData<java.lang.Boolean> VisibleLiveData) {
        // Registers the data in observer slot 0 before storing it, so its later changes come back
        // through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, VisibleLiveData);
        this.mVisibleLiveData = VisibleLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibleLiveData);
        super.requestRebind();
    }
    @Override
    public void setTitleLiveData(@androidx.annotation.NonNull androidx.lifecycle.LiveData<java.lang.String> TitleLiveData) {
        // Registers in slot 1, matching case 1 in onFieldChange. LiveData changes reach the
        // binding only once a lifecycle owner has been set on it.
        updateLiveDataRegistration(1, TitleLiveData);
        this.mTitleLiveData = TitleLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleLiveData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library the binding is dirty so a rebind is scheduled; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVisibleLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> VisibleLiveData, int fieldId) {
        // LiveData changes arrive with BR._all, so they mark bit 0x1; any other fieldId is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step, so a change that arrives mid-pass stays
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List items = mItems;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibleLiveData = mVisibleLiveData;
        androidx.lifecycle.LiveData<java.lang.String> titleLiveData1 = mTitleLiveData;
        java.lang.String titleLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> titleLiveData = null;
        int visibleLiveDataViewVISIBLEViewGONE = 0;
        java.lang.Boolean visibleLiveDataGetValue = null;
        boolean safeUnboxVisibleLiveDataGetValue = false;

        // Mask 0x9 means a visibility change or a full invalidation. For example, after
        // setTitleLiveData alone the bits are 0x2, and 0x2 & 0x9 is 0, so visibility is neither
        // read nor set.
        if ((dirtyFlags & 0x9L) != 0) {



                if (visibleLiveData != null) {
                    // read the value of visibleLiveData
                    visibleLiveDataGetValue = visibleLiveData.getValue();
                }


                // unbox the value of visibleLiveData, null counts as false
                safeUnboxVisibleLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(visibleLiveDataGetValue);
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxVisibleLiveDataGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // visible when the value is true, gone otherwise
                visibleLiveDataViewVISIBLEViewGONE = ((safeUnboxVisibleLiveDataGetValue) ? View.VISIBLE : View.GONE);
        }
        // Mask 0xa means a title change or a full invalidation. With bits 0x2 this block runs and
        // reads the current title, which may be null.
        if ((dirtyFlags & 0xaL) != 0) {



                titleLiveData = titleLiveData1;
            if (titleLiveData != null) {
                // read the value of titleLiveData
                titleLiveDataGetValue = titleLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.layoutRoot.setVisibility(visibleLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs for mask 0xc, meaning an items change or a full invalidation; a null items
            // value is passed through as it is.
            app.ui.binding3.ViewBindingAdapterKt.setSelectedItemsToScroll(this.rvSelected, items, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The text style is applied after the title text above, on full invalidation only,
            // since within this class bit 0x8 is set by invalidateAll.
            app.ui.util.TextStyleKt.applyH5BodyMediumR(this.tvTitle, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibleLiveData
        flag 1 (0x2L): titleLiveData
        flag 2 (0x4L): items
        flag 3 (0x8L): null
        flag 4 (0x10L): visibleLiveData value false
        flag 5 (0x20L): visibleLiveData value true
      flag mapping end*/
}

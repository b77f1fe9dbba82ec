/*
 * Binds a listener view model to one settings row. The listener's subtitle becomes the text of the
 * row, and its isLogin LiveData sets whether the text view is selected. Setters and LiveData
 * callbacks set bits in dirtyFlags while holding the object's lock, then request a rebind.
 * executeBindings takes a snapshot of the bits and updates only the views whose bits are set. Bit
 * 0x1 marks an isLogin change, bit 0x2 marks a new listener, and bit 0x4 marks a full
 * invalidation, which also applies the text style.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bindingids.BR;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.Nullable;
import app.ui.util.TextStyleKt;
import app.ui.binding3.ViewBindingAdapterKt;
import video.report.ReportViewModel.ReportItemBinder.ListenerWalletViewModel;

public class WalletStatusBinding extends SettingReportItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll then overwrites it with
     * 0x4.
     */
    public long dirtyFlags = -1L;

    public WalletStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects the two views of the layout into an array. The three-argument
        // constructor unpacks that array as the container and the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }


    @Override
    public void setListener(@Nullable ListenerWalletViewModel Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x2 passes both the 0x7 and the 0x6 masks, so the next pass reads the subtitle
            // again and also reads the isLogin state again.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }

    /**
     * Runs when the LiveData observed in slot 0 emits. Only the BR._all field id sets bit 0x1 and
     * reports the change as handled.
     */
    public final boolean onChangeLiveData(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x4 on its own still passes the 0x7 and 0x6 masks, so
            // a full pass updates the selection, the text and the style.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the itemListener variable is accepted. Any other id leaves the binding unchanged
        // and returns false.
        if (BR.itemListener == variableId) {
            setListener((ListenerWalletViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock. A change that arrives while
        // binding runs then sets fresh bits for a later pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxItemListenerSubTitle = null;
        LiveData<java.lang.Boolean> ItemListenerLiveData = null;
        java.lang.Boolean ItemListenerLiveDataGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxItemListenerLiveDataGet = false;
        ListenerWalletViewModel ItemListener = mListener;

        // For example, if only isLogin emitted, the flags are 0x1. That passes this 0x7 check but
        // fails the 0x6 check, so only the selected state is refreshed and the subtitle text is
        // left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (ItemListener != null) {
                    // read itemListener.subTitle
                    androidXDatabindingViewDataBindingSafeUnboxItemListenerSubTitle = ItemListener.getSubTitle();
                }
            }


            // isLogin is read on every dirty pass so that the observer in slot 0 always tracks the
            // current listener's LiveData.
            if (ItemListener != null) {
                // read itemListener.isLogin
                ItemListenerLiveData = ItemListener.isLogin();
            }
            // Slot 0 here is the same slot that onFieldChange routes through case 0 to
            // onChangeLiveData.
            updateLiveDataRegistration(0, ItemListenerLiveData);


            if (ItemListenerLiveData != null) {
                // read itemListener.isLogin's current value
                ItemListenerLiveDataGet = ItemListenerLiveData.getValue();
            }


            // safeUnbox turns a missing or null value into false, so the row shows as not selected
            // until isLogin has a value.
            androidXDatabindingViewDataBindingSafeUnboxItemListenerLiveDataGet = ViewDataBinding.safeUnbox(ItemListenerLiveDataGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapterKt.setSelected(this.reportItemTv, androidXDatabindingViewDataBindingSafeUnboxItemListenerLiveDataGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.reportItemTv, androidXDatabindingViewDataBindingSafeUnboxItemListenerSubTitle);
        }
        // The style is applied only when 0x4 is set, that is, on a full invalidation, and not on a
        // listener or LiveData change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextStyleKt.applyH6BodySmallR(this.reportItemTv, true);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public WalletStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, the one that the isLogin LiveData uses.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0], (TextView) bindings[1]);
        // Clears the binding tags left on the mapped views, now that those views are held in
        // fields.
        this.reportItemContainer.setTag(null);
        this.reportItemTv.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings runs a full pass, which includes the text style.
        invalidateAll();
    }

}

/*
 * Binds the detail list fragment's ViewPager2 to a DetailListViewModel and a VideoListHandler. The
 * handler supplies the pager adapter. The view model supplies two LiveData, itemState and
 * scrollPosition, observed in slots 0 and 1; their current values are passed together to
 * setPagingData. Setters and LiveData changes set dirty bits (0x1 itemState, 0x2 scrollPosition,
 * 0x4 view model, 0x8 handler, 0x10 full rebind) and request a rebind. executeBindings takes and
 * clears those bits and reruns only the outputs whose mask matches: 0x17 for the paging data and
 * 0x18 for the adapter.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;

import app.paging.PagingData;
import app.ui.binding3.ChangeIndex;
import app.buildinfo.BR;
import detail.list.DetailListViewModel;
import detail.list.DetailPagerAdapter;
import detail.list.VideoListHandler;

public class DetailVideoListFragmentBindingImpl extends DetailVideoListFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The refresh layout has an id but no expression, so it is located by id into slot 2,
        // after the tagged root (slot 0) and pager (slot 1).
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.R.id.smartRefreshLyt, 2);
    }

    public DetailVideoListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable DetailListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model forces both LiveData to be looked up and re-registered on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setDataHandler(@Nullable VideoListHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Only 0x8 is set, so the next pass resets the adapter but skips setPagingData,
            // because 0x8 & 0x17 is 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dataHandler);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both the 0x17 and 0x18 masks, so this one bit reruns every write.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateLiveDataRegistration in executeBindings: 0 for
        // itemState, 1 for scrollPosition.
        switch (localFieldId) {
            case 0 :
                return onChangeTabListLiveData((androidx.lifecycle.MutableLiveData<PagingData>) object, fieldId);
            case 1 :
                return onChangeVideoListLiveData((androidx.lifecycle.MutableLiveData<ChangeIndex>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVideoListLiveData(androidx.lifecycle.MutableLiveData<ChangeIndex> VideoListLiveData, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored and returns false,
        // so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTabListLiveData(androidx.lifecycle.MutableLiveData<PagingData> TabListLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DetailListViewModel) variable);
        }
        else if (BR.dataHandler == variableId) {
            setDataHandler((VideoListHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change during this pass set new bits and schedule
            // another pass.
            mDirtyFlags = 0;
        }
        DetailListViewModel viewModel = mViewModel;
        DetailPagerAdapter viewPagerAdapter = null;
        PagingData tabListViewModelTabList = null;
        androidx.lifecycle.LiveData<PagingData> tabListViewModelTabListLiveData = null;
        androidx.lifecycle.LiveData<ChangeIndex> tabListViewModelVideoList = null;
        ChangeIndex tabListViewModelVideoListValue = null;
        VideoListHandler dataHandler = mDataHandler;

        if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemState
                    tabListViewModelTabListLiveData = viewModel.getItemState();
                    // read viewModel.scrollPosition
                    tabListViewModelVideoList = viewModel.getScrollPosition();
                }
                // Re-registering on every matching pass moves the observers to the current view
                // model's LiveData; with a null view model both slots get null and the old
                // observers are dropped.
                updateLiveDataRegistration(0, tabListViewModelTabListLiveData);
                updateLiveDataRegistration(1, tabListViewModelVideoList);


                // The values stay null when the view model, its LiveData or the LiveData's value
                // is missing, and setPagingData then receives null.
                if (tabListViewModelTabListLiveData != null) {
                    // read viewModel.itemState.getValue()
                    tabListViewModelTabList = tabListViewModelTabListLiveData.getValue();
                }


                if (tabListViewModelVideoList != null) {
                    // read viewModel.scrollPosition.getValue()
                    tabListViewModelVideoListValue = tabListViewModelVideoList.getValue();
                }
        }
        // Example: after setDataHandler alone the bits are 0x8, so only this block and the adapter
        // write run.
        if ((dirtyFlags & 0x18L) != 0) {

                if (dataHandler != null) {
                    // read dataHandler.pagerAdapter
                    viewPagerAdapter = dataHandler.getPagerAdapter();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // This runs before setPagingData, so on a full rebind the pager already has its new
            // adapter when the data is applied.
            this.viewPager.setAdapter(viewPagerAdapter);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setPagingData(this.viewPager, tabListViewModelTabList, tabListViewModelVideoListValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public DetailVideoListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData slots; the refresh layout in slot 2
        // keeps its tag because it was found by id, not by tag.
        super(bindingComponent, root, 2, (FrameLayout) bindings[0], (SmartRefreshLayout) bindings[2], (SafeViewPager2) bindings[1]);
        this.containerLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x10.
        invalidateAll();
    }
}

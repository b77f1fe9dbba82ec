/*
 * Binds a pager screen: a SafeViewPager2 whose adapter comes from a DetailAudioItemFragment and
 * whose pages come from a VideoDetailItemViewModel, plus a PageIndicator that follows the selected
 * position and the page count. setOwner, setAudioItem and four LiveData callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock
 * and updates only the affected views. The view model binds under BR.viewModel and the fragment
 * under BR.fragment, and the four LiveData properties are observed under local field ids 0 to 3.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding3.ChangeIndex;
import app.ui.binding3.ViewBindingAdapterKt;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioItemFragment;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPagerAdapter;
import video.detail.VideoDetailItemViewModel;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;
import com.pelneren.moss.common.uikit.widget.PageIndicator;
import app.buildinfo.BR;
import app.binding2.PageIndicatorBindings;
import app.paging.PagingData;

public class DetailOwnerPagerBinding extends DetailAudioItemFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-mapped views, every bound view is located through its binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public DetailOwnerPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the pager and 2 the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DetailOwnerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the four LiveData local field ids, 0 to 3, handled in onFieldChange.
        super(bindingComponent, root, 4
            , (PageIndicator) bindings[2]
            , (SafeViewPager2) bindings[1]
            );
        this.pageIndicator.setTag(null);
        this.viewPager.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask used in executeBindings, so this one bit forces every
                // view update.
                mDirtyFlags = 0x40L;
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
        // Variable names differ from setter names: BR.viewModel goes to setOwner and BR.fragment
        // to setAudioItem. Unknown ids return false.
        if (BR.viewModel == variableId) {
            setOwner((VideoDetailItemViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setAudioItem((DetailAudioItemFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable VideoDetailItemViewModel Owner) {
        this.owner = Owner;
        synchronized(this) {
            // 0x10 is in every view-model mask (0x51, 0x56, 0x58) but not in 0x60, so a new owner
            // refreshes the indicator and paging data but keeps the adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setAudioItem(@Nullable DetailAudioItemFragment AudioItem) {
        this.audioItem = AudioItem;
        synchronized(this) {
            // 0x20 is tested only by mask 0x60, so a new fragment replaces the pager adapter and
            // nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the registrations made in executeBindings; any other id is reported as
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIndex((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeContent((MutableLiveData<ChangeIndex>) object, fieldId);
            case 2 :
                return onChangeOptions((MutableLiveData<PagingData>) object, fieldId);
            case 3 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIndex(LiveData<Integer> viewModelCurrentPageIndex, int fieldId) {
        // Only BR._all, the id LiveData changes arrive with, marks the position dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContent(MutableLiveData<ChangeIndex> viewModelChangeIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // changeIndex shares mask 0x56 with the paging data, so a change to either
                // re-sends both to the pager.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOptions(MutableLiveData<PagingData> viewModelPagerData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCount(LiveData<Integer> viewModelPageCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // A new count updates both the indicator's visibility and its page count.
                mDirtyFlags |= 0x8L;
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
        int vmCurrentPageViewIndexInt0 = 0;
        LiveData<Integer> vmCount = null;
        LiveData<Integer> vmCurrentPageViewIndex = null;
        DetailAudioPagerAdapter fragmentPagerAdapter = null;
        VideoDetailItemViewModel viewModel = owner;
        int booleanInt = 0;
        Integer vmCurrentPageViewIndexGetValue = null;
        DetailAudioItemFragment fragment = audioItem;
        LiveData<PagingData> vmPagerData = null;
        LiveData<ChangeIndex> vmChangeIndex = null;
        PagingData vmPagerDataGetValue = null;
        ChangeIndex vmChangeIndexGetValue = null;
        Integer vmCountGetValue = null;
        int vmCountGetValueInt = 0;
        boolean vmCountGetValueInt1 = false;

        // 0x5f is every bit except 0x20. The adapter is handled separately below because it
        // depends on the fragment, not on the view model.
        if ((dirtyFlags & 0x5fL) != 0) {


                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedPosition()
                            vmCurrentPageViewIndex = viewModel.selectedPosition();
                        }
                        updateLiveDataRegistration(0, vmCurrentPageViewIndex);


                        if (vmCurrentPageViewIndex != null) {
                            // read viewModel.selectedPosition().getValue()
                            vmCurrentPageViewIndexGetValue = vmCurrentPageViewIndex.getValue();
                        }

                        // A null owner or an unset position becomes 0, so the indicator falls back
                        // to the first page.
                        vmCurrentPageViewIndexInt0 = ViewDataBinding.safeUnbox(vmCurrentPageViewIndexGetValue);
                }
                if ((dirtyFlags & 0x56L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.changeIndex()
                            vmChangeIndex = viewModel.changeIndex();
                            // read viewModel.getPageList()
                            vmPagerData = viewModel.getPageList();
                        }
                        // Both are registered even when null, so replacing the owner with null
                        // drops the old observers and leaves both values null.
                        updateLiveDataRegistration(1, vmChangeIndex);
                        updateLiveDataRegistration(2, vmPagerData);


                        if (vmChangeIndex != null) {
                            vmChangeIndexGetValue = vmChangeIndex.getValue();
                        }
                        if (vmPagerData != null) {
                            vmPagerDataGetValue = vmPagerData.getValue();
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getPositionState()
                            vmCount = viewModel.getPositionState();
                        }
                        updateLiveDataRegistration(3, vmCount);


                        if (vmCount != null) {
                            // read viewModel.getPositionState().getValue()
                            vmCountGetValue = vmCount.getValue();
                        }

                        // Example: a count of 3 gives true and VISIBLE; 1, 0 or an unset value
                        // gives INVISIBLE, which unlike GONE keeps the indicator's space in the
                        // layout.
                        vmCountGetValueInt = ViewDataBinding.safeUnbox(vmCountGetValue);
                        vmCountGetValueInt1 = vmCountGetValueInt > 1;
                    if ((dirtyFlags & 0x58L) != 0) {
                            if(vmCountGetValueInt1) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                    }
                        booleanInt = ((vmCountGetValueInt1) ? (View.VISIBLE) : (View.INVISIBLE));
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // With no fragment the adapter stays null and is set as null below.
                if (fragment != null) {
                    // read audioItem.getPagerAdapter()
                    fragmentPagerAdapter = fragment.getPagerAdapter();
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

                this.pageIndicator.setVisibility(booleanInt);
                // Receives the unboxed count, so an unset value sets zero pages.
                PageIndicatorBindings.setPageCount(this.pageIndicator, vmCountGetValueInt);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                // Runs after setPageCount in the same pass, so when both changed the page count is
                // updated before the current page moves.
                PageIndicatorBindings.setCurrentPageAnimated(this.pageIndicator, vmCurrentPageViewIndexInt0, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // Comes before setPagingData, so when the fragment and the paging data change
                // together the new adapter is in place before the data is pushed to the pager.
                this.viewPager.setAdapter(fragmentPagerAdapter);
        }
        if ((dirtyFlags & 0x56L) != 0) {

                // The paging data and change index come from the same pass, so the adapter call
                // always gets a matching pair.
                ViewBindingAdapterKt.setPagingData(this.viewPager, vmPagerDataGetValue, vmChangeIndexGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPageIndex
        flag 1 (0x2L): viewModel.changeIndex
        flag 2 (0x4L): viewModel.pagerData
        flag 3 (0x8L): viewModel.pageCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): audioItem
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.pageCount.getValue() > 1 ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.pageCount.getValue() > 1 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

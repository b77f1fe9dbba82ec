/*
 * Binds the album browser panel to an AlbumBrowserViewModel and an AlbumBrowserFragment presenter.
 * It maps eleven view slots, including a child binding for the included panel at slot 6, which it
 * drives and executes itself. Pending work is a bit set: 0x2–0x20 for observed LiveData, 0x40 for
 * the view model, 0x80 for the presenter and 0x100 for full invalidation. A setter or a LiveData
 * change sets a bit, and executeBindings re-reads the view model's LiveData, re-registers
 * observers and updates the list visibility, the title, the click handlers and the child. Clicks
 * return through onIndexedClick to the presenter.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import album.browser.AlbumBrowserFragment;
import album.browser.AlbumBrowserViewModel;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.clicks.ClickWrapper;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;
import app.creator.BR;
import app.media.LocalMediaLoader;
import app.media.MediaItem;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import java.util.List;

public class CreatorSelectedPanelBinding2 extends AlbumBrowserFragmentBinding implements ClickWrapper.IndexedClickCallback {

    /**
     * Slot 4, the ConstraintLayout, contains an include of creator_selected_panel_include, and its
     * binding lands in slot 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback1;
    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags;

    static {
        INCLUDES.setIncludes(4, new String[]{"creator_selected_panel_include"}, new int[]{6},
                new int[]{R.layout.creator_selected_panel_include});
        // Views with ids but no expressions are collected through this map: drag bar 7, dropdown
        // 8, state container 9 and list container 10.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.dragBar, 7);
        VIEW_ID_MAP.put(R.id.ivAlbumDropdown, 8);
        VIEW_ID_MAP.put(R.id.stateViewContainer, 9);
        VIEW_ID_MAP.put(R.id.listFragmentContainer, 10);
    }

    public CreatorSelectedPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }

    public CreatorSelectedPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (View) bindings[7]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[10]
                , (MaxHeightLinearLayout) bindings[0]
                , (SelectedPanelBinding) bindings[6]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[2]
        );
        // -1 marks every bit pending until invalidateAll narrows it to the full-invalidation bit.
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.toolbarContainer.setTag(null);
        this.backIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.maxHeightLayout.setTag(null);
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.placeholderBinding);
        this.titleText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values onIndexedClick switches on; executeBindings
        // gives callback 1 to the toolbar and callback 2 to the back icon.
        this.mCallback2 = new ClickWrapper(this, 2);
        this.mCallback1 = new ClickWrapper(this, 1);
        invalidateAll();
    }

    /**
     * @return true if the data binding object has pending binding update(s).
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, because its bindings are executed from this
        // binding's executeBindings.
        if (this.placeholderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 256 is 0x100, which every mask in executeBindings includes, so every step runs
                // on the next pass.
                dirtyFlags = 256;
        }
        // The child has its own flags, so it is invalidated separately.
        this.placeholderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed slot maps to one bit: 0 to 0x1, 1 (item list) to 0x2, 2 (flag) to 0x4, 3
        // (album) to 0x8, 4 (visible) to 0x10 and 5 (title) to 0x20. A true return lets the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRootState((SelectedPanelBinding) object, fieldId);
            case 1 :
                return onChangeItemList((MutableLiveData<List<MediaItem>>) object, fieldId);
            case 2 :
                return onChangeFlagValue((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSelectedItem((MutableLiveData<LocalMediaLoader.AlbumBucket>) object, fieldId);
            case 4 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeRootState(SelectedPanelBinding RootState, int fieldId) {
        // Only BR._all counts as a change; any specific field id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemList(MutableLiveData<List<MediaItem>> ItemList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFlagValue(MutableLiveData<Boolean> FlagValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedItem(MutableLiveData<LocalMediaLoader.AlbumBucket> SelectedItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.placeholderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted; any other returns false so the caller knows it was not
        // handled.
        if (BR.viewModel == variableId) {
            setViewModel((AlbumBrowserViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((AlbumBrowserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumBrowserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
                // 0x40 is part of every LiveData read mask (0x142, 0x144, 0x148, 0x150, 0x160), so
                // a new view model re-reads and re-registers all five.
                this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
        public void setPresenter(@Nullable AlbumBrowserFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
                // No binding step tests 0x80, because the presenter is read only when a click
                // arrives; a new presenter takes effect on the next click without any view update.
                this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so changes that arrive during the pass set fresh bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlbumBrowserViewModel viewModel = this.mViewModel;
        int viewModelListEmptyCommonViewVISIBLEViewVISIBLEGONE = 0;
        boolean viewModelFlagLoadingCommonIfVal = false;
        MutableLiveData<List<MediaItem>> viewModelSelectedItemsLiveData = null;
        List<MediaItem> viewModelSelectedItemsLiveDataGetValue = null;
        LiveData<Boolean> viewModelVisibleLiveData = null;
        Boolean viewModelVisibleLiveDataGetValue = null;
        MutableLiveData<LocalMediaLoader.AlbumBucket> viewModelSelectedAlbumLiveData = null;
        LocalMediaLoader.AlbumBucket viewModelSelectedAlbumLiveDataGetValue = null;
        String viewModelSelectedAlbumLiveDataGetValueDisplayName = null;
        LiveData<Boolean> viewModelFlagLoadingLiveData = null;
        Boolean viewModelFlagLoadingLiveDataGetValue = null;
        LiveData<String> viewModelTitleLiveData = null;
        String viewModelTitleLiveDataGetValue = null;

        // 0x17e joins the view-model bit, the full bit and bits 0x2–0x20; the reads inside are
        // then gated per value.
        if ((dirtyFlags & 0x17eL) != 0) {

                // Runs when the item list changed (0x2), the view model changed (0x40) or on full
                // invalidation (0x100).
                if ((dirtyFlags & 0x142L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedItemsLiveData
                            viewModelSelectedItemsLiveData = viewModel.getSelectedItems();
                        }
                        // Moves slot 1's observer to the current LiveData; with no view model the
                        // value passed is null and the slot is left unobserved.
                        updateLiveDataRegistration(1, viewModelSelectedItemsLiveData);


                        if (viewModelSelectedItemsLiveData != null) {
                            // read viewModel.selectedItemsLiveData.getValue()
                            viewModelSelectedItemsLiveDataGetValue = viewModelSelectedItemsLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x144L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.flagLoadingLiveData
                            viewModelFlagLoadingLiveData = viewModel.getAlbumListExpanded();
                        }
                        updateLiveDataRegistration(2, viewModelFlagLoadingLiveData);


                        if (viewModelFlagLoadingLiveData != null) {
                            // read viewModel.flagLoadingLiveData.getValue()
                            viewModelFlagLoadingLiveDataGetValue = viewModelFlagLoadingLiveData.getValue();
                        }

                        // safeUnbox turns a null value into false, so a missing value hides the
                        // list.
                        viewModelFlagLoadingCommonIfVal = ViewDataBinding.safeUnbox(viewModelFlagLoadingLiveDataGetValue);
                    if((dirtyFlags & 0x144L) != 0) {
                        if(viewModelFlagLoadingCommonIfVal) {
                                // Records which branch was taken only in the local copy, since
                                // this.dirtyFlags was already cleared.
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // For example, true gives View.VISIBLE, while false or no value gives
                        // View.GONE.
                        viewModelListEmptyCommonViewVISIBLEViewVISIBLEGONE = ((viewModelFlagLoadingCommonIfVal) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x148L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedAlbumLiveData
                            viewModelSelectedAlbumLiveData = viewModel.getSelectedAlbum();
                        }
                        updateLiveDataRegistration(3, viewModelSelectedAlbumLiveData);


                        if (viewModelSelectedAlbumLiveData != null) {
                            // read viewModel.selectedAlbumLiveData.getValue()
                            viewModelSelectedAlbumLiveDataGetValue = viewModelSelectedAlbumLiveData.getValue();
                        }


                        // With no selected album, the title text is set to null.
                        if (viewModelSelectedAlbumLiveDataGetValue != null) {
                            // read viewModel.selectedAlbumLiveData.getValue().getDisplayName()
                            viewModelSelectedAlbumLiveDataGetValueDisplayName = viewModelSelectedAlbumLiveDataGetValue.getDisplayName();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibleLiveData
                            viewModelVisibleLiveData = viewModel.getConfirmEnabled();
                        }
                        updateLiveDataRegistration(4, viewModelVisibleLiveData);


                        if (viewModelVisibleLiveData != null) {
                            // read viewModel.visibleLiveData.getValue()
                            viewModelVisibleLiveDataGetValue = viewModelVisibleLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x160L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleLiveData
                            viewModelTitleLiveData = viewModel.getSelectionLabel();
                        }
                        // The title LiveData is only forwarded to the child; this binding does not
                        // use its value.
                        updateLiveDataRegistration(5, viewModelTitleLiveData);


                        if (viewModelTitleLiveData != null) {
                            // read viewModel.titleLiveData.getValue()
                            viewModelTitleLiveDataGetValue = viewModelTitleLiveData.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // Shares the 0x144 mask with the flag read, so the visibility is only set after the
            // flag was just read.
            this.recyclerView.setVisibility(viewModelListEmptyCommonViewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Applied only on full invalidation, because the callbacks are final fields and the
            // style depends on no data.
            ViewBindingAdapterKt.setOnSingleClick(this.toolbarContainer, this.mCallback1);
            ViewBindingAdapterKt.setOnSingleClick(this.backIcon, this.mCallback2);
            TextStyleKt.applyH5SeMi(this.titleText, true);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // The child gets the current list value, whereas the next two steps hand it the
            // LiveData objects themselves.
            this.placeholderBinding.setItems(viewModelSelectedItemsLiveDataGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            this.placeholderBinding.setTitleLiveData(viewModelTitleLiveData);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.placeholderBinding.setVisibleLiveData(viewModelVisibleLiveData);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelSelectedAlbumLiveDataGetValueDisplayName);
        }
        // Executes the child's pending bindings now, so its views update in the same pass as this
        // binding's.
        ViewDataBinding.executeBindingsOn(this.placeholderBinding);
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        boolean viewModelFlagCommonNotValObjectNullCallF = false;
        AlbumBrowserFragment presenter;
        // Each case reads mPresenter at click time and does nothing when it is null.
        switch (sourceId) {
            case 1: {
                // presenterToggleExpanded
                presenter = mPresenter;
                // presenter  != null
                viewModelFlagCommonNotValObjectNullCallF = (presenter) != (null);
                if (viewModelFlagCommonNotValObjectNullCallF) {
                    // presenter.toggleAlbumList()
                    presenter.toggleAlbumList();
                }
                break;
            }

            case 2: {
                presenter = mPresenter;
                // presenter  != null
                viewModelFlagCommonNotValObjectNullCallF = (presenter) != (null);
                if (viewModelFlagCommonNotValObjectNullCallF) {
                    // presenter.close()
                    presenter.close();
                }
                break;
            }
        }
        return;
    }

}

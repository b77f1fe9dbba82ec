/*
 * Binds the media selection panel's views to a MediaSelectionState and a SelectMediaPanelFragment,
 * and drives an included SelectedPanelBinding. Five LiveData values from the state (loading,
 * items, visible, title and empty) are observed through slots 1 to 5, and slot 0 is the included
 * binding. Each change ORs a dirty bit, and the setters and invalidateAll OR their own bits too.
 * executeBindings snapshots the bits, re-reads only the LiveData whose mask is hit, sets footer
 * and tab visibility, and forwards the items, title and visible LiveData to the include before
 * running its bindings. The spacer's click goes through a ClickWrapper to the fragment.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import ui.clicks.ClickWrapper;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;
import app.creator.BR;
import app.media.MediaItem;
import select_panel.MediaSelectionState;
import select_panel.SelectMediaPanelFragment;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

import java.util.List;

public class CreatorSelectedPanelBinding
extends CreatorSelectMediaPanelFragmentBinding
implements ClickWrapper.IndexedClickCallback {
    @androidx.annotation.NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
    @androidx.annotation.NonNull
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Built once per binding with source id 1; its clicks arrive in onIndexedClick.
     */
    @androidx.annotation.NonNull
    public final ClickListener mCallback;
    /**
     * Dirty bits: 0x1 include changed, 0x2 loading, 0x4 items, 0x8 visible, 0x10 title, 0x20
     * empty, 0x40 new state, 0x80 new fragment, 0x100 full invalidation. Each LiveData mask adds
     * 0x40 and 0x100 (for example 0x142 for loading), so a new state or a full rebind re-reads
     * that value.
     */
    public long mDirtyFlags;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final View viewSpacer;

    static {
        INCLUDES.setIncludes(0, new String[]{"creator_selected_panel_include"}, new int[]{7}, new int[]{R.layout.creator_selected_panel_include});
        // Id-only views take slots 8 to 27, after the tagged views at 0 to 7, for 28 slots in all.
        VIEW_IDS.put(R.id.dragBar, 8);
        VIEW_IDS.put(R.id.headerContainer, 9);
        VIEW_IDS.put(R.id.btnClose, 10);
        VIEW_IDS.put(R.id.segmentControl, 11);
        VIEW_IDS.put(R.id.tabRecents, 12);
        VIEW_IDS.put(R.id.tvRecentsTab, 13);
        VIEW_IDS.put(R.id.ivRecentsDropdown, 14);
        VIEW_IDS.put(R.id.tabAssets, 15);
        VIEW_IDS.put(R.id.tvAssetsTab, 16);
        VIEW_IDS.put(R.id.btnFav, 17);
        VIEW_IDS.put(R.id.stateViewContainer, 18);
        VIEW_IDS.put(R.id.contentLayout, 19);
        VIEW_IDS.put(R.id.primaryViewPager, 20);
        VIEW_IDS.put(R.id.permissionDeniedLayout, 21);
        VIEW_IDS.put(R.id.btnDeniedCamera, 22);
        VIEW_IDS.put(R.id.deniedFileSpacer, 23);
        VIEW_IDS.put(R.id.btnDeniedFile, 24);
        VIEW_IDS.put(R.id.btnEnableAccess, 25);
        VIEW_IDS.put(R.id.albumListRecyclerView, 26);
        VIEW_IDS.put(R.id.faceProtocolIv, 27);
    }

    public CreatorSelectedPanelBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 28, INCLUDES, VIEW_IDS));
    }

    public CreatorSelectedPanelBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 6 tells ViewDataBinding to track six observed slots, 0 to 5, the ones onFieldChange
        // dispatches on.
        super(dataBindingComponent, view, 6, (RecyclerView)bindings[26], (ImageView)bindings[10], (LinearLayout)bindings[22], (LinearLayout)bindings[24], (TextView)bindings[25], (ImageView)bindings[17], (TextView)bindings[3], (ConstraintLayout)bindings[19], (View)bindings[23], (View)bindings[8], (ImageView)bindings[27], (ConstraintLayout)bindings[4], (TextView)bindings[5], (FrameLayout)bindings[9], (ImageView)bindings[14], (LinearLayout)bindings[1], (LinearLayout)bindings[21], (ViewPager2)bindings[20], (MaxHeightLinearLayout)bindings[0], (LinearLayout)bindings[11], (SelectedPanelBinding)bindings[7], (FrameLayout)bindings[18], (FrameLayout)bindings[15], (FrameLayout)bindings[12], (TextView)bindings[16], (TextView)bindings[13]);
        this.mDirtyFlags = -1L;
        this.subtitleText.setTag(null);
        this.footerContainer.setTag(null);
        this.footerText.setTag(null);
        // Slots 2 and 6 are held in this class rather than the superclass; the spacer gets its
        // click listener in executeBindings.
        this.tvHeader = (TextView)bindings[2];
        this.tvHeader.setTag(null);
        this.viewSpacer = (View)bindings[6];
        this.viewSpacer.setTag(null);
        this.tabContainer.setTag(null);
        this.expandPanel.setTag(null);
        // Registering the include as contained lets it be rebound and given a lifecycle owner
        // together with this binding.
        this.setContainedBinding(this.itemBinding);
        this.setRootTag(view);
        // Created before invalidateAll, so the callback exists when the first bind wires the
        // spacer.
        this.mCallback = new ClickWrapper(this, 1);
        this.invalidateAll();
    }

    public final boolean onEmptyChanged(LiveData<Boolean> liveData, int fieldId) {
        // Only whole-value notifications (BR._all, which LiveData changes report) mark the empty
        // bit; other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(SelectedPanelBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onListChanged(LiveData<List<MediaItem>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered on the visible LiveData in executeBindings, so this sets 0x8 when
     * visibility changes.
     */
    private boolean onSelectedCountChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MediaSelectionState itemViewModel = this.itemViewModel;
        int loading = 0;
        int tabVisibility = View.VISIBLE;
        List items = null;
        LiveData<Boolean> visibleLiveData = null;
        LiveData<String> titleLiveData = null;
        // 0x17e is the union of the five LiveData masks; 0x1 and 0x80 are outside it, so an
        // include change or a new fragment skips every LiveData read.
        if ((dirtyFlags & 0x17eL) != 0L) {
            if ((dirtyFlags & 0x142L) != 0L) {
                LiveData loadingLiveData;
                if (itemViewModel != null) {
                    loadingLiveData = itemViewModel.getLoadingLiveData();
                } else {
                    loadingLiveData = null;
                }
                // Re-registers slot 1 on the current LiveData and drops any observer on a previous
                // one; a null state unregisters it.
                this.updateLiveDataRegistration(1, loadingLiveData);
                // safeUnbox turns a null value into false, so with no state or no value yet the
                // footer is hidden.
                loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean)loadingLiveData.getValue() : null) ? 1 : 0;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                LiveData itemsLiveData;
                if (itemViewModel != null) {
                    itemsLiveData = itemViewModel.getItemsLiveData();
                } else {
                    itemsLiveData = null;
                }
                this.updateLiveDataRegistration(2, itemsLiveData);
                if (itemsLiveData != null) {
                    items = (List)itemsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0L) {
                if (itemViewModel != null) {
                    visibleLiveData = itemViewModel.getVisibleLiveData();
                }
                // visibleLiveData stays null when the state is null, which unregisters slot 3 and
                // hands null to the include.
                this.updateLiveDataRegistration(3, visibleLiveData);
                if (visibleLiveData != null) {
                    Boolean visible = visibleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0L) {
                if (itemViewModel != null) {
                    titleLiveData = itemViewModel.getTitleLiveData();
                }
                this.updateLiveDataRegistration(4, titleLiveData);
                if (titleLiveData != null) {
                    String title = titleLiveData.getValue();
                }
            }
            long emptyFlags = dirtyFlags & 0x160L;
            if (emptyFlags != 0L) {
                LiveData emptyLiveData;
                if (itemViewModel != null) {
                    emptyLiveData = itemViewModel.getEmptyLiveData();
                } else {
                    emptyLiveData = null;
                }
                this.updateLiveDataRegistration(5, emptyLiveData);
                boolean empty = androidx.databinding.ViewDataBinding.safeUnbox(emptyLiveData != null ? (Boolean)emptyLiveData.getValue() : null);
                if (emptyFlags != 0L) {
                    dirtyFlags |= empty ? 1024L : 512L;
                }
                // Tabs show only when empty is true; a false or null value gives GONE.
                if (!empty) {
                    tabVisibility = View.GONE;
                }
            }
        }
        // 0x100 is set only by invalidateAll, so text styles and the spacer click are applied once per full
        // rebind.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextStyleKt.applyH6R(this.subtitleText, true);
            TextStyleKt.applyH6R(this.footerText, true);
            TextStyleKt.applyH7R(this.tvHeader, true);
            ViewBindingAdapterKt.setOnSingleClick(this.viewSpacer, this.mCallback);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            // Loading true shows the footer, and false or null hides it through the converter.
            this.footerContainer.setVisibility(VisibilityConverter.INSTANCE.toVisibility(loading != 0));
        }
        if ((dirtyFlags & 0x160L) != 0L) {
            this.tabContainer.setVisibility(tabVisibility);
        }
        if ((dirtyFlags & 0x144L) != 0L) {
            // The include receives the list value itself, while title and visibility go to it as
            // LiveData for it to observe.
            this.itemBinding.setItems(items);
        }
        if ((dirtyFlags & 0x150L) != 0L) {
            this.itemBinding.setTitleLiveData(titleLiveData);
        }
        if ((dirtyFlags & 0x148L) != 0L) {
            this.itemBinding.setVisibleLiveData(visibleLiveData);
        }
        // Runs the include's pending bindings on every pass, even when none of this binding's bits
        // were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.itemBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits set or the include still has work.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = dirtyFlags != 0L;
            if (pending) {
                return true;
            }
        }
        return this.itemBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x100, which every mask contains, so the next pass re-reads all LiveData
            // and reapplies the styles; the include is invalidated as well.
            this.mDirtyFlags = 256L;
        }
        this.itemBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // The fragment is read at click time, so setting it needs no rebind work, and sourceId is
        // not checked.
        SelectMediaPanelFragment panelViewModel = this.panelViewModel;
        if (panelViewModel != null) {
            panelViewModel.showOmniReferenceProtocol();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; slot 0 falls through the switch
        // to the include handler.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                return this.onEmptyChanged((LiveData)object, fieldId);
            }
            case 4: {
                return this.onTitleChanged((LiveData)object, fieldId);
            }
            case 3: {
                return this.onSelectedCountChanged((LiveData)object, fieldId);
            }
            case 2: {
                return this.onListChanged((LiveData)object, fieldId);
            }
            case 1: {
                return this.onLoadingChanged((LiveData)object, fieldId);
            }
            case 0: 
        }
        return this.onItemChanged((SelectedPanelBinding)object, fieldId);
    }

    @Override
    public void setItemViewModel(@androidx.annotation.NonNull MediaSelectionState mediaSelectionState) {
        this.itemViewModel = mediaSelectionState;
        synchronized (this) {
            // 0x40 is in every LiveData mask, so a new state re-reads and re-registers all five.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to the include so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPanelViewModel(@androidx.annotation.NonNull SelectMediaPanelFragment selectMediaPanelFragment) {
        this.panelViewModel = selectMediaPanelFragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.panelViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.NonNull Object variable) {
        // Only itemViewModel and panelViewModel are accepted; any other id returns false.
        if (BR.itemViewModel == variableId) {
            this.setItemViewModel((MediaSelectionState)variable);
        } else {
            if (BR.panelViewModel != variableId) return false;
            this.setPanelViewModel((SelectMediaPanelFragment)variable);
        }
        return true;
    }
}

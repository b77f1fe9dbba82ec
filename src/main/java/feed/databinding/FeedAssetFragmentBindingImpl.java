/*
 * Connects a feed layout's five filter tabs, top bar and asset list to an AssetFeedModel (held in
 * mListViewModel) and an AssetFeedFragment handler (held in mHeaderViewModel). The setters and the
 * observed filter LiveData only set bits in mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits in one step and rewrites the views
 * that those bits gate. Clicks flow the other way: each tab holds an AssetClickHandler with an id
 * from 1 to 5, which returns through handleClick as an onFilterTypeSelected call on the handler.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.feed.impl.R;
import app.buildinfo2.BR;
import callback.AssetClickHandler;

public class FeedAssetFragmentBindingImpl extends FeedAssetFragmentBinding implements AssetClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression are found by id and placed at slots 8 to
        // 10 of the bindings array, after the tagged views at 0 to 7. The constructor reads them
        // from those same slots.
        sViewsWithIds.put(R.id.feed_asset_fragment_spacer, 8);
        sViewsWithIds.put(R.id.smartRefreshLyt, 9);
        sViewsWithIds.put(R.id.stateViewContainer, 10);
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mCallback4;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback2;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback3;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback5;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback1;

    public FeedAssetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 11-slot array, one slot per tagged or
        // id-mapped view. sIncludes is null, so no included layout is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FeedAssetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 is the filter LiveData that
        // executeBindings registers and onFieldChange handles. Array slots are matched to the
        // super constructor's parameters by position, so index 7 is the RecyclerView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Space) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.tabAllText.setTag(null);
        this.tabFolderText.setTag(null);
        this.tabMineText.setTag(null);
        this.tabSelectText.setTag(null);
        this.tabCancelText.setTag(null);
        this.bottomBar.setTag(null);
        this.topBar.setTag(null);
        this.assetList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new callback.AssetClickHandler(this, 4);
        // These ids must match the cases in handleClick: 1 All, 2 Video, 3 Image, 4 Template, 5
        // Audio. executeBindings gives 1 to tabAllText, 2 to tabFolderText, 3 to tabMineText, 4 to
        // tabSelectText and 5 to tabCancelText.
        mCallback2 = new callback.AssetClickHandler(this, 2);
        mCallback3 = new callback.AssetClickHandler(this, 3);
        mCallback5 = new callback.AssetClickHandler(this, 5);
        mCallback1 = new callback.AssetClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings pass attaches the click listeners
        // and reads every input even though both variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This overwrites the flags instead of ORing them. 0x8 alone is enough because every mask
        // tested on the snapshot includes it, apart from the derived 0x200 bit.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while a change recorded since the last executeBindings is still
            // unprocessed. executeBindings zeroes the field, and the derived bits it adds go only
            // to its local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The feedViewModel variable is stored through setListViewModel and the handler variable
        // through setHeaderViewModel; any other id returns false so the caller can tell it was not
        // applied.
        if (BR.feedViewModel == variableId) {
            setListViewModel((feed.asset.AssetFeedModel) variable);
        }
        else if (BR.handler == variableId) {
            setHeaderViewModel((feed.asset.AssetFeedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListViewModel(@Nullable feed.asset.AssetFeedModel FeedViewModel) {
        // This stores into mListViewModel, which executeBindings reads as feedViewModel.
        this.mListViewModel = FeedViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the view-model sections (masks 0xa and 0xb), which reread the flags,
            // the adapter and the filter LiveData from the new object.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that the property changed.
        // requestRebind then schedules executeBindings instead of running it here.
        notifyPropertyChanged(BR.feedViewModel);
        super.requestRebind();
    }
    @Override
    public void setHeaderViewModel(@Nullable feed.asset.AssetFeedFragment ListViewModel) {
        // This stores into mHeaderViewModel, which both onClick and executeBindings read as the
        // handler.
        this.mHeaderViewModel = ListViewModel;
        synchronized(this) {
            // Bit 0x4 feeds only mask 0xc, so a new handler refreshes only the Template tab's
            // visibility. Clicks need no rebinding because handleClick reads mHeaderViewModel at
            // click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterType((androidx.lifecycle.MutableLiveData<feed2.FilterType>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFilterType(androidx.lifecycle.MutableLiveData<feed2.FilterType> FilterType, int fieldId) {
        // LiveData observers report a change with BR._all. In that case this sets bit 0x1 and
        // returns true, which lets the base class schedule a rebind; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the All tab. A null handler, as before setHeaderViewModel runs, drops the
            // click.
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                feed.asset.AssetFeedFragment handler = mHeaderViewModel;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onFilterTypeSelected(feed2.FilterType.All);
                }
                break;
            }
            // Cases 2 to 5 repeat the same pattern for Video, Image, Template and Audio.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                feed.asset.AssetFeedFragment handler = mHeaderViewModel;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onFilterTypeSelected(feed2.FilterType.Video);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                feed.asset.AssetFeedFragment handler = mHeaderViewModel;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onFilterTypeSelected(feed2.FilterType.Image);
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                feed.asset.AssetFeedFragment handler = mHeaderViewModel;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onFilterTypeSelected(feed2.FilterType.Template);
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                feed.asset.AssetFeedFragment handler = mHeaderViewModel;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onFilterTypeSelected(feed2.FilterType.Audio);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets fresh bits. That change then causes another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when a variable is null: tabs unselected, the
        // delete tab and the Template tab GONE, add not visible, adapter null.
        boolean feedViewModelIsSelectionSource = false;
        boolean feedViewModelIsDeleteEnabled = false;
        boolean feedViewModelIsSelectionSourceNot = false;
        androidx.lifecycle.LiveData<feed2.FilterType> feedViewModelFilterType = null;
        feed2.FilterType feedViewModelFilterTypeGetValue = null;
        boolean handlerIsTemplateEnabled = false;
        boolean isImage = false;
        boolean isAudio = false;
        boolean isTemplate = false;
        boolean isVideo = false;
        boolean isAll = false;
        feed.asset.AssetFeedFragment handler = mHeaderViewModel;
        int viewVISIBLEViewGONE = 0;
        feed.asset.AssetFeedModel feedViewModel = mListViewModel;
        int feedViewModelIsDeleteEnabledViewVISIBLEViewGONE = 0;
        app.list.ListState feedViewModelAdapter = null;
        boolean feedViewModelIsAddEnabled = false;
        boolean feedViewModelIsAddVisible = false;

        // Mask 0xb (filter LiveData, view model or full refresh) covers tab selection. The nested
        // 0xa part (view model or full refresh) calls the model's plain getters, which nothing
        // observes, so a change inside the model shows up only after setListViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                    if (feedViewModel != null) {
                        // read feedViewModel.isSelectionSource()
                        feedViewModelIsSelectionSource = feedViewModel.isSelectionSource();
                        // read feedViewModel.isDeleteEnabled()
                        feedViewModelIsDeleteEnabled = feedViewModel.isDeleteEnabled();
                        // read feedViewModel.adapter
                        feedViewModelAdapter = feedViewModel.getAdapter();
                    }
                // Bits 0x10/0x20 and 0x100/0x200 record which branch of a conditional was taken.
                // 0x200 is tested below to decide whether getCanShowAddButton is read.
                if((dirtyFlags & 0xaL) != 0) {
                    if(feedViewModelIsDeleteEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read !feedViewModel.isSelectionSource()
                    feedViewModelIsSelectionSourceNot = !feedViewModelIsSelectionSource;
                    // read feedViewModel.isDeleteEnabled() ? View.VISIBLE : View.GONE
                    feedViewModelIsDeleteEnabledViewVISIBLEViewGONE = ((feedViewModelIsDeleteEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0xaL) != 0) {
                    // Example: if isSelectionSource() returns false, 0x200 is set and the
                    // add-button flag is read below. If it returns true, that read is skipped and
                    // the top bar's input stays false.
                    if(feedViewModelIsSelectionSourceNot) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

                if (feedViewModel != null) {
                    // read feedViewModel.pageTypeState
                    feedViewModelFilterType = feedViewModel.getMediaFilterState();
                }
            // Slot 0 now follows the current model's filter LiveData. Registering a different
            // object replaces the old observation, and null (no model) leaves nothing observed.
            updateLiveDataRegistration(0, feedViewModelFilterType);

                if (feedViewModelFilterType != null) {
                    // read feedViewModel.pageTypeState.getValue()
                    feedViewModelFilterTypeGetValue = feedViewModelFilterType.getValue();
                }

                // read feedViewModel.pageTypeState.getValue() == feed2.FilterType.Image
                isImage = (feedViewModelFilterTypeGetValue) == (feed2.FilterType.Image);
                // read feedViewModel.pageTypeState.getValue() == feed2.FilterType.Audio
                isAudio = (feedViewModelFilterTypeGetValue) == (feed2.FilterType.Audio);
                // read feedViewModel.pageTypeState.getValue() == feed2.FilterType.Template
                isTemplate = (feedViewModelFilterTypeGetValue) == (feed2.FilterType.Template);
                // read feedViewModel.pageTypeState.getValue() == feed2.FilterType.Video
                isVideo = (feedViewModelFilterTypeGetValue) == (feed2.FilterType.Video);
                // read feedViewModel.pageTypeState.getValue() == feed2.FilterType.All
                isAll = (feedViewModelFilterTypeGetValue) == (feed2.FilterType.All);
        }
        // Mask 0xc (handler or full refresh) sets the Template tab's visibility from
        // handler.isTemplateEnabled(); a null handler hides the tab.
        if ((dirtyFlags & 0xcL) != 0) {

                if (handler != null) {
                    // read handler.isTemplateEnabled()
                    handlerIsTemplateEnabled = handler.isTemplateEnabled();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(handlerIsTemplateEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read handler.isTemplateEnabled() ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((handlerIsTemplateEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Reached only when 0x200 was set above, that is, when the model was rebound or refreshed
        // and isSelectionSource() returned false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (feedViewModel != null) {
                    // read feedViewModel.getCanShowAddButton()
                    feedViewModelIsAddEnabled = feedViewModel.getCanShowAddButton();
                }
        }
        // Example: isSelectionSource() false with getCanShowAddButton() true gives true.
        // isSelectionSource() true gives false whatever the button flag is.
        if ((dirtyFlags & 0xaL) != 0) {

                // read !feedViewModel.isSelectionSource() ? feedViewModel.getCanShowAddButton() : false
                feedViewModelIsAddVisible = ((feedViewModelIsSelectionSourceNot) ? (feedViewModelIsAddEnabled) : (false));
        }
        // Pairs tabAllText with All, tabFolderText with Video, tabMineText with Image,
        // tabSelectText with Template and tabCancelText with Audio. This is the same pairing the
        // click callbacks use.
        if ((dirtyFlags & 0xbL) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.tabAllText, isAll);
            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.tabFolderText, isVideo);
            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.tabMineText, isImage);
            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.tabSelectText, isTemplate);
            app.ui.binding3.ViewBindingAdapterKt.setSelected(this.tabCancelText, isAudio);
        }
        // Listeners are attached only when the full-refresh bit 0x8 is set. The callbacks look up
        // the handler at click time, so they never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.tabAllText, mCallback1);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.tabFolderText, mCallback2);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.tabMineText, mCallback3);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.tabSelectText, mCallback4);
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.tabCancelText, mCallback5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tabSelectText.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The Audio tab shows only when isDeleteEnabled() is true. The top bar follows the
            // add-visible result through VisibilityConverter. The list gets the model's adapter,
            // or null when there is no model.
            this.tabCancelText.setVisibility(feedViewModelIsDeleteEnabledViewVISIBLEViewGONE);
            this.topBar.setVisibility(visibility.VisibilityConverter.toVisibility(feedViewModelIsAddVisible));
            this.assetList.setAdapter(feedViewModelAdapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedViewModel.pageTypeState
        flag 1 (0x2L): feedViewModel
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
        flag 4 (0x10L): feedViewModel.deleteEnabled ? View.VISIBLE : View.GONE
        flag 5 (0x20L): feedViewModel.deleteEnabled ? View.VISIBLE : View.GONE
        flag 6 (0x40L): handler.templateEnabled ? View.VISIBLE : View.GONE
        flag 7 (0x80L): handler.templateEnabled ? View.VISIBLE : View.GONE
        flag 8 (0x100L): !feedViewModel.selectionSource ? feedViewModel.addEnabled : false
        flag 9 (0x200L): !feedViewModel.selectionSource ? feedViewModel.addEnabled : false
    flag mapping end*/
}

/*
 * Binds the owner detail page layout to an OwnerPageModel and an OwnerDetailItemFragment.
 * setViewModel and setFragment store the two variables and mark them dirty. LiveData observers
 * registered under local ids 0 to 18 each mark one bit when their value changes, and
 * executeBindings later turns the collected bits into view updates. All pending work lives in one
 * long bitmask, mDirtyFlags, which is read and cleared under the object's lock: bits 0 to 18
 * follow the observed ids, bit 19 the fragment, bit 20 the view model and bit 21 a full rebind.
 * Taps on three views return through onClick with ids 1 to 3 and are forwarded to the fragment,
 * while the two included layouts share this binding's lifecycle owner, invalidation and pending
 * state and are executed after it.
 */
package detail.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.buildinfo.BR;
import app.paging.PagingData;
import app.ui.binding3.ChangeIndex;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ClickListener;
import app.ui.binding3.SegmentPageIndicatorBindings;
import app.ui.binding3.ViewBindingAdapterKt;
import visibility.VisibilityConverter;
import app.video.model.PlayerViewModel;
import app.video.model.VideoInfo;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter;
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment;
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel;
import callback.ClickCallback;

/**
 * OwnerDetail 页面的主要布局。
 */
public class FragmentOwnerDetailItemBinding extends OwnerDetailItemBinding implements ClickCallback.ClickHandler {

    /**
     * Describes the layouts pulled in with include tags: the view at binding index 11 holds the
     * info section and the bottom action layout, whose bindings land at indices 16 and 17 of the
     * 26-slot array filled by mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to binding indices 18 to 25 for views found by id rather than by binding tag;
     * these indices must match the slots cast in the three-argument constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(11,
                new String[] {"owner_detail_info_section", "owner_detail_bottom_action_layout"},
                new int[] {16, 17},
                new int[] {ResourceIds.layout.owner_detail_info_section, ResourceIds.layout.owner_detail_bottom_action_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.blurBackgroundSource, 18);
        sViewsWithIds.put(ResourceIds.id.enhancedVideoWiper, 19);
        sViewsWithIds.put(ResourceIds.id.owner_detail_item_fragment_top_bg, 20);
        sViewsWithIds.put(ResourceIds.id.owner_detail_item_fragment_bottom_bg, 21);
        sViewsWithIds.put(ResourceIds.id.ownerRightActionTopFade, 22);
        sViewsWithIds.put(ResourceIds.id.ownerRightActionBottomFade, 23);
        sViewsWithIds.put(ResourceIds.id.ownerRightActionExpandBtn, 24);
        sViewsWithIds.put(ResourceIds.id.stateViewContainer, 25);
    }

    /** The close button shown with the player's controls (a view of this layout only). */
    @NonNull
    public final android.widget.ImageView closeImage;

    /**
     * Created once in the constructor with id 3, which handleCallback routes to the fragment's
     * onClose; attached to leftImage under the full-rebind bit.
     */
    @Nullable
    public final ClickListener mOnTopFadeClick;

    /**
     * Carries id 1, routed to dispatchRefresh; installed as the info section include's event
     * handler rather than on a view of this layout.
     */
    @Nullable
    public final ClickListener mOnBottomFadeClick;

    /**
     * Carries id 2, routed to refreshFragment; attached to checkboxView as its click listener.
     */
    @Nullable
    public final ClickListener mOnExpandClick;

    /**
     * 标记脏数据，标记后在下次渲染时能更新UI（通过 executeBindings() 执行）
     */
    public long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk the inflated root and fill a 26-element array, indexed as sIncludes
     * and sViewsWithIds describe, then hands that array to the main constructor.
     */
    public FragmentOwnerDetailItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public FragmentOwnerDetailItemBinding(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Each array slot is cast to the view type the base class expects, so the slot order here
        // must match the layout's binding indices; 19 is the count of local observable ids,
        // matching the cases 0 to 18 in onFieldChange.
        super(bindingComponent, root, 19,
                (android.widget.FrameLayout) bindings[9],
                (android.widget.FrameLayout) bindings[18],
                (eightbitlab.com.blurview.BlurView) bindings[2],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[1],
                (com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.litao.slider.NiftySlider) bindings[13],
                (com.pelneren.moss.common.uikit.widget.WiperCompareView) bindings[19],
                (com.pelneren.moss.common.ui.view.SegmentPageIndicator) bindings[12],
                (OwnerDetailBottomActionLayoutBinding) bindings[17],
                (android.widget.LinearLayout) bindings[11],
                (android.view.View) bindings[21],
                (android.view.View) bindings[20],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (OwnerDetailInfoSectionBinding) bindings[16],
                (android.view.View) bindings[23],
                (android.widget.ImageView) bindings[24],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (android.view.View) bindings[22],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[3],
                (android.view.TextureView) bindings[5],
                (android.widget.FrameLayout) bindings[25],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.ImageView) bindings[6]
        );
        // The binding tags were only needed while mapBindings located the views; they are cleared
        // once the references are held.
        this.leftContainer.setTag(null);
        this.blurView.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.pager.setTag(null);
        this.contentLayout.setTag(null);
        this.slider.setTag(null);
        this.pageIndicator.setTag(null);
        // Registers the include as contained in this binding, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.actionInclude);
        this.actionContainer.setTag(null);
        this.panelLayout.setTag(null);
        setContainedBinding(this.contentInclude);
        this.recyclerView.setTag(null);
        this.checkboxView.setTag(null);
        this.previewImage.setTag(null);
        this.textureView.setTag(null);
        this.progressBar.setTag(null);
        // closeImage is not in the bindings array but is looked up by id, so if the layout lacks
        // ownerDetailCloseIv the setTag call below throws a NullPointerException.
        this.closeImage = root.findViewById(ResourceIds.id.ownerDetailCloseIv);
        this.closeImage.setTag(null);
        // Marks the root view with this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Ids 3, 1 and 2 are exactly the values handleCallback switches on; the callbacks exist
        // before invalidateAll so the first pass under the full-rebind bit can attach them.
        this.mOnTopFadeClick = new ClickCallback(this, 3);
        this.mOnBottomFadeClick = new ClickCallback(this, 1);
        this.mOnExpandClick = new ClickCallback(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass, so every view receives a value even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the one in executeBindings that reads and clears the flags; after
        // the own flags, a pending change in either include also keeps the whole binding pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        if (actionInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 21 (0x200000) appears in every mask executeBindings
            // tests, so this single bit forces every property to be re-read and every view to be
            // set, and earlier individual bits add nothing.
            mDirtyFlags = 0x200000L;
        }
        // The includes are invalidated as well; they are executed at the end of the parent's pass.
        contentInclude.invalidateAll();
        actionInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the LiveData registrations of all three bindings tied to the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        contentInclude.setLifecycleOwner(lifecycleOwner);
        actionInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for the two variable ids this layout declares; any other id leaves the
        // binding untouched and reports false, and a value of the wrong type for a known id fails
        // at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((OwnerDetailItemFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OwnerPageModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable OwnerPageModel ViewModel) {
        // Sets bit 20 (0x100000), which every view-model read in executeBindings tests, so a new
        // model re-reads and re-registers each LiveData; passing null makes each read fall back to
        // null, false or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setFragment(@androidx.annotation.Nullable OwnerDetailItemFragment Fragment) {
        // Sets bit 19 (0x80000), which executeBindings tests only for the pager adapter and the
        // bottom action handler; handleCallback reads mFragment directly at click time, so taps
        // reach a new fragment immediately.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * 渲染入口，作用是更新页面。
     */
    @Override
    public void executeBindings() {
        // Copies and clears the pending bits in one locked step, so a change arriving during this
        // pass sets a bit in the cleared field and leads to another pass instead of being lost;
        // every test below uses the local copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Takes each variable once, so every step of this pass works with the same pair even if a
        // setter runs meanwhile.
        OwnerDetailItemFragment fragment = mFragment;
        OwnerPageModel viewModel = mViewModel;
        // 0x280000 is the fragment bit plus the full-rebind bit; a null fragment yields a null
        // adapter, which is then set on the pager later in this pass.
        ImageDetailAdapter fragmentImageAdapter = (dirtyFlags & 0x280000L) != 0L && fragment != null
                ? fragment.getImageAdapter() : null;
        boolean infoVisible;
        boolean leftVisible;
        LiveData<Boolean> viewModelIsLeftVisible;
        boolean controlsVisible;
        String coverUrl;
        ChangeIndex changeIndex;
        PagingData pagingData;
        boolean blurVisible;
        int blurViewVisibility;
        Integer sliderValue;
        boolean coverVisible;
        Boolean leftVisibleValue;
        Integer progress;
        Integer pageCountValue;
        int progressBarVisibility;
        int checkboxViewVisibility;
        int bottomMargin;
        int contentIncludeVisibility;
        LiveData<String> viewModelImageUrl;
        String imageUrl;
        LiveData<Integer> viewModelPageCount;
        int pageCount;
        boolean panelExpanded;
        int pagerPosition;
        // 0x35fbff covers bits 0-9, 11-16, 18, 20 and 21, which are every view-model LiveData bit
        // and both view-model triggers; when only the fragment or an include changed, all model
        // reads are skipped and the else-branch defaults are used.
        if ((0x35fbffL & dirtyFlags) != 0L) {
            // Each block tests its own LiveData bit together with 0x300000 (new model or full
            // rebind); here bit 0 is the slider value under id 0, and a null model registers null
            // for that id and leaves the value null.
            if ((dirtyFlags & 0x300001L) != 0L) {
                // read viewModel.getSliderValue()
                LiveData<Integer> viewModelSliderValue = viewModel != null ? viewModel.getSliderValue() : null;
                updateLiveDataRegistration(0, viewModelSliderValue);
                sliderValue = viewModelSliderValue != null ? viewModelSliderValue.getValue() : null;
            } else {
                sliderValue = null;
            }
            // isInfoHidden is a plain boolean call, not a LiveData, so it is re-read only on a new
            // view model or a full rebind, and a change to it shows only then.
            long infoHiddenFlags = dirtyFlags & 0x300000L;
            if (infoHiddenFlags != 0L) {
                boolean infoHidden = viewModel != null ? viewModel.isInfoHidden() : false;
                if (infoHiddenFlags != 0L) {
                    // Branch bits like these sit above bit 21, so they never clash with the change
                    // bits, and they exist only in the local copy for this pass.
                    dirtyFlags |= infoHidden ? 549755813888L : 274877906944L;
                }
                // Example: infoHidden true gives GONE for the whole info section include and false
                // gives VISIBLE; the value is applied in the 0x300000 step near the end.
                contentIncludeVisibility = infoHidden ? View.GONE : View.VISIBLE;
            } else {
                contentIncludeVisibility = 0;
            }
            if ((dirtyFlags & 0x300008L) != 0L) {
                // read viewModel.getImageUrl()
                viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                updateLiveDataRegistration(3, viewModelImageUrl);
                imageUrl = viewModelImageUrl != null ? viewModelImageUrl.getValue() : null;
            } else {
                viewModelImageUrl = null;
                imageUrl = null;
            }
            // The count feeds the indicator's item count; safeUnbox turns a null value into 0,
            // which the indicator then receives.
            if ((dirtyFlags & 0x300010L) != 0L) {
                // read viewModel.getPageCount()
                viewModelPageCount = viewModel != null ? viewModel.getPageCount() : null;
                updateLiveDataRegistration(4, viewModelPageCount);
                pageCountValue = viewModelPageCount != null ? viewModelPageCount.getValue() : null;
                pageCount = ViewDataBinding.safeUnbox(pageCountValue);
            } else {
                viewModelPageCount = null;
                pageCountValue = null;
                pageCount = 0;
            }
            // 0x300024 adds the isPlaying bit (bit 2) to the info-visible bit (bit 5) because the
            // recycler view's visibility below depends on both, so a change to either recomputes
            // infoVisible.
            long infoVisibleFlags = dirtyFlags & 0x300024L;
            if (infoVisibleFlags != 0L) {
                // read viewModel.isInfoVisible()
                LiveData<Boolean> viewModelIsInfoVisible = viewModel != null ? viewModel.isInfoVisible() : null;
                updateLiveDataRegistration(5, viewModelIsInfoVisible);
                infoVisible = ViewDataBinding.safeUnbox(viewModelIsInfoVisible != null ? viewModelIsInfoVisible.getValue() : null);
                if (infoVisibleFlags != 0L) {
                    if (infoVisible) {
                        // Bit 22 (0x400000) marks info not visible and gates the isPlaying read
                        // below; bit 23 marks the opposite case.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x300020L) != 0L) {
                    dirtyFlags |= infoVisible ? 137438953472L : 68719476736L;
                }
                // Example: infoVisible true hides checkboxView (GONE); false or a null value shows
                // it.
                checkboxViewVisibility = (dirtyFlags & 0x300020L) != 0L && infoVisible ? View.GONE : View.VISIBLE;
            } else {
                infoVisible = false;
                checkboxViewVisibility = 0;
            }
            long progressVisibleFlags = dirtyFlags & 0x300040L;
            if (progressVisibleFlags != 0L) {
                // read viewModel.isProgressVisible()
                LiveData<Boolean> viewModelIsProgressVisible = viewModel != null ? viewModel.isProgressVisible() : null;
                updateLiveDataRegistration(6, viewModelIsProgressVisible);
                boolean progressVisible = ViewDataBinding.safeUnbox(viewModelIsProgressVisible != null ? viewModelIsProgressVisible.getValue() : null);
                if (progressVisibleFlags != 0L) {
                    dirtyFlags |= progressVisible ? 33554432L : 16777216L;
                }
                // The progress bar shows only for a true value; null unboxes to false, so a
                // missing model or value hides it.
                progressBarVisibility = !progressVisible ? View.GONE : View.VISIBLE;
            } else {
                progressBarVisibility = 0;
            }
            // 0x300098 joins the blur bit with the image-url bit (3) and the page-count bit (4),
            // because the right image and the page indicator depend on blurVisible as well as on
            // their own values.
            if ((0x300098L & dirtyFlags) != 0L) {
                // read viewModel.isBlurVisible()
                LiveData<Boolean> viewModelIsBlurVisible = viewModel != null ? viewModel.isBlurVisible() : null;
                updateLiveDataRegistration(7, viewModelIsBlurVisible);
                blurVisible = ViewDataBinding.safeUnbox(viewModelIsBlurVisible != null ? viewModelIsBlurVisible.getValue() : null);
                // Bit 31 (0x80000000) records blur visible and gates the page-count re-read
                // further down; bit 30 records the opposite.
                if ((dirtyFlags & 0x300090L) != 0L) {
                    if (blurVisible) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // Bit 32 (0x100000000) records blur not visible and gates the image-url emptiness
                // check further down; bit 33 records blur visible.
                if ((dirtyFlags & 0x300088L) != 0L) {
                    if (blurVisible) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x300080L) != 0L) {
                    dirtyFlags |= blurVisible ? 2199023255552L : 1099511627776L;
                }
                // The blur view and the pager take opposite states: blurVisible true hides
                // blurView and shows the pager, and false does the reverse.
                blurViewVisibility = (dirtyFlags & 0x300080L) != 0L && blurVisible ? View.GONE : View.VISIBLE;
            } else {
                blurVisible = false;
                blurViewVisibility = 0;
            }
            if ((dirtyFlags & 0x300200L) != 0L) {
                // read viewModel.getPagerPosition()
                LiveData<Integer> viewModelPagerPosition = viewModel != null ? viewModel.getPagerPosition() : null;
                updateLiveDataRegistration(9, viewModelPagerPosition);
                // The position selects the indicator segment; a null value becomes 0, the first
                // segment.
                pagerPosition = ViewDataBinding.safeUnbox(viewModelPagerPosition != null ? viewModelPagerPosition.getValue() : null);
            } else {
                pagerPosition = 0;
            }
            // Paging data and change index are read together because setPagingData takes both; a
            // change to either (bit 11 or 13) re-reads and re-registers both and passes the pair
            // on.
            if ((dirtyFlags & 0x302800L) != 0L) {
                // read viewModel.getPagingData() and viewModel.getChangeIndex()
                LiveData<PagingData> viewModelPagingData;
                LiveData<ChangeIndex> viewModelChangeIndex;
                if (viewModel != null) {
                    viewModelPagingData = viewModel.getPagingData();
                    viewModelChangeIndex = viewModel.getChangeIndex();
                } else {
                    viewModelChangeIndex = null;
                    viewModelPagingData = null;
                }
                updateLiveDataRegistration(11, viewModelPagingData);
                updateLiveDataRegistration(13, viewModelChangeIndex);
                pagingData = viewModelPagingData != null ? viewModelPagingData.getValue() : null;
                changeIndex = viewModelChangeIndex != null ? viewModelChangeIndex.getValue() : null;
            } else {
                changeIndex = null;
                pagingData = null;
            }
            if ((dirtyFlags & 0x301000L) != 0L) {
                // read viewModel.getProgress()
                LiveData<Integer> viewModelProgress = viewModel != null ? viewModel.getProgress() : null;
                updateLiveDataRegistration(12, viewModelProgress);
                progress = viewModelProgress != null ? viewModelProgress.getValue() : null;
            } else {
                progress = null;
            }
            if ((dirtyFlags & 0x304000L) != 0L) {
                // read viewModel.getBottomMargin()
                LiveData<Integer> viewModelBottomMargin = viewModel != null ? viewModel.getBottomMargin() : null;
                updateLiveDataRegistration(14, viewModelBottomMargin);
                // The margin is applied to the texture view; a null value becomes 0.
                bottomMargin = ViewDataBinding.safeUnbox(viewModelBottomMargin != null ? viewModelBottomMargin.getValue() : null);
            } else {
                bottomMargin = 0;
            }
            // Left visibility drives leftContainer directly and the slider when the panel is
            // collapsed; the raw Boolean is kept so the later re-read can fall back to it.
            if ((dirtyFlags & 0x308000L) != 0L) {
                // read viewModel.isLeftVisible()
                viewModelIsLeftVisible = viewModel != null ? viewModel.isLeftVisible() : null;
                updateLiveDataRegistration(15, viewModelIsLeftVisible);
                leftVisibleValue = viewModelIsLeftVisible != null ? viewModelIsLeftVisible.getValue() : null;
                leftVisible = ViewDataBinding.safeUnbox(leftVisibleValue);
            } else {
                leftVisibleValue = null;
                viewModelIsLeftVisible = null;
                leftVisible = false;
            }
            // 0x310102 is the player-model bit plus its two nested LiveData bits; on a new player
            // model the nested loading and controls LiveData are registered again under ids 1 and
            // 8 against that model, so observation moves to the new instance.
            if ((dirtyFlags & 0x310102L) != 0L) {
                // read viewModel.getVideoViewModel()
                LiveData<PlayerViewModel> viewModelVideoViewModel = viewModel != null ? viewModel.getVideoViewModel() : null;
                updateLiveDataRegistration(16, viewModelVideoViewModel);
                PlayerViewModel videoViewModel = viewModelVideoViewModel != null ? viewModelVideoViewModel.getValue() : null;
                if ((dirtyFlags & 0x310002L) != 0L) {
                    // The preview image is shown while the player's loading value is true.
                    LiveData<Boolean> videoViewModelCoverVisible = videoViewModel != null ? videoViewModel.getLoading() : null;
                    updateLiveDataRegistration(1, videoViewModelCoverVisible);
                    coverVisible = ViewDataBinding.safeUnbox(videoViewModelCoverVisible != null ? videoViewModelCoverVisible.getValue() : null);
                } else {
                    coverVisible = false;
                }
                // The cover URL comes from a plain getter chain, not a LiveData, so it updates
                // only when the player model, the view model or a full rebind changes; a null
                // model or info gives a null URL.
                if ((dirtyFlags & 0x310000L) != 0L) {
                    VideoInfo videoInfo = videoViewModel != null ? videoViewModel.getInfo() : null;
                    coverUrl = videoInfo != null ? videoInfo.getVideoCoverUrl() : null;
                } else {
                    coverUrl = null;
                }
                if ((dirtyFlags & 0x310100L) != 0L) {
                    // The controls value sets closeImage's visibility at the end of the pass.
                    LiveData<Boolean> videoViewModelControlsVisible = videoViewModel != null ? videoViewModel.getControlsVisible() : null;
                    updateLiveDataRegistration(8, videoViewModelControlsVisible);
                    controlsVisible = ViewDataBinding.safeUnbox(videoViewModelControlsVisible != null ? videoViewModelControlsVisible.getValue() : null);
                } else {
                    controlsVisible = false;
                }
            } else {
                controlsVisible = false;
                coverUrl = null;
                coverVisible = false;
            }
            // 0x348000 adds the left-visible bit (15) to the panel bit (18), since the slider's
            // visibility depends on both.
            long panelExpandedFlags = dirtyFlags & 0x348000L;
            if (panelExpandedFlags != 0L) {
                // read viewModel.isPanelExpanded()
                LiveData<Boolean> viewModelIsPanelExpanded = viewModel != null ? viewModel.isPanelExpanded() : null;
                updateLiveDataRegistration(18, viewModelIsPanelExpanded);
                panelExpanded = ViewDataBinding.safeUnbox(viewModelIsPanelExpanded != null ? viewModelIsPanelExpanded.getValue() : null);
                if (panelExpandedFlags != 0L) {
                    // Bit 34 (0x400000000) marks a collapsed panel and gates the later
                    // left-visibility re-read; bit 35 marks expanded.
                    dirtyFlags |= panelExpanded ? 34359738368L : 17179869184L;
                }
            } else {
                panelExpanded = false;
            }
        } else {
            // Defaults used when no view-model input changed; each view that would take them is
            // skipped by its own mask, all of which lie within 0x35fbff, so these values are not
            // applied.
            checkboxViewVisibility = 0;
            panelExpanded = false;
            changeIndex = null;
            progress = null;
            pagerPosition = 0;
            bottomMargin = 0;
            pagingData = null;
            contentIncludeVisibility = 0;
            blurViewVisibility = 0;
            sliderValue = null;
            leftVisibleValue = null;
            viewModelImageUrl = null;
            blurVisible = false;
            viewModelPageCount = null;
            coverVisible = false;
            progressBarVisibility = 0;
            infoVisible = false;
            imageUrl = null;
            pageCountValue = null;
            pageCount = 0;
            leftVisible = false;
            viewModelIsLeftVisible = null;
            controlsVisible = false;
            coverUrl = null;
        }
        // isPlaying is only read while the info section is hidden
        boolean playing;
        // Bit 22 is set above only when the 0x300024 block ran with infoVisible false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            LiveData<Boolean> viewModelIsPlaying = viewModel != null ? viewModel.isPlaying() : null;
            updateLiveDataRegistration(2, viewModelIsPlaying);
            playing = ViewDataBinding.safeUnbox(viewModelIsPlaying != null ? viewModelIsPlaying.getValue() : null);
        } else {
            playing = false;
        }
        // Runs only while blur is hidden (bit 32); it reuses the LiveData read earlier when the
        // model is null, then checks the URL for emptiness.
        long imageUrlFlags = dirtyFlags & 0x100000000L;
        int rightImageUrlVisibility;
        if (imageUrlFlags != 0L) {
            if (viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
            }
            updateLiveDataRegistration(3, viewModelImageUrl);
            if (viewModelImageUrl != null) {
                imageUrl = viewModelImageUrl.getValue();
            }
            boolean imageUrlEmpty = imageUrl != null ? imageUrl.isEmpty() : false;
            if (imageUrlFlags != 0L) {
                dirtyFlags |= !imageUrlEmpty ? 134217728L : 67108864L;
            }
            // Example: an empty URL gives GONE and a non-empty one gives VISIBLE; a null URL
            // counts as not empty and also gives VISIBLE.
            rightImageUrlVisibility = !imageUrlEmpty ? View.VISIBLE : View.GONE;
        } else {
            rightImageUrlVisibility = 0;
        }
        // Runs only while blur is visible (bit 31); if the LiveData is null it falls back to the
        // count value read earlier.
        long pageCountFlags = dirtyFlags & 0x80000000L;
        int pageCountVisibility;
        if (pageCountFlags != 0L) {
            if (viewModel != null) {
                viewModelPageCount = viewModel.getPageCount();
            }
            updateLiveDataRegistration(4, viewModelPageCount);
            pageCount = ViewDataBinding.safeUnbox(viewModelPageCount != null ? viewModelPageCount.getValue() : pageCountValue);
            boolean hasMultiplePages = pageCount > 1;
            if (pageCountFlags != 0L) {
                dirtyFlags |= hasMultiplePages ? 8796093022208L : 4398046511104L;
            }
            // Example: a count of 0 or 1 gives INVISIBLE, so the indicator keeps its space; 2 or
            // more gives VISIBLE.
            pageCountVisibility = !hasMultiplePages ? View.INVISIBLE : View.VISIBLE;
        } else {
            pageCountVisibility = 0;
        }
        // left visibility is re-read while the panel is collapsed
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // A null model falls back to the LiveData and value from the earlier block, so
            // leftVisible keeps what was already computed.
            LiveData<Boolean> viewModelIsLeftVisibleForSlider = viewModel != null ? viewModel.isLeftVisible() : viewModelIsLeftVisible;
            updateLiveDataRegistration(15, viewModelIsLeftVisibleForSlider);
            leftVisible = ViewDataBinding.safeUnbox(viewModelIsLeftVisibleForSlider != null ? viewModelIsLeftVisibleForSlider.getValue() : leftVisibleValue);
        }
        // Forcing playing to true folds the info-visible case into one test. Example: info visible
        // gives GONE; info hidden and playing gives GONE; info hidden and not playing gives
        // VISIBLE.
        long recyclerViewFlags = dirtyFlags & 0x300024L;
        int recyclerViewVisibility;
        if (recyclerViewFlags != 0L) {
            if (infoVisible) {
                playing = true;
            }
            if (recyclerViewFlags != 0L) {
                dirtyFlags |= playing ? 536870912L : 268435456L;
            }
            recyclerViewVisibility = playing ? View.GONE : View.VISIBLE;
        } else {
            recyclerViewVisibility = 0;
        }
        long pageIndicatorFlags = dirtyFlags & 0x300090L;
        int pageIndicatorVisibility;
        if (pageIndicatorFlags != 0L) {
            // Example: blur hidden gives GONE; blur visible with 3 pages gives VISIBLE and with 1
            // page INVISIBLE, using pageCountVisibility from above.
            pageIndicatorVisibility = !blurVisible ? View.GONE : pageCountVisibility;
        } else {
            pageIndicatorVisibility = 0;
        }
        long rightImageFlags = dirtyFlags & 0x300088L;
        int rightImageVisibility;
        if (rightImageFlags != 0L) {
            // Blur visible hides the right image; otherwise its visibility follows the URL check
            // above, which ran because bit 32 was set in that same case.
            rightImageVisibility = blurVisible ? View.GONE : rightImageUrlVisibility;
        } else {
            rightImageVisibility = 0;
        }
        long sliderFlags = dirtyFlags & 0x348000L;
        // Example: an expanded panel shows the slider whatever leftVisible is; when collapsed, the
        // slider follows leftVisible, so true shows it and false or null hides it.
        boolean sliderVisible = sliderFlags != 0L ? panelExpanded ? true : leftVisible : false;
        if ((dirtyFlags & 0x308000L) != 0L) {
            this.leftContainer.setVisibility(VisibilityConverter.toVisibility(leftVisible));
        }
        if ((dirtyFlags & 0x300080L) != 0L) {
            this.blurView.setVisibility(blurViewVisibility);
            this.pager.setVisibility(VisibilityConverter.toVisibility(blurVisible));
        }
        // Bit 21 is set only by invalidateAll, so corner radii and click wiring are applied once
        // per full rebind rather than on each data change; leftImage and checkboxView both use the
        // app_48dp dimension as radius.
        if ((dirtyFlags & 0x200000L) != 0L) {
            View leftImageView = this.leftImage;
            Resources resources = leftImageView.getResources();
            int cornerRadiusRes = ResourceIds.dimen.app_48dp;
            ViewBindingAdapterKt.setCornerRadius(leftImageView, resources.getDimension(cornerRadiusRes));
            // Taps: leftImage reaches id 3 (onClose), the info section's handler id 1
            // (dispatchRefresh), and checkboxView id 2 (refreshFragment).
            ViewBindingAdapterKt.setOnClick(this.leftImage, this.mOnTopFadeClick);
            this.contentInclude.setEventHandler(this.mOnBottomFadeClick);
            View checkbox = this.checkboxView;
            ViewBindingAdapterKt.setCornerRadius(checkbox, checkbox.getResources().getDimension(cornerRadiusRes));
            ViewBindingAdapterKt.setOnClick(this.checkboxView, this.mOnExpandClick);
        }
        if (rightImageFlags != 0L) {
            this.rightImage.setVisibility(rightImageVisibility);
        }
        if ((dirtyFlags & 0x300008L) != 0L) {
            // The image load runs on any image-url change, independent of the visibility chosen
            // above.
            ImageViewBindingAdapterKt.loadImage(this.rightImage, imageUrl, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, true, null,
                    null, null, false);
        }
        if ((0x280000L & dirtyFlags) != 0L) {
            // The adapter and the bottom action handler both come from the fragment; the adapter
            // is applied before setPagingData in the same pass.
            this.pager.setAdapter(fragmentImageAdapter);
            this.actionInclude.setActionHandler(fragment != null ? fragment.getBottomActions() : null);
        }
        if ((0x302800L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setPagingData(this.pager, pagingData, changeIndex);
        }
        if (sliderFlags != 0L) {
            this.slider.setVisibility(VisibilityConverter.toVisibility(sliderVisible));
        }
        // Progress and slider value reach the slider as possibly-null Integers, unlike the other
        // numbers here, which are unboxed to 0.
        if ((0x301000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setSliderProgress(this.slider, progress);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            ViewBindingAdapterKt.setSliderValue(this.slider, sliderValue);
        }
        if (pageIndicatorFlags != 0L) {
            this.pageIndicator.setVisibility(pageIndicatorVisibility);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            // Example: 4 pages sets four segments; the selected one comes from pagerPosition in
            // the next step.
            SegmentPageIndicatorBindings.setIndicatorItemCount(this.pageIndicator, pageCount);
        }
        if ((0x300200L & dirtyFlags) != 0L) {
            SegmentPageIndicatorBindings.setIndicatorSelectedIndex(this.pageIndicator, pagerPosition);
        }
        if ((dirtyFlags & 0x300000L) != 0L) {
            // Passes the bottom state to the action layout and the whole model to the info
            // section; these are plain reads, refreshed only on a new model or a full rebind.
            this.actionInclude.setImageModel(viewModel != null ? viewModel.getBottomState() : null);
            this.contentInclude.getRoot().setVisibility(contentIncludeVisibility);
            this.contentInclude.setOwnerViewModel(viewModel);
        }
        // 0x340000 leaves out the left-visible bit, since panelLayout depends only on
        // panelExpanded.
        if ((0x340000L & dirtyFlags) != 0L) {
            this.panelLayout.setVisibility(VisibilityConverter.toVisibility(panelExpanded));
        }
        if ((dirtyFlags & 0x300024L) != 0L) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            this.checkboxView.setVisibility(checkboxViewVisibility);
        }
        if ((0x310002L & dirtyFlags) != 0L) {
            this.previewImage.setVisibility(VisibilityConverter.toVisibility(coverVisible));
        }
        if ((0x310000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapterKt.loadImage(this.previewImage, coverUrl, null, null, false, true, false, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
        }
        if ((0x304000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setBottomMargin(this.textureView, bottomMargin);
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x310100L) != 0L) {
            this.closeImage.setVisibility(VisibilityConverter.toVisibility(controlsVisible));
        }
        // The includes run last, after receiving the model, handlers and visibility set above, so
        // they apply those values in this same pass.
        ViewDataBinding.executeBindingsOn(contentInclude);
        ViewDataBinding.executeBindingsOn(actionInclude);
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int i, android.view.View cases) {
        handleCallback(i, cases);
    }

    /**
     * Reads mFragment at click time, so with no fragment the tap is ignored; id 1 calls
     * dispatchRefresh, 2 refreshFragment, 3 onClose, and any other id does nothing.
     */
    public final void handleCallback(int i, android.view.View cases) {
        com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment mFragment = this.mFragment;
        if(mFragment != null) {

            if(i != 1) {
                if(i != 2) {
                    if(i == 3) {

                        mFragment.onClose();
                    }
                }
                else {

                    mFragment.refreshFragment();
                }
            }
            else {

                mFragment.dispatchRefresh();
            }
        }
    }

    /**
     * Each onChange handler sets the bit equal to 1 shifted left by its local id (here id 3, 0x8,
     * the image URL) only for a whole-value change (BR._all); returning true asks the base class
     * for a rebind, and false drops the event.
     */
    private boolean onChangeViewModelString(androidx.lifecycle.LiveData<java.lang.String> ViewModelString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4, bit 0x10: the page-count LiveData behind the indicator's item count.
     */
    private boolean onChangeViewModelIndex(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 14, bit 0x4000: the bottom-margin LiveData applied to the texture view.
     */
    private boolean onChangeViewModelPosition(MutableLiveData<Integer> ViewModelPagerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1, bit 0x2: the player's loading LiveData that shows the preview image.
     */
    private boolean onChangeViewModelFlagF(MutableLiveData<Boolean> ViewModelControlsVisibleAndroidxLifecycleMutableLiveDataAppUiBinding9, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 13, bit 0x2000: the change index, which re-triggers setPagingData together with the
     * paging data.
     */
    private boolean onChangeViewModelInfo(MutableLiveData<ChangeIndex> ViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12, bit 0x1000: the slider progress LiveData.
     */
    public final boolean onChangeViewModelFlagI(LiveData<Integer> ViewModelControlsVisibleAndroidxLifecycleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5, bit 0x20: info-visible, which feeds the checkbox and recycler view visibility.
     */
    private boolean onChangeViewModelFlagA(LiveData<Boolean> ViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 18, bit 0x40000: panel-expanded, which drives panelLayout and the slider.
     */
    public final boolean onChangeViewModelFlagH(LiveData<Boolean> ViewModelControlsVisibleAndroidxLifecycleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 17, bit 0x20000; this bit lies outside the 0x35fbff model mask and every view mask, so on
     * its own it leads to a pass that only runs the includes.
     */
    public final boolean onChangeAdapterState(OwnerDetailInfoSectionBinding contentIncludeBinding1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2, bit 0x4: isPlaying, read only while info is not visible.
     */
    private boolean onChangeViewModelFlagD(MutableLiveData<Boolean> ViewModelChangeIndexAppUiBinding7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9, bit 0x200: the pager position that selects the indicator segment.
     */
    private boolean onChangeViewModelCount(LiveData<Integer> ViewModelControlsVisibleAndroidxLifecycleLiveData2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10, bit 0x400; like id 17 it lies outside every view mask, so on its own it only leads to
     * running the includes.
     */
    public final boolean onChangeFragmentState(OwnerDetailBottomActionLayoutBinding FragmentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8, bit 0x100: the player's controls-visible LiveData behind closeImage.
     */
    private boolean onChangeViewModelFlagE(LiveData<Boolean> ViewModelControlsVisibleAndroidxLifecycleLiveData1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 15, bit 0x8000: left-visible, used for leftContainer and the slider.
     */
    private boolean onChangeViewModelFlagB(LiveData<Boolean> ViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7, bit 0x80: blur-visible, which also re-evaluates the blur view, pager, right image and
     * page indicator.
     */
    private boolean onChangeViewModelFlagC(LiveData<Boolean> ViewModelFlagC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 16, bit 0x10000: the player model itself; a new player re-registers its nested LiveData
     * under ids 1 and 8.
     */
    private boolean onChangeViewModelItems(MediatorLiveData<PlayerViewModel> ViewModelPageCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 11, bit 0x800: the paging data handed to the pager.
     */
    private boolean onChangeViewModelTheme(MutableLiveData<PagingData> ViewModelPagingDataInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6, bit 0x40: the progress bar's visibility.
     */
    private boolean onChangeViewModelFlagG(MutableLiveData<Boolean> ViewModelControlsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0, bit 0x1: the slider value.
     */
    public final boolean onChangeViewModelPageIndex(LiveData<Integer> ViewModelPageIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id used in updateLiveDataRegistration, so the ids must stay in
        // step with those calls and with the count of 19 in the constructor; an id outside 0 to 18
        // returns false, and each cast assumes the id holds the type registered under it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFlagF((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlagD((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelFlagA((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFlagG((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFlagC((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFlagE((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeFragmentState((OwnerDetailBottomActionLayoutBinding) object, fieldId);
            case 11 :
                return onChangeViewModelTheme((androidx.lifecycle.MutableLiveData<app.paging.PagingData>) object, fieldId);
            case 12 :
                return onChangeViewModelFlagI((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelInfo((androidx.lifecycle.MutableLiveData<app.ui.binding3.ChangeIndex>) object, fieldId);
            case 14 :
                return onChangeViewModelPosition((MutableLiveData<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelFlagB((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelItems((MediatorLiveData<PlayerViewModel>) object, fieldId);
            case 17 :
                return onChangeAdapterState((OwnerDetailInfoSectionBinding) object, fieldId);
            case 18 :
                return onChangeViewModelFlagH((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
}

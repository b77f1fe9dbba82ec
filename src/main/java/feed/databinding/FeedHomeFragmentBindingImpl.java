/*
 * Keeps the home feed layout in step with a HomeFeedViewModel and sends taps on its clickable
 * views to a HomeFeedFragment. Setters and LiveData callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later snapshots those bits, reads just the LiveData values behind
 * them, re-registers observers and pushes the results into the views. The fragment is read only
 * when a click arrives, so replacing it changes which object handles taps but updates no view.
 * invalidateAll sets a bit that every update mask in executeBindings shares, so it refreshes
 * everything and also runs the one-time click, text-style and inset setup.
 */
package feed.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.buildinfo2.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import click.ButtonClickListener;
import visibility.VisibilityConverter;
import app.binding2.PageIndicatorBindings;
import app.ui.util.TextStyleKt;
import feed.home.HomeFeedViewModel;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment;

/**
 * Binding for the home feed layout; implements ButtonClickListener.ButtonClickCallback so each clickable view
 * routes through onButtonClick with its own source id.
 */
public class FeedHomeFragmentBindingImpl extends FeedHomeFragmentBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Gives views that have an id but no binding tag a slot in the bindings array, from 14 to
        // 24. mapBindings fills slots 0 to 13 from the views' binding tags, and these slots from
        // the ids listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.collapsingToolbar, 15);
        sViewsWithIds.put(R.id.bannerCardView, 16);
        sViewsWithIds.put(R.id.kingkongScrollView, 17);
        sViewsWithIds.put(R.id.kingkongContainer, 18);
        sViewsWithIds.put(R.id.toolBlockContainer, 19);
        sViewsWithIds.put(R.id.ralnoTixRecyclerView, 20);
        sViewsWithIds.put(R.id.homePager, 21);
        sViewsWithIds.put(R.id.titleBarBackgroundLyt, 22);
        sViewsWithIds.put(R.id.rightButtonBarrier, 23);
        sViewsWithIds.put(R.id.feed_home_fragment_titleBarLyt_view, 24);
    }

    /**
     * Bit layout: 0x1 placeholder text, 0x2 loading, 0x4 logged-in state, 0x8 upgrade text, 0x10
     * banner count, 0x20 current index and 0x40 equity text match local fields 0 to 6. 0x80 is the
     * feed view model, 0x100 the fragment and 0x200 a full invalidate. It starts at -1 but is
     * reset to 0x200 by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each callback wraps this binding together with its own source id, from 1 to 6, and a click
     * arrives back in onButtonClick carrying that id. They are wired to views only in the 0x200
     * block of executeBindings.
     */
    @Nullable
    public final ClickListener mCallback5;
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback4;
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback6;
    @Nullable
    public final ClickListener mCallback2;

    public FeedHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one slot for each index from 0 to 24 that the
        // other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public FeedHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the number of local observable fields, the LiveData slots 0 to 6 that
        // onFieldChange switches over.
        super(bindingComponent, root, 7
                , (com.google.android.material.appbar.AppBarLayout) bindings[14]
                , (com.pelneren.moss.common.ui.roundcorner.RoundCornerConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (com.pelneren.moss.common.uikit.widget.PageIndicator) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[2]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[24]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
                , (android.widget.LinearLayout) bindings[18]
                , (com.pelneren.moss.business.feed.impl.widget.NestedScrollableLinearLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (androidx.constraintlayout.widget.Barrier) bindings[23]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[19]
        );
        // Clearing the binding tags after mapBindings has found the views stops them being matched
        // again when the hierarchy is mapped.
        this.rootLayout.setTag(null);
        this.pageIndicator.setTag(null);
        this.bannerPager.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.tabLayout.setTag(null);
        this.categoryLayout.setTag(null);
        this.moreText.setTag(null);
        this.emptyText.setTag(null);
        this.searchLayout.setTag(null);
        this.searchText.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ButtonClickListener(this, 5);
        mCallback1 = new ButtonClickListener(this, 1);
        mCallback4 = new ButtonClickListener(this, 4);
        mCallback3 = new ButtonClickListener(this, 3);
        mCallback6 = new ButtonClickListener(this, 6);
        mCallback2 = new ButtonClickListener(this, 2);
        // This runs last so that the callbacks already exist when the first executeBindings wires
        // them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x200, so this one bit refreshes every
            // view. No other code sets it, so this is the only way into the one-time click and
            // style setup.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings copies the flags and zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only two variable ids are accepted. Any other id leaves both fields unchanged and
        // returns false, so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setFeedViewModel((HomeFeedViewModel) variable);
        }
        else if (BR.target == variableId) {
            setHomeViewModel((HomeFeedFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedViewModel(@Nullable HomeFeedViewModel FeedViewModel) {
        this.mFeedViewModel = FeedViewModel;
        synchronized(this) {
            // 0x80 appears in every LiveData mask, so a new view model makes the next pass re-read
            // and re-register all seven LiveData sources.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable HomeFeedFragment HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // 0x100 is in none of the masks in executeBindings, so this alone updates no view. It
            // only changes which fragment onButtonClick reaches.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index passed to updateLiveDataRegistration. For example, a
        // change in the placeholder LiveData registered as 0 comes here as 0 and sets bit 0x1.
        // Unknown ids return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((LiveData) object, fieldId);
            case 1 :
                return onChangeBoolLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeHintText((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 4 :
                return onChangeCountLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeIconCount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeTitleText((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the field dirty and returns true. Any other
     * fieldId is ignored. The six handlers below follow the same rule, each with its own bit.
     */
    public final boolean onChangeSearchText(LiveData<String> SearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBoolLiveData(androidx.lifecycle.MutableLiveData<Boolean> BoolLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<Boolean> FlagLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintText(androidx.lifecycle.MediatorLiveData<String> HintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCountLiveData(androidx.lifecycle.MutableLiveData<Integer> CountLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIconCount(androidx.lifecycle.MutableLiveData<Integer> Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleText(LiveData<String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Source ids map to view taps as wired in executeBindings. searchText (5) subscribes;
     * avatarImage (1) and searchLayout (2) open the compose page; backgroundImage (3) and moreText
     * (4) both handle the credits bar; categoryLayout (6) shows the credits popup.
     */
    @Override
    public final void onButtonClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // The fragment is read when the click happens, not captured at bind time. A null
                // fragment turns the tap into a no-op.
                HomeFeedFragment homeViewModel = this.mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.onSubscribeBarClick();
                }
                break;
            }
            case 1: {
                HomeFeedFragment homeViewModel = this.mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.openComposePage();
                }
                break;
            }
            case 4: {
                HomeFeedFragment homeViewModel = this.mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.onCreditsBarClick();
                }
                break;
            }
            case 3: {
                HomeFeedFragment homeViewModel = this.mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.onCreditsBarClick();
                }
                break;
            }
            case 6: {
                HomeFeedFragment homeViewModel = this.mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.showCreditsPopup();
                }
                break;
            }
            case 2: {
                HomeFeedFragment homeViewModel = this.mHomeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.openComposePage();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFeedViewModel feedViewModel = this.mFeedViewModel;
        boolean loading;
        boolean notLoggedIn;
        String upgradeText;
        int bannerCount;
        int bannerVisibility;
        String equityText;
        String searchPlaceholderText;
        int currentIndex;
        boolean loggedIn;
        boolean placeholderEmpty;

        // 0x2ff covers the seven LiveData bits, the view-model bit and the invalidate bit. If none
        // of them is set, every value keeps its default and only unrelated blocks could run below.
        if ((dirtyFlags & 0x2ffL) != 0) {
            long placeholderFlags = dirtyFlags & 0x281L;
            if (placeholderFlags != 0) {
                LiveData<String> homeFeedViewModelGetSearchPlaceholderText = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetSearchPlaceholderText = feedViewModel.getSearchPlaceholderText();
                }
                // Registering under slot 0 makes later changes to this LiveData call onFieldChange
                // with 0. Passing null, as when there is no view model, drops the earlier
                // registration for that slot.
                updateLiveDataRegistration(0, homeFeedViewModelGetSearchPlaceholderText);
                searchPlaceholderText = null;
                if (homeFeedViewModelGetSearchPlaceholderText != null) {
                    searchPlaceholderText = homeFeedViewModelGetSearchPlaceholderText.getValue();
                }
                // null and "" both count as empty. The resource fallback applied further down
                // depends on this value.
                placeholderEmpty = TextUtils.isEmpty(searchPlaceholderText);
                if (placeholderFlags != 0) {
                    dirtyFlags |= placeholderEmpty ? 0x2000L : 0x1000L;
                }
            } else {
                placeholderEmpty = false;
                searchPlaceholderText = null;
            }

            if ((dirtyFlags & 0x282L) != 0) {
                LiveData<Boolean> homeFeedViewModelGetLoading2 = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetLoading2 = feedViewModel.getLoading2();
                }
                updateLiveDataRegistration(1, homeFeedViewModelGetLoading2);
                // safeUnbox turns a missing LiveData or a null value into false, so with no view
                // model loading is false.
                loading = safeUnbox(homeFeedViewModelGetLoading2 != null ? homeFeedViewModelGetLoading2.getValue() : null);
            } else {
                loading = false;
            }

            if ((dirtyFlags & 0x284L) != 0) {
                LiveData<Boolean> homeFeedViewModelGetLoggedIn = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetLoggedIn = feedViewModel.getLoggedIn();
                }
                updateLiveDataRegistration(2, homeFeedViewModelGetLoggedIn);
                loggedIn = safeUnbox(homeFeedViewModelGetLoggedIn != null ? homeFeedViewModelGetLoggedIn.getValue() : null);
                // notLoggedIn is always the opposite of loggedIn, so tabLayout and categoryLayout
                // below receive opposite flags.
                notLoggedIn = safeUnbox(!loggedIn);
            } else {
                loggedIn = false;
                notLoggedIn = false;
            }

            if ((dirtyFlags & 0x288L) != 0) {
                LiveData<String> homeFeedViewModelGetUpgradeText = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetUpgradeText = feedViewModel.getUpgradeText();
                }
                updateLiveDataRegistration(3, homeFeedViewModelGetUpgradeText);
                upgradeText = null;
                if (homeFeedViewModelGetUpgradeText != null) {
                    upgradeText = homeFeedViewModelGetUpgradeText.getValue();
                }
            } else {
                upgradeText = null;
            }

            long bannerFlags = dirtyFlags & 0x290L;
            if (bannerFlags != 0) {
                LiveData<Integer> homeFeedViewModelGetBannerCount = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetBannerCount = feedViewModel.getBannerCount();
                }
                updateLiveDataRegistration(4, homeFeedViewModelGetBannerCount);
                // A null count unboxes to 0. For example, 0 hides the banner views with GONE,
                // while 3 shows them and gives the page indicator 3 pages.
                bannerCount = safeUnbox(homeFeedViewModelGetBannerCount != null ? homeFeedViewModelGetBannerCount.getValue() : null);
                boolean hasBanners = bannerCount > 0;
                if (bannerFlags != 0) {
                    dirtyFlags |= hasBanners ? 0x800L : 0x400L;
                }
                // banner views are only shown when there is at least one banner
                bannerVisibility = hasBanners ? View.VISIBLE : View.GONE;
            } else {
                bannerCount = 0;
                // These defaults are never shown, because the views that use bannerCount and
                // bannerVisibility are updated under the same 0x290 mask.
                bannerVisibility = 0;
            }

            if ((dirtyFlags & 0x2a0L) != 0) {
                LiveData<Integer> homeFeedViewModelGetCurrentIndex = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetCurrentIndex = feedViewModel.getCurrentIndex();
                }
                updateLiveDataRegistration(5, homeFeedViewModelGetCurrentIndex);
                currentIndex = safeUnbox(homeFeedViewModelGetCurrentIndex != null ? homeFeedViewModelGetCurrentIndex.getValue() : null);
            } else {
                currentIndex = 0;
            }

            if ((dirtyFlags & 0x2c0L) != 0) {
                LiveData<String> homeFeedViewModelGetEquityText = null;
                if (feedViewModel != null) {
                    homeFeedViewModelGetEquityText = feedViewModel.getEquityText();
                }
                updateLiveDataRegistration(6, homeFeedViewModelGetEquityText);
                equityText = null;
                if (homeFeedViewModelGetEquityText != null) {
                    equityText = homeFeedViewModelGetEquityText.getValue();
                }
            } else {
                equityText = null;
            }
        } else {
            equityText = null;
            loading = false;
            bannerCount = 0;
            placeholderEmpty = false;
            bannerVisibility = 0;
            currentIndex = 0;
            searchPlaceholderText = null;
            upgradeText = null;
            notLoggedIn = false;
            loggedIn = false;
        }

        // This block scope is separate from the one above, so the mask is taken again from the
        // flags after the 0x1000/0x2000 bits were added; it is still non-zero exactly when the
        // earlier one was.
        long placeholderFlags = dirtyFlags & 0x281L;
        if (placeholderFlags != 0) {
            // fall back to the default hint when no placeholder text is set
            if (placeholderEmpty) {
                // The fallback string is read through emptyText's resources, and that same view
                // receives the text below.
                searchPlaceholderText = this.emptyText.getResources().getString(R.string.search_input_placeholder);
            }
        } else {
            searchPlaceholderText = null;
        }

        // rootLayout and bannerPager share one visibility, taken from whether the banner count is
        // above zero.
        if ((dirtyFlags & 0x290L) != 0) {
            this.rootLayout.setVisibility(bannerVisibility);
            PageIndicatorBindings.setPageCount(this.pageIndicator, bannerCount);
            this.bannerPager.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // pageIndicator visibility follows the loading flag, not the banner count, so it can
            // differ from the two views above.
            this.pageIndicator.setVisibility(VisibilityConverter.toVisibility(loading));
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            PageIndicatorBindings.setCurrentPageCyclicAnimated(this.pageIndicator, currentIndex, null);
        }
        // Only 0x200 reaches here, so click handlers, text styles and the top window inset are
        // applied once per full invalidate and not on every data change.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.backgroundImage, this.mCallback3);
            ViewBindingAdapterKt.setOnSingleClick(this.avatarImage, this.mCallback1);
            TextStyleKt.applyH5R(this.titleText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.categoryLayout, this.mCallback6);
            ViewBindingAdapterKt.setOnSingleClick(this.moreText, this.mCallback4);
            TextStyleKt.applyH6R(this.moreText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.searchLayout, this.mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.searchText, this.mCallback5);
            TextStyleKt.applyH5R(this.searchText, true);
            ViewBindingAdapterKt.setupWindowTopInset(this.bottomLayout, true);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // Both views are refreshed together whenever the logged-in LiveData or the view model
            // changes.
            this.tabLayout.setVisibility(VisibilityConverter.toVisibility(loggedIn));
            this.categoryLayout.setVisibility(VisibilityConverter.toVisibility(notLoggedIn));
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            TextViewBindingAdapter.setText(this.moreText, equityText);
        }
        if (placeholderFlags != 0) {
            // emptyText shows either the view model's placeholder or the default hint string.
            TextViewBindingAdapter.setText(this.emptyText, searchPlaceholderText);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // searchText shows the upgrade text. A null value, from a missing view model or
            // LiveData, is passed straight to setText.
            TextViewBindingAdapter.setText(this.searchText, upgradeText);
        }
    }
}

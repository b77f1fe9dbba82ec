/*
 * Binds the all-tools screen header and empty state to its view model and fragment. The view
 * model's loadingState live value hides the empty container while true, and its scrollAlpha live
 * value sets the title's alpha. The first pass applies fixed text styles, the top window inset and
 * a single-click back handler that calls the fragment's onBackClick(). The dirty bits are 0x1
 * loadingState, 0x2 scrollAlpha, 0x4 view model, 0x8 fragment and 0x10 first pass.
 * executeBindings() takes and clears them under the lock, and through masks 0x15 and 0x16 it
 * rereads only the live value whose bit, or the view model's, changed.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.buildinfo2.BR;
import app.ui.util.TextStyleKt;

public class FragmentAllToolsBannerBinding extends FragmentAllToolsBinding implements app.feed.asset.AssetClickHandler.ClickListener {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID fill slots 7 to 13; slots 0 to 6 are tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.bannerIv, 7);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.appBarLayout, 8);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.collapsingToolbar, 9);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.headerLyt, 10);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.header_title_layout, 11);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.categoryRalnoTixRv, 12);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.viewPager, 13);
    }
    /**
     * Built in the constructor with this binding as its listener and source id 1, and attached to
     * the back icon in the first pass.
     */
    @androidx.annotation.Nullable
    public final app.ui.binding3.ClickListener mCallback1;

    public FragmentAllToolsBannerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indexes 0 to 13.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentAllToolsBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are watched: 0 is loadingState and 1 is scrollAlpha, as in onFieldChange().
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Clears the binding tags used to find the tagged views.
        this.backIv.setTag(null);
        this.emptyContainer.setTag(null);
        this.headerTitle.setTag(null);
        this.tabContainer.setTag(null);
        this.contentCl.setTag(null);
        this.titleTv.setTag(null);
        this.subtitleTv.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll(), because the first executeBindings() pass attaches it.
        mCallback1 = new app.feed.asset.AssetClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the first-pass bit 0x10; every mask in executeBindings() includes
                // it, so the first pass sets all views.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The view model id and the handler id set the view model and the fragment; any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.feed.impl.home.tools.AllToolsViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setFragment((com.pelneren.moss.business.feed.impl.home.tools.AllToolsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.pelneren.moss.business.feed.impl.home.tools.AllToolsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new view model rereads and reregisters both
            // live values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@androidx.annotation.Nullable com.pelneren.moss.business.feed.impl.home.tools.AllToolsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in no mask of executeBindings(), so this rebind changes no view; the
            // click method reads mFragment at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case must match the id given to updateLiveDataRegistration() in executeBindings(); a mismatch would mark the
                // wrong flag.
                return onChangeViewModelLoadingState((androidx.lifecycle.X_2<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScrollAlpha((androidx.lifecycle.d0_2<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change of the whole value, marks bit 0x1; any other id returns false.
     */
    public final boolean onChangeViewModelLoadingState(androidx.lifecycle.X_2<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 for a whole-value change of scrollAlpha, so the next pass reapplies only the
     * alpha.
     */
    public final boolean onChangeViewModelScrollAlpha(androidx.lifecycle.d0_2<java.lang.Float> ViewModelScrollAlpha, int fieldId) {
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a change that arrives mid-pass set
            // a new bit and schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelneren.moss.business.feed.impl.home.tools.AllToolsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingStateGetValue = null;
        androidx.lifecycle.X_2<java.lang.Boolean> viewModelLoadingState = null;
        int viewModelVisibilityEmptyContainerAndroidViewViewGONEViewVISIBLE = 0;
        androidx.lifecycle.X_2<java.lang.Float> viewModelScrollAlpha = null;
        boolean viewModelLoadingStateGetValueBoxedViewModelLoadingStateGetValueUnboxed = false;
        float viewModelScrollAlphaGetValue = 0f;
        java.lang.Float viewModelScrollAlphaGetValue1 = null;

        // 0x17 covers the first pass, the view model and both live values; a fragment change
        // alone, 0x8, skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {


            // Example: a scrollAlpha change alone gives flags 0x2, and 0x2 & 0x15 is 0, so
            // loadingState is neither reread nor reregistered.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Registers the current live data, or null, under field 0 so later changes
                    // call onFieldChange() and trigger a rebind.
                    updateLiveDataRegistration(0, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState value
                        viewModelLoadingStateGetValue = viewModelLoadingState.f();
                    }


                    // A null loading value unboxes to false, which shows the empty container.
                    viewModelLoadingStateGetValueBoxedViewModelLoadingStateGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);
                // Records the chosen branch in the local copy only, as 0x40 for true or 0x20 for
                // false; the stored flags stay cleared.
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelLoadingStateGetValueBoxedViewModelLoadingStateGetValueUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // The empty container is GONE while loadingState is true and VISIBLE
                    // otherwise.
                    viewModelVisibilityEmptyContainerAndroidViewViewGONEViewVISIBLE = ((viewModelLoadingStateGetValueBoxedViewModelLoadingStateGetValueUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: flags 0x2 give a nonzero 0x2 & 0x16, so scrollAlpha is reread and
            // reregistered under field 1.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scrollAlpha
                        viewModelScrollAlpha = viewModel.getScrollAlpha();
                    }
                    updateLiveDataRegistration(1, viewModelScrollAlpha);


                    if (viewModelScrollAlpha != null) {
                        // read viewModel.scrollAlpha value
                        viewModelScrollAlphaGetValue1 = viewModelScrollAlpha.f();
                    }


                    // A null view model or live value unboxes to 0f, so the title's alpha becomes
                    // 0.
                    viewModelScrollAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollAlphaGetValue1);
            }
        }
        // Example: loadingState true gives GONE, and false gives VISIBLE.
        if ((dirtyFlags & 0x15L) != 0) {

            this.emptyContainer.setVisibility(viewModelVisibilityEmptyContainerAndroidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // setAlpha on a view is applied only when the level returned by androidx.databinding.ViewDataBinding.getBuildSdkInt() is 11 or
            // more.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                // Example: a scrollAlpha of 0.5 sets the title's alpha to 0.5.
                this.titleTv.setAlpha(viewModelScrollAlphaGetValue);
            }
        }
        // This static setup runs only in the pass after invalidateAll().
        if ((dirtyFlags & 0x10L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.backIv, mCallback1);
            TextStyleKt.applyH6R(this.headerTitle, true);
            app.ui.binding3.ViewBindingAdapterKt.setupWindowTopInset(this.contentCl, true);
            TextStyleKt.applyH3SeMi(this.titleTv, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.subtitleTv, 700);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fragment once so the null check and the call share one reference; the source
        // id and the view are not used.
        com.pelneren.moss.business.feed.impl.home.tools.AllToolsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // With no fragment set, a back click does nothing.
            fragment.onBackClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel.scrollAlpha
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loadingState value is false
        flag 6 (0x40L): viewModel.loadingState value is true
    flag mapping end*/
}

/*
 * Binds a frame that includes three copies of the asset progress float item layout; each copy can
 * be given its own FeedProgressViewModel. A setter stores a model, sets a dirty bit and requests a
 * rebind. executeBindings then observes that model's progressData LiveData and shows the matching
 * included item only while its value is above zero. It passes the model down to that item and
 * finally runs the pending bindings of all three included bindings. hasPendingBindings,
 * invalidateAll and setLifecycleOwner each reach into the included bindings too.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AssetProgressBinding extends AssetProgressFloatViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array of four slots covers the root at index 0 and three includes of the same layout
        // at indices 1, 2 and 3, all declared inside the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"asset_progress_float_item", "asset_progress_float_item", "asset_progress_float_item"},
            new int[] {1, 2, 3},
            new int[] {com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item,
                com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item,
                com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item});
        // No view here carries an id without also being bound or included, so no id map is needed.
        sViewsWithIds = null;
    }

    public AssetProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the root and the three included bindings into a 4-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AssetProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields split into two groups. onFieldChange treats ids 0, 2 and 4 as
        // included bindings and ids 1, 3 and 5 as LiveData.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[0]
            , (feed.databinding.AssetProgressFloatItemBinding) bindings[3]
            , (feed.databinding.AssetProgressFloatItemBinding) bindings[2]
            , (feed.databinding.AssetProgressFloatItemBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Each included binding is linked to this one as its container, so the three act as parts
        // of this binding.
        setContainedBinding(this.topProgress);
        setContainedBinding(this.middleProgress);
        setContainedBinding(this.bottomProgress);
        setRootTag(root);
        // Starts with the 0x200 bit, so the first pass computes every visibility and hands each
        // included item its model.
        invalidateAll();
    }
    // Field invalidate flags
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in any included binding counts as pending here too, even when this
        // binding's own flags are zero.
        if (bottomProgress.hasPendingBindings()) {
            return true;
        }
        if (middleProgress.hasPendingBindings()) {
            return true;
        }
        if (topProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask tested in executeBindings(), so it alone forces a full rebind.
            mDirtyFlags = 0x200L;
        }
        // The included bindings are invalidated as well, so they redo all of their views rather
        // than only the parts this binding changes.
        bottomProgress.invalidateAll();
        middleProgress.invalidateAll();
        topProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.P_2 lifecycleOwner) {
        // Passing the same owner down lets the included bindings observe their own LiveData under
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomProgress.setLifecycleOwner(lifecycleOwner);
        middleProgress.setLifecycleOwner(lifecycleOwner);
        topProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailView((feed.databinding.AssetProgressFloatItemBinding) object, fieldId);
            case 1 :
                return onChangeCountData((androidx.lifecycle.d0_2<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSuccessView((feed.databinding.AssetProgressFloatItemBinding) object, fieldId);
            case 3 :
                return onChangeProgressData((androidx.lifecycle.d0_2<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeLoadingView((feed.databinding.AssetProgressFloatItemBinding) object, fieldId);
            case 5 :
                return onChangeStatusData((androidx.lifecycle.d0_2<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the other five handlers, this sets its bit only for BR._all and returns true so the
     * base class schedules a rebind. Bits 0x1, 0x4 and 0x10 are in none of executeBindings' masks;
     * they only make hasPendingBindings report true.
     */
    public final boolean onChangeFailView(feed.databinding.AssetProgressFloatItemBinding ViewBinding, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 comes from LiveData id 1, which executeBindings binds to the top model's
     * progressData, so it belongs to the top mask 0x242.
     */
    public final boolean onChangeCountData(androidx.lifecycle.d0_2<java.lang.Integer> CountData, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSuccessView(feed.databinding.AssetProgressFloatItemBinding ViewBinding, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 comes from LiveData id 3, the bottom model's progressData, and belongs to mask
     * 0x308.
     */
    public final boolean onChangeProgressData(androidx.lifecycle.d0_2<java.lang.Integer> ProgressData, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingView(feed.databinding.AssetProgressFloatItemBinding ViewBinding, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 comes from LiveData id 5, the card model's progressData, and belongs to the middle
     * mask 0x2a0.
     */
    public final boolean onChangeStatusData(androidx.lifecycle.d0_2<java.lang.Integer> StatusData, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false and leaves every flag untouched.
        boolean variableSet = true;
        if (app.buildinfo2.BR.videoViewModel == variableId) {
            setVideoViewModel((app.feed.FeedProgressViewModel) variable);
        }
        else if (app.buildinfo2.BR.cardViewModel == variableId) {
            setCardViewModel((app.feed.FeedProgressViewModel) variable);
        }
        else if (app.buildinfo2.BR.progressViewModel == variableId) {
            setProgressViewModel((app.feed.FeedProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoViewModel(@Nullable app.feed.FeedProgressViewModel VideoViewModel) {
        // The model is stored in mProgressViewModel, which executeBindings reads for topProgress.
        // Bit 0x40 belongs to masks 0x242 and 0x240.
        this.mProgressViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(app.buildinfo2.BR.videoViewModel);
        super.requestRebind();
    }
    @Override
    public void setCardViewModel(@Nullable app.feed.FeedProgressViewModel CardViewModel) {
        // The model is stored in mCardViewModel, which drives middleProgress through masks 0x2a0
        // and 0x280.
        this.mCardViewModel = CardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(app.buildinfo2.BR.cardViewModel);
        super.requestRebind();
    }
    @Override
    public void setProgressViewModel(@Nullable app.feed.FeedProgressViewModel ProgressViewModel) {
        // The model is stored in mVideoViewModel, which drives bottomProgress through masks 0x308
        // and 0x300.
        this.mVideoViewModel = ProgressViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(app.buildinfo2.BR.progressViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.feed.FeedProgressViewModel progressViewModel = mProgressViewModel;
        app.feed.FeedProgressViewModel cardViewModel = mCardViewModel;
        int viewModelShow = 0;
        app.feed.FeedProgressViewModel videoViewModel = mVideoViewModel;
        androidx.lifecycle.X_2<java.lang.Integer> progressViewModelProgressData = null;
        androidx.lifecycle.X_2<java.lang.Integer> cardViewModelCountData = null;
        int cardViewModelShow = 0;
        androidx.lifecycle.X_2<java.lang.Integer> videoViewModelCountData = null;
        int viewModelCountDataZero = 0;
        java.lang.Integer cardViewModelCountData_f = null;
        java.lang.Integer videoViewModelCountData_f = null;
        boolean videoViewModelCountDataZeroInt0 = false;
        java.lang.Integer videoViewModelProgressData_f = null;

        // Runs when the top model is replaced, its LiveData fires, or everything is invalidated.
        // The observer is then re-pointed to the current model's progressData.
        if ((dirtyFlags & 0x242L) != 0) {



                if (progressViewModel != null) {
                    // read progressViewModel.progressData()
                    progressViewModelProgressData = progressViewModel.progressData();
                }
                updateLiveDataRegistration(1, progressViewModelProgressData);


                if (progressViewModelProgressData != null) {
                    // read progressViewModel.progressData().f()
                    videoViewModelProgressData_f = progressViewModelProgressData.f();
                }
                // Example: a value of 3 gives VISIBLE. A value of 0, a negative value, a null
                // value or a missing model gives GONE, since safeUnbox turns null into 0.
                videoViewModelCountDataZeroInt0 = ViewDataBinding.safeUnbox(videoViewModelProgressData_f) > 0;
            if((dirtyFlags & 0x242L) != 0) {
                if(videoViewModelCountDataZeroInt0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read videoViewModelCountDataZeroInt0 ? View.VISIBLE : View.GONE
                viewModelCountDataZero = ((videoViewModelCountDataZeroInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The middle block reuses the boolean from the top block. It is overwritten before being
        // read, and the top result is already kept in viewModelCountDataZero.
        if ((dirtyFlags & 0x2a0L) != 0) {



                if (cardViewModel != null) {
                    // read cardViewModel.progressData()
                    cardViewModelCountData = cardViewModel.progressData();
                }
                updateLiveDataRegistration(5, cardViewModelCountData);


                if (cardViewModelCountData != null) {
                    // read cardViewModel.progressData().f()
                    cardViewModelCountData_f = cardViewModelCountData.f();
                }
                videoViewModelCountDataZeroInt0 = ViewDataBinding.safeUnbox(cardViewModelCountData_f) > 0;
            if((dirtyFlags & 0x2a0L) != 0) {
                if(videoViewModelCountDataZeroInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read videoViewModelCountDataZeroInt0 ? View.VISIBLE : View.GONE
                cardViewModelShow = ((videoViewModelCountDataZeroInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The bottom block repeats the same test against mVideoViewModel and observes it under id
        // 3.
        if ((dirtyFlags & 0x308L) != 0) {



                if (videoViewModel != null) {
                    // read videoViewModel.progressData()
                    videoViewModelCountData = videoViewModel.progressData();
                }
                updateLiveDataRegistration(3, videoViewModelCountData);


                if (videoViewModelCountData != null) {
                    // read videoViewModel.progressData().f()
                    videoViewModelCountData_f = videoViewModelCountData.f();
                }
                videoViewModelCountDataZeroInt0 = ViewDataBinding.safeUnbox(videoViewModelCountData_f) > 0;
            if((dirtyFlags & 0x308L) != 0) {
                if(videoViewModelCountDataZeroInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read videoViewModelCountDataZeroInt0 ? View.VISIBLE : View.GONE
                viewModelShow = ((videoViewModelCountDataZeroInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each visibility is applied to the root view of its included item, hiding the whole item
        // rather than parts of it.
        if ((dirtyFlags & 0x242L) != 0) {

            this.topProgress.getRoot().setVisibility(viewModelCountDataZero);
        }
        // The model is passed down only when its setter or a full invalidation ran. A LiveData
        // change alone updates visibility but does not re-set the model.
        if ((dirtyFlags & 0x240L) != 0) {

            this.topProgress.setViewModel(progressViewModel);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            this.middleProgress.getRoot().setVisibility(cardViewModelShow);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.middleProgress.setViewModel(cardViewModel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.bottomProgress.getRoot().setVisibility(viewModelShow);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.bottomProgress.setViewModel(videoViewModel);
        }
        // The included bindings run last, after their models have been set above, so they bind the
        // new model in this same pass.
        ViewDataBinding.executeBindingsOn(this.bottomProgress);
        ViewDataBinding.executeBindingsOn(this.middleProgress);
        ViewDataBinding.executeBindingsOn(this.topProgress);
    }
}

/*
 * Concrete binding for the asset progress row: it turns a FeedProgressViewModel into a title text,
 * an indicator visibility and a media-type icon. Setters and LiveData callbacks only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one step and updates only the views whose mask they hit. Bit 0x1 follows the
 * progress label LiveData, 0x2 the canLoadMore LiveData, 0x4 a new view model and 0x8 the first
 * pass; higher bits are set only in the local copy during a pass.
 */
package feed.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

import app.buildinfo2.BR;
import app.feed.FeedProgressViewModel;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.mediatype.MediaType2;

public class AssetProgressFloatItemBindingImpl extends AssetProgressFloatItemBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow icon is bound by id, at index 5; it gets no tag reset and is not updated
        // in executeBindings().
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.asset_progress_float_item_asset_arrow_right_iv, 5);
    }

    public AssetProgressFloatItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views into the array: the arrow from sViewsWithIds at index 5,
        // the others at indices 0 to 4 in the order the next constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AssetProgressFloatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is viewModel.title, 1 is viewModel.loading, matching
        // the switch in onFieldChange and the updateLiveDataRegistration calls in executeBindings().
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the five bound views are cleared after mapping, and setRootTag then ties the
        // root view to this binding.
        this.main.setTag(null);
        this.assetTitle.setTag(null);
        this.assetIcon.setTag(null);
        this.progressCiv.setTag(null);
        this.progressTv.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first full pass is scheduled only after every view field
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial flag; it also falls inside the 0xd, 0xe and 0xc masks in executeBindings(),
                // so the first pass reads everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 first-pass bit, counts as pending; executeBindings
            // zeroes the field when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FeedProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable FeedProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x4, which is part of every mask in executeBindings(), so title, loading and
            // icon are all read again.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs observers of this binding about the new viewModel;
        // requestRebind then schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title LiveData and 1 the loading LiveData; any other id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a field id equal to BR._all sets 0x1 and returns true; any other id returns false
        // and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Same rule as the title handler, setting 0x2 so that only the indicator visibility is
        // recomputed.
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
            // Bits are copied and cleared in one locked step; a change that arrives during the
            // pass sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedProgressViewModel viewModel = mViewModel;
        java.lang.String ViewModelTitleGet;
        int ViewModelLoadingViewInvisibleViewVisible;
        MediaType2 ViewModelFeedType;
        boolean ViewModelFeedTypeImage;
        // 0xf covers all four input bits; with none of them set, every value keeps its default and
        // no view is written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is title, view model and first pass; for example, a title LiveData change gives
            // dirtyFlags 0x1, which passes here but fails 0xe and 0xc, so only assetTitle is
            // written.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData ViewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = viewModel.getProgressLabel();
                }
                // updateLiveDataRegistration moves the observer to the new LiveData, or drops it on null,
                // so later changes go to onFieldChange with local field 0.
                updateLiveDataRegistration(0, ViewModelTitle);
                // A null view model or null LiveData yields a null title, which setText shows as
                // empty text.
                if (ViewModelTitle != null) {
                    // read viewModel.title.getValue()
                    ViewModelTitleGet = (java.lang.String) ViewModelTitle.getValue();
                }
                else {
                    ViewModelTitleGet = null;
                }
            }
            else {
                ViewModelTitleGet = null;
            }
            // 0xe is loading, view model and first pass.
            long dirtyLoading = dirtyFlags & 0xeL;
            if (dirtyLoading != 0) {
                androidx.lifecycle.LiveData ViewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    ViewModelLoading = viewModel.getCanLoadMore();
                }
                updateLiveDataRegistration(1, ViewModelLoading);
                // read safeUnbox(viewModel.loading.getValue())
                boolean ViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoading != null ? (java.lang.Boolean) ViewModelLoading.getValue() : null);
                if (dirtyLoading != 0) {
                    if (ViewModelLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read safeUnbox(viewModel.loading.getValue()) ? View.INVISIBLE : View.VISIBLE
                ViewModelLoadingViewInvisibleViewVisible = ViewModelLoadingGet ? View.INVISIBLE : View.VISIBLE;
            }
            else {
                ViewModelLoadingViewInvisibleViewVisible = 0;
            }
            // 0xc is view model and first pass only, because the type is read directly from the
            // view model rather than from a LiveData, so title or loading changes never
            // re-evaluate the icon.
            long dirtyFeedType = dirtyFlags & 0xcL;
            if (dirtyFeedType != 0) {
                if (viewModel != null) {
                    // read viewModel.getFeedType()
                    ViewModelFeedType = viewModel.getType();
                }
                else {
                    ViewModelFeedType = null;
                }
                // read viewModel.getFeedType() == MediaType2.Image
                ViewModelFeedTypeImage = ViewModelFeedType == MediaType2.Image;
                if (dirtyFeedType != 0) {
                    if (ViewModelFeedTypeImage) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            else {
                ViewModelFeedType = null;
                ViewModelFeedTypeImage = false;
            }
        }
        else {
            ViewModelFeedType = null;
            ViewModelTitleGet = null;
            ViewModelLoadingViewInvisibleViewVisible = 0;
            ViewModelFeedTypeImage = false;
        }
        Drawable AudioOrVideoDrawable;
        // 0x10 is set only above, when the icon mask matched and the type is not Image, so the
        // audio and video drawables are loaded only when one of them can be shown.
        if ((dirtyFlags & 0x10L) != 0) {
            // read viewModel.getFeedType() == MediaType2.Audio
            boolean ViewModelFeedTypeAudio = ViewModelFeedType == MediaType2.Audio;
            if ((dirtyFlags & 0x10L) != 0) {
                if (ViewModelFeedTypeAudio) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read viewModel.getFeedType() == MediaType2.Audio ? @drawable/asset_type_audio_ic : @drawable/asset_type_video_ic
            AudioOrVideoDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(assetIcon.getContext(), ViewModelFeedTypeAudio ? com.pelneren.moss.business.feed.impl.R.drawable.asset_type_audio_ic : com.pelneren.moss.business.feed.impl.R.drawable.asset_type_video_ic);
        }
        else {
            AudioOrVideoDrawable = null;
        }
        long dirtyIcon = dirtyFlags & 0xcL;
        // Image takes asset_type_image_ic, otherwise the drawable chosen above; when 0xc is clear
        // the value is null but it is not applied.
        Drawable FeedTypeDrawable = dirtyIcon != 0 ? (ViewModelFeedTypeImage ? androidx.appcompat.content.res.AppCompatResources.getDrawable(assetIcon.getContext(), com.pelneren.moss.business.feed.impl.R.drawable.asset_type_image_ic) : AudioOrVideoDrawable) : null;

        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetTitle, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Font weight 500 is applied only on the first pass, since only invalidateAll sets
                // 0x8; later changes never reapply it.
                TextViewBindingAdapterKt.setFontWeight(this.assetTitle, 500);
                TextViewBindingAdapterKt.setFontWeight(this.progressTv, 500);
        }
        if (dirtyIcon != 0) {
            ImageViewBindingAdapterKt.setSrcCompatDrawable(this.assetIcon, FeedTypeDrawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Visibility is written on loading, view-model or first-pass changes; after a null
            // view model is set it becomes VISIBLE.
            this.progressCiv.setVisibility(ViewModelLoadingViewInvisibleViewVisible);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.getFeedType() == MediaType2.Image == false
        flag 5 (0x20L): viewModel.getFeedType() == MediaType2.Image == true
        flag 6 (0x40L): viewModel.getFeedType() == MediaType2.Audio == false
        flag 7 (0x80L): viewModel.getFeedType() == MediaType2.Audio == true
        flag 8 (0x100L): viewModel.loading.getValue() == false
        flag 9 (0x200L): viewModel.loading.getValue() == true
    flag mapping end*/
}

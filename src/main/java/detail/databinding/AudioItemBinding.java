/*
 * Binds the audio page layout to a DetailAudioPageViewModel and a DetailAudioPageFragment. Setters
 * and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object's lock, re-reads only the
 * dirty values and pushes them into the views. Five LiveData properties of the view model are
 * observed under local field ids 0 to 4, and each is re-registered whenever it is read, so a new
 * view model moves the observers to its own LiveData objects. The fragment is never read while
 * binding, only when the play icon is clicked, through the single ClickCallback. Bit 0x80 marks a
 * full invalidation and also drives one-time setup such as the text styles and the click listener.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageFragment;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageViewModel;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import app.buildinfo.BR;
import app.ui.util.TextStyleKt;

/**
 * Implements ClickCallback.ClickHandler so the listener stored in mCallback1 routes clicks on
 * playIcon back to onClick with source id 1.
 */
public class AudioItemBinding extends AudioPageFragmentBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are located by resource id. Here only R.id.audioRoot is mapped,
     * to slot 8 of the bindings array, and the constructor passes that slot to the base class as
     * playerContainer, not as audioRoot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.audioRoot, 8);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public AudioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, hold the tagged views plus the one found by id; the array goes to
        // the three-argument constructor, which casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AudioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, matching the LiveData ids 0 to 4 handled in
        // onFieldChange. Slots are not in parameter order: slot 5 becomes titleText and slot 3
        // subtitleText, so a layout change must keep this mapping in step.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[7]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[3]
            , (LottieAnimationView) bindings[4]
            );
        // Clearing each tag removes the markers that mapBindings used to find the views.
        this.audioRoot.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.playIcon.setTag(null);
        this.subtitleText.setTag(null);
        // Slot 0 is the layout's root view, kept only in this class.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lottieView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Schedules the first bind with every branch of executeBindings treated as dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough: every mask tested against the stored flags in
                // executeBindings includes it, so all branches run, including the one-time styles
                // and listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 0x40 from setFragment, which no binding branch
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. Unknown ids return false so the caller knows the value was not
        // applied, and a value of the wrong type for a known id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DetailAudioPageViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((DetailAudioPageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailAudioPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every view-model mask, so a new view model re-reads all five
            // LiveData properties and the index label and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable DetailAudioPageFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is tested by no branch in executeBindings, so this rebind updates no view; the
            // new fragment takes effect on the next click, when onClick reads mFragment.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when a LiveData registered under localFieldId changes.
        // Returning true reports that a bit was set, so a rebind follows. Ids outside 0 to 4
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeAspectRatio((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangePlaying((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeDescription((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeDurationText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        // Only BR._all, the id LiveData changes arrive with, sets the bit; any other field id is
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAspectRatio(MutableLiveData<String> viewModelAspectRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x2 makes the next pass re-read aspectRatio and reapply the dimension ratio of
                // audioRoot.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlaying(MutableLiveData<Boolean> viewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x4 re-reads playing, which drives titleText visibility and the Lottie animation
                // and, together with loading, the play icon.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(MutableLiveData<String> viewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x8 reloads coverImage from the description value.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDurationText(MutableLiveData<String> viewModelDurationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x10 resets titleText from the durationText value.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass. The local copy is then extended with bits 0x100 to
        // 0x8000, which record which side of each condition was taken.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int booleanInt1 = 0;
        boolean viewModelLoadingGetValue = false;
        String viewModelIndexLabel = null;
        LiveData<Boolean> viewModelLoading = null;
        DetailAudioPageViewModel viewModel = mViewModel;
        int booleanInt2 = 0;
        LiveData<String> viewModelDescription = null;
        int booleanInt3 = 0;
        Boolean viewModelLoadingGetValue1 = null;
        String viewModelDescriptionGetValue = null;
        Boolean viewModelPlayingGetValue1 = null;
        LiveData<String> viewModelAspectRatio = null;
        boolean viewModelPlayingGetValue = false;
        boolean viewModelPlayingOrLoading = false;
        LiveData<Boolean> viewModelPlaying = null;
        String viewModelDurationTextGetValue = null;
        String viewModelAspectRatioGetValue = null;
        LiveData<String> viewModelDurationText = null;

        // 0xbf is every bit except 0x40, the fragment bit; none of the values read below depends
        // on the fragment.
        if ((dirtyFlags & 0xbfL) != 0) {


                // The index label is read as a plain String, not as LiveData, so it refreshes only
                // when the view model is replaced or on full invalidation.
                if ((dirtyFlags & 0xa0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getIndexLabel()
                            viewModelIndexLabel = viewModel.getIndexLabel();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getLoading()
                            viewModelLoading = viewModel.isLoading();
                        }
                        // Registration also runs when viewModelLoading is null, which drops any
                        // observer left over from a previous view model.
                        updateLiveDataRegistration(0, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.getLoading().getValue()
                            viewModelLoadingGetValue1 = viewModelLoading.getValue();
                        }

                        // safeUnbox turns a null value into false, so a LiveData that has no value
                        // yet hides the progress bar.
                        viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                    if ((dirtyFlags & 0xa1L) != 0) {
                            if(viewModelLoadingGetValue) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                    }
                        // Example: loading true gives VISIBLE for progressBar; false or null gives
                        // GONE.
                        booleanInt1 = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getAspectRatio()
                            viewModelAspectRatio = viewModel.getAspectRatio();
                        }
                        updateLiveDataRegistration(1, viewModelAspectRatio);


                        if (viewModelAspectRatio != null) {
                            // read viewModel.getAspectRatio().getValue()
                            viewModelAspectRatioGetValue = viewModelAspectRatio.getValue();
                        }
                }
                // Mask 0xa5 holds the loading bit 0x1 as well as 0x4, because playing is also
                // needed to work out the play icon's visibility whenever loading changes.
                if ((dirtyFlags & 0xa5L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getPlaying()
                            viewModelPlaying = viewModel.isPlaying();
                        }
                        updateLiveDataRegistration(2, viewModelPlaying);


                        if (viewModelPlaying != null) {
                            // read viewModel.getPlaying().getValue()
                            viewModelPlayingGetValue1 = viewModelPlaying.getValue();
                        }

                        viewModelPlayingGetValue = ViewDataBinding.safeUnbox(viewModelPlayingGetValue1);
                    // 0xa4 covers titleText visibility and the animation, which depend on playing
                    // alone.
                    if ((dirtyFlags & 0xa4L) != 0) {
                            if(viewModelPlayingGetValue) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                    }
                    if ((dirtyFlags & 0xa5L) != 0) {
                            // 0x4000 marks the not-playing case, the only case in which loading
                            // has to be read below.
                            if(viewModelPlayingGetValue) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                    }
                        // When only loading changed (0x1 without 0x4), booleanInt2 stays 0 and is
                        // never applied, because the 0xa4 branch that uses it is skipped.
                        booleanInt2 = (((dirtyFlags & 0xa4L) != 0) ? ((viewModelPlayingGetValue) ? (View.VISIBLE) : (View.GONE)) : (0));
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDescription()
                            viewModelDescription = viewModel.getDescription();
                        }
                        updateLiveDataRegistration(3, viewModelDescription);


                        if (viewModelDescription != null) {
                            // read viewModel.getDescription().getValue()
                            viewModelDescriptionGetValue = viewModelDescription.getValue();
                        }
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDurationText()
                            viewModelDurationText = viewModel.getDurationText();
                        }
                        updateLiveDataRegistration(4, viewModelDurationText);


                        if (viewModelDurationText != null) {
                            // read viewModel.getDurationText().getValue()
                            viewModelDurationTextGetValue = viewModelDurationText.getValue();
                        }
                }
        }
        // loading is only needed here when not playing
        if ((dirtyFlags & 0x4000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.isLoading();
                }
                // Covers passes where only playing changed. The 0xa1 branch above was skipped, so
                // loading is still false here; without this read, playing false with loading true
                // would wrongly show the play icon.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.getLoading().getValue()
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }

                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            if ((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
        }

        if ((dirtyFlags & 0xa5L) != 0) {
                // read viewModel.getPlaying().getValue() ? true : viewModel.getLoading().getValue()
                viewModelPlayingOrLoading = ((viewModelPlayingGetValue) ? (true) : (viewModelLoadingGetValue));
            if ((dirtyFlags & 0xa5L) != 0) {
                    if(viewModelPlayingOrLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
                booleanInt3 = ((viewModelPlayingOrLoading) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xa2L) != 0) {

                // Runs for 0xa2: aspectRatio changed, the view model was replaced, or full
                // invalidation.
                ViewBindingAdapterKt.setDynamicConstraintDimensionRatio(this.audioRoot, viewModelAspectRatioGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

                // The description value is the only varying argument and all others are fixed, so
                // only a change of description or view model reloads the cover.
                ImageViewBindingAdapterKt.loadImage(this.coverImage, viewModelDescriptionGetValue, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

                // titleText shows the durationText value, not the description.
                TextViewBindingAdapter.setText(this.titleText, viewModelDurationTextGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

                this.titleText.setVisibility(booleanInt2);
                // Resume and pause keep the animation's position, so it continues from where it
                // stopped when playback toggles.
                if (viewModelPlayingGetValue) this.lottieView.resumeAnimation(); else this.lottieView.pauseAnimation();
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Applied only on full invalidation; the styles and the click listener depend on
                // no data, so later passes leave them alone.
                TextStyleKt.applyH4M(this.titleText, true);
                this.playIcon.setOnClickListener(mCallback1);
                TextViewBindingAdapterKt.setOutfitBold(this.subtitleText, true);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                // Uses booleanInt1 from the 0xa1 branch, which runs under the same mask.
                this.progressBar.setVisibility(booleanInt1);
        }
        if ((dirtyFlags & 0xa5L) != 0) {

                // Uses booleanInt3, computed under the same 0xa5 mask from playing and loading.
                this.playIcon.setVisibility(booleanInt3);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // Runs only for the view-model bit or full invalidation, since the index label is
                // not observed.
                TextViewBindingAdapter.setText(this.subtitleText, viewModelIndexLabel);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The fragment is read at click time, so one set after binding is used without a rebind,
        // and a click with no fragment does nothing. sourceId is not checked because mCallback1 is
        // the only callback.
        DetailAudioPageFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onPlayClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.aspectRatio
        flag 2 (0x4L): viewModel.playing
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): viewModel.durationText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): fragment
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.playing.value ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.playing.value ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.playing.value || viewModel.loading.value ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.playing.value || viewModel.loading.value ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.loading.value ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.loading.value ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.playing.value
        flag 15 (0x8000L): viewModel.playing.value
    flag mapping end*/
}

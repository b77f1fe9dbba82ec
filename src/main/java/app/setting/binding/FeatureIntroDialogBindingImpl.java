/*
 * Connects the feature intro dialog views to a FeatureIntroViewModel and a FeatureIntroFragment by
 * recording changes in a bit mask and updating only the affected views. Setting a variable, or an
 * update from an observed LiveData, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the mask under the lock, re-reads the matching LiveData,
 * re-registers observers and pushes text, visibility and images into the views. Listeners built in
 * the constructor call back into this object, which forwards clicks to the current fragment. Bits
 * 0x1 to 0x80 are the eight LiveData slots, 0x100 fragment, 0x200 viewModel, 0x400 full refresh.
 */
package app.setting.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroFragment;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import app.click.ActionClickListener;
import app.click.PositionClickListener;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import feature.intro.FeatureIntroViewModel;
import setting.BR;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements both click callback interfaces so that each listener carries only an id and calls
 * back here, rather than holding the fragment itself.
 */
public class FeatureIntroDialogBindingImpl extends FeatureIntroDialogBinding implements PositionClickListener.ItemClickHandler, ActionClickListener.ClickAction {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id and stored at the fixed
        // indices 10 to 13 of the bindings array; indices 0 to 9 are the views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_feature_intro_dialog_lyt, 10);
        sViewsWithIds.put(R.id.setting_feature_intro_dialog_cv, 11);
        sViewsWithIds.put(R.id.setting_feature_intro_dialog_fl_2, 12);
        sViewsWithIds.put(R.id.setting_feature_intro_dialog_history_iv, 13);
    }
    /**
     * Only this subclass holds flagLayout, taken from index 8 of the bindings array; it gets the
     * top window inset applied once, on the full-refresh pass.
     */
    @NonNull
    public final FrameLayout flagLayout;
    @Nullable
    public final android.view.View.OnClickListener skipClickListener;
    @Nullable
    public final android.view.View.OnClickListener nextClickListener;
    @Nullable
    public final ClickListener touchListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with the single
     * full-refresh bit 0x400.
     */
    public long mDirtyFlags = -1L;

    public FeatureIntroDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: indices 0 to 13 cover the ten expression views and
        // the four views found only by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FeatureIntroDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observer slots, matching cases 0 to 7 of onFieldChange. The
        // array indices decide which view lands in which field. For example, index 11 becomes
        // videoCard, one of the id-only views, and index 0 becomes the image container.
        super(bindingComponent, root, 8
            , (TextView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (TextureView) bindings[2]
            , (CardView) bindings[11]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The tags were needed only to locate the views while mapping, so they are cleared once
        // the views are in their fields.
        this.nameView.setTag(null);
        this.iconView.setTag(null);
        this.coverView.setTag(null);
        this.videoView.setTag(null);
        this.flagLayout = (FrameLayout) bindings[8];
        this.flagLayout.setTag(null);
        this.imageContainer.setTag(null);
        this.actionRow.setTag(null);
        this.actionLabel.setTag(null);
        this.bodyText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view, so a later lookup or bind on the same view returns
        // it.
        setRootTag(root);
        // Ids 1 and 2 are the cases that handleItemClick switches on; id 3 reaches invoke, which
        // ignores it because this is the only listener of that kind.
        this.skipClickListener = new PositionClickListener(this, 1);
        this.nextClickListener = new PositionClickListener(this, 2);
        this.touchListener = new ActionClickListener(this, 3);
        // Schedules the first full pass, so listeners, text styles and initial values are applied
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops other pending bits, which does no harm
                // because 0x400 is in every mask tested in executeBindings, so every branch runs.
                mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the fragment bit 0x100, which updates
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id changes nothing and returns false, so the caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((FeatureIntroFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FeatureIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable FeatureIntroFragment Fragment) {
        // Only the field and bit 0x100 change. executeBindings updates no view for this bit,
        // because the click handlers read the fragment when a click happens.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FeatureIntroViewModel ViewModel) {
        // Bit 0x200 is in every LiveData mask in executeBindings, so all eight observers move to
        // the new view model's LiveData, or are dropped when it is null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. For example, a notification on
     * slot 2 means the title LiveData changed, so bit 0x4 is set. Returning true makes the base
     * class request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMediaSource((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelHasTitle((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsVideo((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShouldShowPlay((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHasSubtitle((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    public final boolean onChangeViewModelButtonText(LiveData<String> viewModelButtonText, int fieldId) {
        // Only whole-value notifications mark the view dirty; any other field id returns false and
        // leaves the mask as it is.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    public final boolean onChangeViewModelMediaSource(LiveData<String> viewModelMediaSource, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelHasTitle(LiveData<Boolean> viewModelHasTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelIsVideo(LiveData<Boolean> viewModelIsVideo, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x10L;
        }
        return true;
    }
    public final boolean onChangeViewModelShouldShowPlay(LiveData<Boolean> viewModelShouldShowPlay, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x20L;
        }
        return true;
    }
    public final boolean onChangeViewModelHasSubtitle(LiveData<Boolean> viewModelHasSubtitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x40L;
        }
        return true;
    }
    public final boolean onChangeViewModelSubtitle(LiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a change arriving while the views
        // are being updated sets a new bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot switch models partway
        // through a single pass.
        FeatureIntroViewModel viewModel = this.viewModel;
        // Only this string starts as null, because its branch below assigns it conditionally; the
        // others are assigned on every path.
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelButtonTextGet;
        int viewModelHasTitleVisibility;
        int viewModelIsVideoVisibility;
        java.lang.String viewModelTitleGet;
        java.lang.String viewModelMediaSourceGet;
        int viewModelShouldShowPlayVisibility;
        int viewModelHasSubtitleVisibility;

        // 0x6ff covers every bit except the fragment bit, so a fragment-only change skips all
        // LiveData reads.
        if ((dirtyFlags & 0x6ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // A null view model gives a null LiveData, which also clears the observer in slot
                // 0, and the button text becomes null.
                LiveData<String> viewModelButtonText = viewModel != null ? viewModel.getButtonText() : null;
                // Registering again on each pass moves the observer to whatever LiveData instance
                // the view model now returns.
                updateLiveDataRegistration(0, viewModelButtonText);
                viewModelButtonTextGet = viewModelButtonText != null ? viewModelButtonText.getValue() : null;
            } else {
                viewModelButtonTextGet = null;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<String> viewModelMediaSource = viewModel != null ? viewModel.getMediaSource() : null;
                updateLiveDataRegistration(1, viewModelMediaSource);
                viewModelMediaSourceGet = viewModelMediaSource != null ? viewModelMediaSource.getValue() : null;
            } else {
                viewModelMediaSourceGet = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<String> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(2, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                viewModelTitleGet = null;
            }
            long dirtyHasTitle = dirtyFlags & 0x608L;
            if (dirtyHasTitle != 0) {
                LiveData<Boolean> viewModelHasTitle = viewModel != null ? viewModel.getHasTitle() : null;
                updateLiveDataRegistration(3, viewModelHasTitle);
                // safeUnbox turns a missing LiveData or a null value into false, so the title then
                // gets View.GONE.
                boolean hasTitle = safeUnbox(viewModelHasTitle != null ? viewModelHasTitle.getValue() : null);
                if (dirtyHasTitle != 0) {
                    dirtyFlags |= hasTitle ? 16384L : 8192L;
                }
                viewModelHasTitleVisibility = hasTitle ? View.VISIBLE : View.GONE;
            } else {
                // This 0 default equals View.VISIBLE but is never applied, because the same mask
                // also guards the setVisibility call below.
                viewModelHasTitleVisibility = 0;
            }
            long dirtyIsVideo = dirtyFlags & 0x610L;
            if (dirtyIsVideo != 0) {
                LiveData<Boolean> viewModelIsVideo = viewModel != null ? viewModel.isVideo() : null;
                updateLiveDataRegistration(4, viewModelIsVideo);
                boolean isVideo = safeUnbox(viewModelIsVideo != null ? viewModelIsVideo.getValue() : null);
                if (dirtyIsVideo != 0) {
                    dirtyFlags |= isVideo ? 4096L : 2048L;
                }
                viewModelIsVideoVisibility = isVideo ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsVideoVisibility = 0;
            }
            long dirtyShouldShowPlay = dirtyFlags & 0x620L;
            if (dirtyShouldShowPlay != 0) {
                LiveData<Boolean> viewModelShouldShowPlay = viewModel != null ? viewModel.getShouldShowPlay() : null;
                updateLiveDataRegistration(5, viewModelShouldShowPlay);
                boolean shouldShowPlay = safeUnbox(viewModelShouldShowPlay != null ? viewModelShouldShowPlay.getValue() : null);
                if (dirtyShouldShowPlay != 0) {
                    dirtyFlags |= shouldShowPlay ? 65536L : 32768L;
                }
                viewModelShouldShowPlayVisibility = shouldShowPlay ? View.VISIBLE : View.GONE;
            } else {
                viewModelShouldShowPlayVisibility = 0;
            }
            long dirtyHasSubtitle = dirtyFlags & 0x640L;
            if (dirtyHasSubtitle != 0) {
                LiveData<Boolean> viewModelHasSubtitle = viewModel != null ? viewModel.getHasSubtitle() : null;
                updateLiveDataRegistration(6, viewModelHasSubtitle);
                boolean hasSubtitle = safeUnbox(viewModelHasSubtitle != null ? viewModelHasSubtitle.getValue() : null);
                if (dirtyHasSubtitle != 0) {
                    dirtyFlags |= hasSubtitle ? 262144L : 131072L;
                }
                viewModelHasSubtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasSubtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<String> viewModelSubtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(7, viewModelSubtitle);
                // When the LiveData is null, the subtitle keeps its initial null, and the setText
                // call below then applies that null.
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
        } else {
            // With no relevant bit set these values go unused, because every view update below is
            // guarded by the same masks.
            viewModelButtonTextGet = null;
            viewModelSubtitleGet = null;
            viewModelTitleGet = null;
            viewModelMediaSourceGet = null;
            viewModelHasSubtitleVisibility = 0;
            viewModelShouldShowPlayVisibility = 0;
            viewModelHasTitleVisibility = 0;
            viewModelIsVideoVisibility = 0;
        }
        // 0x400 is only set by invalidateAll(): listeners and text styles are applied once
        if ((dirtyFlags & 0x400L) != 0) {
            // nameView fires the skip handler (id 1) and actionRow below fires next (id 2); both
            // go through handleItemClick.
            this.nameView.setOnClickListener(this.skipClickListener);
            TextStyleKt.applyH4BodyLargeM(this.nameView, true);
            TextViewBindingAdapterKt.setOutfitMedium(this.nameView, true);
            // iconView goes through setOnSingleClick with the ActionClickListener, which ends in
            // invoke and the fragment's onIconClick.
            ViewBindingAdapterKt.setOnSingleClick(this.iconView, this.touchListener);
            ViewBindingAdapterKt.setupWindowTopInset(this.flagLayout, true);
            this.actionRow.setOnClickListener(this.nextClickListener);
            TextStyleKt.applyH4BodyLargeM(this.actionLabel, true);
            TextViewBindingAdapterKt.setOutfitMedium(this.actionLabel, true);
            TextStyleKt.applyH5BodyMediumR(this.bodyText, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.titleText, true);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The text is written only on a full refresh, a new view model, or a change to
            // buttonText.
            TextViewBindingAdapter.setText(this.nameView, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // coverView's visibility follows shouldShowPlay (0x20), while its image follows
            // mediaSource (0x4 is title, 0x2 is mediaSource) in the next block, so the two are
            // applied independently.
            this.coverView.setVisibility(viewModelShouldShowPlayVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The drawable is resolved again on each mediaSource change and passed to loadImage
            // together with the source string; every other argument is fixed.
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.common_solid_bg_01);
            ImageViewBindingAdapterKt.loadImage(this.coverView, viewModelMediaSourceGet, null, null, false, false, false, false, drawable, 0, null, 0, 0.0F, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Only the texture view's visibility is bound here, following isVideo through bit
            // 0x10.
            this.videoView.setVisibility(viewModelIsVideoVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // bodyText takes its text from subtitle (0x80) and its visibility from hasSubtitle
            // (0x40), so either can change without touching the other.
            TextViewBindingAdapter.setText(this.bodyText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.bodyText.setVisibility(viewModelHasSubtitleVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.titleText.setVisibility(viewModelHasTitleVisibility);
        }
    }

    @Override
    public final void invoke(int handler, View view) {
        // The fragment is read when the click happens, so a click before setFragment, or after it
        // is set to null, does nothing.
        FeatureIntroFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onIconClick();
        }
    }

    @Override
    public final void handleItemClick(int id, android.view.View onClickListener) {
        // Ids other than 1 and 2 match no case and are ignored.
        switch(id) {
            case 1:{
                FeatureIntroFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onSkipClick();
                }
                return;
            }
            case 2:{
                FeatureIntroFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onNextClick();
                }
                return;
            }
        }
    }
}

/*
 * Turns the fields and two LiveData values of a BannerViewModel into view text, colour, visibility
 * and alpha for the banner item. Setters and LiveData callbacks only set bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose inputs changed. The constructor maps the inflated views into slots, then
 * invalidateAll marks everything for the first pass. The two LiveData slots are registered inside
 * executeBindings, and their changes come back through onFieldChange.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.buildinfo2.BR;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import com.pelneren.moss.common.util.ImageLoadExtKt;

import feed.home.binder.HomeFeedBannerViewBinder.BannerViewModel;
import feed.list.LoadState;

import android.text.TextUtils;

import visibility.VisibilityConverter;

public class FeedHomeBannerItemBindingImpl extends FeedHomeBannerItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for views that have an id but no binding expression; the static block fills it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: state LiveData, bit 1: progress LiveData, bit 2: view model, bit 3: full rebind.
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any id other than bannerViewModel is ignored and reported as not set.
        boolean variableSet = false;
        if (BR.bannerViewModel == variableId) {
            setViewModel((BannerViewModel) value);
            variableSet = true;
        }
        return variableSet;
    }

    @Override // feed.databinding.FeedHomeBannerItemBinding
    public void setViewModel(@Nullable BannerViewModel viewModel) {
        this.mViewModel = viewModel;
        // The field is written before the dirty bit, so the next binding pass sees the new model;
        // value 4 marks every model-driven block as stale.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.bannerViewModel);
        // requestRebind schedules executeBindings instead of running it inline.
        super.requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views outside any binding expression get the fixed slots 12 and 13, after the
        // expression-bound views in slots 0 to 11.
        sparseIntArray.put(com.pelneren.moss.business.feed.impl.R.id.gradientOverlay, 12);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.tagLayout, 13);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BannerViewModel vm = this.mViewModel;
        Float nullProgress = null;
        float progressValue = 0.0f;
        boolean labelLogoVisible;
        boolean labelVisible;
        int promptVis;
        boolean coverEnabled;
        LoadState loadState;
        int bannerImageVis;
        String playTextValue;
        String labelLogoUrl;
        String descriptionValue;
        String promptValue;
        int backgroundColor;
        String labelValue;
        // The masks group the bits: 15 is any change, 12 is the model or a full rebind, 13 adds
        // the state LiveData and 14 adds the progress LiveData. Value 8 falls in every mask, so
        // invalidateAll refreshes every group.
        if ((15 & dirtyFlags) != 0) {
            long viewModelFlags = dirtyFlags & 12;
            if (viewModelFlags != 0) {
                boolean hasPrompt;
                // A null model yields null, false or 0 for every value. That blanks the texts,
                // sets colour int 0 (transparent) as the background and makes the prompt GONE.
                if (vm != null) {
                    playTextValue = vm.getJumpUrl();
                    labelLogoUrl = vm.getSecondaryText();
                    descriptionValue = vm.getBackgroundUrl();
                    labelLogoVisible = vm.getHasSecondaryText();
                    labelVisible = vm.getHasPrimaryText();
                    promptValue = vm.getActionText();
                    backgroundColor = vm.getBackgroundColor();
                    labelValue = vm.getPrimaryText();
                    // An empty action text counts as no prompt: "" gives GONE, while "Play" gives
                    // VISIBLE.
                    hasPrompt = !vm.getActionText().isEmpty();
                } else {
                    labelLogoVisible = false;
                    labelVisible = false;
                    backgroundColor = 0;
                    hasPrompt = false;
                    playTextValue = null;
                    labelLogoUrl = null;
                    descriptionValue = null;
                    promptValue = null;
                    labelValue = null;
                }
                if (viewModelFlags != 0) {
                    // Bits 16 and above (16/32, 64/128, 256/512, 1024/2048) live only in this
                    // local copy to record which branch was taken; they are never written back to
                    // mDirtyFlags.
                    dirtyFlags |= hasPrompt ? 32 : 16;
                }
                promptVis = hasPrompt ? View.VISIBLE : View.GONE;
            } else {
                promptVis = 0;
                labelLogoVisible = false;
                labelVisible = false;
                backgroundColor = 0;
                playTextValue = null;
                labelLogoUrl = null;
                descriptionValue = null;
                promptValue = null;
                labelValue = null;
            }
            long stateFlags = dirtyFlags & 13;
            if (stateFlags != 0) {
                LiveData stateLiveData;
                if (vm != null) {
                    stateLiveData = vm.getLoadState();
                    // Cover eligibility depends on a non-empty title; it is read in the state
                    // block because the cover's visibility also depends on the load state.
                    coverEnabled = !vm.getTitle().isEmpty();
                } else {
                    coverEnabled = false;
                    stateLiveData = null;
                }
                // Slot 0 subscribes to the state LiveData and drops any earlier one, so its
                // changes reach onChangeViewModelState; passing null only unsubscribes.
                updateLiveDataRegistration(0, stateLiveData);
                if (stateFlags != 0) {
                    if (coverEnabled) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (stateLiveData != null) {
                    loadState = (LoadState) stateLiveData.getValue();
                } else {
                    loadState = null;
                }
                int notFailed;
                // A null state counts as not failed, so the banner image shows until a Fail value
                // arrives. Fail makes it INVISIBLE, which keeps its space in the layout.
                if (loadState != LoadState.Fail) {
                    notFailed = 1;
                } else {
                    notFailed = 0;
                }
                if ((dirtyFlags & 13) != 0) {
                    dirtyFlags |= notFailed != 0 ? 2048 : 1024;
                }
                bannerImageVis = notFailed != 0 ? View.VISIBLE : View.INVISIBLE;
            } else {
                loadState = null;
                bannerImageVis = 0;
                coverEnabled = false;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Float> progressLiveData;
                if (vm != null) {
                    progressLiveData = vm.getInvertedTitleBarAlpha();
                } else {
                    progressLiveData = null;
                }
                // Slot 1 subscribes to the progress LiveData in the same way, with its changes
                // routed to onChangeViewModelProgress.
                updateLiveDataRegistration(1, progressLiveData);
                // safeUnbox turns a missing LiveData or a null value into 0f, so the faded views
                // stay fully transparent until a value is posted.
                progressValue = ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : nullProgress);
            }
        } else {
            playTextValue = null;
            descriptionValue = null;
            promptValue = null;
            loadState = null;
            labelLogoUrl = null;
            labelValue = null;
            progressValue = 0.0f;
            promptVis = 0;
            bannerImageVis = 0;
            coverEnabled = false;
            labelLogoVisible = false;
            labelVisible = false;
            backgroundColor = 0;
        }
        int coverVisible;
        // Bit 512 is set above only when the title is non-empty. The cover therefore shows when
        // there is a title and the state is anything but Success, including null. Example: title
        // "A" with state Fail gives bannerImage INVISIBLE and cardCover VISIBLE; with state
        // Success, cardCover is INVISIBLE.
        if ((512 & dirtyFlags) != 0 && loadState != LoadState.Success) {
            coverVisible = 1;
        } else {
            coverVisible = 0;
        }
        long coverFlags = dirtyFlags & 13;
        int cardCoverVis;
        if (coverFlags != 0) {
            if (!coverEnabled) {
                coverVisible = 0;
            }
            if (coverFlags != 0) {
                dirtyFlags |= coverVisible != 0 ? 128 : 64;
            }
            cardCoverVis = coverVisible != 0 ? View.VISIBLE : View.INVISIBLE;
        } else {
            cardCoverVis = 0;
        }
        if ((dirtyFlags & 13) != 0) {
            // Both visibilities are applied together because the cover rule reads the same load
            // state and title as the banner image.
            this.bannerImage.setVisibility(bannerImageVis);
            this.cardCover.setVisibility(cardCoverVis);
        }
        if ((12 & dirtyFlags) != 0) {
            this.bannerLayout.setBackgroundColor(backgroundColor);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
            this.indicator.setVisibility(VisibilityConverter.toVisibility(labelVisible));
            this.labelLogo.setVisibility(VisibilityConverter.toVisibility(labelLogoVisible));
            // The 4dp dimension comes back in pixels and is truncated to int for the corner
            // radius.
            float dimension = this.labelLogo.getResources().getDimension(com.pelneren.moss.business.feed.impl.R.dimen.app_4dp);
            // A null URL skips the load call, so the logo keeps whatever image it already shows.
            if (labelLogoUrl != null) {
                ImageLoadExtKt.loadImage(this.labelLogo, labelLogoUrl, new RoundedCorners((int) dimension), null, false);
            }
            TextViewBindingAdapter.setText(this.labelName, labelValue);
            this.labelName.setVisibility(VisibilityConverter.toVisibility(labelVisible));
            TextViewBindingAdapter.setText(this.playText, playTextValue);
            TextViewBindingAdapter.setText(this.promptText, promptValue);
            this.promptText.setVisibility(promptVis);
        }
        // Runs only after invalidateAll, since nothing else sets value 8. It applies constant
        // styling that never depends on the model.
        if ((8 & dirtyFlags) != 0) {
            TextViewBindingAdapterKt.setFontWeight(this.descriptionText, 600);
            TextViewBindingAdapterKt.setTextIsBold(this.descriptionText, true);
            this.labelName.setEllipsize(TextUtils.TruncateAt.END);
            this.playText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A TextView marquee scrolls only while the view is selected, hence setSelected(true).
            this.playText.setSelected(true);
            this.promptText.setShadowLayer(4f, 0f, 1f, 0x66000000);
        }
        if ((dirtyFlags & 14) != 0 && getBuildSdkInt() >= 11) {
            // One progress value drives the alpha of all three views, so they fade together.
            this.infoLayout.setAlpha(progressValue);
            this.playLayout.setAlpha(progressValue);
            this.promptText.setAlpha(progressValue);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while any bit, including a pending full rebind, is still unprocessed.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the slot passed to updateLiveDataRegistration: 0 is the load state and 1 is
        // the progress value. Returning true asks the base class to rebind.
        switch (index) {
            case 0:
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelProgress((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<LoadState> liveData, int fieldId) {
        // LiveData changes are reported with BR._all; only that marks the state slot (value 1)
        // dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelProgress(LiveData<Float> liveData, int fieldId) {
        // Same as the state handler, but value 2 leads executeBindings to rerun only the progress
        // read and the alpha updates.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public FeedHomeBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 14 slots: the expression-bound views in 0 to
        // 11, plus the two id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FeedHomeBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // localFieldCount 2 reserves the two LiveData slots. Each array index must match the slot
        // mapBindings assigned: slot 12 (gradientOverlay) becomes contentOverlay and slot 13
        // (tagLayout) becomes labelLayout.
        super(bindingComponent, root, 2, (ImageView) objArr[1], (RoundCornerImageView) objArr[2], (ConstraintLayout) objArr[3], (ConstraintLayout) objArr[0], (View) objArr[12], (TextView) objArr[6], (View) objArr[8], (ConstraintLayout) objArr[9], (ImageView) objArr[11], (ConstraintLayout) objArr[13], (TextView) objArr[10], (ConstraintLayout) objArr[4], (TextView) objArr[5], (TextView) objArr[7]);
        // Overwritten at once by invalidateAll below, which sets exactly value 8.
        this.mDirtyFlags = -1L;
        // Clears the tags that were read while mapping the views, so the views keep no leftover
        // tag.
        this.bannerImage.setTag(null);
        this.cardCover.setTag(null);
        this.bannerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.indicator.setTag(null);
        this.infoLayout.setTag(null);
        this.labelLogo.setTag(null);
        this.labelName.setTag(null);
        this.playLayout.setTag(null);
        this.playText.setTag(null);
        this.promptText.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped; value 8 still reaches
            // every block because it falls inside every mask in executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}

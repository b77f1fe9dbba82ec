/*
 * Binds a status card layout to a CreateStatusViewModel held in mStatusListener, and routes two
 * clicks to a DetailCreateStatusFragment held in mStatusFragment. Setters and LiveData change
 * handlers set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes
 * and clears those bits, re-reads only the LiveData whose bits are set, and pushes the values into
 * views. Each LiveData is observed under a slot number that onFieldChange maps back to its handler
 * and bit. An included tip item binding is carried along: the lifecycle owner, invalidation,
 * pending checks and binding passes are all forwarded to it.
 */
package detail.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;
import com.pelneren.moss.common.ui.view.AdaptWidthImageView;

import app.buildinfo.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import callback.ClickCallback;
import visibility.VisibilityConverter;

public class DetailCreateStatusFragmentBinding extends DetailGeneratingCardBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * One bit per input: slot n of the twelve observed slots uses bit 1<<n (1 to 2048), 4096 is
     * statusListener, 8192 is statusFragment and 16384 is a full rebind. It starts with every bit
     * set, and the constructor's invalidateAll replaces that with 16384 alone.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback2;

    static {
        sIncludes.setIncludes(0, new String[]{"detail_tip_type_item"}, new int[]{12}, new int[]{R.layout.detail_tip_type_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_group, 13);
        sViewsWithIds.put(R.id.progress_container, 14);
        sViewsWithIds.put(R.id.detail_generating_card_upgrade_button_lyt, 15);
        sViewsWithIds.put(R.id.upgrade_icon, 16);
        sViewsWithIds.put(R.id.upgrade_text, 17);
    }

    public DetailCreateStatusFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 18 slots, which the
        // next constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public DetailCreateStatusFragmentBinding(DataBindingComponent bindingComponent0, View view, Object[] objArray) {
        // Slot 0 is the root ConstraintLayout, 12 the included tip binding and 13 to 17 the
        // id-only views; the 12 passed before them is the number of observed local field slots.
        super(bindingComponent0, view, 12, (CardView) objArray[9], (ImageView) objArray[1], (AdaptWidthImageView) objArray[2], (ConstraintLayout) objArray[0], (ImageView) objArray[4], (LottieAnimationView) objArray[5], (TextView) objArray[10], (LinearLayout) objArray[15], (TipTypeItemBinding) objArray[12], (ImageView) objArray[6], (ProgressBar) objArray[3], (FrameLayout) objArray[14], (LinearLayout) objArray[13], (TextView) objArray[7], (TextView) objArray[8], (CardView) objArray[11], (ImageView) objArray[16], (TextView) objArray[17]);
        // Clears the tags that marked these views for mapBindings.
        this.card.setTag(null);
        this.coverImage.setTag(null);
        this.animatedCover.setTag(null);
        this.coverContainer.setTag(null);
        this.overlayImage.setTag(null);
        this.lottieView.setTag(null);
        this.titleView.setTag(null);
        // Registers tagInclude as a child of this binding.
        this.setContainedBinding(this.tagInclude);
        this.statusIcon.setTag(null);
        this.progressBar.setTag(null);
        this.percentText.setTag(null);
        this.hintText.setTag(null);
        this.secondCard.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        this.setRootTag(view);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        // Schedules the first full pass, so every view step and the once-only setup run.
        this.invalidateAll();
    }

    @Override
    public void setStatusListener(@Nullable DetailCreateStatusFragment.CreateStatusViewModel detailCreateStatusFragmentCreateStatusViewModel) {
        this.mStatusListener = detailCreateStatusFragmentCreateStatusViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(BR.statusListener);
        super.requestRebind();
    }

    @Override
    public void setStatusFragment(@Nullable DetailCreateStatusFragment detailCreateStatusFragment) {
        this.mStatusFragment = detailCreateStatusFragment;
        synchronized(this) {
            this.mDirtyFlags |= 8192L;
        }

        this.notifyPropertyChanged(BR.statusFragment);
        super.requestRebind();
    }

    /**
     * Any change the included binding reports marks bit 512. That bit lies outside the 0x5dff
     * mask, so the next pass only forwards to tagInclude.
     */
    public final boolean onChangeIncludedTipItem(TipTypeItemBinding tipTypeItemBinding, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        }
        return false;
    }

    /**
     * LiveData observers report BR._all, so that id marks bit 64 (slot 6) and returns true to
     * request a rebind; any other field id is ignored and returns false. The handlers below follow
     * the same pattern, each with its own slot bit.
     */
    public final boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<Integer> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSubtitle(LiveData<String> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelImageUrl(LiveData<String> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 128, read from getTitleText.
     */
    public final boolean onChangeViewModelDescription(LiveData<CharSequence> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tagInclude.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeViewModelVisible(LiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelMode(androidx.lifecycle.MutableLiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(LiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelOverlayVisible(androidx.lifecycle.MutableLiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int _internal_callback_viewId, View callbackArg_0) {
        switch(_internal_callback_viewId) {
            case 1:
                DetailCreateStatusFragment detailCreateStatusFragment = this.mStatusFragment;
                if(detailCreateStatusFragment != null) {
                    detailCreateStatusFragment.onCancelClick();
                }
                return;
            case 2:
                DetailCreateStatusFragment detailCreateStatusFragment1 = this.mStatusFragment;
                if(detailCreateStatusFragment1 != null) {
                    detailCreateStatusFragment1.openSubscribePage();
                }
                break;
        }
    }

    public final boolean onChangeViewModelEnabled(LiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelIconVisible(LiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelButtonVisible(LiveData<Boolean> data, int npos) {
        if(npos == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.tagInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16384L;
        }

        this.tagInclude.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if(BR.statusListener == variableId) {
            this.setStatusListener(((DetailCreateStatusFragment.CreateStatusViewModel)variable));
        }
        else {
            if(BR.statusFragment != variableId) {
                return false;
            }
            this.setStatusFragment(((DetailCreateStatusFragment)variable));
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so changes that arrive during the pass set
        // fresh bits and start another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DetailCreateStatusFragment.CreateStatusViewModel statusListener = this.mStatusListener;
        boolean iconVisible;
        boolean overlayVisible;
        boolean buttonVisible;
        boolean enabled;
        boolean loading;
        int progress;
        CharSequence description;
        String subtitle;
        int tipVisibility;
        Drawable iconDrawable;
        String imageUrl;
        Drawable backgroundDrawable;
        boolean visible;
        // 0x5dff covers the full-rebind bit, the listener bit and every LiveData slot bit except
        // 512, the tip include. When only the include changed, nothing is read here and only the
        // final forward to tagInclude runs.
        if((0x5dffL & dirtyFlags) != 0L) {
            // Each read uses the mask 0x4000 | 0x1000 | slot bit, so it runs on a full pass, on a
            // new statusListener, or when that LiveData changes. Example: only showProgress
            // changes, so dirtyFlags is 0x4. Only the 0x5004 block reads, the other locals take
            // defaults, and their view steps below are skipped because their masks miss too.
            if((dirtyFlags & 0x5001L) != 0L) {
                LiveData<Boolean> iconVisibleData = statusListener == null ? null : statusListener.getShowAppealable();
                // The slot number given here must match case 0 in onFieldChange, or changes would
                // be routed to the wrong bit.
                this.updateLiveDataRegistration(0, iconVisibleData);
                // safeUnbox turns a null model, a null LiveData or an unset value into false.
                iconVisible = ViewDataBinding.safeUnbox(iconVisibleData == null ? null : iconVisibleData.getValue());
            }
            else {
                iconVisible = false;
            }

            if((dirtyFlags & 0x5002L) != 0L) {
                LiveData<String> imageUrlData = statusListener == null ? null : statusListener.getDescriptionText();
                this.updateLiveDataRegistration(1, imageUrlData);
                // The getDescriptionText value is kept as imageUrl and is later given to loadImage
                // for animatedCover.
                imageUrl = imageUrlData == null ? null : imageUrlData.getValue();
            }
            else {
                imageUrl = null;
            }

            if((dirtyFlags & 0x5004L) != 0L) {
                LiveData overlayVisibleData = statusListener == null ? null : statusListener.getShowProgress();
                this.updateLiveDataRegistration(2, overlayVisibleData);
                overlayVisible = ViewDataBinding.safeUnbox(overlayVisibleData == null ? null : (Boolean) overlayVisibleData.getValue());
            }
            else {
                overlayVisible = false;
            }

            if((dirtyFlags & 0x5008L) != 0L) {
                LiveData<Boolean> buttonVisibleData = statusListener == null ? null : statusListener.getShowFailedBanner();
                this.updateLiveDataRegistration(3, buttonVisibleData);
                buttonVisible = ViewDataBinding.safeUnbox(buttonVisibleData == null ? null : buttonVisibleData.getValue());
            }
            else {
                buttonVisible = false;
            }

            if((dirtyFlags & 0x5010L) != 0L) {
                LiveData<Boolean> enabledData = statusListener == null ? null : statusListener.getShowRetryable();
                this.updateLiveDataRegistration(4, enabledData);
                enabled = ViewDataBinding.safeUnbox(enabledData == null ? null : enabledData.getValue());
            }
            else {
                enabled = false;
            }

            if((dirtyFlags & 0x5020L) != 0L) {
                LiveData<Boolean> loadingData = statusListener == null ? null : statusListener.getShowLoadingOverlay();
                this.updateLiveDataRegistration(5, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData == null ? null : loadingData.getValue());
            }
            else {
                loading = false;
            }

            if((dirtyFlags & 0x5040L) != 0L) {
                LiveData progressData = statusListener == null ? null : statusListener.getProgressPercent();
                this.updateLiveDataRegistration(6, progressData);
                // A null or unset progress becomes 0.
                progress = ViewDataBinding.safeUnbox(progressData == null ? null : (Integer) progressData.getValue());
            }
            else {
                progress = 0;
            }

            if((dirtyFlags & 0x5080L) != 0L) {
                LiveData<CharSequence> descriptionData = statusListener == null ? null : statusListener.getTitleText();
                this.updateLiveDataRegistration(7, descriptionData);
                description = descriptionData == null ? null : descriptionData.getValue();
            }
            else {
                description = null;
            }

            if((dirtyFlags & 0x5100L) != 0L) {
                LiveData<String> subtitleData = statusListener == null ? null : statusListener.getProgressText();
                this.updateLiveDataRegistration(8, subtitleData);
                subtitle = subtitleData == null ? null : subtitleData.getValue();
            }
            else {
                subtitle = null;
            }

            if((dirtyFlags & 0x5400L) != 0L) {
                LiveData<Boolean> visibleData = statusListener == null ? null : statusListener.getShowCancelButton();
                this.updateLiveDataRegistration(10, visibleData);
                visible = ViewDataBinding.safeUnbox(visibleData == null ? null : visibleData.getValue());
            }
            else {
                visible = false;
            }

            // Slot 11's bit plus the full-pass and listener bits.
            long tipFlags = dirtyFlags & 0x5800L;
            if(tipFlags != 0L) {
                LiveData modeData = statusListener == null ? null : statusListener.getContinueEditingFlag();
                this.updateLiveDataRegistration(11, modeData);
                boolean mode = ViewDataBinding.safeUnbox(modeData == null ? null : (Boolean) modeData.getValue());
                if(tipFlags != 0L) {
                    dirtyFlags |= (mode ? 0x100000L : 0x80000L);
                }

                // true shows the tip include; false hides it with GONE, which also frees its
                // layout space.
                tipVisibility = mode ? View.VISIBLE : View.GONE;
            }
            else {
                // 0 equals View.VISIBLE, but this value is used only when the 0x5800 step below is
                // skipped.
                tipVisibility = 0;
            }

            // isAudioMode is a plain call, not LiveData, so it is re-read only on a full pass or a
            // new statusListener (bits 0x5000), never on a LiveData change.
            long audioFlags = dirtyFlags & 0x5000L;
            if(audioFlags != 0L) {
                boolean audioMode = statusListener != null && statusListener.isAudioMode();
                if(audioFlags != 0L) {
                    dirtyFlags |= (audioMode ? 0x50000L : 0x28000L);
                }

                // Both drawables switch together on audioMode: the audio background and voice
                // icon, or else the generating background and card icon.
                backgroundDrawable = AppCompatResources.getDrawable(this.coverImage.getContext(), audioMode ? R.drawable.detail_audio_generating_bg : R.drawable.detail_generating_bg);
                iconDrawable = AppCompatResources.getDrawable(this.overlayImage.getContext(), audioMode ? R.drawable.asset_voice_ic : R.drawable.generating_card_ic);
            }
            else {
                backgroundDrawable = null;
                iconDrawable = null;
            }
        }
        else {
            // Nothing needed a value here. Every view step below tests bits that are all clear in
            // this case, so none of these defaults reaches a view.
            backgroundDrawable = null;
            iconDrawable = null;
            description = null;
            subtitle = null;
            imageUrl = null;
            iconVisible = false;
            overlayVisible = false;
            visible = false;
            buttonVisible = false;
            enabled = false;
            loading = false;
            progress = 0;
            tipVisibility = 0;
        }

        // The card follows getShowCancelButton; clicking it reaches onCancelClick through
        // mCallback1.
        if((dirtyFlags & 0x5400L) != 0L) {
            this.card.setVisibility(VisibilityConverter.toVisibility(visible));
        }

        // Set only on the first binding pass
        if((dirtyFlags & 0x4000L) != 0L) {
            // Click wiring and text styles depend on no data, so they run only on a full pass.
            ViewBindingAdapterKt.setOnSingleClick(this.card, this.mCallback1);
            TextStyleKt.applyH6R(this.titleView, true);
            TextStyleKt.applyH7BodyXSmallR(this.percentText, true);
            TextStyleKt.applyH7R(this.hintText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.secondCard, this.mCallback2);
        }

        if((dirtyFlags & 0x5000L) != 0L) {
            // coverImage gets the background and overlayImage the icon chosen above by audioMode.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, backgroundDrawable);
            ImageViewBindingAdapterKt.setSrcCompatDrawable(this.overlayImage, iconDrawable);
        }

        if((dirtyFlags & 0x5002L) != 0L) {
            // Only the first value after the view is data; every other option is passed as null,
            // false or zero.
            ImageViewBindingAdapterKt.loadImage(this.animatedCover, imageUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }

        if((dirtyFlags & 0x5004L) != 0L) {
            // overlayImage and percentText share the getShowProgress value, so they always show
            // and hide together.
            this.overlayImage.setVisibility(VisibilityConverter.toVisibility(overlayVisible));
            this.percentText.setVisibility(VisibilityConverter.toVisibility(overlayVisible));
        }

        if((dirtyFlags & 0x5001L) != 0L) {
            this.lottieView.setVisibility(VisibilityConverter.toVisibility(iconVisible));
        }

        if((dirtyFlags & 0x5800L) != 0L) {
            // tipVisibility is already a View constant, so it is set directly, without
            // VisibilityConverter.
            this.tagInclude.getRoot().setVisibility(tipVisibility);
        }

        if((dirtyFlags & 0x5010L) != 0L) {
            this.statusIcon.setVisibility(VisibilityConverter.toVisibility(enabled));
        }

        if((dirtyFlags & 0x5040L) != 0L) {
            // Progress value and progress bar visibility come from separate LiveData with separate
            // bits, so either can change without touching the other.
            this.progressBar.setProgress(progress);
        }

        if((dirtyFlags & 0x5020L) != 0L) {
            this.progressBar.setVisibility(VisibilityConverter.toVisibility(loading));
        }

        if((dirtyFlags & 0x5100L) != 0L) {
            // percentText shows getProgressText, and hintText below shows getTitleText.
            TextViewBindingAdapter.setText(this.percentText, subtitle);
        }

        if((dirtyFlags & 0x5080L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, description);
        }

        if((dirtyFlags & 0x5008L) != 0L) {
            // secondCard follows getShowFailedBanner; clicking it reaches openSubscribePage
            // through mCallback2.
            this.secondCard.setVisibility(VisibilityConverter.toVisibility(buttonVisible));
        }

        // Runs the included binding's own pending pass on every call, after this binding's views,
        // even when no bit here was set.
        ViewDataBinding.executeBindingsOn(this.tagInclude);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelIconVisible(((LiveData)object), fieldId);
            }
            case 1: {
                return this.onChangeViewModelImageUrl(((LiveData)object), fieldId);
            }
            case 2: {
                return this.onChangeViewModelOverlayVisible(((androidx.lifecycle.MutableLiveData)object), fieldId);
            }
            case 3: {
                return this.onChangeViewModelButtonVisible(((LiveData)object), fieldId);
            }
            case 4: {
                return this.onChangeViewModelEnabled(((LiveData)object), fieldId);
            }
            case 5: {
                return this.onChangeViewModelLoading(((LiveData)object), fieldId);
            }
            case 6: {
                return this.onChangeViewModelProgress(((androidx.lifecycle.MutableLiveData)object), fieldId);
            }
            case 7: {
                return this.onChangeViewModelDescription(((LiveData)object), fieldId);
            }
            case 8: {
                return this.onChangeViewModelSubtitle(((LiveData)object), fieldId);
            }
            case 9: {
                return this.onChangeIncludedTipItem(((TipTypeItemBinding)object), fieldId);
            }
            case 10: {
                return this.onChangeViewModelVisible(((LiveData)object), fieldId);
            }
            case 11: {
                return this.onChangeViewModelMode(((androidx.lifecycle.MutableLiveData)object), fieldId);
            }
            default: {
                return false;
            }
        }
    }
}

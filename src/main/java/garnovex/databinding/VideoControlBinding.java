/*
 * Binds a video player's control layout to a PlayerViewModel and a PlayerConfig using the data
 * binding dirty-flag scheme. The setters and the nine LiveData change handlers OR bits into
 * mDirtyFlags under the object lock, and the setters and invalidateAll() request a rebind.
 * executeBindings() later takes and clears those bits, reads the model, re-registers each LiveData
 * it reads in a fixed observer slot, and pushes text, visibility, drawables, images and progress
 * values to the views. Observer slot numbers, handler bits and executeBindings() masks must stay
 * in step, and the view array order built by the constructors must match the layout.
 */
package garnovex.databinding;

import app.video.model.PlayerConfig;
import app.video.model.PlayerViewModel;
import app.video.model.VideoInfo;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import visibility.VisibilityConverter;

import app.ui.binding3.ImageViewBindingAdapterKt;

import binding.BR;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.garnovex.R;
import com.pelneren.moss.garnovex.widget.GarnoVexView;

import androidx.annotation.NonNull;

/**
 * The binding for the player control layout. Dirty-flag bits in mDirtyFlags record which inputs
 * changed, and executeBindings() rewrites only the views tied to those bits.
 */
public class VideoControlBinding extends GarnoVexViewBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to map.
     */
    @NonNull
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids of views that carry an id but no binding expression to their index in the
     * bindings array, so mapBindings can place them.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        // Indices 14-21 come after the fourteen expression-bound views at 0-13, whose tags are
        // cleared in the second constructor, and together they fill the 22-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoSurfaceView, 14);
        sViewsWithIds.put(R.id.topControlMask, 15);
        sViewsWithIds.put(R.id.bottomControlMask, 16);
        sViewsWithIds.put(R.id.seekControlMask, 17);
        sViewsWithIds.put(R.id.progressAndDurationLeftLyt, 18);
        sViewsWithIds.put(R.id.progressAndDurationCenterLyt, 19);
        sViewsWithIds.put(R.id.videoBackIv, 20);
        sViewsWithIds.put(R.id.videoMoreIv, 21);
    }

    /**
     * Starts with every bit set, so the first executeBindings() pass binds every view.
     */
    public long mDirtyFlags = -1L;

    /**
     * Inflation-time entry point; it delegates so that the field assignment logic lives in one
     * constructor.
     */
    public VideoControlBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings gathers the 22 views of the root into the bindings array that the second constructor
        // unpacks by index.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        22,
                        includes,
                        sViewsWithIds
                )
        );
    }

    /**
     * Receives the array filled by mapBindings and hands each element, cast to its widget type, to
     * the superclass fields in the order the superclass constructor declares.
     */
    public VideoControlBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 9 is the number of observable slots, matching cases 0-8 in onFieldChange. Each array index must
        // match the slot of that view in the layout and in sViewsWithIds.
        super(
                bindingComponent,
                root,
                9,
                (android.widget.ImageView) bindings[1],
                (android.view.View) bindings[16],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[19],
                (android.widget.LinearLayout) bindings[18],
                (android.view.View) bindings[17],
                (android.view.View) bindings[15],
                (android.widget.ImageView) bindings[20],
                (android.view.View) bindings[13],
                (android.widget.ImageView) bindings[2],
                (android.widget.ProgressBar) bindings[11],
                (android.widget.ImageView) bindings[21],
                (android.widget.ImageView) bindings[12],
                (android.widget.SeekBar) bindings[6],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.SeekBar) bindings[10],
                (android.view.SurfaceView) bindings[14]
        );
        // Clears the tags the layout used so mapBindings could find each expression-bound view,
        // leaving the tags free for other use.
        thumbnailImage.setTag(null);
        controlsContainer.setTag(null);
        titleText.setTag(null);
        durationText.setTag(null);
        currentTimeText.setTag(null);
        speedText.setTag(null);
        touchArea.setTag(null);
        fullscreenButton.setTag(null);
        bufferProgress.setTag(null);
        replayButton.setTag(null);
        progressSeekBar.setTag(null);
        loadingProgress.setTag(null);
        errorText.setTag(null);
        volumeSeekBar.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // invalidateAll marks the full rebind and schedules it, so views are filled before any setter is
        // called.
        invalidateAll();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings() to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only bit 12, the catch-all bit that every mask in executeBindings()
            // includes.
            mDirtyFlags = 1L << 12L;
        }
        // Rebind is requested outside the lock; holding the lock is only needed for the flag
        // write.
        requestRebind();
    }

    /**
     * Generic setter used by data binding when a variable is set by id; it returns false for ids
     * this layout does not declare, and casts the value, so a value of the wrong type for a known
     * id throws ClassCastException.
     */
    @Override
    public boolean setVariable(
            int variableId,
            @NonNull Object value
    ) {
        if (BR.playerControls == variableId) {
            setPlayerControls((PlayerViewModel) value);
        } else if (BR.playerView == variableId) {
            setPlayerView((GarnoVexView) value);
        } else if (BR.playerListener == variableId) {
            setPlayerListener((PlayerConfig) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Replacing the model marks bit 9, which is part of every model-side mask in
     * executeBindings(), so every model-driven view is rebound and each LiveData is re-registered
     * against the new model.
     */
    @Override
    public void setPlayerControls(@NonNull PlayerViewModel playerControls) {
        this.playerControls = playerControls;
        synchronized (this) {
            mDirtyFlags |= (1L << 9L);
        }
        // Notifies observers of this binding that the playerControls property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.playerControls);
        super.requestRebind();

    }

    @Override
    public void setPlayerView(@NonNull GarnoVexView playerView) {
        // Only stores the view; it sets no dirty bit and schedules no rebind, since no expression
        // in executeBindings() reads it.
        this.playerView = playerView;
    }

    /**
     * Stores the config and marks bit 11, which only the 0x1800 mask tests, so only touchArea
     * visibility is recomputed.
     */
    @Override
    public void setPlayerListener(@NonNull PlayerConfig playerListener) {
        this.playerListener = playerListener;
        synchronized (this) {
            mDirtyFlags |= (1L << 11L);
        }
        notifyPropertyChanged(BR.playerListener);
        super.requestRebind();

    }

    /**
     * Called when an observed LiveData in one of slots 0-8 changes. The slot numbers must match
     * the updateLiveDataRegistration calls in executeBindings().
     */
    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Returning true tells the data binding runtime to request a rebind; the default case
        // returns false for slots this binding never registered.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag1((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelFlag2((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelFlag4((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelFlag8((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelFlag10((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelFlag20((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelFlag40((LiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelFlag80((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelFlag100((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles slot 0, the seeking LiveData, by marking bit 0 (0x1); like the other handlers it
     * reacts only to BR._all, the whole-value change a LiveData reports.
     */
    public final boolean onChangeViewModelFlag1(
            MutableLiveData<Boolean> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        // Any other field id leaves the flags untouched and requests no rebind.
        return false;
    }

    /**
     * Handles slot 1, the duration LiveData, by marking bit 1 (0x2).
     */
    public final boolean onChangeViewModelFlag2(
            MutableLiveData<Integer> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 1L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the duration text, by marking bit 2 (0x4).
     */
    public final boolean onChangeViewModelFlag4(
            LiveData<String> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 2L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the loading flag, by marking bit 3 (0x8).
     */
    public final boolean onChangeViewModelFlag8(
            LiveData<Boolean> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 3L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, the progress value, by marking bit 4 (0x10).
     */
    public final boolean onChangeViewModelFlag10(
            MutableLiveData<Integer> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 4L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, the controls-visible flag, by marking bit 5 (0x20).
     */
    public final boolean onChangeViewModelFlag20(
            MutableLiveData<Boolean> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 5L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, the position text, by marking bit 6 (0x40).
     */
    public final boolean onChangeViewModelFlag40(
            LiveData<String> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 6L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 7, the buffering flag, by marking bit 7 (0x80).
     */
    public final boolean onChangeViewModelFlag80(
            LiveData<Boolean> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 7L);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 8, the progress text, by marking bit 8 (0x100).
     */
    public final boolean onChangeViewModelFlag100(
            LiveData<String> ViewModel,
            int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (1L << 8L);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs each computed value through two stages: first it reads model values for every set bit,
     * then it writes to views under the same masks, so a view is touched only when one of its
     * inputs changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        int bufferProgressVisibility = 0;
        String viewModelDurationTextValue = null;
        String viewModelPositionTextValue = null;
        int controlsVisibility = 0;
        int touchAreaVisibility = 0;
        int viewModelDuration = 0;
        String viewModelProgressTextValue = null;
        Drawable replayButtonDrawable = null;
        String viewModelVideoInfoBackgroundImageUrl = null;
        String viewModelVideoInfoCoverUrl = null;
        // Reads both variables once into locals so the whole pass works on one consistent model
        // and config even if a setter runs meanwhile.
        PlayerViewModel viewModel = playerControls;
        PlayerConfig playerConfig = playerListener;
        int viewModelLoadingGetProgress = 0;
        // Snapshots and clears the flags in one locked step; a change arriving during the pass
        // sets fresh bits and is handled by the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean videoInfoBackgroundImageUrlIsNotEmpty = false;
        // Bits 0-8 flag one observed LiveData each, bit 9 the playerControls model, bit 11 the
        // playerListener config and bit 12 the full rebind set by invalidateAll(); bit 10 is never set in
        // this class. 0x13ff covers bits 0-9 and 12, so any model-side change enters this block.
        if ((dirtyFlags & 0x13ffL) != 0L) {
            // 0x1201 is seeking (bit 0) plus model (bit 9) plus full rebind (bit 12); a seeking
            // change alone still enters here so the url test below is recomputed for the thumbnail
            // visibility.
            if ((dirtyFlags & 0x1201L) != 0L) {
                VideoInfo viewModelVideoInfo = null;
                if (viewModel != null) {
                    viewModelVideoInfo = viewModel.getInfo();
                }
                if (viewModelVideoInfo != null) {
                    viewModelVideoInfoBackgroundImageUrl = viewModelVideoInfo.getBackgroundUrl();
                }
                // A null url counts as not empty here: null gives true, "" gives false, and
                // "a.jpg" gives true.
                videoInfoBackgroundImageUrlIsNotEmpty = !(viewModelVideoInfoBackgroundImageUrl == null ? false : viewModelVideoInfoBackgroundImageUrl.isEmpty());
                if ((dirtyFlags & 0x1201L) != 0L) {
                    if (videoInfoBackgroundImageUrlIsNotEmpty) {
                        // Bit 14 (0x4000) is the only derived bit tested later; it gates reading
                        // and registering the seeking LiveData in slot 0.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0x1200 excludes bit 0, so the cover url is read only on a model change or full
                // rebind, not on a seeking change.
                if ((dirtyFlags & 0x1200L) != 0L) {
                    if (viewModelVideoInfo != null) {
                        viewModelVideoInfoCoverUrl = viewModelVideoInfo.getVideoCoverUrl();
                    }
                }
            }
            // 0x1202 is duration (bit 1), model and full rebind; the same pattern holds for each
            // block below, each LiveData bit paired with bits 9 and 12.
            if ((dirtyFlags & 0x1202L) != 0L) {
                LiveData<Integer> viewModelDuration2 = null;
                if (viewModel != null) {
                    viewModelDuration2 = viewModel.getDuration();
                }
                // updateLiveDataRegistration registers the LiveData under local field id 1, and
                // onFieldChange maps that id to onChangeViewModelFlag2. Each slot passed to
                // updateLiveDataRegistration must match the cast and handler in onFieldChange, and
                // the handler's flag bit must match the mask used here.
                updateLiveDataRegistration(1, viewModelDuration2);
                Integer viewModelDurationGetProgress = viewModelDuration2 != null ? viewModelDuration2.getValue() : null;
                // safeUnbox turns the boxed value into an int, so a null model or an unset LiveData still
                // yields a usable number. That number is later pushed as the progress of all three
                // bars.
                viewModelDuration = safeUnbox(viewModelDurationGetProgress);
            }
            if ((dirtyFlags & 0x1204L) != 0L) {
                LiveData<String> viewModelDurationText = null;
                if (viewModel != null) {
                    viewModelDurationText = viewModel.getDurationText();
                }
                // Re-registering on each pass moves the observer to the LiveData of the current
                // model; a null model passes null, which leaves slot 2 with nothing to observe.
                updateLiveDataRegistration(2, viewModelDurationText);
                if (viewModelDurationText != null) {
                    // The String is used as-is, so a null model or an unset LiveData writes null
                    // text to the views.
                    viewModelDurationTextValue = viewModelDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x1208L) != 0L) {
                LiveData<Boolean> viewModelStateLoading = null;
                if (viewModel != null) {
                    viewModelStateLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelStateLoading);
                Boolean viewModelLoadingGetProgressVar = viewModelStateLoading != null ? viewModelStateLoading.getValue() : null;
                // safeUnbox unboxes the flag into a boolean. Loading shows bufferProgress (0, VISIBLE),
                // otherwise it is hidden (8, GONE).
                boolean isLoading = safeUnbox(viewModelLoadingGetProgressVar);
                if ((dirtyFlags & 0x1208L) != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                bufferProgressVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            // 0x1210 is the progress LiveData (bit 4); its value later becomes the max of all
            // three bars.
            if ((dirtyFlags & 0x1210L) != 0L) {
                LiveData<Integer> viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                }
                updateLiveDataRegistration(4, viewModelProgress);
                Integer viewModelProgressGetProgressVar = viewModelProgress != null ? viewModelProgress.getValue() : null;
                // For example, a progress value of 120 sets max 120 on progressSeekBar,
                // loadingProgress and volumeSeekBar; null yields 0.
                viewModelLoadingGetProgress = safeUnbox(viewModelProgressGetProgressVar);
            }
            // 0x1220 is the controls-visible LiveData (bit 5), which drives fullscreenButton
            // visibility.
            if ((dirtyFlags & 0x1220L) != 0L) {
                LiveData<Boolean> viewModelControlsVisible = null;
                if (viewModel != null) {
                    viewModelControlsVisible = viewModel.getControlsVisible();
                }
                updateLiveDataRegistration(5, viewModelControlsVisible);
                Boolean viewModelControlsVisibleGetProgressVar = viewModelControlsVisible != null ? viewModelControlsVisible.getValue() : null;
                boolean viewModelControlsVisibleGetProgress = safeUnbox(viewModelControlsVisibleGetProgressVar);
                if ((dirtyFlags & 0x1220L) != 0L) {
                    if (viewModelControlsVisibleGetProgress) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // True gives VISIBLE (0), false or null gives GONE (8).
                controlsVisibility = viewModelControlsVisibleGetProgress ? View.VISIBLE : View.GONE;
            }
            // 0x1240 is the position text (bit 6), written to durationText and speedText.
            if ((dirtyFlags & 0x1240L) != 0L) {
                LiveData<String> viewModelPositionText = null;
                if (viewModel != null) {
                    viewModelPositionText = viewModel.getPositionText();
                }
                updateLiveDataRegistration(6, viewModelPositionText);
                if (viewModelPositionText != null) {
                    viewModelPositionTextValue = viewModelPositionText.getValue();
                }
            }
            // 0x1280 is the buffering flag (bit 7), which picks the replayButton drawable.
            if ((dirtyFlags & 0x1280L) != 0L) {
                LiveData<Boolean> viewModelStateBuffering = null;
                if (viewModel != null) {
                    viewModelStateBuffering = viewModel.getBuffering();
                }
                updateLiveDataRegistration(7, viewModelStateBuffering);
                Boolean viewModelBufferingGetProgressVar = viewModelStateBuffering != null ? viewModelStateBuffering.getValue() : null;
                boolean stateBuffering = safeUnbox(viewModelBufferingGetProgressVar);
                if ((dirtyFlags & 0x1280L) != 0L) {
                    if (stateBuffering) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                Context bufferingContext = replayButton.getContext();
                // Buffering true picks the pause drawable, false or null picks the play drawable.
                int buffering = stateBuffering ? R.drawable.garnovex_pause : R.drawable.garnovex_play;
                // AppCompatResources resolves the drawable from the button's own context, so its
                // theme applies.
                replayButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(bufferingContext, buffering);
            }
            // 0x1300 is the progress text (bit 8), written to errorText.
            if ((dirtyFlags & 0x1300L) != 0L) {
                LiveData<String> viewModelProgressText = null;
                if (viewModel != null) {
                    viewModelProgressText = viewModel.getProgressText();
                }
                updateLiveDataRegistration(8, viewModelProgressText);
                if (viewModelProgressText != null) {
                    viewModelProgressTextValue = viewModelProgressText.getValue();
                }
            }
        }
        // 0x1800 is the config (bit 11) plus full rebind; it sits outside the model block because
        // bit 11 is not in 0x13ff.
        if ((dirtyFlags & 0x1800L) != 0L) {
            boolean stateLoading = false;
            if (playerConfig != null) {
                // A null config leaves the flag false, so touchArea becomes GONE.
                stateLoading = playerConfig.getShowControls();
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                if (stateLoading) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            touchAreaVisibility = stateLoading ? View.VISIBLE : View.GONE;
        }
        // Stays false unless bit 14 was set above, so seeking is read only when the background url
        // test passed.
        boolean seek4 = false;
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData<Boolean> viewModelSeeking = null;
            if (viewModel != null) {
                viewModelSeeking = viewModel.getSeeking();
            }
            // Seeking is registered in slot 0 only on this path; when the url test fails, the slot
            // keeps whatever it held from an earlier pass.
            updateLiveDataRegistration(0, viewModelSeeking);
            Boolean seekingFlag = viewModelSeeking != null ? viewModelSeeking.getValue() : null;
            // For example, with url "a.jpg" and seeking true, seek4 is true; with url "" the block
            // is skipped and seek4 stays false.
            seek4 = safeUnbox(seekingFlag);
        }
        // The thumbnail is only shown while seeking and when a background image url is present
        if ((dirtyFlags & 0x1201L) == 0L || !videoInfoBackgroundImageUrlIsNotEmpty) {
            seek4 = false;
        }
        // Visibility is written on seeking, model or full-rebind changes, the same mask that
        // computed the url test.
        if ((dirtyFlags & 0x1201L) != 0L) {
            thumbnailImage.setVisibility(VisibilityConverter.toVisibility(seek4));
        }
        // Images load only when the model is replaced or on a full rebind, since VideoInfo is read
        // directly and not observed.
        if ((dirtyFlags & 0x1200L) != 0L) {
            // Loads the background url into thumbnailImage; a null model passes a null url.
            ImageViewBindingAdapterKt.loadImage(
                    thumbnailImage,
                    viewModelVideoInfoBackgroundImageUrl,
                    null,
                    null,
                    false,
                    false,
                    true,
                    false,
                    null,
                    0,
                    null,
                    0,
                    0.0F,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    false);
            // The placeholder is resolved from fullscreenButton's context and passed to the second
            // loadImage call below.
            Drawable coverUrlDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    fullscreenButton.getContext(),
                    R.drawable.garnovex_cover_placeholder
            );
            // Loads the cover url into fullscreenButton with the placeholder drawable; its flag
            // arguments differ from the thumbnail call in two places.
            ImageViewBindingAdapterKt.loadImage(
                    fullscreenButton,
                    viewModelVideoInfoCoverUrl,
                    null,
                    null,
                    false,
                    true,
                    false,
                    false,
                    coverUrlDrawable,
                    0,
                    null,
                    0,
                    0.0F,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    false);
        }
        // The duration text value goes to both titleText and currentTimeText.
        if ((dirtyFlags & 0x1204L) != 0L) {
            TextViewBindingAdapter.setText(
                    titleText,
                    viewModelDurationTextValue
            );
            TextViewBindingAdapter.setText(
                    currentTimeText,
                    viewModelDurationTextValue
            );
        }
        if ((dirtyFlags & 0x1240L) != 0L) {
            TextViewBindingAdapter.setText(
                    durationText,
                    viewModelPositionTextValue
            );
            TextViewBindingAdapter.setText(
                    speedText,
                    viewModelPositionTextValue
            );
        }
        // touchArea visibility follows the config's showControls value computed above.
        if ((dirtyFlags & 0x1800L) != 0L) {
            touchArea.setVisibility(touchAreaVisibility);
        }
        if ((dirtyFlags & 0x1220L) != 0L) {
            fullscreenButton.setVisibility(controlsVisibility);
        }
        // bufferProgress shows while loading is true.
        if ((dirtyFlags & 0x1208L) != 0L) {
            bufferProgress.setVisibility(bufferProgressVisibility);
        }
        if ((dirtyFlags & 0x1280L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(
                    replayButton,
                    replayButtonDrawable
            );
        }
        // Max is set before progress so a new progress value is not clipped against an old,
        // smaller max.
        if ((dirtyFlags & 0x1210L) != 0L) {
            progressSeekBar.setMax(viewModelLoadingGetProgress);
            loadingProgress.setMax(viewModelLoadingGetProgress);
            volumeSeekBar.setMax(viewModelLoadingGetProgress);
        }
        // The duration value is pushed as progress to all three bars; null duration gives 0.
        if ((dirtyFlags & 0x1202L) != 0L) {
            // SeekBarBindingAdapter.b sets the SeekBar progress, while the plain ProgressBar gets setProgress
            // directly.
            SeekBarBindingAdapter.setProgress(
                    progressSeekBar,
                    viewModelDuration
            );
            loadingProgress.setProgress(viewModelDuration);
            SeekBarBindingAdapter.setProgress(
                    volumeSeekBar,
                    viewModelDuration
            );
        }
        // errorText receives the progress text, null when the model or LiveData is null.
        if ((dirtyFlags & 0x1300L) != 0L) {
            TextViewBindingAdapter.setText(
                    errorText,
                    viewModelProgressTextValue
            );
        }
    }

}

/*
 * Binds a feed video card layout to a VideoItem and a ViewHolder from VideoItemBinder. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, re-reads each LiveData the item exposes, re-registers the
 * observers under local field ids 0 to 4, and writes drawables, texts and visibilities only to
 * views whose inputs are dirty. Taps on the title and the card go through two AssetClickHandler
 * instances tagged 1 and 2. handleClick forwards them to whatever ViewHolder is set when the tap
 * arrives.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.AssetClickHandler;

/**
 * Implements AssetClickHandler.Listener so that the two handlers built in the constructor can call
 * back into handleClick with their source id.
 */
public class FeedVideoItemBindingImpl extends FeedVideoItemBinding implements AssetClickHandler.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Four views carry an id but no binding expression; they take slots 11 to 14 of the bindings
     * array. The bound views fill slots 0 to 10, giving the 15 slots that mapBindings allocates.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_video_item_cl, 11);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.videoLyt, 12);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.videoContainer, 13);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.textureView, 14);
    }
    // listeners
    @Nullable
    public final app.ui.binding3.ClickListener mStartListener;
    /**
     * Built once with source id 2 and attached to titleView, so a tap on the title reaches the
     * case 2 branch of handleClick.
     */
    @Nullable
    public final app.ui.binding3.ClickListener mStopListener;

    public FeedVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 15-slot array, which the other
        // constructor then casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FeedVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 matches the five LiveData fields that onFieldChange handles under ids 0 to
        // 4.
        super(bindingComponent, root, 5
            , (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.TextureView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // After mapping, the tag of each bound view is reset to null, so the tags the views
        // carried during mapping are not left on them.
        this.animatedVideoCoverIv.setTag(null);
        this.titleView.setTag(null);
        this.cardView2.setTag(null);
        this.avatar.setTag(null);
        this.nameView.setTag(null);
        this.playIcon2.setTag(null);
        this.bottomBar.setTag(null);
        this.likeCount.setTag(null);
        this.videoCoverIv.setTag(null);
        this.durationView.setTag(null);
        this.actionBar.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mStartListener = new AssetClickHandler(this, 1);
        mStopListener = new AssetClickHandler(this, 2);
        // Sets only the 0x80 bit. Every data branch and the one-time styling branch test that bit,
        // so the first pass fills the whole card.
        invalidateAll();
    }
    // Field invalidate flags
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because setters and LiveData callbacks can write the flags while this
        // method reads them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: the 0x80 bit on its own already covers every branch that
            // any other pending bit would trigger.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the ids passed to updateLiveDataRegistration in executeBindings, so each
        // LiveData change sets the bit of the field it feeds.
        switch (localFieldId) {
            case 0 :
                return onChangeCoverData((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeStateData((androidx.lifecycle.MutableLiveData<feed.list.LoadState>) object, fieldId);
            case 2 :
                return onChangeTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoadingFlag((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeShowData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCoverData(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> CoverData, int fieldId) {
        // A change reported as BR._all sets this field's bit. Returning true makes the base class
        // schedule a rebind, and any other field id is ignored. The other four onChange methods
        // follow the same pattern.
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateData(androidx.lifecycle.MutableLiveData<feed.list.LoadState> StateData, int fieldId) {
        // Bit 0x2 belongs to mask 0xa2 (cover visibility) and mask 0xaa (thumbnail visibility). A
        // new load state therefore re-evaluates both views.
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleData(androidx.lifecycle.LiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LoadingFlag, int fieldId) {
        // Bit 0x8 belongs to mask 0xaa only, so an auto-play change refreshes just videoCoverIv.
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowData(androidx.lifecycle.LiveData<java.lang.Boolean> ShowData, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than videoInfo or authorInfo, which tells the
        // caller this layout has no such variable.
        boolean variableSet = true;
        if (app.buildinfo2.BR.videoInfo == variableId) {
            setVideoInfo((feed.list.VideoItemBinder.VideoItem) variable);
        }
        else if (app.buildinfo2.BR.authorInfo == variableId) {
            setAuthorInfo((feed.list.VideoItemBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable feed.list.VideoItemBinder.VideoItem VideoInfo) {
        // Bit 0x20 is part of every data mask in executeBindings, so a new item refreshes every
        // data-driven view and re-points all five LiveData observers.
        this.videoInfo = VideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(app.buildinfo2.BR.videoInfo);
        super.requestRebind();
    }
    /**
     * authorInfo takes part in no mask in executeBindings(); it is read only when a click arrives, so setting it
     * just marks 0x40.
     */
    @Override
    public void setAuthorInfo(@Nullable feed.list.VideoItemBinder.ViewHolder AuthorInfo) {
        this.authorInfo = AuthorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(app.buildinfo2.BR.authorInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. Any change that arrives while views are
        // being updated then marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        feed.list.VideoItemBinder.VideoItem videoInfo = this.videoInfo;
        boolean videoInfoPlayIconVisible = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> videoInfoCoverData = null;
        boolean videoInfoDurationNotNull = false;
        androidx.lifecycle.MutableLiveData<feed.list.LoadState> videoInfoStateData = null;
        feed.list.LoadState videoInfoStateData_f = null;
        boolean videoInfoNotSuccess = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoInfoLoadingFlag = null;
        boolean videoInfoLoadingFlag_f = false;

        int playIcon2VISIBLEPlayIcon2GONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> videoInfoTitleData = null;
        java.lang.String videoInfoTitleData_f = null;
        android.graphics.drawable.Drawable videoInfoDuration = null;
        java.lang.String videoInfoLikeCount = null;
        java.lang.String videoInfoAttitude = null;
        boolean videoInfoAttitudeNotEmpty = false;

        boolean videoInfoNotFail = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoInfoShowData = null;
        boolean videoInfoShowData_f = false;
        int coverImage2VISIBLECoverImage2INVISIBLE = 0;
        android.graphics.drawable.Drawable videoInfoCoverData_f = null;
        boolean videoInfoLoadingAndNotSuccess = false;
        int thumbnailImageVISIBLEThumbnailImageINVISIBLE = 0;

        // Mask 0xbf holds every input bit except 0x40. A change to authorInfo alone therefore
        // skips all reads, because only click handling uses it.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Registering under id 1 replaces any observer on the previous item's LiveData, and a
            // null LiveData just drops the registration. The same holds for ids 1 to 4 below.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (videoInfo != null) {
                        // read videoInfo.getIconSource()
                        videoInfoCoverData = videoInfo.getIconSource();
                    }
                    updateLiveDataRegistration(0, videoInfoCoverData);


                    if (videoInfoCoverData != null) {
                        // read videoInfo.getIconSource().getValue()
                        videoInfoCoverData_f = videoInfoCoverData.getValue();
                    }
            }
            // Example: a Fail state gives INVISIBLE for animatedVideoCoverIv. Any other value
            // gives VISIBLE, and so does a null value or a null item, since null is not Fail.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (videoInfo != null) {
                        // read videoInfo.getCoverState()
                        videoInfoStateData = videoInfo.getCoverState();
                    }
                    updateLiveDataRegistration(1, videoInfoStateData);


                    if (videoInfoStateData != null) {
                        // read videoInfo.getCoverState().getValue()
                        videoInfoStateData_f = videoInfoStateData.getValue();
                    }


                    // read videoInfo.getCoverState().getValue() != LoadState.Fail
                    videoInfoNotFail = ((videoInfoStateData_f) != (feed.list.LoadState.Fail));
                if((dirtyFlags & 0xa2L) != 0) {
                    if(videoInfoNotFail) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read videoInfo.getCoverState().getValue() != LoadState.Fail ? View.VISIBLE : View.INVISIBLE
                    coverImage2VISIBLECoverImage2INVISIBLE = ((videoInfoNotFail) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // With no item or no LiveData, the title stays null and nameView gets a null text.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (videoInfo != null) {
                        // read videoInfo.getLabelTextSource()
                        videoInfoTitleData = videoInfo.getLabelTextSource();
                    }
                    updateLiveDataRegistration(2, videoInfoTitleData);


                    if (videoInfoTitleData != null) {
                        // read videoInfo.getLabelTextSource().getValue()
                        videoInfoTitleData_f = videoInfoTitleData.getValue();
                    }
            }
            // Mask 0xaa includes the load state bit 0x2 as well as the auto-play bit. Either
            // change re-runs the thumbnail logic, which depends on both.
            if ((dirtyFlags & 0xaaL) != 0) {

                    if (videoInfo != null) {
                        // read videoInfo.getAutoPlayState()
                        videoInfoLoadingFlag = videoInfo.getAutoPlayState();
                    }
                    updateLiveDataRegistration(3, videoInfoLoadingFlag);


                    // read videoInfo.getAutoPlayState().getValue()
                    videoInfoLoadingFlag_f = ViewDataBinding.safeUnbox(videoInfoLoadingFlag != null ? videoInfoLoadingFlag.getValue() : null);
                // Only the 0x2000 bit set here is read again: it gates the load state check
                // further down. The 0x1000 alternative is never tested.
                if((dirtyFlags & 0xaaL) != 0) {
                    if(videoInfoLoadingFlag_f) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // These four values are plain getters, not LiveData, so they refresh only when the
            // item is replaced or everything is invalidated. Example: a null template icon makes
            // playIcon2 GONE rather than INVISIBLE, so it frees its space.
            if ((dirtyFlags & 0xa0L) != 0) {

                if (videoInfo != null) {
                    // read videoInfo.getTemplateIcon()
                    videoInfoDuration = videoInfo.getTemplateIcon();
                    // read videoInfo.getDescription()
                    videoInfoLikeCount = videoInfo.getDescription();
                    // read videoInfo.getSubtitle()
                    videoInfoAttitude = videoInfo.getSubtitle();
                    // read videoInfo.isVideoFeed()
                    videoInfoPlayIconVisible = videoInfo.isVideoFeed();
                }


                    // read videoInfo.getTemplateIcon() != null
                    videoInfoDurationNotNull = (videoInfoDuration) != (null);
                    // read !TextUtils.isEmpty(videoInfo.getSubtitle())
                    videoInfoAttitudeNotEmpty = !android.text.TextUtils.isEmpty(videoInfoAttitude);
                if((dirtyFlags & 0xa0L) != 0) {
                    if(videoInfoDurationNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read videoInfo.getTemplateIcon() != null ? View.VISIBLE : View.GONE
                playIcon2VISIBLEPlayIcon2GONE = ((videoInfoDurationNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isHot is observed under id 4. Its value, with null unboxed to false, drives
            // actionBar's visibility.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (videoInfo != null) {
                        // read videoInfo.isHot()
                        videoInfoShowData = videoInfo.isHot();
                    }
                    updateLiveDataRegistration(4, videoInfoShowData);


                    // read videoInfo.isHot().getValue()
                    videoInfoShowData_f = ViewDataBinding.safeUnbox(videoInfoShowData != null ? videoInfoShowData.getValue() : null);
            }
        }

        // Reached only when auto-play is true. The load state is read again here because the 0xa2
        // block may have been skipped on this pass.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (videoInfo != null) {
                    // read videoInfo.getCoverState()
                    videoInfoStateData = videoInfo.getCoverState();
                }
                updateLiveDataRegistration(1, videoInfoStateData);

                if (videoInfoStateData != null) {
                    // read videoInfo.getCoverState().getValue()
                    videoInfoStateData_f = videoInfoStateData.getValue();
                }
            // read videoInfo.getCoverState().getValue() != LoadState.Success
            videoInfoNotSuccess = (videoInfoStateData_f) != (feed.list.LoadState.Success);
        }

        // Example: auto-play true and state Fail gives VISIBLE. Auto-play true and state Success
        // gives INVISIBLE. Auto-play false gives INVISIBLE whatever the state, since
        // videoInfoNotSuccess is not consulted then.
        if ((dirtyFlags & 0xaaL) != 0) {

                // read videoInfo.getAutoPlayState().getValue() ? videoInfo.getCoverState().getValue() != LoadState.Success : false
                videoInfoLoadingAndNotSuccess = ((videoInfoLoadingFlag_f) ? (videoInfoNotSuccess) : (false));
            if((dirtyFlags & 0xaaL) != 0) {
                if(videoInfoLoadingAndNotSuccess) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                thumbnailImageVISIBLEThumbnailImageINVISIBLE = ((videoInfoLoadingAndNotSuccess) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The apply steps come after all reads and run only for dirty masks. A view whose inputs
        // did not change is left untouched.
        if ((dirtyFlags & 0xa2L) != 0) {

            this.animatedVideoCoverIv.setVisibility(coverImage2VISIBLECoverImage2INVISIBLE);
        }
        // This styling and click wiring runs only on a full invalidation, normally once after
        // construction. None of it depends on videoInfo.
        if ((dirtyFlags & 0x80L) != 0) {

            // A title tap goes through mStopListener with id 2 and ends in reportCreateClick.
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.titleView, this.mStopListener);
            app.ui.util.TextStyleKt.applyH5M(this.titleView, true);
            // A card tap goes through mStartListener with id 1 and ends in reportSampleCardClick.
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.cardView2, this.mStartListener);
            app.ui.util.TextStyleKt.applyH9Label10M(this.nameView, true);
            // The gradient on nameView is drawn between the flame_start_color and flame_end_color
            // resources.
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextGradient(this.nameView, true, null, androidx.databinding.ViewDataBinding.getColorFromResource(this.nameView, com.pelneren.moss.business.feed.impl.R.color.flame_start_color), null, androidx.databinding.ViewDataBinding.getColorFromResource(this.nameView, com.pelneren.moss.business.feed.impl.R.color.flame_end_color), false);
            app.ui.util.TextStyleKt.applyH7R(this.likeCount, true);
            app.ui.util.TextStyleKt.applyH5R(this.durationView, true);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // A null drawable from a missing item or LiveData clears the avatar image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatar, videoInfoCoverData_f);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, videoInfoTitleData_f);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playIcon2, videoInfoDuration);
            this.playIcon2.setVisibility(playIcon2VISIBLEPlayIcon2GONE);
            // bottomBar follows isVideoFeed, and durationView below follows whether the subtitle
            // is non-empty, both through VisibilityConverter.
            this.bottomBar.setVisibility(visibility.VisibilityConverter.toVisibility(videoInfoPlayIconVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, videoInfoLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, videoInfoAttitude);
            this.durationView.setVisibility(visibility.VisibilityConverter.toVisibility(videoInfoAttitudeNotEmpty));
        }
        if ((dirtyFlags & 0xaaL) != 0) {

            this.videoCoverIv.setVisibility(thumbnailImageVISIBLEThumbnailImageINVISIBLE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // actionBar is updated on mask 0xb0 only, so it reacts to isHot changes, a new item,
            // or a full rebind.
            this.actionBar.setVisibility(visibility.VisibilityConverter.toVisibility(videoInfoShowData_f));
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // authorInfo
                feed.list.VideoItemBinder.ViewHolder authorInfo = this.authorInfo;
                // authorInfo != null
                boolean authorInfoJavaLangObjectNull = false;



                authorInfoJavaLangObjectNull = (authorInfo) != (null);
                // With no ViewHolder set, the tap is dropped without any report.
                if (authorInfoJavaLangObjectNull) {



                    authorInfo.reportSampleCardClick();
                }
                break;
            }
            case 2: {
                // authorInfo
                feed.list.VideoItemBinder.ViewHolder authorInfo = this.authorInfo;
                // authorInfo != null
                boolean authorInfoJavaLangObjectNull = false;



                authorInfoJavaLangObjectNull = (authorInfo) != (null);
                // As in case 1, a null ViewHolder makes the title tap a no-op.
                if (authorInfoJavaLangObjectNull) {



                    authorInfo.reportCreateClick();
                }
                break;
            }
        }
    }
}

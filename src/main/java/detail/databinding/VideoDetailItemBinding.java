/*
 * Binds one video-detail list item's layout to two variables: a page variable (a
 * VideoDetailItemFragment) and a VideoDetailItemViewModel. The page variable receives clicks and
 * supplies the image adapter and bottom actions; the view model's LiveData values drive text,
 * images and visibility. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock, recomputes
 * only the values whose bit masks match, and pushes them into the views and into the two included
 * child bindings. Some derived values set extra bits in the local copies that later steps of the
 * same pass read, so those steps must keep their order. Nine ClickCallback objects send view
 * clicks back through onClick to the page variable, keyed by an id.
 */
package detail.databinding;

import video.detail.VideoDetailItemFragment;
import video.detail.VideoDetailItemViewModel;
import video.detail.ItemInfoState;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.binding3.ChangeIndex;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.SegmentPageIndicatorBindings;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import app.buildinfo.BR;
import interceptor.VideoLikeState;
import app.paging.PagingData;
import app.video.model.PlayerViewModel;
import app.video.model.VideoInfo;
import app.feed.ui.ActionButtonContract;
import app.ui.util.TextStyleKt;
import videostate.VideoStateItemDelegate;
import visibility.VisibilityConverter;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter;

/**
 * Extends the layout's base binding, which receives most views through the long super call. This
 * class keeps its own fields for the same slots plus subtitleText. Implementing
 * ClickCallback.ClickHandler lets every listener created in the constructor call back into onClick
 * with its fixed id.
 */
public class VideoDetailItemBinding extends DetailVideoItemBinding implements ClickCallback.ClickHandler {

    /**
     * Filled once in the static block. It tells mapBindings which child layouts to inflate as
     * nested bindings rather than as plain views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding expressions to slots 37..46 of the bindings array, so
     * mapBindings can still place these views by id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // 47 is the size of the bindings array, slots 0..46, and must match the count that the
        // first constructor passes to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(47);
        // Both includes hang under slot 0, the root ConstraintLayout. The name, slot and layout-id
        // arrays are parallel, so index 0 of each describes the info section (slot 35) and index 1
        // the bottom action layout (slot 36).
        includedLayouts.setIncludes(
            0
            , new String [] {"detail_info_section", "detail_video_bottom_action_layout"}
            , new int[] {35, 36}
            , new int[] {R.layout.detail_info_section, R.layout.detail_video_bottom_action_layout});
        // Each id added here needs a slot that neither the tagged views (0..34) nor the includes
        // (35, 36) use. The constructor relies on these slots having the right type, for example
        // casting slot 43 to a Barrier and slot 46 to a slider touch area.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.stateViewContainer, 37);
        viewIdMap.put(R.id.detail_video_item_fragment_detailRoot_view, 38);
        viewIdMap.put(R.id.detail_video_item_fragment_detail_right_download_iv, 39);
        viewIdMap.put(R.id.detail_video_item_fragment_detail_right_post_iv, 40);
        viewIdMap.put(R.id.detail_video_item_fragment_detail_right_share_iv, 41);
        viewIdMap.put(R.id.detail_video_item_fragment_detail_right_more_iv, 42);
        viewIdMap.put(R.id.bottomBarrier, 43);
        viewIdMap.put(R.id.bottomBg, 44);
        viewIdMap.put(R.id.detail_video_item_fragment_detailProgressContainer_view, 45);
        viewIdMap.put(R.id.detailSeekBarExpandTouchArea, 46);
    }
    // dirty flag bits of pending rebinds
    public long mDirtyFlags = -1L;
    /**
     * Second word of dirty bits. Both words start at -1 so everything counts as dirty, but the
     * constructor's invalidateAll overwrites them at once. In this class the field itself is only
     * ever reset to 0; the bits executeBindings adds go into its local copy and steer later steps
     * of the same pass.
     */
    public long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    public final TextView subtitleText;
    // The views under this layout's names (the base class holds the same views under its own;
    // durationText and playIcon here are the time label and the centre play icon).
    public final android.widget.ImageView openDetailIcon;
    /**
     * Slot 1. Its visibility comes from the bookmarked state combined with the description, and
     * its image from the description string.
     */
    public final android.widget.ImageView coverImage;
    public final android.widget.LinearLayout overlayActionLayout;
    public final android.widget.LinearLayout referenceActionLayout;
    public final android.widget.LinearLayout startActionLayout;
    /**
     * Slot 8. It receives its adapter from the page variable and its paging data and visibility
     * from the view model.
     */
    public final com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2 imagePager;
    /**
     * Slot 35, the included info-section binding. Its root visibility, info model and tag-model
     * callback are set from executeBindings, and its own pending bindings run at the end of each
     * pass.
     */
    public final DetailInfoSectionBinding infoSection;
    public final android.widget.LinearLayout likeLayout;
    public final android.widget.LinearLayout dismissLayout;
    public final android.widget.LinearLayout detachActionLayout;
    /**
     * Slot 29. Shown only while the view model's isPlayerReady value is true; a null value counts
     * as false.
     */
    public final android.widget.LinearLayout playerTimeLayout;
    /**
     * Slot 12. Shown only when the item is neither in image-edit state nor player-ready, the
     * opposite of the bottom action layout's rule.
     */
    public final android.widget.LinearLayout rightActionContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.LinearLayout resetActionLayout;
    /**
     * Slot 22. Its text comes from the inner LiveData held by likeLabelState, not from a direct
     * getter.
     */
    public final android.widget.TextView assetTitleText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView positionText;
    public final android.widget.ImageView referenceIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout playerContainer;
    public final android.widget.TextView batchTitleText;
    /**
     * Slot 11. Hidden while hidingState is true and shown otherwise, including when the value or
     * the view model is null.
     */
    public final android.view.View topMask;
    public final android.widget.TextView startActionText;
    public final android.widget.TextView referenceText;
    public final android.widget.TextView dismissText;
    public final android.widget.TextView detachActionText;
    public final android.widget.TextView resetActionText;
    /**
     * Slot 3. It loads the current player's cover URL and is shown while the player's loading
     * value is true.
     */
    public final android.widget.ImageView videoCoverImage;
    /**
     * Slot 5. Its size mode is the integer from getVersionState, with 0 when that value is null.
     */
    public final android.view.TextureView textureView;
    /**
     * Slot 10. Its height is the view model's plain getBottomOffset value, which is not observed,
     * so it only updates when the view model is replaced or everything is invalidated.
     */
    public final android.view.View bottomSpace;
    /**
     * Slot 7. Visible when getHasRatioState holds true, and GONE for false or null.
     */
    public final android.widget.ProgressBar loadingProgress;
    public final android.widget.ImageView playIcon;
    // listeners
    @Nullable
    public final ClickCallback onClick7Listener;
    /**
     * Attached to detachActionLayout; onClick maps id 5 to onShareClick on the page variable.
     */
    @Nullable
    public final ClickCallback onClick5Listener;
    /**
     * Attached to resetActionLayout; onClick maps id 6 to resetPlayer.
     */
    @Nullable
    public final ClickCallback onClick6Listener;
    /**
     * Attached to startActionLayout; onClick maps id 3 to onStartPlayback.
     */
    @Nullable
    public final ClickCallback onClick3Listener;
    /**
     * Attached to likeLayout; onClick maps id 4 to onLikeClick.
     */
    @Nullable
    public final ClickCallback onClick4Listener;
    /**
     * Attached to overlayActionLayout; id 1 in onClick.
     */
    @Nullable
    public final ClickCallback onClick1Listener;
    /**
     * Attached to referenceActionLayout; id 2 in onClick.
     */
    @Nullable
    public final ClickCallback onClick2Listener;
    /**
     * Not attached to a view here. It is handed to the info section through setTagModel, so that
     * child triggers id 8, which onClick maps to showInfoDialog.
     */
    @Nullable
    public final ClickCallback onClick8Listener;
    /**
     * Attached to openDetailIcon together with an enlarged touch area; onClick maps id 9 to
     * openDetailPage.
     */
    @Nullable
    public final ClickCallback onClick9Listener;

    /**
     * Inflation entry point. mapBindings walks the root, fills a 47-slot array using
     * includedLayouts and viewIdMap, and the result goes to the second constructor.
     */
    public VideoDetailItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, includedLayouts, viewIdMap));
    }
    /**
     * Takes the slot array filled by mapBindings. Each index used below must hold a view of the
     * cast type, or construction fails with a ClassCastException.
     */
    public VideoDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 37 is the number of observable local field ids, matching cases 0..36 in onFieldChange.
        // The casts that follow are in the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 37
            , (android.widget.ImageView) bindings[34]
            , (eightbitlab.com.blurview.BlurView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[43]
            , (android.view.View) bindings[44]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (detail.databinding.DetailVideoBottomActionBinding) bindings[36]
            , (android.widget.LinearLayout) bindings[18]
            , (com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2) bindings[8]
            , (detail.databinding.DetailInfoSectionBinding) bindings[35]
            , (com.pelneren.moss.business.detail.impl.ui.widget.LikeLottieButton) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelneren.moss.common.uikit.widget.SliderTouchAreaView) bindings[46]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[45]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.litao.slider.NiftySlider) bindings[32]
            , (com.pelneren.moss.common.ui.view.SegmentPageIndicator) bindings[33]
            , (android.widget.ImageView) bindings[3]
            , (android.view.TextureView) bindings[5]
            , (android.widget.FrameLayout) bindings[37]
            , (android.view.View) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // The same slots are stored again under this class's field names. For example, slot 34 is
        // both the base class's first view argument and openDetailIcon here.
        this.openDetailIcon = (android.widget.ImageView) bindings[34];
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.overlayActionLayout = (android.widget.LinearLayout) bindings[13];
        this.referenceActionLayout = (android.widget.LinearLayout) bindings[15];
        this.startActionLayout = (android.widget.LinearLayout) bindings[18];
        this.imagePager = (com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2) bindings[8];
        this.infoSection = (DetailInfoSectionBinding) bindings[35];
        this.likeLayout = (android.widget.LinearLayout) bindings[20];
        this.dismissLayout = (android.widget.LinearLayout) bindings[27];
        this.detachActionLayout = (android.widget.LinearLayout) bindings[23];
        this.playerTimeLayout = (android.widget.LinearLayout) bindings[29];
        this.rightActionContainer = (android.widget.LinearLayout) bindings[12];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.resetActionLayout = (android.widget.LinearLayout) bindings[25];
        this.assetTitleText = (android.widget.TextView) bindings[22];
        this.durationText = (android.widget.TextView) bindings[30];
        this.positionText = (android.widget.TextView) bindings[31];
        this.referenceIcon = (android.widget.ImageView) bindings[16];
        this.playerContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.batchTitleText = (android.widget.TextView) bindings[9];
        this.topMask = (android.view.View) bindings[11];
        this.startActionText = (android.widget.TextView) bindings[19];
        this.referenceText = (android.widget.TextView) bindings[17];
        this.dismissText = (android.widget.TextView) bindings[28];
        this.detachActionText = (android.widget.TextView) bindings[24];
        this.resetActionText = (android.widget.TextView) bindings[26];
        this.videoCoverImage = (android.widget.ImageView) bindings[3];
        this.textureView = (android.view.TextureView) bindings[5];
        this.bottomSpace = (android.view.View) bindings[10];
        this.loadingProgress = (android.widget.ProgressBar) bindings[7];
        this.playIcon = (android.widget.ImageView) bindings[6];
        // The layout tags on these views are only needed while mapping, so they are cleared here.
        // The two included bindings get setContainedBinding instead, which makes this binding
        // their container for rebinds.
        this.openDetailIcon.setTag(null);
        this.blurView.setTag(null);
        this.coverImage.setTag(null);
        this.overlayActionLayout.setTag(null);
        this.referenceActionLayout.setTag(null);
        setContainedBinding(this.bottomActionLayout);
        this.startActionLayout.setTag(null);
        this.imagePager.setTag(null);
        setContainedBinding(this.infoSection);
        this.likeButton.setTag(null);
        this.likeLayout.setTag(null);
        this.dismissLayout.setTag(null);
        this.detachActionLayout.setTag(null);
        this.playerTimeLayout.setTag(null);
        this.rightActionContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.resetActionLayout.setTag(null);
        this.assetTitleText.setTag(null);
        this.durationText.setTag(null);
        this.positionText.setTag(null);
        this.referenceIcon.setTag(null);
        this.playerContainer.setTag(null);
        this.batchTitleText.setTag(null);
        this.topMask.setTag(null);
        this.startActionText.setTag(null);
        this.referenceText.setTag(null);
        this.dismissText.setTag(null);
        this.detachActionText.setTag(null);
        this.resetActionText.setTag(null);
        this.progressSlider.setTag(null);
        this.pageIndicator.setTag(null);
        // Slot 14 is not among the views given to the base constructor, so this class alone holds
        // subtitleText.
        this.subtitleText = (android.widget.TextView) bindings[14];
        this.subtitleText.setTag(null);
        this.videoCoverImage.setTag(null);
        this.textureView.setTag(null);
        this.bottomSpace.setTag(null);
        this.loadingProgress.setTag(null);
        this.playIcon.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        onClick7Listener = new ClickCallback(this, 7);
        onClick5Listener = new ClickCallback(this, 5);
        onClick6Listener = new ClickCallback(this, 6);
        onClick3Listener = new ClickCallback(this, 3);
        onClick4Listener = new ClickCallback(this, 4);
        onClick1Listener = new ClickCallback(this, 1);
        onClick2Listener = new ClickCallback(this, 2);
        onClick8Listener = new ClickCallback(this, 8);
        onClick9Listener = new ClickCallback(this, 9);
        // Marks everything dirty and schedules the first pass; no view gets a bound value before
        // that pass runs.
        invalidateAll();
    }

    /**
     * Sets only bit 39 and clears the second word. Every top-level mask tested in executeBindings
     * contains bit 39, so this one bit forces each value block and each view update, plus the
     * one-time listener and text-style setup. The included bindings keep their own flags, so they
     * are invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000000L;
                mDirtyFlags_1 = 0L;
        }
        infoSection.invalidateAll();
        bottomActionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's two words under the lock, then asks each included binding outside it.
     * Any pending work anywhere returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (infoSection.hasPendingBindings()) {
            return true;
        }
        if (bottomActionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id, routing to the two typed setters. An id this layout does not
     * declare returns false and changes nothing. A value of the wrong type fails at the cast with
     * a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pageViewModel == variableId) {
            setPageViewModel((VideoDetailItemFragment) variable);
        }
        else if (BR.videoViewModel == variableId) {
            setVideoViewModel((VideoDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 37. Only the adapter and bottom-action-handler step (mask 0xa000000000) reads it.
     * onClick reads the field directly at click time, so a new page variable handles clicks even
     * before the rebind runs.
     */
    @Override
    public void setPageViewModel(@Nullable VideoDetailItemFragment PageViewModel) {
        this.pageViewModel = PageViewModel;
        // The OR happens under the same lock that executeBindings uses to copy and clear the
        // flags, so a bit set during a pass is never lost.
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 38. Almost every value block also tests bit 38, so swapping the view model
     * re-fetches each LiveData and moves every registration onto the new instance's LiveData.
     */
    @Override
    public void setVideoViewModel(@Nullable VideoDetailItemViewModel VideoViewModel) {
        this.videoViewModel = VideoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(BR.videoViewModel);
        super.requestRebind();
    }

    /**
     * The included bindings get the same owner so their LiveData observers follow the same
     * lifecycle as this binding's registrations.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoSection.setLifecycleOwner(lifecycleOwner);
        bottomActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when something registered under localFieldId reports a change. Ids 7 and 13 are the
     * two included bindings; the rest are the LiveData registered in executeBindings with the same
     * numbers. Each handler sets bit localFieldId of mDirtyFlags and returns true, which lets the
     * base class schedule a rebind. An unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePositionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAssetTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBatchTitleState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTopState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeReferenceImage((androidx.lifecycle.LiveData<ActionButtonContract.ActionButtonConfig>) object, fieldId);
            case 5 :
                return onChangeImageEditState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePositionState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeBottomActionLayout((DetailVideoBottomActionBinding) object, fieldId);
            case 8 :
                return onChangePlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePlayIconVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeSelectedIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeLoadingNested((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 12 :
                return onChangeInfoVisibleState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeInfoSection((DetailInfoSectionBinding) object, fieldId);
            case 14 :
                return onChangePlayerProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeOverlayShown((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeNestedEnabledValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangePlayerViewModel((androidx.lifecycle.MutableLiveData<PlayerViewModel>) object, fieldId);
            case 18 :
                return onChangePlayerMax((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeCoverVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangePlayerReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeVisibleState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangeAssetTitleNested((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.String>>) object, fieldId);
            case 26 :
                return onChangeExpandedState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeExpandedForPager((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeNestedEnabled((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 30 :
                return onChangeHasNextState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeDisplayItemsState((androidx.lifecycle.MutableLiveData<PagingData>) object, fieldId);
            case 32 :
                return onChangePositionIndex((androidx.lifecycle.MutableLiveData<ChangeIndex>) object, fieldId);
            case 33 :
                return onChangeBatchIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 34 :
                return onChangeLoadingNestedValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 35 :
                return onChangeLikeState((androidx.lifecycle.LiveData<VideoLikeState>) object, fieldId);
            case 36 :
                return onChangeVideoStateDelegate((androidx.lifecycle.MutableLiveData<VideoStateItemDelegate>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler from here down follows one pattern. Only BR._all, which is how LiveData
     * changes arrive, counts; it sets bit 1L << localFieldId, here bit 0 for the player's position
     * text. Any other fieldId returns false and leaves the flags unchanged.
     */
    public final boolean onChangePositionText(androidx.lifecycle.LiveData<java.lang.String> playerPositionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAssetTitle(androidx.lifecycle.LiveData<java.lang.String> videoViewModelAssetTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBatchTitleState(androidx.lifecycle.MutableLiveData<java.lang.String> videoViewModelBatchTitleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3, hidingState. It feeds the top mask and, through the mask 0xc000001028, the info
     * section's visibility.
     */
    private boolean onChangeTopState(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelTopState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReferenceImage(androidx.lifecycle.LiveData<ActionButtonContract.ActionButtonConfig> videoViewModelReferenceImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5, image-edit state. It appears in the info-section, progress-slider and bottom-action
     * masks, because all three depend on whether the item is in image-edit state.
     */
    public final boolean onChangeImageEditState(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelImageEditState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> videoViewModelPositionState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7. The main value block deliberately excludes it, so a change inside the bottom action
     * binding recomputes nothing here; that child rebinds itself at the end of the pass.
     */
    public final boolean onChangeBottomActionLayout(DetailVideoBottomActionBinding bottomActionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaying(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlayIconVisible(androidx.lifecycle.LiveData<java.lang.Boolean> playerPlayIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedIndex(androidx.lifecycle.LiveData<java.lang.Integer> videoViewModelSelectedIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 marks the outer LiveData of nestedFlags, which holds another LiveData. The inner one
     * is watched under id 34, and both bits sit in the same mask.
     */
    public final boolean onChangeLoadingNested(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> videoViewModelLoadingNested, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInfoVisibleState(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelInfoVisibleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13. Like bit 7, it is left out of the main value block mask.
     */
    public final boolean onChangeInfoSection(DetailInfoSectionBinding infoSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlayerProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> playerProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOverlayShown(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelOverlayShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNestedEnabledValue(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelNestedEnabledValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17, the LiveData holding the current PlayerViewModel. Every player sub-branch's mask
     * includes it, so swapping players re-reads all of the player's inner LiveData values.
     */
    public final boolean onChangePlayerViewModel(androidx.lifecycle.MutableLiveData<PlayerViewModel> videoViewModelPlayerViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlayerMax(androidx.lifecycle.MutableLiveData<java.lang.Integer> playerMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoverVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> playerCoverVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDurationText(androidx.lifecycle.LiveData<java.lang.String> playerDurationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21. It is part of the image-edit mask as well, because the bottom action and right
     * container visibility combine image-edit state with player readiness.
     */
    public final boolean onChangePlayerReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> videoViewModelPlayerReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22, the description. It drives the cover image's source and, when the item is not
     * bookmarked, the cover image's visibility.
     */
    public final boolean onChangeDescription(androidx.lifecycle.LiveData<java.lang.String> videoViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibleState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> videoViewModelVisibleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCount(androidx.lifecycle.LiveData<java.lang.Integer> videoViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAssetTitleNested(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.String>> videoViewModelAssetTitleNested, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeExpandedState(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelExpandedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27, the bookmarked state. It is the broadest input: blur, player container, cover image,
     * slider and page indicator all test it.
     */
    public final boolean onChangeExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 is a second registration of the same getBookmarkedState LiveData. Only the image
     * pager's visibility uses this one.
     */
    public final boolean onChangeExpandedForPager(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNestedEnabled(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> videoViewModelNestedEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasNextState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> videoViewModelHasNextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDisplayItemsState(androidx.lifecycle.MutableLiveData<PagingData> videoViewModelDisplayItemsState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePositionIndex(androidx.lifecycle.MutableLiveData<ChangeIndex> videoViewModelPositionIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBatchIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> videoViewModelBatchIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 34 is the inner LiveData taken from nestedFlags. Its registration is renewed on each run
     * of that block, so it follows whichever inner LiveData the outer one currently holds.
     */
    public final boolean onChangeLoadingNestedValue(androidx.lifecycle.LiveData<java.lang.Boolean> videoViewModelLoadingNestedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLikeState(androidx.lifecycle.LiveData<VideoLikeState> likeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoStateDelegate(androidx.lifecycle.MutableLiveData<VideoStateItemDelegate> videoStateDelegate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Three phases run in a fixed order. First the flags are copied and cleared. Then each
     * LiveData whose bits are dirty is read and re-registered. Then derived values are combined,
     * and every view is updated only under the mask of the inputs it uses. Later derived steps
     * read bits that earlier steps add to the local copies, so reordering blocks can leave views
     * stale.
     */
    @Override
    public void executeBindings() {
        // Local copy of the second word. The bits set in it during this pass (0, 1, 6 and 9 are
        // the ones read later) mark which branch a derived value took.
        long dirtyFlags_1;
        long dirtyFlags;
        // Copy-and-clear happens atomically. A change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being overwritten by this one's clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Both variables are read once, so a setter running on another thread mid-pass cannot mix
        // values from two different instances.
        VideoDetailItemFragment pageViewModel = this.pageViewModel;
        VideoDetailItemViewModel videoViewModel = this.videoViewModel;
        // The image adapter is fetched only when bit 37 or 39 is set. Otherwise it stays null, but
        // the step that applies it at the end uses the same mask and is skipped too.
        ImageDetailAdapter pageViewModelImageAdapter = (dirtyFlags & 0xa000000000L) != 0L && pageViewModel != null ? pageViewModel.getImageAdapter()
                : null;
        // Stays 0 unless the notLockedState block runs; the alpha is only applied under that same
        // mask.
        float nestedEnabledAlpha = 0.0F;
        Boolean imageEditStateValue;
        boolean playingValue;
        boolean loadingNestedValue;
        boolean infoVisibleStateValue;
        boolean overlayShownValue;
        LiveData<Boolean> imageEditState;
        Boolean playerReadyValue;
        LiveData playerReady;
        LiveData<String> description;
        boolean visibleStateValue;
        LiveData<Integer> count;
        Integer countValue;
        boolean expandedStateValue;
        boolean notExpanded;
        boolean notExpandedValue;
        boolean expandedValue;
        boolean expandedForPagerValue;
        Integer playerProgressValue;
        int referenceIconMissing;
        Integer playerMaxValue;
        int referenceTextMissing;
        boolean playerReadyUnboxed;
        int positionStateVisibility;
        boolean playIconVisibleValue;
        boolean hasNextStateValue;
        Integer referenceTextColor;
        PagingData displayItemsValue;
        LiveData<Boolean> topState;
        String videoCoverUrl;
        ChangeIndex positionIndexValue;
        int selectedIndexValue;
        Boolean topStateValue;
        boolean coverVisibleValue;
        int referenceTextColorMissing;
        int topMaskVisibility;
        int bottomOffsetValue;
        int batchIndexValue;
        String batchTitleValue;
        int blurVisibility;
        String durationTextValue;
        boolean imageEditStateUnboxed;
        String positionTextValue;
        String assetTitleValue;
        String referenceTextValue;
        Drawable referenceIconDrawable;
        String descriptionValue;
        boolean nestedEnabledValue;
        int countUnboxed;
        boolean likedValue;
        // The mask is bits 0..39 minus bits 7, 13 and 37. When only the page variable or an
        // included binding changed, every view-model value skips reading and takes its default.
        if ((0xdfffffdf7fL & dirtyFlags) != 0L) {
            // Batch title text, registered as id 2. A null view model or null LiveData gives null
            // text.
            if ((dirtyFlags & 0xc000000004L) != 0L) {
                LiveData batchTitleState;
                if (videoViewModel != null) {
                    batchTitleState = videoViewModel.getBatchTitleState();
                } else {
                    batchTitleState = null;
                }
                // Replaces whatever was registered under id 2 with this LiveData, or drops the
                // registration when it is null. The id must match the onFieldChange case that sets
                // the same bit.
                updateLiveDataRegistration(2, batchTitleState);
                if (batchTitleState != null) {
                    batchTitleValue = (String) batchTitleState.getValue();
                } else {
                    batchTitleValue = null;
                }
            } else {
                batchTitleValue = null;
            }
            // hidingState feeds topMask here and is re-read for the info section later.
            long topStateFlags = dirtyFlags & 0xc000000008L;
            if (topStateFlags != 0L) {
                if (videoViewModel != null) {
                    topState = videoViewModel.hidingState();
                } else {
                    topState = null;
                }
                updateLiveDataRegistration(3, topState);
                if (topState != null) {
                    topStateValue = topState.getValue();
                } else {
                    topStateValue = null;
                }
                int topStateTrue;
                if (ViewDataBinding.safeUnbox(topStateValue)) {
                    topStateTrue = 1;
                } else {
                    topStateTrue = 0;
                }
                if (topStateFlags != 0L) {
                    dirtyFlags_1 |= topStateTrue != 0 ? 32L : 16L;
                }
                // For example, hidingState true gives GONE for topMask, while false or null
                // (safeUnbox turns null into false) gives VISIBLE.
                if (topStateTrue != 0) {
                    topMaskVisibility = View.GONE;
                } else {
                    topMaskVisibility = View.VISIBLE;
                }
            } else {
                // This 0 is never applied, because topMask is only updated under the same mask
                // that computes the real value.
                topMaskVisibility = 0;
                topState = null;
                topStateValue = null;
            }
            // Reads the action button config for the reference layout: icon, background colour and
            // text.
            long referenceFlags = dirtyFlags & 0xc000000010L;
            if (referenceFlags != 0L) {
                LiveData<ActionButtonContract.ActionButtonConfig> referenceImage;
                if (videoViewModel != null) {
                    referenceImage = videoViewModel.actionButtonModel();
                } else {
                    referenceImage = null;
                }
                updateLiveDataRegistration(4, referenceImage);
                ActionButtonContract.ActionButtonConfig referenceImageValue;
                if (referenceImage != null) {
                    referenceImageValue = referenceImage.getValue();
                } else {
                    referenceImageValue = null;
                }
                // With no config, all three parts become null, and each is replaced by a resource
                // default after the main block.
                if (referenceImageValue != null) {
                    referenceIconDrawable = referenceImageValue.getIcon();
                    referenceTextColor = referenceImageValue.getBackgroundColor();
                    referenceTextValue = referenceImageValue.getText();
                } else {
                    referenceTextValue = null;
                    referenceIconDrawable = null;
                    referenceTextColor = null;
                }
                // Missing markers drive the defaults step. An icon, text or colour that is present
                // is used exactly as given.
                if (referenceIconDrawable == null) {
                    referenceIconMissing = 1;
                } else {
                    referenceIconMissing = 0;
                }
                if (referenceTextColor == null) {
                    referenceTextColorMissing = 1;
                } else {
                    referenceTextColorMissing = 0;
                }
                if (referenceTextValue == null) {
                    referenceTextMissing = 1;
                } else {
                    referenceTextMissing = 0;
                }
                if (referenceFlags != 0L) {
                    dirtyFlags |= referenceIconMissing != 0 ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0xc000000010L) != 0L) {
                    dirtyFlags |= referenceTextColorMissing != 0 ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlags & 0xc000000010L) != 0L) {
                    dirtyFlags |= referenceTextMissing != 0 ? 2305843009213693952L : 1152921504606846976L;
                }
            } else {
                referenceTextValue = null;
                referenceIconDrawable = null;
                referenceTextColor = null;
                referenceIconMissing = 0;
                referenceTextColorMissing = 0;
                referenceTextMissing = 0;
            }
            // The mask includes both bit 5 and bit 21, so a change in player readiness alone also
            // re-reads image-edit state for the bottom-action step.
            long imageEditFlags = dirtyFlags & 0xc000200020L;
            if (imageEditFlags != 0L) {
                if (videoViewModel != null) {
                    imageEditState = videoViewModel.getImageEditState();
                } else {
                    imageEditState = null;
                }
                updateLiveDataRegistration(5, imageEditState);
                if (imageEditState != null) {
                    imageEditStateValue = imageEditState.getValue();
                } else {
                    imageEditStateValue = null;
                }
                imageEditStateUnboxed = ViewDataBinding.safeUnbox(imageEditStateValue);
                if (imageEditFlags != 0L) {
                    if (imageEditStateUnboxed) {
                        // Bit 1 means editing and bit 0 means not editing. Bit 0 makes the step
                        // after the main block refresh player readiness, which only matters when
                        // not editing.
                        dirtyFlags_1 |= 2L;
                    } else {
                        dirtyFlags_1 |= 1L;
                    }
                }
            } else {
                imageEditStateValue = null;
                imageEditStateUnboxed = false;
                imageEditState = null;
            }
            // The boolean from getHasRatioState, registered as id 6, controls loadingProgress.
            long positionStateFlags = dirtyFlags & 0xc000000040L;
            if (positionStateFlags != 0L) {
                LiveData positionState;
                if (videoViewModel != null) {
                    positionState = videoViewModel.getHasRatioState();
                } else {
                    positionState = null;
                }
                updateLiveDataRegistration(6, positionState);
                boolean positionStateValue = ViewDataBinding.safeUnbox(positionState != null ? (Boolean) positionState.getValue() : null);
                if (positionStateFlags != 0L) {
                    dirtyFlags |= positionStateValue ? 2199023255552L : 1099511627776L;
                }
                // false or null gives GONE, and true gives VISIBLE.
                if (!positionStateValue) {
                    positionStateVisibility = View.GONE;
                } else {
                    positionStateVisibility = View.VISIBLE;
                }
            } else {
                positionStateVisibility = 0;
            }
            // useAsReferenceVisible shows or hides the reference action layout.
            if ((dirtyFlags & 0xc000000100L) != 0L) {
                LiveData<Boolean> playing;
                if (videoViewModel != null) {
                    playing = videoViewModel.useAsReferenceVisible();
                } else {
                    playing = null;
                }
                updateLiveDataRegistration(8, playing);
                playingValue = ViewDataBinding.safeUnbox(playing != null ? playing.getValue() : null);
            } else {
                playingValue = false;
            }
            // The page indicator's selected index, with 0 when the value or the view model is
            // null.
            if ((dirtyFlags & 0xc000000400L) != 0L) {
                LiveData<Integer> selectedIndex;
                if (videoViewModel != null) {
                    selectedIndex = videoViewModel.selectedPosition();
                } else {
                    selectedIndex = null;
                }
                updateLiveDataRegistration(10, selectedIndex);
                selectedIndexValue = ViewDataBinding.safeUnbox(selectedIndex != null ? selectedIndex.getValue() : null);
            } else {
                selectedIndexValue = 0;
            }
            // Outer id 11 and inner id 34 are both in the mask. A new inner value or a swapped
            // inner LiveData both rerun this block, and renewing id 34 moves the observer onto the
            // current inner LiveData.
            if ((dirtyFlags & 0xc400000800L) != 0L) {
                LiveData<LiveData<Boolean>> loadingNested;
                if (videoViewModel != null) {
                    loadingNested = videoViewModel.nestedFlags();
                } else {
                    loadingNested = null;
                }
                updateLiveDataRegistration(11, loadingNested);
                LiveData<Boolean> loadingNestedInner;
                if (loadingNested != null) {
                    loadingNestedInner = loadingNested.getValue();
                } else {
                    loadingNestedInner = null;
                }
                updateLiveDataRegistration(34, loadingNestedInner);
                loadingNestedValue = ViewDataBinding.safeUnbox(loadingNestedInner != null ? loadingNestedInner.getValue() : null);
            } else {
                loadingNestedValue = false;
            }
            // Bits 3, 5 and 12 are all here because the info section's visibility combines
            // hidingState, image-edit state and the value read below.
            long infoVisibleFlags = dirtyFlags & 0xc000001028L;
            if (infoVisibleFlags != 0L) {
                LiveData<Boolean> infoVisibleState;
                if (videoViewModel != null) {
                    infoVisibleState = videoViewModel.getShowLoadingState();
                } else {
                    infoVisibleState = null;
                }
                updateLiveDataRegistration(12, infoVisibleState);
                infoVisibleStateValue = ViewDataBinding.safeUnbox(infoVisibleState != null ? infoVisibleState.getValue() : null);
                if (infoVisibleFlags != 0L) {
                    // Bit 59 is set only when the value is true. It makes the step after the main
                    // block compute the not-editing value that the info section needs.
                    dirtyFlags |= infoVisibleStateValue ? 576460752303423488L : 288230376151711744L;
                }
            } else {
                infoVisibleStateValue = false;
            }
            // A plain getter with nothing observed, so a changed offset is only picked up when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc000000000L) != 0L) {
                bottomOffsetValue = videoViewModel != null ? videoViewModel.getBottomOffset() : 0;
            } else {
                bottomOffsetValue = 0;
            }
            // imageFeedState decides whether the overlay action layout is shown.
            if ((dirtyFlags & 0xc000008000L) != 0L) {
                LiveData<Boolean> overlayShown;
                if (videoViewModel != null) {
                    overlayShown = videoViewModel.imageFeedState();
                } else {
                    overlayShown = null;
                }
                updateLiveDataRegistration(15, overlayShown);
                overlayShownValue = ViewDataBinding.safeUnbox(overlayShown != null ? overlayShown.getValue() : null);
            } else {
                overlayShownValue = false;
            }
            // The mask is bit 17 plus the inner bits 0, 9, 14, 18, 19 and 20. A change in any one
            // player LiveData reaches this block, and each sub-branch then checks its own bit
            // together with bit 17.
            if ((dirtyFlags & 0xc0001e4201L) != 0L) {
                LiveData playerViewModel;
                if (videoViewModel != null) {
                    playerViewModel = videoViewModel.getVideoState();
                } else {
                    playerViewModel = null;
                }
                updateLiveDataRegistration(17, playerViewModel);
                PlayerViewModel playerViewModelValue;
                if (playerViewModel != null) {
                    playerViewModelValue = (PlayerViewModel) playerViewModel.getValue();
                } else {
                    playerViewModelValue = null;
                }
                if ((dirtyFlags & 0xc000020001L) != 0L) {
                    LiveData<String> positionText;
                    if (playerViewModelValue != null) {
                        positionText = playerViewModelValue.getPositionText();
                    } else {
                        positionText = null;
                    }
                    updateLiveDataRegistration(0, positionText);
                    if (positionText != null) {
                        positionTextValue = positionText.getValue();
                    } else {
                        positionTextValue = null;
                    }
                } else {
                    positionTextValue = null;
                }
                // The cover URL is read from getInfo directly, not from LiveData. It refreshes
                // only when the player itself changes, the view model is replaced, or everything
                // is invalidated.
                if ((dirtyFlags & 0xc000020000L) != 0L) {
                    VideoInfo videoInfo;
                    if (playerViewModelValue != null) {
                        videoInfo = playerViewModelValue.getInfo();
                    } else {
                        videoInfo = null;
                    }
                    if (videoInfo != null) {
                        videoCoverUrl = videoInfo.getVideoCoverUrl();
                    } else {
                        videoCoverUrl = null;
                    }
                } else {
                    videoCoverUrl = null;
                }
                // The player's controls-visible value, registered as id 9, shows or hides the
                // centre play icon.
                if ((dirtyFlags & 0xc000020200L) != 0L) {
                    LiveData<Boolean> playIconVisible;
                    if (playerViewModelValue != null) {
                        playIconVisible = playerViewModelValue.getControlsVisible();
                    } else {
                        playIconVisible = null;
                    }
                    updateLiveDataRegistration(9, playIconVisible);
                    playIconVisibleValue = ViewDataBinding.safeUnbox(playIconVisible != null ? playIconVisible.getValue() : null);
                } else {
                    playIconVisibleValue = false;
                }
                // Progress is kept as a nullable Integer and passed to the slider as is.
                if ((dirtyFlags & 0xc000024000L) != 0L) {
                    LiveData playerProgress;
                    if (playerViewModelValue != null) {
                        playerProgress = playerViewModelValue.getProgress();
                    } else {
                        playerProgress = null;
                    }
                    updateLiveDataRegistration(14, playerProgress);
                    if (playerProgress != null) {
                        playerProgressValue = (Integer) playerProgress.getValue();
                    } else {
                        playerProgressValue = null;
                    }
                } else {
                    playerProgressValue = null;
                }
                // The player's duration, as a nullable Integer, becomes the slider's maximum.
                if ((dirtyFlags & 0xc000060000L) != 0L) {
                    LiveData playerMax;
                    if (playerViewModelValue != null) {
                        playerMax = playerViewModelValue.getDuration();
                    } else {
                        playerMax = null;
                    }
                    updateLiveDataRegistration(18, playerMax);
                    if (playerMax != null) {
                        playerMaxValue = (Integer) playerMax.getValue();
                    } else {
                        playerMaxValue = null;
                    }
                } else {
                    playerMaxValue = null;
                }
                // The player's loading value, registered as id 19, is what shows the video cover
                // image, so the cover is visible while loading is true.
                if ((dirtyFlags & 0xc0000a0000L) != 0L) {
                    LiveData coverVisible;
                    if (playerViewModelValue != null) {
                        coverVisible = playerViewModelValue.getLoading();
                    } else {
                        coverVisible = null;
                    }
                    updateLiveDataRegistration(19, coverVisible);
                    coverVisibleValue = ViewDataBinding.safeUnbox(coverVisible != null ? (Boolean) coverVisible.getValue() : null);
                } else {
                    coverVisibleValue = false;
                }
                if ((dirtyFlags & 0xc000120000L) != 0L) {
                    LiveData<String> durationText;
                    if (playerViewModelValue != null) {
                        durationText = playerViewModelValue.getDurationText();
                    } else {
                        durationText = null;
                    }
                    updateLiveDataRegistration(20, durationText);
                    if (durationText != null) {
                        durationTextValue = durationText.getValue();
                    } else {
                        durationTextValue = null;
                    }
                } else {
                    durationTextValue = null;
                }
            } else {
                durationTextValue = null;
                playerMaxValue = null;
                coverVisibleValue = false;
                positionTextValue = null;
                videoCoverUrl = null;
                playIconVisibleValue = false;
                playerProgressValue = null;
            }
            // The raw Boolean is kept as well, so the later refresh can fall back to it when the
            // view model is null.
            if ((dirtyFlags & 0xc000200000L) != 0L) {
                if (videoViewModel != null) {
                    playerReady = videoViewModel.isPlayerReady();
                } else {
                    playerReady = null;
                }
                updateLiveDataRegistration(21, playerReady);
                if (playerReady != null) {
                    playerReadyValue = (Boolean) playerReady.getValue();
                } else {
                    playerReadyValue = null;
                }
                playerReadyUnboxed = ViewDataBinding.safeUnbox(playerReadyValue);
            } else {
                playerReady = null;
                playerReadyValue = null;
                playerReadyUnboxed = false;
            }
            // The description string does two jobs: it is the image source loaded into coverImage,
            // and its emptiness decides coverImage's visibility when the item is not bookmarked.
            if ((dirtyFlags & 0xc000400000L) != 0L) {
                if (videoViewModel != null) {
                    description = videoViewModel.getDescription();
                } else {
                    description = null;
                }
                updateLiveDataRegistration(22, description);
                if (description != null) {
                    descriptionValue = description.getValue();
                } else {
                    descriptionValue = null;
                }
            } else {
                description = null;
                descriptionValue = null;
            }
            // notAssetsMode decides whether the like layout is shown.
            if ((dirtyFlags & 0xc000800000L) != 0L) {
                LiveData visibleState;
                if (videoViewModel != null) {
                    visibleState = videoViewModel.notAssetsMode();
                } else {
                    visibleState = null;
                }
                updateLiveDataRegistration(23, visibleState);
                visibleStateValue = ViewDataBinding.safeUnbox(visibleState != null ? (Boolean) visibleState.getValue() : null);
            } else {
                visibleStateValue = false;
            }
            // An integer from getPositionState. It is both the page indicator's item count and,
            // when bookmarked, the test for whether the indicator is worth showing.
            if ((dirtyFlags & 0xc001000000L) != 0L) {
                if (videoViewModel != null) {
                    count = videoViewModel.getPositionState();
                } else {
                    count = null;
                }
                updateLiveDataRegistration(24, count);
                if (count != null) {
                    countValue = count.getValue();
                } else {
                    countValue = null;
                }
                countUnboxed = ViewDataBinding.safeUnbox(countValue);
            } else {
                countValue = null;
                count = null;
                countUnboxed = 0;
            }
            // Another nested pair: outer id 25 from likeLabelState and inner id 1, whose string
            // becomes assetTitleText.
            if ((dirtyFlags & 0xc002000002L) != 0L) {
                LiveData<LiveData<String>> assetTitleNested;
                if (videoViewModel != null) {
                    assetTitleNested = videoViewModel.likeLabelState();
                } else {
                    assetTitleNested = null;
                }
                updateLiveDataRegistration(25, assetTitleNested);
                LiveData<String> assetTitle;
                if (assetTitleNested != null) {
                    assetTitle = assetTitleNested.getValue();
                } else {
                    assetTitle = null;
                }
                updateLiveDataRegistration(1, assetTitle);
                if (assetTitle != null) {
                    assetTitleValue = assetTitle.getValue();
                } else {
                    assetTitleValue = null;
                }
            } else {
                assetTitleValue = null;
            }
            // loaded decides whether the start action layout is shown.
            if ((dirtyFlags & 0xc004000000L) != 0L) {
                LiveData<Boolean> expandedState;
                if (videoViewModel != null) {
                    expandedState = videoViewModel.loaded();
                } else {
                    expandedState = null;
                }
                updateLiveDataRegistration(26, expandedState);
                expandedStateValue = ViewDataBinding.safeUnbox(expandedState != null ? expandedState.getValue() : null);
            } else {
                expandedStateValue = false;
            }
            // Bookmarked state is read when bit 27 or any partner input changes: 5 for the slider,
            // 22 for the cover image, 24 for the indicator.
            if ((dirtyFlags & 0xc009400020L) != 0L) {
                LiveData<Boolean> expanded;
                if (videoViewModel != null) {
                    expanded = videoViewModel.getBookmarkedState();
                } else {
                    expanded = null;
                }
                updateLiveDataRegistration(27, expanded);
                expandedValue = ViewDataBinding.safeUnbox(expanded != null ? expanded.getValue() : null);
                if ((dirtyFlags & 0xc009000000L) != 0L) {
                    // Bit 51 is set only when bookmarked. It is the trigger for the
                    // count-visibility step; when not bookmarked the indicator is GONE and the
                    // count is not needed.
                    dirtyFlags |= expandedValue ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0xc008000000L) != 0L) {
                    dirtyFlags |= expandedValue ? 36028797018963968L : 18014398509481984L;
                }
                if ((dirtyFlags & 0xc008400000L) != 0L) {
                    // Bit 6 of the second word is set only when not bookmarked. It triggers the
                    // description-visibility step that coverImage then uses.
                    dirtyFlags_1 |= expandedValue ? 128L : 64L;
                }
                long expandedFlags = dirtyFlags & 0xc008000020L;
                if (expandedFlags != 0L) {
                    notExpanded = !expandedValue;
                    if (expandedFlags != 0L) {
                        // Bit 9 of the second word is set when not bookmarked. It triggers the
                        // not-editing computation that decides the progress slider.
                        dirtyFlags_1 |= !expandedValue ? 512L : 256L;
                    }
                    if ((dirtyFlags & 0xc008000000L) != 0L) {
                        notExpandedValue = ViewDataBinding.safeUnbox(notExpanded);
                    } else {
                        notExpandedValue = false;
                    }
                } else {
                    notExpandedValue = false;
                    notExpanded = false;
                }
                // For example, bookmarked true gives a GONE blur view, while false or null gives
                // VISIBLE. The player container uses the inverse below.
                if ((dirtyFlags & 0xc008000000L) != 0L && expandedValue) {
                    blurVisibility = View.GONE;
                } else {
                    blurVisibility = View.VISIBLE;
                }
            } else {
                expandedValue = false;
                notExpandedValue = false;
                notExpanded = false;
                blurVisibility = 0;
            }
            // The same getBookmarkedState LiveData is registered again under id 28. Only the
            // pager's visibility depends on this copy.
            if ((dirtyFlags & 0xc010000000L) != 0L) {
                LiveData<Boolean> expandedForPager;
                if (videoViewModel != null) {
                    expandedForPager = videoViewModel.getBookmarkedState();
                } else {
                    expandedForPager = null;
                }
                updateLiveDataRegistration(28, expandedForPager);
                expandedForPagerValue = ViewDataBinding.safeUnbox(expandedForPager != null ? expandedForPager.getValue() : null);
            } else {
                expandedForPagerValue = false;
            }
            // Outer id 29 and inner id 16 from notLockedState decide both the detach action
            // layout's enabled state and its alpha.
            long nestedEnabledFlags = dirtyFlags & 0xc020010000L;
            if (nestedEnabledFlags != 0L) {
                LiveData<LiveData<Boolean>> nestedEnabled;
                if (videoViewModel != null) {
                    nestedEnabled = videoViewModel.notLockedState();
                } else {
                    nestedEnabled = null;
                }
                updateLiveDataRegistration(29, nestedEnabled);
                LiveData<Boolean> nestedEnabledInner;
                if (nestedEnabled != null) {
                    nestedEnabledInner = nestedEnabled.getValue();
                } else {
                    nestedEnabledInner = null;
                }
                updateLiveDataRegistration(16, nestedEnabledInner);
                nestedEnabledValue = ViewDataBinding.safeUnbox(nestedEnabledInner != null ? nestedEnabledInner.getValue() : null);
                if (nestedEnabledFlags != 0L) {
                    dirtyFlags |= nestedEnabledValue ? 140737488355328L : 70368744177664L;
                }
                // For example, true gives full alpha 1.0, while false or null dims the layout to
                // 0.4 and disables it.
                nestedEnabledAlpha = nestedEnabledValue ? 1.0F : 0.4F;
            } else {
                nestedEnabledValue = false;
            }
            // hasNextState decides whether the batch title text is shown.
            if ((0xc040000000L & dirtyFlags) != 0L) {
                LiveData hasNextState;
                if (videoViewModel != null) {
                    hasNextState = videoViewModel.getHasNextState();
                } else {
                    hasNextState = null;
                }
                updateLiveDataRegistration(30, hasNextState);
                hasNextStateValue = ViewDataBinding.safeUnbox(hasNextState != null ? (Boolean) hasNextState.getValue() : null);
            } else {
                hasNextStateValue = false;
            }
            // Both values are read and re-registered together because the pager receives them as
            // one pair. A change in either re-sends both.
            if ((0xc180000000L & dirtyFlags) != 0L) {
                LiveData displayItemsState;
                LiveData positionIndex;
                if (videoViewModel != null) {
                    displayItemsState = videoViewModel.getDisplayItemsState();
                    positionIndex = videoViewModel.changeIndex();
                } else {
                    displayItemsState = null;
                    positionIndex = null;
                }
                updateLiveDataRegistration(31, displayItemsState);
                updateLiveDataRegistration(32, positionIndex);
                if (displayItemsState != null) {
                    displayItemsValue = (PagingData) displayItemsState.getValue();
                } else {
                    displayItemsValue = null;
                }
                if (positionIndex != null) {
                    positionIndexValue = (ChangeIndex) positionIndex.getValue();
                } else {
                    positionIndexValue = null;
                }
            } else {
                displayItemsValue = null;
                positionIndexValue = null;
            }
            // getVersionState, registered as id 33, gives the texture view's size mode.
            if ((dirtyFlags & 0xc200000000L) != 0L) {
                LiveData batchIndex;
                if (videoViewModel != null) {
                    batchIndex = videoViewModel.getVersionState();
                } else {
                    batchIndex = null;
                }
                updateLiveDataRegistration(33, batchIndex);
                batchIndexValue = ViewDataBinding.safeUnbox(batchIndex != null ? (Integer) batchIndex.getValue() : null);
            } else {
                batchIndexValue = 0;
            }
            // The LiveData under id 36 holds a delegate whose own like-state LiveData is
            // registered as id 35. Any null along the chain leaves the like button unselected.
            if ((dirtyFlags & 0xd800000000L) != 0L) {
                LiveData videoStateDelegate;
                if (videoViewModel != null) {
                    videoStateDelegate = videoViewModel.videoStateItem();
                } else {
                    videoStateDelegate = null;
                }
                updateLiveDataRegistration(36, videoStateDelegate);
                VideoStateItemDelegate videoStateDelegateValue;
                if (videoStateDelegate != null) {
                    videoStateDelegateValue = (VideoStateItemDelegate) videoStateDelegate.getValue();
                } else {
                    videoStateDelegateValue = null;
                }
                LiveData<VideoLikeState> likeState;
                if (videoStateDelegateValue != null) {
                    likeState = videoStateDelegateValue.getLikeState();
                } else {
                    likeState = null;
                }
                updateLiveDataRegistration(35, likeState);
                VideoLikeState likeStateValue;
                if (likeState != null) {
                    likeStateValue = likeState.getValue();
                } else {
                    likeStateValue = null;
                }
                if (likeStateValue != null) {
                    likedValue = likeStateValue.isLike();
                } else {
                    likedValue = false;
                }
            } else {
                likedValue = false;
            }
        } else {
            nestedEnabledAlpha = 0.0F;
            likedValue = false;
            displayItemsValue = null;
            nestedEnabledValue = false;
            assetTitleValue = null;
            durationTextValue = null;
            positionTextValue = null;
            positionIndexValue = null;
            blurVisibility = 0;
            bottomOffsetValue = 0;
            positionStateVisibility = 0;
            batchIndexValue = 0;
            coverVisibleValue = false;
            selectedIndexValue = 0;
            topState = null;
            playerMaxValue = null;
            topMaskVisibility = 0;
            referenceTextValue = null;
            imageEditStateValue = null;
            imageEditStateUnboxed = false;
            hasNextStateValue = false;
            topStateValue = null;
            loadingNestedValue = false;
            playingValue = false;
            infoVisibleStateValue = false;
            overlayShownValue = false;
            referenceIconDrawable = null;
            imageEditState = null;
            referenceTextColor = null;
            referenceIconMissing = 0;
            referenceTextColorMissing = 0;
            referenceTextMissing = 0;
            playIconVisibleValue = false;
            playerReady = null;
            playerReadyValue = null;
            description = null;
            descriptionValue = null;
            visibleStateValue = false;
            playerReadyUnboxed = false;
            countValue = null;
            count = null;
            countUnboxed = 0;
            expandedStateValue = false;
            notExpanded = false;
            batchTitleValue = null;
            expandedValue = false;
            notExpandedValue = false;
            expandedForPagerValue = false;
            videoCoverUrl = null;
            playerProgressValue = null;
        }
        // first holds "not in image edit", later whether the progress slider is shown
        boolean notImageEditValue;
        // Runs when info visibility is true (bit 59) or the item is not bookmarked (bit 9). The
        // edit state is fetched again from the view model because its own block may have been
        // skipped this pass, for example when only bookmarking changed.
        if ((dirtyFlags & 0x800000000000000L) == 0L && (dirtyFlags_1 & 0x200L) == 0L) {
            notImageEditValue = false;
        } else {
            LiveData<Boolean> imageEditStateSource = videoViewModel != null ? videoViewModel.getImageEditState() : imageEditState;
            updateLiveDataRegistration(5, imageEditStateSource);
            imageEditStateUnboxed = ViewDataBinding.safeUnbox(imageEditStateSource != null ? imageEditStateSource.getValue() : imageEditStateValue);
            // Re-marks bit 0 or bit 1 so the player-readiness refresh below sees the edit state
            // just read.
            if ((dirtyFlags & 0xc000200020L) != 0L) {
                if (imageEditStateUnboxed) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
            notImageEditValue = !imageEditStateUnboxed;
        }
        int referenceTextColorValue;
        // Fills the defaults: a bundled icon, a string resource as the label, and the text_08
        // colour. A colour from the config is unboxed as it is, and it is non-null on that path.
        if ((dirtyFlags & 0xc000000010L) != 0L) {
            if (referenceIconMissing != 0) {
                referenceIconDrawable = AppCompatResources.getDrawable(referenceIcon.getContext(), R.drawable.detail_reference_image_ic);
            }
            if (referenceTextMissing != 0) {
                referenceTextValue = referenceText.getResources().getString(R.string.image_action_use_as);
            }
            if (referenceTextColorMissing != 0) {
                referenceTextColorValue = ViewDataBinding.getColorFromResource(referenceIcon, R.color.text_08);
            } else {
                referenceTextColorValue = referenceTextColor;
            }
        } else {
            referenceTextColorValue = 0;
            referenceIconDrawable = null;
            referenceTextValue = null;
        }
        // Runs only when not bookmarked. The description is re-read because its block may not have
        // run. An empty string gives GONE; null counts as not empty and gives VISIBLE.
        long descriptionFlags = dirtyFlags_1 & 0x40L;
        int descriptionVisibility;
        if (descriptionFlags != 0L) {
            LiveData<String> descriptionSource = videoViewModel != null ? videoViewModel.getDescription() : description;
            updateLiveDataRegistration(22, descriptionSource);
            if (descriptionSource != null) {
                descriptionValue = descriptionSource.getValue();
            }
            boolean descriptionEmpty;
            if (descriptionValue != null) {
                descriptionEmpty = descriptionValue.isEmpty();
            } else {
                descriptionEmpty = false;
            }
            if (descriptionFlags != 0L) {
                dirtyFlags |= !descriptionEmpty ? 8796093022208L : 4398046511104L;
            }
            if (!descriptionEmpty) {
                descriptionVisibility = View.VISIBLE;
            } else {
                descriptionVisibility = View.GONE;
            }
        } else {
            descriptionVisibility = 0;
        }
        // Runs only when bookmarked (bit 51). For example, a count of 3 gives VISIBLE, while 0, 1
        // or null gives INVISIBLE, so the indicator keeps its space.
        long countFlags = dirtyFlags & 0x8000000000000L;
        int countVisibility;
        if (countFlags != 0L) {
            LiveData<Integer> countSource = videoViewModel != null ? videoViewModel.getPositionState() : count;
            updateLiveDataRegistration(24, countSource);
            countUnboxed = ViewDataBinding.safeUnbox(countSource != null ? countSource.getValue() : countValue);
            int multiplePages;
            if (countUnboxed > 1) {
                multiplePages = 1;
            } else {
                multiplePages = 0;
            }
            if (countFlags != 0L) {
                dirtyFlags |= multiplePages != 0 ? 144115188075855872L : 72057594037927936L;
            }
            if (multiplePages == 0) {
                countVisibility = View.INVISIBLE;
            } else {
                countVisibility = View.VISIBLE;
            }
        } else {
            countVisibility = 0;
        }
        int pageIndicatorVisibility;
        // Not bookmarked always hides the indicator. When bookmarked, the count rule above
        // decides.
        if ((dirtyFlags & 0xc009000000L) != 0L) {
            pageIndicatorVisibility = !expandedValue ? View.GONE : countVisibility;
        } else {
            pageIndicatorVisibility = 0;
        }
        // Reuses the not-editing value, which is valid here because bit 59 was set whenever info
        // visibility is true. The result is true only when info is visible and not editing.
        long infoFlags = dirtyFlags & 0xc000001028L;
        boolean infoVisibleAndNotEditing;
        if (infoFlags != 0L) {
            if (infoVisibleStateValue) {
                infoVisibleAndNotEditing = notImageEditValue;
            } else {
                infoVisibleAndNotEditing = false;
            }
            if (infoFlags != 0L) {
                // Bit 49 is set only when that result is true. It lets the next step spend a
                // hidingState read only when it can change the answer.
                dirtyFlags |= infoVisibleAndNotEditing ? 562949953421312L : 281474976710656L;
            }
        } else {
            infoVisibleAndNotEditing = false;
        }
        // For example, bookmarked gives GONE. Not bookmarked with description "" gives GONE, and
        // not bookmarked with a non-empty or null description gives VISIBLE.
        int coverImageVisibility = (dirtyFlags & 0xc008400000L) != 0L ? expandedValue ? View.GONE : descriptionVisibility : 0;
        // From here the not-editing value is reused for the progress slider. It stays true only
        // when not bookmarked, so the slider shows only when neither bookmarked nor editing.
        if ((dirtyFlags & 0xc008000020L) == 0L || !notExpanded) {
            notImageEditValue = false;
        }
        int notTopState;
        // hidingState is re-read instead of relying on its block, which may not have run this
        // pass.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            LiveData<Boolean> topStateSource = videoViewModel != null ? videoViewModel.hidingState() : topState;
            updateLiveDataRegistration(3, topStateSource);
            if (!ViewDataBinding.safeUnbox(topStateSource != null ? topStateSource.getValue() : topStateValue)) {
                notTopState = 1;
            } else {
                notTopState = 0;
            }
        } else {
            notTopState = 0;
        }
        // Set when not editing. Player readiness is re-read because its block only runs on bit 21,
        // while this pass may have been started by an edit-state change.
        if ((dirtyFlags_1 & 1L) != 0L) {
            LiveData playerReadySource = videoViewModel != null ? videoViewModel.isPlayerReady() : playerReady;
            updateLiveDataRegistration(21, playerReadySource);
            playerReadyUnboxed = ViewDataBinding.safeUnbox(playerReadySource != null ? (Boolean) playerReadySource.getValue() : playerReadyValue);
        }
        long infoSectionFlags = dirtyFlags & 0xc000001028L;
        int infoSectionVisibility;
        // For example, info visible, not editing and not hiding gives VISIBLE; any one of those
        // failing gives GONE.
        if (infoSectionFlags != 0L) {
            if (!infoVisibleAndNotEditing) {
                notTopState = 0;
            }
            if (infoSectionFlags != 0L) {
                dirtyFlags |= notTopState != 0 ? 9007199254740992L : 4503599627370496L;
            }
            if (notTopState == 0) {
                infoSectionVisibility = View.GONE;
            } else {
                infoSectionVisibility = View.VISIBLE;
            }
        } else {
            infoSectionVisibility = 0;
        }
        long editFlags = dirtyFlags & 0xc000200020L;
        boolean actionContainerVisible;
        int bottomActionVisibility;
        // For example, not editing and not ready shows the bottom actions and the right container.
        // Editing or ready hides the bottom actions and the right container.
        if (editFlags != 0L) {
            boolean editingOrReady;
            if (imageEditStateUnboxed) {
                editingOrReady = true;
            } else {
                editingOrReady = playerReadyUnboxed;
            }
            actionContainerVisible = !editingOrReady;
            bottomActionVisibility = editingOrReady ? View.GONE : View.VISIBLE;
        } else {
            bottomActionVisibility = 0;
            actionContainerVisible = false;
        }
        // Only a full invalidation runs this. Listeners, the 48dp touch area around openDetailIcon
        // and the text styles are attached once, and a new view model alone does not reapply them.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            View view = openDetailIcon;
            ViewBindingAdapterKt.setExpandTouchDelegate(view, view.getResources().getDimension(R.dimen.app_48dp));
            ViewBindingAdapterKt.setOnViewClick(openDetailIcon, onClick9Listener);
            ViewBindingAdapterKt.setOnViewClick(overlayActionLayout, this.onClick1Listener);
            ViewBindingAdapterKt.setOnViewClick(referenceActionLayout, onClick2Listener);
            ViewBindingAdapterKt.setOnViewClick(startActionLayout, onClick3Listener);
            // The info section gets callback 8 as its tag model and triggers it from inside that
            // child binding.
            infoSection.setTagModel(onClick8Listener);
            ViewBindingAdapterKt.setOnViewClick(likeLayout, onClick4Listener);
            ViewBindingAdapterKt.setOnViewClick(dismissLayout, onClick7Listener);
            ViewBindingAdapterKt.setOnViewClick(detachActionLayout, onClick5Listener);
            ViewBindingAdapterKt.setOnViewClick(resetActionLayout, onClick6Listener);
            TextStyleKt.applyShadowStyle(assetTitleText, true);
            TextStyleKt.setNumberFont(durationText, true);
            TextStyleKt.setNumberFont(positionText, true);
            TextStyleKt.applyH5BodyLargeB(batchTitleText, true);
            TextStyleKt.applyShadowStyle(startActionText, true);
            TextStyleKt.applyShadowStyle(referenceText, true);
            TextStyleKt.applyShadowStyle(dismissText, true);
            TextStyleKt.applyShadowStyle(detachActionText, true);
            TextStyleKt.applyShadowStyle(this.resetActionText, true);
            TextStyleKt.applyShadowStyle(subtitleText, true);
        }
        // Blur and player container always update together: bookmarked hides the blur and the
        // player container, and not bookmarked shows both.
        if ((dirtyFlags & 0xc008000000L) != 0L) {
            blurView.setVisibility(blurVisibility);
            playerContainer.setVisibility(VisibilityConverter.toVisibility(notExpandedValue));
        }
        if ((dirtyFlags & 0xc008400000L) != 0L) {
            coverImage.setVisibility(coverImageVisibility);
        }
        if ((dirtyFlags & 0xc000400000L) != 0L) {
            // The description string is the image source here; the fixed arguments are the same on
            // every call.
            ImageViewBindingAdapterKt.loadImage(coverImage, descriptionValue, null, null, false, false, true, false, null, 0, null, 0, 0.0F, false, false, true, null,
                    null, null, false);
        }
        if ((dirtyFlags & 0xc000008000L) != 0L) {
            overlayActionLayout.setVisibility(VisibilityConverter.toVisibility(overlayShownValue));
        }
        if ((dirtyFlags & 0xc000000100L) != 0L) {
            referenceActionLayout.setVisibility(VisibilityConverter.toVisibility(playingValue));
        }
        // Reuses the image-edit mask so both visibilities change in the same pass, keeping them
        // opposite.
        if (editFlags != 0L) {
            bottomActionLayout.getRoot().setVisibility(bottomActionVisibility);
            rightActionContainer.setVisibility(VisibilityConverter.toVisibility(actionContainerVisible));
        }
        // A new ItemInfoState wrapping the view model is created on each view-model change or full
        // invalidation. The bottom action child gets the view model's state delegate at the same
        // time.
        if ((0xc000000000L & dirtyFlags) != 0L) {
            bottomActionLayout.setDataModel(videoViewModel != null ? videoViewModel.getVideoStateDelegate() : null);
            infoSection.setInfoViewModel(videoViewModel != null ? new ItemInfoState(videoViewModel) : null);
            ViewBindingAdapterKt.setDynamicHeight(bottomSpace, bottomOffsetValue);
        }
        // Only the page variable's outputs. A null page variable clears both the handler and the
        // adapter.
        if ((0xa000000000L & dirtyFlags) != 0L) {
            bottomActionLayout.setActionHandler(pageViewModel != null ? pageViewModel.getBottomActions() : null);
            imagePager.setAdapter(pageViewModelImageAdapter);
        }
        if ((0xc004000000L & dirtyFlags) != 0L) {
            startActionLayout.setVisibility(VisibilityConverter.toVisibility(expandedStateValue));
        }
        if ((0xc010000000L & dirtyFlags) != 0L) {
            imagePager.setVisibility(VisibilityConverter.toVisibility(expandedForPagerValue));
        }
        if ((0xc180000000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setPagingData(imagePager, displayItemsValue, positionIndexValue);
        }
        if ((dirtyFlags & 0xc000001028L) != 0L) {
            infoSection.getRoot().setVisibility(infoSectionVisibility);
        }
        if ((0xd800000000L & dirtyFlags) != 0L) {
            likeButton.setSelected(likedValue);
        }
        if ((0xc000800000L & dirtyFlags) != 0L) {
            likeLayout.setVisibility(VisibilityConverter.toVisibility(visibleStateValue));
        }
        // setAlpha exists only from API level 11, hence the guard. The enabled state is applied
        // regardless of API level.
        if ((0xc020010000L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                detachActionLayout.setAlpha(nestedEnabledAlpha);
            }
            ViewBindingAdapterKt.setEnabledState(detachActionLayout, nestedEnabledValue);
        }
        if ((0xc400000800L & dirtyFlags) != 0L) {
            detachActionLayout.setVisibility(VisibilityConverter.toVisibility(loadingNestedValue));
        }
        if ((0xc000200000L & dirtyFlags) != 0L) {
            playerTimeLayout.setVisibility(VisibilityConverter.toVisibility(playerReadyUnboxed));
        }
        if ((0xc002000002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(assetTitleText, assetTitleValue);
        }
        if ((0xc000120000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(durationText, durationTextValue);
        }
        if ((0xc000020001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(positionText, positionTextValue);
        }
        // The colour filter applies either the config's background colour or the text_08 resource
        // colour, so the icon and label always change together.
        if ((dirtyFlags & 0xc000000010L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(referenceIcon, referenceIconDrawable);
            referenceIcon.setColorFilter(referenceTextColorValue);
            TextViewBindingAdapter.setText(referenceText, referenceTextValue);
        }
        if ((dirtyFlags & 0xc000000004L) != 0L) {
            TextViewBindingAdapter.setText(batchTitleText, batchTitleValue);
        }
        if ((0xc040000000L & dirtyFlags) != 0L) {
            batchTitleText.setVisibility(VisibilityConverter.toVisibility(hasNextStateValue));
        }
        if ((dirtyFlags & 0xc000000008L) != 0L) {
            topMask.setVisibility(topMaskVisibility);
        }
        // Visible only when neither bookmarked nor in image-edit state, as worked out above.
        if ((dirtyFlags & 0xc008000020L) != 0L) {
            progressSlider.setVisibility(VisibilityConverter.toVisibility(notImageEditValue));
        }
        // Slider max and value have separate masks. When both are dirty, max is applied before
        // value in the same pass.
        if ((0xc000060000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setSliderMax(progressSlider, playerMaxValue);
        }
        if ((0xc000024000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setSliderValue(progressSlider, playerProgressValue);
        }
        if ((dirtyFlags & 0xc009000000L) != 0L) {
            pageIndicator.setVisibility(pageIndicatorVisibility);
        }
        // The item count is applied whenever count changes, even while the indicator is hidden.
        if ((0xc001000000L & dirtyFlags) != 0L) {
            SegmentPageIndicatorBindings.setIndicatorItemCount(pageIndicator, countUnboxed);
        }
        if ((0xc000000400L & dirtyFlags) != 0L) {
            SegmentPageIndicatorBindings.setIndicatorSelectedIndex(pageIndicator, selectedIndexValue);
        }
        if ((0xc0000a0000L & dirtyFlags) != 0L) {
            this.videoCoverImage.setVisibility(VisibilityConverter.toVisibility(coverVisibleValue));
        }
        if ((0xc000020000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapterKt.loadImage(this.videoCoverImage, videoCoverUrl, null, null, false, true, false, false, null, 0, null, 0, 0.0F, false, false, false,
                    null, null, null, false);
        }
        if ((0xc200000000L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setTextureSizeMode(textureView, batchIndexValue);
        }
        if ((dirtyFlags & 0xc000000040L) != 0L) {
            loadingProgress.setVisibility(positionStateVisibility);
        }
        if ((dirtyFlags & 0xc000020200L) != 0L) {
            playIcon.setVisibility(VisibilityConverter.toVisibility(playIconVisibleValue));
        }
        // The included bindings run last, so the data model, info model and tag model set above
        // reach their views in this same pass.
        ViewDataBinding.executeBindingsOn(infoSection);
        ViewDataBinding.executeBindingsOn(bottomActionLayout);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pageViewModel != null
        boolean videoViewModelJavaLangObjectNull = false;
        // pageViewModel
        VideoDetailItemFragment pageViewModel = this.pageViewModel;
        // pageViewModel.release()
        boolean videoViewModelRelease;
        // pageViewModel.onDetachViews()
        boolean videoViewModelOnDetachViews;
        // pageViewModel.stopPlayback()
        boolean videoViewModelStopPlayback;
        // pageViewModel.resetPlayer()
        boolean videoViewModelResetPlayer;
        // pageViewModel.destroyLifecycle()
        boolean videoViewModelDestroyLifecycle;
        // pageViewModel.onRelease()
        boolean videoViewModelOnRelease;
        // pageViewModel.openDetailPage()
        boolean videoViewModelOpenDetailPage;
        // pageViewModel.dismissOverlay()
        boolean videoViewModelDismissOverlay;
        // pageViewModel.onStartPlayback()
        boolean videoViewModelOnStartPlayback;
        // pageViewModel != null
        videoViewModelJavaLangObjectNull = (pageViewModel) != (null);


        // Each id comes from one callback built in the constructor. With no page variable set,
        // every click is dropped. An id outside 1..9 matches no case and does nothing.
        switch(sourceId) {
            // Id 9, from openDetailIcon.
            case 9: {
                // inlined videoViewModelOpenDetailPage = (pageViewModel) != (null)
                videoViewModelOpenDetailPage = videoViewModelJavaLangObjectNull;
                if (videoViewModelOpenDetailPage) {


                    pageViewModel.openDetailPage();
                }
                break;
            }
            // Id 7, from dismissLayout; it calls onDownloadClick.
            case 7: {
                // inlined videoViewModelDismissOverlay = (pageViewModel) != (null)
                videoViewModelDismissOverlay = videoViewModelJavaLangObjectNull;
                if (videoViewModelDismissOverlay) {


                    pageViewModel.onDownloadClick();
                }
                break;
            }
            // Id 3, from startActionLayout.
            case 3: {
                // inlined videoViewModelOnStartPlayback = (pageViewModel) != (null)
                videoViewModelOnStartPlayback = videoViewModelJavaLangObjectNull;
                if (videoViewModelOnStartPlayback) {


                    pageViewModel.onStartPlayback();
                }
                break;
            }
            // Id 5, from detachActionLayout; it calls onShareClick.
            case 5: {
                // inlined videoViewModelOnDetachViews = (pageViewModel) != (null)
                videoViewModelOnDetachViews = videoViewModelJavaLangObjectNull;
                if (videoViewModelOnDetachViews) {


                    pageViewModel.onShareClick();
                }
                break;
            }
            // Id 1, from overlayActionLayout.
            case 1: {
                // inlined videoViewModelOnRelease = (pageViewModel) != (null)
                videoViewModelOnRelease = videoViewModelJavaLangObjectNull;
                if (videoViewModelOnRelease) {


                    pageViewModel.onAiEditClick();
                }
                break;
            }
            // Id 8, triggered by the info section through the tag model it received.
            case 8: {
                // inlined videoViewModelDestroyLifecycle = (pageViewModel) != (null)
                videoViewModelDestroyLifecycle = videoViewModelJavaLangObjectNull;
                if (videoViewModelDestroyLifecycle) {


                    pageViewModel.showInfoDialog();
                }
                break;
            }
            // Id 6, from resetActionLayout.
            case 6: {
                // inlined videoViewModelResetPlayer = (pageViewModel) != (null)
                videoViewModelResetPlayer = videoViewModelJavaLangObjectNull;
                if (videoViewModelResetPlayer) {


                    pageViewModel.resetPlayer();
                }
                break;
            }
            // Id 2, from referenceActionLayout.
            case 2: {
                // inlined videoViewModelRelease = (pageViewModel) != (null)
                videoViewModelRelease = videoViewModelJavaLangObjectNull;
                if (videoViewModelRelease) {


                    pageViewModel.onBananaCreateClick();
                }
                break;
            }
            // Id 4, from likeLayout. The like button's selected state is not changed here; it
            // follows the delegate's like-state LiveData on the next pass.
            case 4: {
                // inlined videoViewModelStopPlayback = (pageViewModel) != (null)
                videoViewModelStopPlayback = videoViewModelJavaLangObjectNull;
                if (videoViewModelStopPlayback) {


                    pageViewModel.onLikeClick();
                }
                break;
            }
        }
    }
}

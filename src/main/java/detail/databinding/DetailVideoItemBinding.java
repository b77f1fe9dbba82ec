/*
 * Holds references to the views of the video detail item layout, plus two included layout
 * bindings, and declares two bindable variables whose setters a subclass must supply. Every static
 * inflate and bind method ends in androidx.databinding.ViewDataBinding with
 * ResourceIds.layout.detail_video_item_fragment and casts the result to this type. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones.
 * The constructor only stores each reference and forwards the component, root and local field
 * count to the base class.
 */
package detail.databinding;

import video.detail.VideoDetailItemFragment;
import video.detail.VideoDetailItemViewModel;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.litao.slider.NiftySlider;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.widget.LikeLottieButton;
import com.pelneren.moss.common.ui.view.SegmentPageIndicator;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;
import com.pelneren.moss.common.uikit.widget.SliderTouchAreaView;

import eightbitlab.com.blurview.BlurView;

/**
 * The two variable setters have no body here, so a usable instance comes from inflate or bind
 * rather than from this constructor directly.
 */
public abstract class DetailVideoItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View bottomBar;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout commentLayout;

    /**
     * An included layout's binding rather than a view; DetailVideoFullInfoBinding uses the same
     * DetailVideoBottomActionBinding type for its bottom action area.
     */
    @NonNull
    public final DetailVideoBottomActionBinding bottomActionLayout;

    @NonNull
    public final LinearLayout downloadLayout;

    @NonNull
    public final SafeViewPager2 viewPager;

    /**
     * Also an included binding; the views and variables of that section live in
     * DetailInfoSectionBinding, not here.
     */
    @NonNull
    public final DetailInfoSectionBinding infoBinding;

    @NonNull
    public final LikeLottieButton likeButton;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final ConstraintLayout fullInfoLayout;

    @NonNull
    public final SliderTouchAreaView sliderTouchArea;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View loadingMask;

    @NonNull
    public final ImageView coverOverlay;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView musicIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ConstraintLayout tagsContainer;

    @NonNull
    public final TextView descText;

    @NonNull
    public final View progressTrack;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView shareCountText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final NiftySlider progressSlider;

    @NonNull
    public final SegmentPageIndicator pageIndicator;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final TextureView videoTexture;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final View videoInfoView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView zoomIcon;

    /**
     * Stores each argument in the field of the same name without checks; the views arrive in the
     * order the layout's implementation passes them.
     */
    public DetailVideoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage,
            BlurView blurView, Barrier barrier, View bottomBar, ImageView closeIcon, LinearLayout bottomLayout,
            LinearLayout commentLayout, DetailVideoBottomActionBinding bottomActionLayout, LinearLayout downloadLayout,
            SafeViewPager2 viewPager, DetailInfoSectionBinding infoBinding, LikeLottieButton likeButton,
            LinearLayout followLayout, LinearLayout moreLayout, LinearLayout shareLayout, LinearLayout tagContainer,
            LinearLayout topLayout, ConstraintLayout fullInfoLayout, SliderTouchAreaView sliderTouchArea,
            LinearLayout indicatorLayout, TextView authorText, TextView commentCountText, TextView countText,
            View loadingMask, ImageView coverOverlay, ImageView errorImage, ImageView muteIcon, ImageView musicIcon,
            ImageView playIcon, ConstraintLayout tagsContainer, TextView descText, View progressTrack,
            View topDivider, TextView durationText, TextView likeCountText, TextView shareCountText,
            TextView timeText, TextView titleText, NiftySlider progressSlider, SegmentPageIndicator pageIndicator,
            ImageView videoCover, TextureView videoTexture, FrameLayout videoContainer, View videoInfoView,
            ProgressBar loadingBar, ImageView zoomIcon) {
        // localFieldCount tells the base class how many observable fields the implementation
        // tracks for change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.blurView = blurView;
        this.barrier = barrier;
        this.bottomBar = bottomBar;
        this.closeIcon = closeIcon;
        this.bottomLayout = bottomLayout;
        this.commentLayout = commentLayout;
        this.bottomActionLayout = bottomActionLayout;
        this.downloadLayout = downloadLayout;
        this.viewPager = viewPager;
        this.infoBinding = infoBinding;
        this.likeButton = likeButton;
        this.followLayout = followLayout;
        this.moreLayout = moreLayout;
        this.shareLayout = shareLayout;
        this.tagContainer = tagContainer;
        this.topLayout = topLayout;
        this.fullInfoLayout = fullInfoLayout;
        this.sliderTouchArea = sliderTouchArea;
        this.indicatorLayout = indicatorLayout;
        this.authorText = authorText;
        this.commentCountText = commentCountText;
        this.countText = countText;
        this.loadingMask = loadingMask;
        this.coverOverlay = coverOverlay;
        this.errorImage = errorImage;
        this.muteIcon = muteIcon;
        this.musicIcon = musicIcon;
        this.playIcon = playIcon;
        this.tagsContainer = tagsContainer;
        this.descText = descText;
        this.progressTrack = progressTrack;
        this.topDivider = topDivider;
        this.durationText = durationText;
        this.likeCountText = likeCountText;
        this.shareCountText = shareCountText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.progressSlider = progressSlider;
        this.pageIndicator = pageIndicator;
        this.videoCover = videoCover;
        this.videoTexture = videoTexture;
        this.videoContainer = videoContainer;
        this.videoInfoView = videoInfoView;
        this.loadingBar = loadingBar;
        this.zoomIcon = zoomIcon;
    }

    /**
     * Uses the default binding component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static DetailVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take the binding component explicitly; the plain overloads call
     * them with the default component.
     */
    @Deprecated
    @NonNull
    public static DetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return (DetailVideoItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_video_item_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static DetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; in both cases root supplies
        // the layout params used to inflate.
        return (DetailVideoItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_video_item_fragment, root, attachToRoot, bindingComponent);
    }

    public static DetailVideoItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailVideoItemBinding bind(@NonNull View view,
            @NonNull Object bindingComponent) {
        // Expects a view inflated from detail_video_item_fragment; the result is cast to this type
        // without a check.
        return (DetailVideoItemBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.detail_video_item_fragment);
    }

    /**
     * Abstract; this class never writes videoViewModel itself.
     */
    public abstract void setVideoViewModel(@NonNull VideoDetailItemViewModel videoViewModel);

    @NonNull
    public VideoDetailItemViewModel getVideoViewModel() {
        // Returns the public field directly; nothing in this class assigns it, so it holds null
        // until some code writes it.
        return videoViewModel;
    }

    public abstract void setPageViewModel(@NonNull VideoDetailItemFragment pageViewModel);

    @NonNull
    public VideoDetailItemFragment getPageViewModel() {
        return pageViewModel;
    }

    @androidx.databinding.Bindable
    public VideoDetailItemFragment pageViewModel;

    @androidx.databinding.Bindable
    public VideoDetailItemViewModel videoViewModel;
}

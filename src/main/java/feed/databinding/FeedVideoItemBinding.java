/*
 * Declares the typed handle for the feed_video_item layout. It holds fifteen non-null views, among
 * them a TextureView, a video container, two rounded cover images, title, name, duration and
 * like-count labels, and two bar layouts. Two bindable inputs, a VideoItemBinder.VideoItem and a
 * VideoItemBinder.ViewHolder, are kept in public fields whose setters a subclass must implement;
 * the getters only read those fields. Each inflate and bind overload resolves to the data binding
 * runtime with this layout id.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import feed.list.VideoItemBinder;

public abstract class FeedVideoItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Views are stored in the order given, with no checks; the ConstraintLayout field named root
     * is unrelated to the ViewGroup parameter named root in the inflate overloads.
     */
    public FeedVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RoundCornerImageView animatedVideoCoverIv, ConstraintLayout root,
                                TextView titleView, CardView cardView2, ImageView avatar,
                                TextView nameView, TextureView textureView,
                                ImageView playIcon2, LinearLayout bottomBar,
                                TextView likeCount, FrameLayout videoContainer,
                                RoundCornerImageView videoCoverIv, TextView durationView,
                                LinearLayout actionBar, ConstraintLayout overlayRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animatedVideoCoverIv = animatedVideoCoverIv;
        this.root = root;
        this.titleView = titleView;
        this.cardView2 = cardView2;
        this.avatar = avatar;
        this.nameView = nameView;
        this.textureView = textureView;
        this.playIcon2 = playIcon2;
        this.bottomBar = bottomBar;
        this.likeCount = likeCount;
        this.videoContainer = videoContainer;
        this.videoCoverIv = videoCoverIv;
        this.durationView = durationView;
        this.actionBar = actionBar;
        this.overlayRoot = overlayRoot;
    }

    /**
     * Both setters are abstract, and the public fields below can also be written directly,
     * bypassing them.
     */
    public abstract void setVideoInfo(@androidx.annotation.Nullable VideoItemBinder.VideoItem videoInfo);

    public abstract void setAuthorInfo(@androidx.annotation.Nullable VideoItemBinder.ViewHolder authorInfo);

    /**
     * Reads the public field directly; pending bindings are not executed first.
     */
    @androidx.annotation.Nullable
    public VideoItemBinder.VideoItem getVideoInfo() {
        return videoInfo;
    }

    @androidx.annotation.Nullable
    public VideoItemBinder.ViewHolder getAuthorInfo() {
        return authorInfo;
    }

    /**
     * The deprecated overloads pass an untyped component; the cast throws ClassCastException if
     * the runtime returns a binding of another class for this layout.
     */
    @Deprecated
    @NonNull
    public static FeedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                               @androidx.annotation.Nullable Object component) {
        return (FeedVideoItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_video_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FeedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @androidx.annotation.Nullable Object component) {
        return (FeedVideoItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_video_item, null, false, component);
    }

    @Deprecated
    public static FeedVideoItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (FeedVideoItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_video_item);
    }

    @NonNull
    public static FeedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with the default component; the caller attaches the root.
     */
    @NonNull
    public static FeedVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated feed_video_item view, using the default component.
     */
    public static FeedVideoItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final RoundCornerImageView animatedVideoCoverIv;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameView;

    /**
     * Only a view reference here; nothing in this class attaches a surface or a player to it.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final ImageView playIcon2;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final RoundCornerImageView videoCoverIv;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final ConstraintLayout overlayRoot;

    /**
     * Public, so code can write it directly, skipping the setter and any notification the setter
     * would send.
     */
    @androidx.databinding.Bindable
    public VideoItemBinder.VideoItem videoInfo;

    @androidx.databinding.Bindable
    public VideoItemBinder.ViewHolder authorInfo;

}

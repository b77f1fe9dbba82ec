/*
 * Declares the typed binding for the feed_agent_video_item layout. It holds final references to
 * sixteen of that layout's views and two bindable variables: a VideoItem and a ViewHolder from
 * AgentVideoItemBinder. The views arrive once through the constructor, so a subclass must hand
 * them over in parameter order, already mapped from the inflated layout. Callers get an instance
 * from the static inflate or bind factories, which go through ViewDataBinding with this layout's
 * resource id. Data is then attached through the two abstract setters.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The class is abstract: a concrete subclass must implement setVideoInfo and setAuthorInfo. The
 * factories cast whatever binding the data binding runtime builds for the layout to this type.
 */
public abstract class FeedAgentVideoItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout videoLayout;
    @NonNull
    public final ConstraintLayout feedVideoItemLayout;
    @NonNull
    public final ImageView videoCoverIv;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout feedVideoItemCl;
    @NonNull
    public final TextureView textureView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView durationText;
    // variables
    @Bindable
    public feed.list.AgentVideoItemBinder.VideoItem mVideoHandler;
    /**
     * getAuthorInfo returns this field and getVideoInfo returns mVideoHandler. Both stay null
     * until a subclass setter assigns them.
     */
    @Bindable
    public feed.list.AgentVideoItemBinder.ViewHolder mListenerHandler;

    public FeedAgentVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout videoLayout, ConstraintLayout feedVideoItemLayout, ImageView videoCoverIv
        , FrameLayout videoContainer, LinearLayout contentLayout, TextView titleText
        , CardView cardView, View topDivider, View bottomDivider, ConstraintLayout feedVideoItemCl
        , TextureView textureView, TextView statusText, TextView subtitleText, FrameLayout playerContainer
        , ImageView playIcon, TextView durationText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoLayout = videoLayout;
        this.feedVideoItemLayout = feedVideoItemLayout;
        this.videoCoverIv = videoCoverIv;
        this.videoContainer = videoContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.feedVideoItemCl = feedVideoItemCl;
        this.textureView = textureView;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.playerContainer = playerContainer;
        this.playIcon = playIcon;
        this.durationText = durationText;
    }

    //getters
    @Nullable
    public feed.list.AgentVideoItemBinder.VideoItem getVideoInfo() {
        return mVideoHandler;
    }
    @Nullable
    public feed.list.AgentVideoItemBinder.ViewHolder getAuthorInfo() {
        return mListenerHandler;
    }

    //setters
    public abstract void setVideoInfo(@Nullable feed.list.AgentVideoItemBinder.VideoItem videoHandler);
    public abstract void setAuthorInfo(@Nullable feed.list.AgentVideoItemBinder.ViewHolder listenerHandler);

    @NonNull
    public static FeedAgentVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app has set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedAgentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and takes no layout params from a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedAgentVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding. The cast holds only if the
        // binding built for this layout is this type or a subclass of it.
        return (FeedAgentVideoItemBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_agent_video_item, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FeedAgentVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FeedAgentVideoItemBinding) ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_agent_video_item, null, false, bindingComponent);
    }
    public static FeedAgentVideoItemBinding bind(@NonNull View view) {
        // The view must be the root of an inflated feed_agent_video_item layout, because
        // ViewDataBinding.bind maps it against that layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedAgentVideoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FeedAgentVideoItemBinding)ViewDataBinding.bind(bindingComponent, view, com.pelneren.moss.business.feed.impl.R.layout.feed_agent_video_item);
    }
}

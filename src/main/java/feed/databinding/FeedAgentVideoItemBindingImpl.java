/*
 * Binds a template card from two variables: a video item that supplies the texts and a
 * playing-state LiveData, and a view holder that receives the two clicks. Setters and LiveData
 * changes set bits in one dirty mask. executeBindings reads and clears that mask under a lock,
 * then updates only the views whose bits are set. Both click listeners are built once in the
 * constructor and route through handleClick by source id, so each tap reads whichever holder is
 * current at that moment.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.buildinfo2.BR;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.AssetClickHandler;
import com.pelneren.moss.business.feed.impl.R;
import feed.list.AgentVideoItemBinder;
import visibility.VisibilityConverter;

/**
 * Binds one agent template card: its title and usage count, the cover shown until the video plays
 * (playingState), a tap on the card opening the template's detail and a tap on the create button
 * starting a creation from it.
 */
public class FeedAgentVideoItemBindingImpl extends FeedAgentVideoItemBinding implements AssetClickHandler.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot in the bindings array that the constructor reads; slot 0 is
        // the root card, so numbering starts at 1 and the map needs 16 slots.
        sViewsWithIds.put(R.id.videoLayout, 1);
        sViewsWithIds.put(R.id.feedVideoItemLayout, 2);
        sViewsWithIds.put(R.id.videoCoverIv, 3);
        sViewsWithIds.put(R.id.videoContainer, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.videoTitleTv, 6);
        sViewsWithIds.put(R.id.gradientMask, 7);
        sViewsWithIds.put(R.id.gradientMask1, 8);
        sViewsWithIds.put(R.id.cardContainer, 9);
        sViewsWithIds.put(R.id.textureView, 10);
        sViewsWithIds.put(R.id.createTv, 11);
        sViewsWithIds.put(R.id.usageCountTv, 12);
        sViewsWithIds.put(R.id.mainVideoContainer, 13);
        sViewsWithIds.put(R.id.playIcon, 14);
        sViewsWithIds.put(R.id.durationTv, 15);
    }

    private final View.OnClickListener cardClick;
    private final View.OnClickListener createClick;

    // 0x1: playingState, 0x2: videoInfo, 0x4: authorInfo, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public FeedAgentVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FeedAgentVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the playing-state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (CardView) bindings[0]
            , (View) bindings[7]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (TextureView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what handleClick uses to tell the card tap from the create tap.
        cardClick = new AssetClickHandler(this, 1)::onClick;
        createClick = new AssetClickHandler(this, 2)::onClick;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; every block in executeBindings tests it, so all
            // views are refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.videoInfo == variableId) {
            setVideoInfo((AgentVideoItemBinder.VideoItem) variable);
        } else if (BR.authorInfo == variableId) {
            setAuthorInfo((AgentVideoItemBinder.ViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVideoInfo(@Nullable AgentVideoItemBinder.VideoItem videoHandler) {
        this.mVideoHandler = videoHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoInfo);
        super.requestRebind();
    }

    @Override
    public void setAuthorInfo(@Nullable AgentVideoItemBinder.ViewHolder listenerHandler) {
        this.mListenerHandler = listenerHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.authorInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes from the playing-state LiveData arrive here, so they mark just bit 0x1 and
        // leave the texts and listeners alone.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgentVideoItemBinder.VideoItem item = mVideoHandler;
        // 0xa means video item or full rebind; for example setVideoInfo sets 0x2 and both texts
        // are rewritten, and a null item clears them.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTemplateTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleText, item != null ? item.getUsageCountText() : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Re-registering on every item change moves the observer to the new item's LiveData; a
            // null item unregisters slot 0.
            LiveData<Boolean> playing = item != null ? item.getPlayingState() : null;
            updateLiveDataRegistration(0, playing);
            Boolean showCover = playing != null ? playing.getValue() : null;
            // The cover is visible when there is no LiveData, when it holds null or when it holds
            // true; only false hides it.
            this.videoCoverIv.setVisibility(VisibilityConverter.toVisibility(showCover == null || showCover));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners never change, so they are attached only on a full rebind.
            this.cardView.setOnClickListener(cardClick);
            this.statusText.setOnClickListener(createClick);
        }
    }

    @Override
    public void handleClick(int sourceId, View view) {
        AgentVideoItemBinder.ViewHolder listener = mListenerHandler;
        // A tap before setAuthorInfo has been called is ignored.
        if (listener == null) return;
        // Any id other than 1, which here can only be 2, goes to the create action.
        if (sourceId == 1) {
            listener.templateCardClick();
        } else {
            listener.reuseCreateClick();
        }
    }
}

/*
 * Binds one video card in an agent video list to an AgentVideoItemBinder item and handler. Setting
 * either variable, or a change in the item's play-icon LiveData, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then reads and clears the bits and updates only the views
 * those bits cover. Bit 0x1 is the observed play-icon value, 0x2 the item, 0x4 the handler and 0x8
 * a full rebind. Clicks on the card and on the template title come back through ClickListener with
 * source ids 1 and 2. They reach the handler that is current at click time, so changing the
 * handler needs no view update.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.buildinfo2.BR;
import app.ui.binding3.SingleClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import feed.callback.ClickListener;
import feed.list.AgentVideoItemBinder;

public class FeedVideoItemBindingImpl2 extends FeedAgentVideoItemBinding implements ClickListener.Listener {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expression to their slots, 7 to 15, in the 16-slot
        // bindings array; slots 0 to 6 hold the views that bindings touch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.cardContainer, 7);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.mainVideoContainer, 8);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.textureView, 9);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.agentTemplateTag, 10);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_agent_video_item_agentTemplateTag_fl, 11);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_agent_video_item_agent_template_iv, 12);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.feed_agent_video_item_agentTemplateTag_lyt, 13);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.gradientMask, 14);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.gradientMask1, 15);
    }
    @androidx.annotation.Nullable
    public final SingleClickListener mCallback2;
    @androidx.annotation.Nullable
    public final SingleClickListener mCallback1;

    public long mDirtyFlags = -1L;

    public FeedVideoItemBindingImpl2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FeedVideoItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the play-icon LiveData, watched as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.TextureView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these bound views.
        this.statusText.setTag(null);
        this.videoCard.setTag(null);
        this.templateTitle.setTag(null);
        this.subtitleText.setTag(null);
        this.playerContainer.setTag(null);
        this.playIcon.setTag(null);
        this.templateTitle1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Starts with the full-rebind bit so the first executeBindings applies styles, listeners
        // and data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x8 already covers every view, since the item block
                // tests 0xb and the text block tests 0xa.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value of the wrong type throws ClassCastException here; an unknown id falls
            // through and returns false.
            setVideoInfo((AgentVideoItemBinder.VideoItem) variable);
        }
        else if (BR.handler == variableId) {
            setAuthorInfo((AgentVideoItemBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoInfo(@androidx.annotation.Nullable AgentVideoItemBinder.VideoItem VideoInfo) {
        // Only the item bit is set; the handler bit 0x4 is never tested in executeBindings,
        // because click callbacks read the handler when a click happens.
        this.mVideoHandler = VideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setAuthorInfo(@androidx.annotation.Nullable AgentVideoItemBinder.ViewHolder AuthorInfo) {
        this.mListenerHandler = AuthorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.b0_2<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which the LiveData listener sends, marks bit 0x1; other field
     * ids are ignored and return false.
     */
    public final boolean onChangeLoadingState(androidx.lifecycle.b0_2<java.lang.Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgentVideoItemBinder.VideoItem VideoInfo = mVideoHandler;
        // 0xb combines the LiveData, item and full-rebind bits; the handler bit alone does not
        // enter this block.
        long itemDirtyFlags = dirtyFlags & 0xbL;
        int playIconVisibility = 0;
        java.lang.Boolean playIconVisibleFallback = null;
        java.lang.String VideoInfoUsageCountText = null;
        java.lang.String VideoInfoVideoRatioText;
        java.lang.String VideoInfoTemplateTitle;

        if (itemDirtyFlags != 0) {
            // The texts are read only when the item changed or on a full rebind; a LiveData change
            // alone (bits 0x1) leaves them null here, and the text block below is skipped for it.
            if ((dirtyFlags & 0xaL) != 0 && VideoInfo != null) {
                // read VideoInfo.usageCountText
                VideoInfoUsageCountText = VideoInfo.getUsageCountText();
                // read VideoInfo.videoRatioText
                VideoInfoVideoRatioText = VideoInfo.getVideoRatioText();
                // read VideoInfo.templateTitle
                VideoInfoTemplateTitle = VideoInfo.getTemplateTitle();
            }
            else {
                VideoInfoUsageCountText = null;
                VideoInfoVideoRatioText = null;
                VideoInfoTemplateTitle = null;
            }
            androidx.lifecycle.X_2 VideoInfoPlayIconVisible;
            if (VideoInfo != null) {
                VideoInfoPlayIconVisible = VideoInfo.getPlayIconVisible();
            }
            else {
                VideoInfoPlayIconVisible = null;
            }
            // Moves the observer for local field 0 to the current item's LiveData, so a new item
            // stops driving the old item's icon.
            updateLiveDataRegistration(0, VideoInfoPlayIconVisible);
            // safeUnbox turns a null into false, so with no item, no LiveData or no value the icon
            // becomes INVISIBLE. Otherwise playIconVisibility keeps 0, which equals View.VISIBLE.
            boolean playIconVisible = androidx.databinding.ViewDataBinding.safeUnbox(VideoInfoPlayIconVisible != null
                    ? (java.lang.Boolean) VideoInfoPlayIconVisible.f() : playIconVisibleFallback);
            if (itemDirtyFlags != 0) {
                dirtyFlags |= playIconVisible ? 32L : 16L;
            }
            if (!playIconVisible) {
                playIconVisibility = android.view.View.INVISIBLE;
            }
        }
        else {
            VideoInfoVideoRatioText = null;
            VideoInfoTemplateTitle = null;
        }
        // Text styles and click listeners depend on no variable, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            TextStyleKt.applyH9Label10M(this.statusText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.videoCard, mCallback1);
            ViewBindingAdapterKt.setOnSingleClick(this.templateTitle, mCallback2);
            TextStyleKt.applyH6BodySmallM(this.templateTitle, true);
            TextStyleKt.applyH7BodyXSmallR(this.subtitleText, true);
            TextStyleKt.applyH5BodyMediumM(this.templateTitle1, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, VideoInfoUsageCountText);
            // The player container and the play icon get the same ratio text, so the icon keeps
            // the video's shape.
            ViewBindingAdapterKt.setDynamicConstraintDimensionRatio(this.playerContainer, VideoInfoVideoRatioText);
            ViewBindingAdapterKt.setDynamicConstraintDimensionRatio(this.playIcon, VideoInfoVideoRatioText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateTitle1, VideoInfoTemplateTitle);
        }
        // Example: with flags 0x1 only, this block runs and the text block above does not, so only
        // the icon's visibility is updated.
        if ((dirtyFlags & 0xbL) != 0) {
            playIcon.setVisibility(playIconVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AgentVideoItemBinder.ViewHolder ListenerHandler = mListenerHandler;
        // Despite its name, this flag holds true when a handler is set.
        boolean ViewModelListenerHandlerNull = false;

        switch(sourceId) {
            // Source 1 is the video card, which has mCallback1.
            case 1: {
                ViewModelListenerHandlerNull = (ListenerHandler) != (null);
                if (ViewModelListenerHandlerNull) {
                    ListenerHandler.onTemplateCardClick();
                }
                break;
            }
            // Source 2 is the template title, which has mCallback2.
            case 2: {
                ViewModelListenerHandlerNull = (ListenerHandler) != (null);
                if (ViewModelListenerHandlerNull) {
                    ListenerHandler.onReuseCreateClick();
                }
                break;
            }
        }
    }
}

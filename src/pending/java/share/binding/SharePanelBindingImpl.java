/*
 * Binds the share panel: setData and setPresenter each store a value, set a dirty bit and request
 * a rebind, and executeBindings takes and clears the bits under the object lock. Data bits update
 * the title, share image and both item lists with their visibility, presenter bits install the two
 * list adapters and the scroll view's maximum height, and the one-time bit styles the close button
 * and title. The close button's clicks reach onItemClick through a PositionClickListener, which
 * forwards them to the presenter's onCloseClick.
 */
package share.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import annotations.Nullable;

import app.share4.BR;

import ui.adapter.DebugAdapter;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;

import app.ui.scroll.ScrollViewBindingAdapter;

import app.ui.util.TextStyleKt;

import visibility.VisibilityConverter;

import com.pelneren.moss.business.share.api.ShareContent;
import com.pelneren.moss.business.share.impl.ShareResources;
import com.pelneren.moss.common.ui.view.FitWidthImageView;

import eightbitlab.com.blurview.BlurView;

import feed.click.PositionClickListener;

import java.util.List;

import share.item.ShareItemBinder;
import share.panel.SharePanelPresenter;
import shareui.SharePanelViewModel;

public class SharePanelBindingImpl extends SharePanelBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four views without binding tags are found by id and placed at array indices 7 to 10; the
     * tagged views fill 0 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ClickListener clickCallback;

    // Dirty bits: 1 = data, 2 = presenter, 4 = bindings that are set only once.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ShareResources.Id.share_panel_layout_blurView_cl, 7);
        sparseIntArray.put(ShareResources.Id.shareImageContainer, 8);
        sparseIntArray.put(ShareResources.Id.sharePanelContainer, 9);
        sparseIntArray.put(ShareResources.Id.share_panel_layout_sharePanelContainer_rl, 10);
    }

    public SharePanelBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 11 is the size of the view array the other constructor reads by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setData(@Nullable SharePanelViewModel sharePanelViewModel) {
        this.data = sharePanelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The view model is published under the item variable id, matching setVariable, which
        // routes BR.item to setData.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SharePanelPresenter sharePanelPresenter) {
        this.presenter = sharePanelPresenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Likewise the presenter uses the handler id.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        SharePanelPresenter sharePanelPresenter = this.presenter;
        if (sharePanelPresenter != null) {
            // Only the close button is wired to clickCallback, so every click here is treated as a
            // close request.
            sharePanelPresenter.onCloseClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces pending bits; because 4 falls in both masks 5 and 6, one pass
            // still rebinds data, presenter and one-time bindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BR.item == variableId) {
            setData((SharePanelViewModel) obj);
            return true;
        } else if (BR.handler != variableId) {
            return false;
        } else {
            setPresenter((SharePanelPresenter) obj);
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SharePanelViewModel data = this.data;
        SharePanelPresenter presenter = this.presenter;
        // Mask 5 covers bits 1 and 4, mask 6 below covers 2 and 4: setPresenter alone gives flags
        // 2, so presenter views update while data views keep their values.
        long dataDirty = 5L & flags;
        int maxHeight = 0;
        DebugAdapter channelAdapter = null;
        List<ShareItemBinder.Item> optionItems;
        List<ShareItemBinder.Item> channelItems;
        Drawable drawable;
        String title;
        boolean hasOptions;
        boolean hasChannels;
        if (dataDirty != 0L) {
            ShareContent content;
            if (data != null) {
                optionItems = data.getOptionItems();
                channelItems = data.getChannelItems();
                drawable = data.getShareImage();
                content = data.getShareContent();
            } else {
                content = null;
                optionItems = null;
                channelItems = null;
                drawable = null;
            }
            // A null list counts as not empty: with no data both flags come out true, while a
            // non-null empty list gives false.
            boolean optionsEmpty = optionItems != null ? optionItems.isEmpty() : false;
            boolean channelsEmpty = channelItems != null ? channelItems.isEmpty() : false;
            title = content != null ? content.getTitle() : null;
            hasOptions = !optionsEmpty;
            hasChannels = !channelsEmpty;
        } else {
            hasOptions = false;
            hasChannels = false;
            title = null;
            optionItems = null;
            channelItems = null;
            drawable = null;
        }
        long presenterDirty = flags & 6L;
        DebugAdapter optionAdapter;
        // A dirty but null presenter still reaches the block below, clearing both adapters and
        // passing a maximum height of 0.
        if (presenterDirty != 0L && presenter != null) {
            channelAdapter = presenter.getChannelAdapter();
            optionAdapter = presenter.getOptionAdapter();
            maxHeight = presenter.getMaxScrollHeight();
        } else {
            optionAdapter = null;
        }
        // Adapters are attached before the items are set in the data block, so within one pass the
        // lists receive items after their adapters.
        if (presenterDirty != 0L) {
            ScrollViewBindingAdapter.setMaxHeight(this.scrollView, maxHeight);
            this.channelList.setAdapter(channelAdapter);
            this.optionList.setAdapter(optionAdapter);
        }
        if (dataDirty != 0L) {
            this.channelList.setVisibility(VisibilityConverter.toVisibility(hasChannels));
            ViewBindingAdapterKt.setItems(this.channelList, channelItems);
            // A null drawable or title is written as is, clearing the image and text.
            ImageViewBindingAdapter.setImageDrawable(this.shareImage, drawable);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.optionList.setVisibility(VisibilityConverter.toVisibility(hasOptions));
            ViewBindingAdapterKt.setItems(this.optionList, optionItems);
        }
        if ((flags & 4L) != 0L) {
            View view = this.closeButton;
            // The corner radius is read from the app_48dp dimension at bind time, in pixels, as
            // Resources.getDimension returns.
            ViewBindingAdapterKt.setCornerRadius(view, view.getResources().getDimension(ShareResources.dimen.app_48dp));
            ViewBindingAdapterKt.setOnClick(this.closeButton, this.clickCallback);
            TextStyleKt.setMediumWeight(this.titleView, true);
        }
    }

    public SharePanelBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (BlurView) bindings[0], (NestedScrollView) bindings[1], (RecyclerView) bindings[5], (CardView) bindings[8], (LinearLayout) bindings[9], (ConstraintLayout) bindings[7], (ImageView) bindings[4], (FitWidthImageView) bindings[2], (RelativeLayout) bindings[10], (TextView) bindings[3], (RecyclerView) bindings[6]);
        // invalidateAll below replaces this -1 with 4.
        this.dirtyFlags = -1L;
        // Only the seven tagged views have their tags cleared; the four found by id are not
        // touched here.
        this.blurView.setTag(null);
        this.scrollView.setTag(null);
        this.channelList.setTag(null);
        this.closeButton.setTag(null);
        this.shareImage.setTag(null);
        this.titleView.setTag(null);
        this.optionList.setTag(null);
        setRootTag(view);
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }
}

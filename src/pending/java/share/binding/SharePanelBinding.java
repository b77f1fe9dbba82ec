/*
 * Declares the data binding for the share panel layout: eleven view fields taken from
 * share_panel_layout, plus two bindable values, the panel view model and its presenter. The static
 * bind and inflate overloads all end in ViewDataBinding.bind or inflateInternal with
 * share_panel_layout and cast the result, the shorter ones filling in the default
 * DataBindingComponent. Subclasses such as SharePanelBindingImpl implement setData and
 * setPresenter and decide which views each value drives.
 */
package share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import annotations.Nullable;

import com.pelneren.moss.business.share.impl.ShareResources;
import com.pelneren.moss.common.ui.view.FitWidthImageView;

import eightbitlab.com.blurview.BlurView;

import share.panel.SharePanelPresenter;
import shareui.SharePanelViewModel;

public abstract class SharePanelBinding extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final CardView shareImageContainer;

    @NonNull
    public final LinearLayout sharePanelContainer;

    @NonNull
    public final ConstraintLayout sharePanelLayoutBlurViewCl;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FitWidthImageView shareImage;

    @NonNull
    public final RelativeLayout sharePanelLayoutSharePanelContainerRl;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView optionList;

    /**
     * data and presenter are changed through setData and setPresenter; in SharePanelBindingImpl
     * only those setters mark the binding dirty.
     */
    @Bindable
    public SharePanelViewModel data;

    @Bindable
    public SharePanelPresenter presenter;

    /**
     * The views are stored in parameter order, which is not the index order of the mapBindings
     * array; SharePanelBindingImpl, for example, passes index 5 as the channel list and index 2 as
     * the share image.
     */
    public SharePanelBinding(Object obj, View view, int localFieldCount, BlurView blurView, NestedScrollView nestedScrollView, RecyclerView recyclerView, CardView cardView, LinearLayout linearLayout, ConstraintLayout constraintLayout, ImageView imageView, FitWidthImageView fitWidthImageView, RelativeLayout relativeLayout, TextView textView, RecyclerView recyclerView2) {
        super(obj, view, localFieldCount);
        this.blurView = blurView;
        this.scrollView = nestedScrollView;
        this.channelList = recyclerView;
        this.shareImageContainer = cardView;
        this.sharePanelContainer = linearLayout;
        this.sharePanelLayoutBlurViewCl = constraintLayout;
        this.closeButton = imageView;
        this.shareImage = fitWidthImageView;
        this.sharePanelLayoutSharePanelContainerRl = relativeLayout;
        this.titleView = textView;
        this.optionList = recyclerView2;
    }

    @Deprecated
    public static SharePanelBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an existing view against share_panel_layout, obj being the DataBindingComponent
        // passed on to ViewDataBinding.bind.
        return (SharePanelBinding) ViewDataBinding.bind(obj, view, ShareResources.layout.share_panel_layout);
    }

    @NonNull
    public static SharePanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default component, which then inflates with no parent and without
        // attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharePanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true adds the panel root to viewGroup during inflation; false only uses
        // viewGroup for layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SharePanelViewModel getData() {
        return this.data;
    }

    @Nullable
    public SharePanelPresenter getPresenter() {
        return this.presenter;
    }

    public abstract void setData(@Nullable SharePanelViewModel sharePanelViewModel);

    public abstract void setPresenter(@Nullable SharePanelPresenter sharePanelPresenter);

    @Deprecated
    @NonNull
    public static SharePanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (SharePanelBinding) ViewDataBinding.inflateInternal(layoutInflater, ShareResources.layout.share_panel_layout, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static SharePanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attaching, so the returned root is detached and has no layout
        // parameters from a parent.
        return (SharePanelBinding) ViewDataBinding.inflateInternal(layoutInflater, ShareResources.layout.share_panel_layout, null, false, obj);
    }

    public static SharePanelBinding bind(@NonNull View view) {
        // Same as bind(view, component) with the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the views and the two bindable models of the feed_asset_fragment layout, and provides
 * static inflate and bind helpers that build the binding for that layout. The constructor only
 * stores the views it is given. Subclasses implement the two setters, and the getters return
 * whatever was last stored in the backing fields.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import feed.asset.AssetFeedFragment;
import feed.asset.AssetFeedModel;
import com.pelneren.moss.business.feed.impl.R;

/**
 * Abstract, so instances come from inflate or bind, where the data binding runtime supplies the
 * concrete class for the layout.
 */
public abstract class FeedAssetFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tabAllText;
    @NonNull
    public final android.widget.TextView tabFolderText;
    @NonNull
    public final android.widget.TextView tabMineText;
    @NonNull
    public final android.widget.TextView tabSelectText;
    @NonNull
    public final android.widget.TextView tabCancelText;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView assetList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.FrameLayout feedContainer;
    @Bindable
    public AssetFeedModel mListViewModel;
    /**
     * Backing field returned by getHeaderViewModel; its type is AssetFeedFragment rather than a
     * separate model class.
     */
    @Bindable
    public AssetFeedFragment mHeaderViewModel;

    /**
     * Views arrive in the order the subclass's bindings array supplies them; _localFieldCount is
     * the number of observed slots the subclass registers.
     */
    public FeedAssetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tabAllText, android.widget.TextView tabFolderText, android.widget.TextView tabMineText,
         android.widget.TextView tabSelectText, android.widget.TextView tabCancelText, android.widget.LinearLayout bottomBar,
         android.widget.LinearLayout topBar, android.widget.Space spacer, androidx.recyclerview.widget.RecyclerView assetList,
         com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
          android.widget.FrameLayout feedContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabAllText = tabAllText;
        this.tabFolderText = tabFolderText;
        this.tabMineText = tabMineText;
        this.tabSelectText = tabSelectText;
        this.tabCancelText = tabCancelText;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.spacer = spacer;
        this.assetList = assetList;
        this.refreshLayout = refreshLayout;
        this.feedContainer = feedContainer;
    }

    /**
     * Abstract, so each concrete binding decides which dirty bit a new list model sets and which
     * views it refreshes.
     */
    public abstract void setListViewModel(@Nullable AssetFeedModel ListViewModel);
    @Nullable
    public AssetFeedModel getListViewModel() {
        return mListViewModel;
    }
    public abstract void setHeaderViewModel(@Nullable AssetFeedFragment HeaderViewModel);
    @Nullable
    public AssetFeedFragment getHeaderViewModel() {
        return mHeaderViewModel;
    }
    /**
     * Delegates to the four-argument form with DataBindingUtil's default component, so the default
     * binding component takes part.
     */
    @NonNull
    public static FeedAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With a parent and attachToParent false, the parent still supplies layout params for the
        // inflated root without the view being added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_fragment, parent, attachToParent, component);
    }
    @NonNull
    public static FeedAssetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout params until a container adds
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feed_asset_fragment, null, false, component);
    }
    public static FeedAssetFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedAssetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding for a view that is already inflated from this layout and casts the
        // result to this type.
        return (FeedAssetFragmentBinding)ViewDataBinding.bind(component, view, R.layout.feed_asset_fragment);
    }
}

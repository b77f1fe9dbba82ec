/*
 * Declares the data-binding holder for the load-more list footer. It holds typed references to two
 * dividers, the root, a progress bar and a text, plus two bindable variables: a view model and a
 * click handler. The static inflate and bind methods hand the common_loading layout resource to
 * the ViewDataBinding machinery. That machinery returns the concrete subclass, which implements
 * the abstract setters and performs the binding pass. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import loadmore.LoadMore;

public abstract class CommonListLoadmoreItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView loadingText;

    /**
     * Written by setViewModel in the implementation and read back by getViewModel and by each
     * binding pass.
     */
    @Bindable
    public LoadMore.ViewModel mViewModel;

    /**
     * Held so that a retry tap can be forwarded to it. While it is null, taps are dropped.
     */
    @Bindable
    public LoadMore.ClickHandler mClickHandler;

    public CommonListLoadmoreItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, View secondDivider, LinearLayout root,
            ProgressBar progressBar, TextView loadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.root = root;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind. Passing null clears it.
     */
    public abstract void setViewModel(@Nullable LoadMore.ViewModel viewModel);

    @Nullable
    public LoadMore.ViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable LoadMore.ClickHandler clickHandler);

    @Nullable
    public LoadMore.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Uses the default binding component; the four-argument overload does the inflation.
     */
    @NonNull
    public static CommonListLoadmoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonListLoadmoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonListLoadmoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding in one step. The cast relies
        // on the layout resource belonging to this type.
        return (CommonListLoadmoreItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_list_loadmore_item_layout, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from this layout. The layout id selects the concrete
     * binding class.
     */
    public static CommonListLoadmoreItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonListLoadmoreItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonListLoadmoreItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.common_list_loadmore_item_layout);
    }

    @Deprecated
    @NonNull
    public static CommonListLoadmoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CommonListLoadmoreItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_list_loadmore_item_layout, null, false, component);
    }
}

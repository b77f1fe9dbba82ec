/*
 * Base binding for the web_biz_web_fragment_layout layout. It holds final references to ten views
 * and a bindable BizWebViewModel, and offers static inflate and bind factories. Each factory
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * deprecated overload. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id and casts the result. setViewModel is left abstract, so the subclass can
 * mark itself dirty and schedule a rebind when the model changes.
 */
package app.webbinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneren.moss.business.web.impl.R;
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebViewModel;

public abstract class WebBizWebFragmentBinding extends ViewDataBinding {
    /**
     * Set only through setViewModel, and read by the subclass during binding and by its button
     * callbacks.
     */
    @Bindable
    public BizWebViewModel mViewModel;
    @NonNull
    public final ImageView navIcon;
    @NonNull
    public final FrameLayout topLeftContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout moreActionsContainer;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * View arguments arrive already looked up by the subclass and the base only stores them;
     * _localFieldCount tells the superclass how many observable local fields it tracks.
     */
    public WebBizWebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView navIcon, FrameLayout topLeftContainer, TextView titleView, FrameLayout toolbarContainer,
        ConstraintLayout rootLayout, FrameLayout moreActionsContainer, ImageView moreIcon,
        ConstraintLayout contentLayout, FrameLayout webContainer, ConstraintLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navIcon = navIcon;
        this.topLeftContainer = topLeftContainer;
        this.titleView = titleView;
        this.toolbarContainer = toolbarContainer;
        this.rootLayout = rootLayout;
        this.moreActionsContainer = moreActionsContainer;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.webContainer = webContainer;
        this.bottomLayout = bottomLayout;
    }
    public abstract void setViewModel(@Nullable BizWebViewModel viewModel);
    @Nullable
    public BizWebViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static WebBizWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebBizWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, attachToRoot is false and no parent layout params are applied to the
        // root view.
        return (WebBizWebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_biz_web_fragment_layout, null, false, component);
    }
    @NonNull
    public static WebBizWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebBizWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root.
        return (WebBizWebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_biz_web_fragment_layout, root, attachToRoot, component);
    }
    public static WebBizWebFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebBizWebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps an already inflated view; the cast assumes the view came from
        // web_biz_web_fragment_layout.
        return (WebBizWebFragmentBinding)ViewDataBinding.bind(component, view, R.layout.web_biz_web_fragment_layout);
    }
}

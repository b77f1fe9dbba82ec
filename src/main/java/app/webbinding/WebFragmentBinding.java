/*
 * Base binding for the web_fragment layout, with final references to ten views including a
 * WebView, and a bindable WebFragmentActions model. Static inflate and bind factories without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal or bind with R.layout.web_fragment and cast
 * the result. setViewModel is abstract, so an implementation decides how a new model triggers a
 * rebind.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneren.moss.business.web.impl.R;
import com.pelneren.moss.business.web.impl.ui.WebFragmentActions;

public abstract class WebFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView navIcon;
    @NonNull
    public final FrameLayout topLeftContainer;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout webContainer;
    /**
     * Holds whatever a setViewModel implementation stores; getViewModel returns it unchanged, and
     * it is null until one is set.
     */
    @Bindable
    public WebFragmentActions mViewModel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final WebView webView;
    /**
     * Stores references only. The caller supplies each view, including closeIcon and webView,
     * which the other web binding lacks.
     */
    public WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView navIcon, FrameLayout topLeftContainer, ImageView closeIcon,
        TextView titleView, FrameLayout toolbarContainer, ConstraintLayout rootLayout,
        FrameLayout webContainer, ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navIcon = navIcon;
        this.topLeftContainer = topLeftContainer;
        this.closeIcon = closeIcon;
        this.titleView = titleView;
        this.toolbarContainer = toolbarContainer;
        this.rootLayout = rootLayout;
        this.webContainer = webContainer;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable WebFragmentActions viewModel);
    @Nullable
    public WebFragmentActions getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated overload with the default component, as every component-free
        // factory here does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the root view stays detached and no parent layout params
        // are applied.
        return (WebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_fragment, null, false, component);
    }
    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the inflated view to root; the binding is returned either
        // way.
        return (WebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_fragment, root, attachToRoot, component);
    }
    public static WebFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from web_fragment.
        return (WebFragmentBinding)ViewDataBinding.bind(component, view, R.layout.web_fragment);
    }
}

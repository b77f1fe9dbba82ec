/*
 * Declares the data-binding holder for the common loading view: a nested scroll view as root, with
 * a frame container, a content layout, and a loading icon and text. It has no bindable variables.
 * The static methods only inflate or bind the common_loading_view resource through
 * ViewDataBinding, which yields the concrete subclass that fills these fields. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommonLoadingViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * _localFieldCount is the number of observation slots the subclass reserves; the
     * implementation passes 0. Note the parameter order: icon, text, scroll, layout, container.
     */
    public CommonLoadingViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView loadingIcon, TextView loadingText,
            NestedScrollView contentScroll, LinearLayout contentLayout,
            FrameLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIcon = loadingIcon;
        this.loadingText = loadingText;
        this.contentScroll = contentScroll;
        this.contentLayout = contentLayout;
        this.contentContainer = contentContainer;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource id selects this layout's binding. The result is cast to this abstract type.
        return (CommonLoadingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_loading_view, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from common_loading_view.
     */
    public static CommonLoadingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonLoadingViewBinding) ViewDataBinding.bind(component, view, R.layout.common_loading_view);
    }

    @Deprecated
    @NonNull
    public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root is left unattached.
        return (CommonLoadingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_loading_view, null, false, component);
    }
}

/*
 * Declares the typed view fields and view model slot for the web more-actions layout, plus static
 * factories that inflate or bind that layout and return the concrete binding. The constructor only
 * stores the sixteen views that a subclass pulls out of its binding array. setViewModel is left to
 * the subclass, which writes the viewModel field that getViewModel reads. The inflate and bind
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.
 */
package app.webbinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.web.impl.ui.WebMoreActionsHandler;

public abstract class WebMoreActionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sharePanelContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView copyLinkIcon;
    @NonNull
    public final android.widget.LinearLayout shareLinkContainer;
    @NonNull
    public final android.widget.ImageView linkIcon;
    @NonNull
    public final android.widget.LinearLayout copyLinkContainer;
    @NonNull
    public final android.widget.TextView openInBrowserText;
    @NonNull
    public final android.widget.TextView copyLinkText;
    @NonNull
    public final android.widget.FrameLayout sharePanelFrame1;
    @NonNull
    public final android.widget.FrameLayout sharePanelFrame2;
    @NonNull
    public final android.widget.FrameLayout sharePanelFrame3;
    @NonNull
    public final android.widget.LinearLayout sharePanelLayout;
    @NonNull
    public final android.widget.LinearLayout shareMoreContainer;
    @NonNull
    public final android.widget.ImageView moreActionIcon;
    @NonNull
    public final android.widget.ImageView openInBrowserIcon;
    @NonNull
    public final android.widget.TextView shareMoreActionsText;
    @Bindable
    public WebMoreActionsHandler viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable local fields the binding
   * can track; the subclass passes 0. Each view argument is stored unchanged, so the subclass must
   * pass its array slots in this exact parameter order. Several parameters share a type, such as
   * the five LinearLayouts, so a swap still compiles but binds the wrong view.
   */
  public WebMoreActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout sharePanelContainer
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView copyLinkIcon
        , android.widget.LinearLayout shareLinkContainer
        , android.widget.ImageView linkIcon
        , android.widget.LinearLayout copyLinkContainer
        , android.widget.TextView openInBrowserText
        , android.widget.TextView copyLinkText
        , android.widget.FrameLayout sharePanelFrame1
        , android.widget.FrameLayout sharePanelFrame2
        , android.widget.FrameLayout sharePanelFrame3
        , android.widget.LinearLayout sharePanelLayout
        , android.widget.LinearLayout shareMoreContainer
        , android.widget.ImageView moreActionIcon
        , android.widget.ImageView openInBrowserIcon
        , android.widget.TextView shareMoreActionsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sharePanelContainer = sharePanelContainer;
        this.rootLayout = rootLayout;
        this.copyLinkIcon = copyLinkIcon;
        this.shareLinkContainer = shareLinkContainer;
        this.linkIcon = linkIcon;
        this.copyLinkContainer = copyLinkContainer;
        this.openInBrowserText = openInBrowserText;
        this.copyLinkText = copyLinkText;
        this.sharePanelFrame1 = sharePanelFrame1;
        this.sharePanelFrame2 = sharePanelFrame2;
        this.sharePanelFrame3 = sharePanelFrame3;
        this.sharePanelLayout = sharePanelLayout;
        this.shareMoreContainer = shareMoreContainer;
        this.moreActionIcon = moreActionIcon;
        this.openInBrowserIcon = openInBrowserIcon;
        this.shareMoreActionsText = shareMoreActionsText;
    }

    /**
     * Implementations mark the view model dirty, notify observers of BR.viewModel and
     * request a rebind. Null is accepted and makes clicks no-ops.
     */
    public abstract void setViewModel(@Nullable com.pelneren.moss.business.web.impl.ui.WebMoreActionsHandler viewModel);

    @Nullable
    public com.pelneren.moss.business.web.impl.ui.WebMoreActionsHandler getViewModel() {
        // Returns null until a view model is set, or after setViewModel(null).
        return viewModel;
    }
    @NonNull
    public static WebMoreActionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false uses root only to supply
        // layout parameters, following LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebMoreActionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is supplied, so the tree comes back detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WebMoreActionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the view tree and its binding together for
        // web_more_action_layout; the type parameter only fixes the declared return type.
        return ViewDataBinding.<WebMoreActionLayoutBinding>inflateInternal(inflater, R.layout.web_more_action_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WebMoreActionLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<WebMoreActionLayoutBinding>inflateInternal(inflater, R.layout.web_more_action_layout, null, false, component);
    }
    public static WebMoreActionLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebMoreActionLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated web_more_action_layout, because the layout id
        // decides which binding class is created before the cast.
        return (WebMoreActionLayoutBinding)bind(component, view, R.layout.web_more_action_layout);
    }
}

/*
 * Exposes the title, subtitle and LinearLayout container of wallet_subscribe_custom_tab_view, got
 * either by inflating that layout or by binding a view already inflated from it. Each short
 * factory supplies DataBindingUtil's default component and forwards to its component-taking twin,
 * which calls ViewDataBinding and casts. SubscribeCustomTabBindingImpl builds the views: the root
 * at index 0 becomes the container, the view with framework id text1 becomes the subtitle, and the
 * one with icon1 becomes the title.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

// Binding data model class for layout wallet_subscribe_custom_tab_view.xml
public abstract class SubscribeCustomTabBinding extends ViewDataBinding {

    /**
     * Argument order is title, subtitle, container, and subclasses must pass views in that order.
     */
    public SubscribeCustomTabBinding(Object bindingComponent, View root, int vci, TextView title, TextView subtitle, LinearLayout tabContainer) {
        // Passes the component, root and int straight to ViewDataBinding; the Impl passes 0 for
        // the int.
        super(bindingComponent, root, vci);
        this.title = title;
        this.subtitle = subtitle;
        this.tabContainer = tabContainer;
    }

    @NonNull
    public static SubscribeCustomTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeCustomTabBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated root is added to parent; only the default
        // component is filled in here.
        return inflateWithParentAndComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeCustomTabBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent, @P_2 Object bindingComponent) {
        // The result is cast to this type, so the layout must map to this binding class.
        return (SubscribeCustomTabBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_custom_tab_view, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SubscribeCustomTabBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @P_2 Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the root to a
        // view group itself.
        return (SubscribeCustomTabBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_custom_tab_view, null, false, bindingComponent);
    }

    public static SubscribeCustomTabBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeCustomTabBinding bindWithComponent(@NonNull View view, @P_2 Object bindingComponent) {
        return (SubscribeCustomTabBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.wallet_subscribe_custom_tab_view);
    }

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final LinearLayout tabContainer;
}

/*
 * Wraps the three views of wallet_subscribe_desc_item: a title text view, a dot icon and the
 * FrameLayout root named container. The static factories inflate the layout or bind an existing
 * view; the short ones supply DataBindingUtil's default component and forward to the
 * component-taking variants, which call ViewDataBinding and cast. SubscribeDescItemBindingImpl
 * builds the instance, placing the root at index 0, the title at 1 and the dot icon at 2. It
 * applies the content text style to the title when bindings are invalidated.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

// Binding data model class for layout wallet_subscribe_desc_item.xml
public abstract class SubscribeDescItemBinding extends ViewDataBinding {

    /**
     * Argument order is title, container, dot icon; the Impl passes the views from indexes 1, 0
     * and 2 in that order.
     */
    public SubscribeDescItemBinding(Object bindingComponent, View root, int vci, TextView title, FrameLayout container, ImageView dotIcon) {
        super(bindingComponent, root, vci);
        this.title = title;
        this.container = container;
        this.dotIcon = dotIcon;
    }

    @NonNull
    public static SubscribeDescItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeDescItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeDescItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent, @P_2 Object bindingComponent) {
        // The inflated binding is cast to this type, so the layout must map to this binding class.
        return (SubscribeDescItemBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_desc_item, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SubscribeDescItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @P_2 Object bindingComponent) {
        // A null parent with attachToParent false leaves the root detached.
        return (SubscribeDescItemBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_desc_item, null, false, bindingComponent);
    }

    public static SubscribeDescItemBinding bind(@NonNull View view) {
        // Uses the default component; the view must already be inflated from this layout.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeDescItemBinding bindWithComponent(@NonNull View view, @P_2 Object bindingComponent) {
        // The view must come from wallet_subscribe_desc_item for the cast to succeed.
        return (SubscribeDescItemBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.wallet_subscribe_desc_item);
    }

    @NonNull
    public final TextView title;
    /**
     * The layout's root view, index 0 in the Impl.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView dotIcon;
}

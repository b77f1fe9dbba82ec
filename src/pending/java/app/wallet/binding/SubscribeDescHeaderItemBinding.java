/*
 * Gives typed access to the five views of wallet_subscribe_desc_header_item: two text views, an
 * icon, a rounded-corner root and an inner linear layout. Static factories inflate the layout or
 * bind an existing view, with the short ones adding DataBindingUtil's default component before
 * forwarding to the deprecated component-taking versions. SubscribeDescHeaderItemBindingImpl maps
 * the views by index, with the RoundCornerLinearLayout root at 0. Its executeBindings applies the
 * header title and subtitle text styles whenever all bindings are invalidated.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerLinearLayout;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

// Binding data model class for layout wallet_subscribe_desc_header_item.xml
public abstract class SubscribeDescHeaderItemBinding extends ViewDataBinding {

    /**
     * The five views arrive in a fixed order that the Impl constructor fills from binding indexes.
     */
    public SubscribeDescHeaderItemBinding(Object bindingComponent, View root, int vci, TextView title, TextView subtitle, ImageView creditsIcon, RoundCornerLinearLayout headerRoot, LinearLayout itemLayout) {
        // Only stores the views; any styling happens later, in the Impl's executeBindings, not
        // here.
        super(bindingComponent, root, vci);
        this.title = title;
        this.subtitle = subtitle;
        this.creditsIcon = creditsIcon;
        this.headerRoot = headerRoot;
        this.itemLayout = itemLayout;
    }

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView creditsIcon;
    /**
     * The root view of the layout, binding index 0 in the Impl.
     */
    @NonNull
    public final RoundCornerLinearLayout headerRoot;
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public static SubscribeDescHeaderItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeDescHeaderItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // Forwards parent and attachToParent unchanged; with attachToParent true the root is added
        // to parent.
        return inflateWithParentAndComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeDescHeaderItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent, @P_2 Object bindingComponent) {
        // Inflates wallet_subscribe_desc_header_item through ViewDataBinding.g0 and casts the result to this
        // type.
        return (SubscribeDescHeaderItemBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_desc_header_item, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SubscribeDescHeaderItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @P_2 Object bindingComponent) {
        // No parent is used, so the root stays detached until the caller adds it.
        return (SubscribeDescHeaderItemBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_desc_header_item, null, false, bindingComponent);
    }

    public static SubscribeDescHeaderItemBinding bind(@NonNull View view) {
        // Looks up the binding for a view already inflated from this layout, using the default
        // component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeDescHeaderItemBinding bindWithComponent(@NonNull View view, @P_2 Object bindingComponent) {
        // The view passed in must belong to this layout for the cast to succeed.
        return (SubscribeDescHeaderItemBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.wallet_subscribe_desc_header_item);
    }
}

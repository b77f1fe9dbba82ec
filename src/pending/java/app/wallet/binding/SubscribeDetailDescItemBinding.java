/*
 * Holds the five views of wallet_subscribe_detail_desc_item together with a DetailDescViewModel
 * that the layout binds to. Views come from static factories that inflate the layout or bind an
 * existing view; the short factories supply DataBindingUtil's default component and forward to
 * component-taking versions, which call ViewDataBinding and cast. The model comes in through the
 * abstract setViewModel, which subclasses implement. It is read back through getViewModel or the
 * public viewModel field, which both give the same reference.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import l.P_2;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import wallet.subscription.DetailDescViewModel;

// Binding data model class for layout wallet_subscribe_detail_desc_item.xml
public abstract class SubscribeDetailDescItemBinding extends ViewDataBinding {

    @P_2
    public DetailDescViewModel getViewModel() {
        // Returns null until setViewModel has been called.
        return this.viewModel;
    }

    /**
     * The divider is a plain View; the five views arrive in the order fixed by the subclass's
     * binding indexes.
     */
    public SubscribeDetailDescItemBinding(Object bindingComponent, View root, int vci, TextView title, ImageView icon, TextView subtitle, View divider, ConstraintLayout rootLayout) {
        // Stores the views only and leaves viewModel unassigned.
        super(bindingComponent, root, vci);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses store the model and schedule a rebind; a null model is allowed.
     */
    public abstract void setViewModel(@P_2 DetailDescViewModel viewModel);

    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    public DetailDescViewModel viewModel;

    @NonNull
    public static SubscribeDetailDescItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeDetailDescItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // Passes parent and attachToParent through unchanged, with the default component.
        return inflateWithParentAndComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeDetailDescItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent, @P_2 Object bindingComponent) {
        // Inflates wallet_subscribe_detail_desc_item and casts the result to this type.
        return (SubscribeDetailDescItemBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_detail_desc_item, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SubscribeDetailDescItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @P_2 Object bindingComponent) {
        // Inflates without a parent, so the root is not attached anywhere.
        return (SubscribeDetailDescItemBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_detail_desc_item, null, false, bindingComponent);
    }

    public static SubscribeDetailDescItemBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component; the view must come from this
        // layout.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeDetailDescItemBinding bindWithComponent(@NonNull View view, @P_2 Object bindingComponent) {
        // Binding an unrelated view fails at the cast.
        return (SubscribeDetailDescItemBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.wallet_subscribe_detail_desc_item);
    }
}

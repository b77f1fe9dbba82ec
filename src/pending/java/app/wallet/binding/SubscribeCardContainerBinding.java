/*
 * Holds direct references to the RecyclerView and FrameLayout of the
 * wallet_subscribe_card_container layout, and offers static ways to get them by inflating that
 * layout or by binding a view already inflated from it. The short factories fill in
 * DataBindingUtil's default component and forward to the component-taking variants, which call
 * ViewDataBinding and cast the result to this type. SubscribeCardContainerBindingImpl supplies the
 * views: it maps the root to index 0 and the RecyclerView to index 1 and hands both to this
 * constructor.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import l.P_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

// Binding data model class for layout wallet_subscribe_card_container.xml
public abstract class SubscribeCardContainerBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from binding index 1 of the Impl, and final, so it cannot be
     * replaced later.
     */
    @NonNull
    public final RecyclerView subscribeCardRv;
    @NonNull
    public final FrameLayout container;

    /**
     * Passes the component, root and int argument unchanged to ViewDataBinding and only stores the
     * two views; the Impl passes 0 for that int.
     */
    public SubscribeCardContainerBinding(Object bindingComponent, View root, int vci, RecyclerView subscribeCardRv, FrameLayout container) {
        super(bindingComponent, root, vci);
        this.subscribeCardRv = subscribeCardRv;
        this.container = container;
    }

    @NonNull
    public static SubscribeCardContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the returned root is not attached to any view group until the caller
        // adds it.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeCardContainerBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeCardContainerBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @P_2 ViewGroup parent, boolean attachToParent, @P_2 Object bindingComponent) {
        // Inflates through ViewDataBinding.g0; the cast succeeds only when the layout resolves to this binding
        // type.
        return (SubscribeCardContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_card_container, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SubscribeCardContainerBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @P_2 Object bindingComponent) {
        return (SubscribeCardContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.layout.wallet_subscribe_card_container, null, false, bindingComponent);
    }

    public static SubscribeCardContainerBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeCardContainerBinding bindWithComponent(@NonNull View view, @P_2 Object bindingComponent) {
        // Binds a view that is already inflated; it must come from this same layout for the cast
        // to succeed.
        return (SubscribeCardContainerBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.wallet_subscribe_card_container);
    }
}

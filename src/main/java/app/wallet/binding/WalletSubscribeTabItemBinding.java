/*
 * Exposes the three views of a subscription tab item layout: a container and two texts. It has no
 * bindable variables. inflate, inflateAttached and bind resolve to ViewDataBinding calls with the
 * wallet_subscribe_tab_item layout id, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package app.wallet.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelneren.moss.business.wallet.impl.R;

public abstract class WalletSubscribeTabItemBinding extends androidx.databinding.ViewDataBinding {

    // fields
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    /**
     * The implementing class fills this from slot 0, the layout's root.
     */
    @NonNull
    public final LinearLayout tabContainer;

    /**
     * Both texts share a type, so passing them in the wrong order would compile and swap
     * primaryText with secondaryText.
     */
    public WalletSubscribeTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText
        , TextView secondaryText
        , LinearLayout tabContainer
    ) {
        // _localFieldCount is forwarded unchanged; the implementing class passes 0 because nothing
        // is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tabContainer = tabContainer;
    }

    @NonNull
    public static WalletSubscribeTabItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletSubscribeTabItemBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller attaches
        // the view.
        return inflateAttached(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletSubscribeTabItemBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the layout to map to this binding type.
        return (WalletSubscribeTabItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_tab_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletSubscribeTabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return (WalletSubscribeTabItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_tab_item, null, false, component);
    }

    public static WalletSubscribeTabItemBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletSubscribeTabItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (WalletSubscribeTabItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_tab_item);
    }
}

/*
 * Gives typed access to three views of the wallet_subscription_feature_item layout (an icon, a
 * title text and a container) on top of the data binding base class. Each static entry point
 * either inflates that layout or wraps a view already inflated from it. All of them end in a
 * ViewDataBinding call that returns the binding, and DataBindingUtil's default component is used
 * whenever the caller passes none. The class is abstract, so callers obtain instances only through
 * these methods.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

public abstract class SubscriptionFeatureItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout container;

    public SubscriptionFeatureItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView icon, TextView titleView, LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.container = container;
    }

    @NonNull
    public static SubscriptionFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the new root gets no layout params
        // from a container.
        return inflateInComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscriptionFeatureItemBinding inflateInComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SubscriptionFeatureItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscription_feature_item, null, false, bindingComponent);
    }

    @NonNull
    public static SubscriptionFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscriptionFeatureItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent
    ) {
        // The cast holds only if the binding built for this layout is of this type; otherwise it
        // throws ClassCastException.
        return (SubscriptionFeatureItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscription_feature_item, root, attachToRoot, bindingComponent);
    }

    public static SubscriptionFeatureItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionFeatureItemBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout; the layout id tells the data binding
        // library which binding to build for it.
        return (SubscriptionFeatureItemBinding)ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.wallet_subscription_feature_item);
    }
}

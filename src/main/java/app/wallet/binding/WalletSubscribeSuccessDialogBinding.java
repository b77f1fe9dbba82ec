/*
 * Gives typed access to the six views of the subscription success dialog layout: a close icon,
 * title and subtitle texts, a content container, the root frame and a success image. It carries no
 * data variables. Instances are made by inflate, inflateAttached or bind. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding with the wallet_subscribe_success_dialog layout id and cast the result.
 */
package app.wallet.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.R;

public abstract class WalletSubscribeSuccessDialogBinding extends androidx.databinding.ViewDataBinding {

    // fields
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The implementing class fills this from slot 0 of its bindings array.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageView successImage;

    /**
     * Stores the views in parameter order; because several parameters share a type, swapping
     * titleText and subtitleText at the call site would compile but bind the wrong views.
     */
    public WalletSubscribeSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeImage
        , TextView titleText
        , TextView subtitleText
        , ConstraintLayout contentLayout
        , FrameLayout rootFrame
        , ImageView successImage
    ) {
        // _localFieldCount is forwarded unchanged; the implementing class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.rootFrame = rootFrame;
        this.successImage = successImage;
    }

    /**
     * Uses the default binding component from androidx.databinding.DataBindingUtil.getDefaultComponent(); the component overloads below are
     * deprecated.
     */
    @NonNull
    public static WalletSubscribeSuccessDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletSubscribeSuccessDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return inflateAttached(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletSubscribeSuccessDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the layout inflating to this binding type; inflateInternal chooses the concrete
        // class.
        return (WalletSubscribeSuccessDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_success_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletSubscribeSuccessDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the caller must attach the returned root view itself.
        return (WalletSubscribeSuccessDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_subscribe_success_dialog, null, false, component);
    }

    public static WalletSubscribeSuccessDialogBinding bind(@NonNull android.view.View view) {
        // Binds views inflated elsewhere from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletSubscribeSuccessDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding can select the binding class for that layout.
        return (WalletSubscribeSuccessDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.wallet_subscribe_success_dialog);
    }
}

/*
 * Holds direct references to the ten views of the wallet_credit_bonus_dialog layout, so callers
 * reach them without lookups. It has no bindable variables. Instances come from inflate,
 * inflateAttached or bind, each ending in a ViewDataBinding helper with that layout id, and the
 * overloads without a component pass the default one from DataBindingUtil. The view fields are
 * final, set once in the constructor and never reassigned.
 */
package app.wallet.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.R;

public abstract class WalletRalvoTraDialogBinding extends androidx.databinding.ViewDataBinding {

    // fields
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView bonusText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout bonusRowLayout;
    @NonNull
    public final LinearLayout detailRowLayout;
    /**
     * The root is a ConstraintLayout, while the row, footer and button containers are
     * LinearLayouts.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout buttonLayout;

    /**
     * The views arrive already resolved from the bindings array a subclass builds; this
     * constructor only stores them, so the argument order at the call site must match this
     * parameter list, and four of the ten parameters share the TextView type and would compile if
     * swapped.
     */
    public WalletRalvoTraDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView iconImage
        , TextView amountText
        , TextView bonusText
        , TextView descriptionText
        , LinearLayout bonusRowLayout
        , LinearLayout detailRowLayout
        , ConstraintLayout rootLayout
        , LinearLayout footerLayout
        , LinearLayout buttonLayout
    ) {
        // _localFieldCount tells the base class how many observed slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.amountText = amountText;
        this.bonusText = bonusText;
        this.descriptionText = descriptionText;
        this.bonusRowLayout = bonusRowLayout;
        this.detailRowLayout = detailRowLayout;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.buttonLayout = buttonLayout;
    }

    @NonNull
    public static WalletRalvoTraDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Preferred entry point; it forwards to the component overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletRalvoTraDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflateAttached(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletRalvoTraDialogBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast succeeds only when the layout's binding class is this type or a subclass.
        return (WalletRalvoTraDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_credit_bonus_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletRalvoTraDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Behaves like inflateAttached with a null root and no attachment.
        return (WalletRalvoTraDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_credit_bonus_dialog, null, false, component);
    }

    public static WalletRalvoTraDialogBinding bind(@NonNull android.view.View view) {
        // For a view inflated elsewhere from the same layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletRalvoTraDialogBinding bind(@NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class for the given view.
        return (WalletRalvoTraDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.wallet_credit_bonus_dialog);
    }
}

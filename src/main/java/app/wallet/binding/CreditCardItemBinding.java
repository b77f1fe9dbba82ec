/*
 * Declares the data-binding type for the wallet_credit_card_item layout. It holds final references
 * to the eight views the layout binds, plus two bindable variables: a click handler and a view
 * model. Each static bind and inflate overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.wallet_credit_card_item and casts the result to
 * this type. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The variables are written through the abstract setters,
 * which the implementation uses to mark its bindings dirty and request a rebind.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.Item;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.ViewHolder;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

public abstract class CreditCardItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mRoot;

    @NonNull
    public final TextView mDescription;

    @NonNull
    public final TextView mPrice;

    @NonNull
    public final TextView mTitle;

    @NonNull
    public final LinearLayout mHeaderContainer;

    @NonNull
    public final ImageView mIcon;

    @NonNull
    public final TextView mBadge;

    @NonNull
    public final View mCardContainer;

    /**
     * Read through getClickHandler(). Writing the field directly skips the dirty bit and rebind
     * request that the implementation's setClickHandler performs, so assign it only through the
     * setter.
     */
    @Bindable
    public ViewHolder mClickHandler;

    /**
     * Holds the item being shown. It is null until setViewModel is called, and the implementation
     * then shows no texts and an unselected state.
     */
    @Bindable
    public Item mViewModel;

    /**
     * The view arguments arrive in a different order from the field declarations, so each is
     * matched by name here. localFieldCount tells the base class how many observable fields the
     * subclass registers; the implementation passes 1.
     */
    public CreditCardItemBinding(Object bindingComponent, View root, int localFieldCount, View cardContainer, TextView title, LinearLayout headerContainer, ImageView icon, TextView description, TextView price, TextView badge, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mCardContainer = cardContainer;
        this.mTitle = title;
        this.mHeaderContainer = headerContainer;
        this.mIcon = icon;
        this.mDescription = description;
        this.mPrice = price;
        this.mBadge = badge;
        this.mRoot = rootLayout;
    }

    /**
     * A null component here is forwarded unchanged to ViewDataBinding.bind. The non-deprecated overloads pass
     * DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static CreditCardItemBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (CreditCardItemBinding) ViewDataBinding.bind(component, view, R.layout.wallet_credit_card_item);
    }

    @NonNull
    public static CreditCardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses DataBindingUtil.getDefaultComponent() as the component so callers do not have to pass one.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreditCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // This is the only overload that passes a parent and an attach flag to inflateInternal.
        // inflate(inflater, parent, attachToParent) ends here.
        return (CreditCardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wallet_credit_card_item, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static CreditCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object component) {
        // No parent is given and nothing is attached; inflate(inflater) ends here through the
        // default-component overload above.
        return (CreditCardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wallet_credit_card_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from wallet_credit_card_item, using the default component.
     */
    public static CreditCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the non-deprecated way to inflate into a parent; it forwards to the four-argument
     * overload with the default component.
     */
    @NonNull
    public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null until a handler has been set.
     */
    @androidx.annotation.Nullable
    public ViewHolder getClickHandler() {
        return this.mClickHandler;
    }

    @androidx.annotation.Nullable
    public Item getViewModel() {
        return this.mViewModel;
    }

    public abstract void setClickHandler(@androidx.annotation.Nullable ViewHolder clickHandler);

    public abstract void setViewModel(@androidx.annotation.Nullable Item viewModel);
}

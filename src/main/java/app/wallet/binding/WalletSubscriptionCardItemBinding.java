/*
 * Declares the binding for a subscription card row inflated from
 * ResourceIds.layout.wallet_subscription_card_item. It keeps final references to the card's views
 * (text fields, nested linear layouts, a progress bar, a benefits RecyclerView, an icon and an
 * overlay frame) and two bindable variables: the card item and the view holder showing it. The
 * static inflate and bind overloads go through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and cast the result to this type. setItem and
 * setViewHolder are left abstract for a concrete subclass.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import wallet.subscription.SubscriptionCardBinder;

public abstract class WalletSubscriptionCardItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView periodText;
    /**
     * This binding sets neither an adapter nor a layout manager on the list.
     */
    @NonNull
    public final RecyclerView benefitsList;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * getItem returns it as is; how a new value reaches the views is decided by the subclass's
     * setItem.
     */
    @Bindable
    public SubscriptionCardBinder.SubscriptionItem mItem;
    /**
     * Gives the layout access to the holder that shows this card, next to the item; getViewHolder
     * reads it back.
     */
    @Bindable
    public SubscriptionCardBinder.SubscriptionCardViewHolder mViewHolder;

    /**
     * variableCount is forwarded unchanged to ViewDataBinding. The view arguments arrive already
     * located and cast by the subclass, in the order declared here, and are stored without checks.
     */
    public WalletSubscriptionCardItemBinding(Object component, View root, int variableCount, LinearLayout container, ProgressBar loadingProgress, TextView titleText, LinearLayout detailsLayout, TextView priceText, TextView periodText, RecyclerView benefitsList, TextView badgeText, TextView discountText, TextView originalPriceText, TextView statusText, TextView dateText, TextView descriptionText, TextView buttonText, TextView footerText, LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, LinearLayout actionLayout, LinearLayout extraLayout, ImageView iconImage, FrameLayout overlayFrame) {
        super(component, root, variableCount);
        this.container = container;
        this.loadingProgress = loadingProgress;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        this.periodText = periodText;
        this.benefitsList = benefitsList;
        this.badgeText = badgeText;
        this.discountText = discountText;
        this.originalPriceText = originalPriceText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.buttonText = buttonText;
        this.footerText = footerText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.extraLayout = extraLayout;
        this.iconImage = iconImage;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Null is allowed; whether the change sets a dirty bit or schedules a rebind is up to the
     * implementing subclass.
     */
    public abstract void setItem(@Nullable SubscriptionCardBinder.SubscriptionItem item);

    /**
     * Same contract as setItem, applied to the view holder variable.
     */
    public abstract void setViewHolder(@Nullable SubscriptionCardBinder.SubscriptionCardViewHolder viewHolder);

    @Nullable
    public SubscriptionCardBinder.SubscriptionItem getItem() {
        return mItem;
    }

    @Nullable
    public SubscriptionCardBinder.SubscriptionCardViewHolder getViewHolder() {
        return mViewHolder;
    }

    /**
     * Uses DataBindingUtil's default component; root lends layout params even when attachToRoot is
     * false, which fits rows attached later by an adapter.
     */
    @NonNull
    public static WalletSubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the card gets no parent layout params.
     */
    @NonNull
    public static WalletSubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate paths end in inflateInternal with the wallet_subscription_card_item layout id,
     * and the result is cast to this class.
     */
    @Deprecated
    @NonNull
    public static WalletSubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WalletSubscriptionCardItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscription_card_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WalletSubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WalletSubscriptionCardItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.wallet_subscription_card_item, null, false, component);
    }

    /**
     * Wraps an existing view inflated from the same layout instead of inflating a new one, using
     * the default component.
     */
    public static WalletSubscriptionCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletSubscriptionCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletSubscriptionCardItemBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.wallet_subscription_card_item);
    }
}

/*
 * Follows the same dirty-flag cycle as the subscribe page binding: setting the item, or a change
 * in any of its five observed LiveData, marks the binding dirty, and a rebind rewrites every view.
 * The strike-through and the link handling are set once in the constructor. executeBindings then
 * sets the texts and shows the badge, promotion and original-price views only when their text is
 * non-empty.
 */
package app.wallet.binding;

import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import app.wallet.BR;
import visibility.VisibilityConverter;
import wallet.subscription.SubscriptionCardBinder;

/**
 * Binds one plan card to its item: the package name, the price and its period, the original price
 * (struck through, shown when there is one), the plan indicator as badge and the promotion text
 * with its tappable info icon. Local fields 0-4 observe the item's LiveData; any change rebinds.
 */
public class WalletSubscriptionCardItemBindingImpl extends WalletSubscriptionCardItemBinding {

    /**
     * Slot 0, not listed, is the root LinearLayout, giving the 8 slots that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.badgeText, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.titleText, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.priceText, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.periodText, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.originalPriceText, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.descriptionText, 6);
        sViewsWithIds.put(ResourceIds.ViewIds.benefitsList, 7);
    }

    private boolean mDirty = true;

    public WalletSubscriptionCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public WalletSubscriptionCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views of the card that this layout doesn't hold stay null.
        super(bindingComponent, root, 5, (LinearLayout) bindings[0], null, (TextView) bindings[2], null,
                (TextView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[1],
                null, (TextView) bindings[5], null, null, (TextView) bindings[6], null, null, null, null, null,
                null, null, null, null);
        container.setTag(null);
        // ORs the flag into the existing ones, so other paint flags stay set; it is applied once,
        // whatever text later arrives.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Lets clickable spans inside the promotion text respond to taps; without a movement
        // method the spans are drawn but ignore touches.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    /**
     * Any change in any of the five fields marks the binding dirty; returning true asks the base
     * class for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable SubscriptionCardBinder.SubscriptionItem item) {
        this.mItem = item;
        notifyPropertyChanged(BR.item);
        invalidateAll();
    }

    /**
     * Unlike setItem, this neither notifies nor invalidates, so swapping the holder causes no
     * rebind.
     */
    @Override
    public void setViewHolder(@Nullable SubscriptionCardBinder.SubscriptionCardViewHolder viewHolder) {
        // Nothing in the card reads the holder: the pager adapter and the holder set the card's clicks.
        this.mViewHolder = viewHolder;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only item is accepted here; the holder can be set only through setViewHolder, and any
        // other id returns false.
        if (BR.item == variableId) {
            setItem((SubscriptionCardBinder.SubscriptionItem) variable);
            return true;
        }
        return false;
    }

    /**
     * Registering replaces what the field id observed before, and null unregisters it; the current
     * value, or null, is returned.
     */
    private <T> T observe(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        SubscriptionCardBinder.SubscriptionItem item = this.mItem;
        // Each LiveData is registered again on every pass, so a new item moves the observers to
        // its own fields; a null item unregisters all five.
        String price = observe(0, item == null ? null : item.getPriceLabel());
        String period = observe(1, item == null ? null : item.getPlanDescription());
        String indicator = observe(2, item == null ? null : item.getPlanIndicator());
        CharSequence promotion = observe(3, item == null ? null : item.getPromotionDescription());
        String original = observe(4, item == null ? null : item.getSubtitle());
        // getSubtitleText is read directly, not observed: a change to it alone shows only at the
        // next rebind that something else causes.
        TextViewBindingAdapter.setText(titleText, item == null ? null : item.getSubtitleText());
        TextViewBindingAdapter.setText(priceText, price);
        TextViewBindingAdapter.setText(periodText, period);
        TextViewBindingAdapter.setText(badgeText, indicator);
        // An empty string counts the same as null, so a LiveData holding "" hides the badge just
        // as a missing value does.
        badgeText.setVisibility(VisibilityConverter.toVisibility(indicator != null && !indicator.isEmpty()));
        TextViewBindingAdapter.setText(descriptionText, promotion);
        // length() is used because promotion is a CharSequence, such as spanned text, not a
        // String.
        descriptionText.setVisibility(VisibilityConverter.toVisibility(promotion != null && promotion.length() > 0));
        TextViewBindingAdapter.setText(originalPriceText, original);
        // The original price shows only when getSubtitle holds a non-empty value; its text is
        // still set while the view is hidden.
        originalPriceText.setVisibility(VisibilityConverter.toVisibility(original != null && !original.isEmpty()));
    }
}

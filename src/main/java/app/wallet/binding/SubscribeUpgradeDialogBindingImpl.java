/*
 * Binds the subscription upgrade dialog to one SubscribeUpgradeDialog object. setUpgradeInfo
 * stores the object and requests a rebind, and executeBindings copies its plan, amount and
 * price-part texts into the dialog's text views. Nothing is observed, so new values appear only
 * after setUpgradeInfo or invalidateAll() is called again. Two ClickCallback listeners route taps
 * on the icon and the footer back to onClick with ids 1 and 2. onClick then calls dismissDialog()
 * or confirm() on whatever object is set at that moment.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.pelneren.moss.business.wallet.impl.R;
import app.ui.util.TextStyleKt;
import wallet.subscription.SubscribeUpgradeDialog;
import wallet.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import java.util.List;

/**
 * Binds the subscription upgrade dialog. Bit 1 marks a new upgradeInfo and bit 2 the one-time
 * styling and click wiring, so executeBindings() tests mask 3 for the text.
 */
public class SubscribeUpgradeDialogBindingImpl extends WalletSubscribeUpgradeDialogBinding implements ClickCallback.ClickHandler {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 15 and 16 are the two views looked up by id; mapBindings sizes the array to 17 so
     * those indexes fit.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags;

    /**
     * Fires onClick with sourceId 2, which calls confirm(). It is attached to footerText in the
     * full-refresh pass.
     */
    @androidx.annotation.Nullable
    public final ClickListener confirmClickListener;

    /**
     * Fires onClick with sourceId 1, which calls dismissDialog(). It is attached to iconImage in
     * the full-refresh pass.
     */
    @androidx.annotation.Nullable
    public final ClickListener dismissClickListener;

    static {
        sViewsWithIds.put(R.id.wallet_subscribe_upgrade_dialog_view, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }

    public SubscribeUpgradeDialogBindingImpl(@androidx.annotation.Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public void setUpgradeInfo(@androidx.annotation.Nullable SubscribeUpgradeDialog upgradeInfo) {
        // Bit 1 alone refreshes the texts on the next pass without reapplying the styles or
        // listeners.
        this.mUpgradeInfo = upgradeInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The change is announced as BR.handler, the same id setVariable maps to this setter.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1 and 2 come from the two ClickCallback instances made in the constructor, and any
        // other id is ignored. A null upgradeInfo makes both clicks do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                SubscribeUpgradeDialog subscribeUpgradeDialog = this.mUpgradeInfo;
                if (subscribeUpgradeDialog != null) {
                    subscribeUpgradeDialog.confirm();
                }
            }
        } else {
            SubscribeUpgradeDialog subscribeUpgradeDialog2 = this.mUpgradeInfo;
            if (subscribeUpgradeDialog2 != null) {
                subscribeUpgradeDialog2.dismissDialog();
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit. Mask 3 in executeBindings() also covers it, so the texts are set on
            // the first pass even when upgradeInfo is null.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.handler is accepted, and the value is cast to SubscribeUpgradeDialog, so another
        // type fails with a ClassCastException. Every other id returns false.
        if (BR.handler == variableId) {
            setUpgradeInfo((SubscribeUpgradeDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubscribeUpgradeDialog subscribeUpgradeDialog = this.mUpgradeInfo;
        // Example: invalidateAll() leaves flags at 2, so infoFlags is 2 and the texts are set in
        // the same pass as the styles. A later setUpgradeInfo leaves flags at 1, so infoFlags is 1
        // and only the text block runs.
        long infoFlags = 3 & flags;
        String textContinuePayment = null;
        String textTipAction;
        String textContent;
        String textDiscount;
        String textFrom;
        String firstText;
        String secondText;
        String thirdText;
        if (infoFlags != 0) {
            List<String> list;
            // With no upgradeInfo, every text, including the three list parts, stays null, and the
            // text block below writes those nulls into the views.
            if (subscribeUpgradeDialog != null) {
                textTipAction = subscribeUpgradeDialog.getDebitAmountText();
                list = subscribeUpgradeDialog.getPriceParts();
                textContent = subscribeUpgradeDialog.getToPlanText();
                textDiscount = subscribeUpgradeDialog.getCreditAmountText();
                // textContinuePayment carries the amount-due text and ends up in subtitleText. The
                // local names do not match the views they feed, so follow the setText calls below.
                textContinuePayment = subscribeUpgradeDialog.getAmountDueText();
                textFrom = subscribeUpgradeDialog.getFromPlanText();
            } else {
                textFrom = null;
                textTipAction = null;
                list = null;
                textContent = null;
                textDiscount = null;
                textContinuePayment = null;
            }
            // getFromList returns null for an index past the end of the list, so a list with two
            // entries puts null into cancelText rather than throwing.
            if (list != null) {
                // ViewDataBinding.getFromList takes an index into the list. The list fills tipText, actionText and
                // cancelText in order 0, 1, 2, so list order decides which text goes in which
                // view.
                secondText = ViewDataBinding.getFromList(list, 1);
                firstText = ViewDataBinding.getFromList(list, 0);
                thirdText = ViewDataBinding.getFromList(list, 2);
            } else {
                secondText = null;
                firstText = null;
                thirdText = null;
            }
        } else {
            textFrom = null;
            textTipAction = null;
            secondText = null;
            textContent = null;
            textDiscount = null;
            thirdText = null;
            firstText = null;
        }
        // Runs only for bit 2. The styles and click wiring here do not depend on upgradeInfo, so
        // they are applied once per invalidateAll() rather than on every data change.
        if ((2 & flags) != 0) {
            TextStyleKt.applyH5BodyMediumR(this.titleText, true);
            TextStyleKt.applyH5BodyMediumR(this.subtitleText, true);
            TextStyleKt.applyH4BodyLargeB(this.priceText, true);
            TextStyleKt.applyH4BodyLargeB(this.originalPriceText, true);
            TextStyleKt.applyH4BodyLargeB(this.discountText, true);
            TextStyleKt.applyH7BodyXSmallR(this.benefitText, true);
            TextStyleKt.applyH4BodyLargeB(this.benefitValueText, true);
            TextStyleKt.applyH4BodyLargeB(this.nextPaymentText, true);
            TextStyleKt.applyH4BodyLargeB(this.tipText, true);
            TextStyleKt.applyH2HeadlineSemiBold(this.actionText, true);
            TextStyleKt.applyH4BodyLargeB(this.cancelText, true);
            TextStyleKt.applyH5BodyMediumR(this.confirmText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.iconImage, this.dismissClickListener);
            ViewBindingAdapterKt.setOnSingleClick(this.footerText, this.confirmClickListener);
            TextStyleKt.applyH4BodyLargeB(this.footerText, true);
        }
        // titleText, benefitText, benefitValueText, confirmText and footerText are styled above
        // but get no text in this pass.
        if (infoFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, textContinuePayment);
            TextViewBindingAdapter.setText(this.priceText, textFrom);
            TextViewBindingAdapter.setText(this.originalPriceText, textDiscount);
            TextViewBindingAdapter.setText(this.discountText, textContent);
            TextViewBindingAdapter.setText(this.nextPaymentText, textTipAction);
            TextViewBindingAdapter.setText(this.tipText, firstText);
            TextViewBindingAdapter.setText(this.actionText, secondText);
            TextViewBindingAdapter.setText(this.cancelText, thirdText);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // Returns false because the constructor registers zero local fields, so no field change
        // leads to a rebind.
        return false;
    }

    public SubscribeUpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 15 and 16 come from sViewsWithIds, and mapBindings finds the other fifteen views
        // without that table. The 0 declares no observed local fields.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[10], (View) bindings[16], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[14], (View) bindings[15]);
        // -1 is replaced by bit 2 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears the tags of the fifteen views held in slots 0 to 14, after they have been stored
        // in fields.
        this.actionText.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.discountText.setTag(null);
        this.footerText.setTag(null);
        this.iconImage.setTag(null);
        this.nextPaymentText.setTag(null);
        this.originalPriceText.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.benefitValueText.setTag(null);
        this.benefitText.setTag(null);
        this.tipText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listeners are created after setRootTag(root) and before invalidateAll(), so they already exist when the
        // first executeBindings() attaches them.
        this.dismissClickListener = new ClickCallback(this, 1);
        this.confirmClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }
}

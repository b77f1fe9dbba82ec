/*
 * Connects the discount offer layout to a DiscountOfferViewModel by observing nine LiveData values
 * and copying them into text views and the countdown timer. It also forwards five button clicks to
 * DiscountOfferFragment methods. All pending work is kept in one bit set, dirtyFlags: bits 0x1 to
 * 0x100 stand for LiveData fields 0 to 8, 0x200 for a new view model, 0x400 for a new fragment and
 * 0x800 for a full refresh. Setters and LiveData change handlers only set bits and request a
 * rebind. executeBindings later takes and clears the bits, re-registers the affected LiveData and
 * writes only the views whose bits were set. Clicks read mFragment when they happen, so the
 * fragment can be set before or after the view model.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import com.pelneren.moss.garnovex.widget.GarnoVexView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import generated.BR;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.discount.DiscountOfferFragment;
import com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout;
import com.pelneren.moss.common.ui.view.FitWidthImageView;
import com.pelneren.moss.common.uikit.widget.CountdownTimerView;

/**
 * Implements ClickHandler so that each ClickCallback made in the constructor can report its fixed
 * source id back to onClick.
 */
public class DiscountOfferBindingImpl extends DiscountOfferBinding implements ClickCallback.ClickHandler {

    /**
     * With no included layouts, mapBindings resolves only views that belong directly to this
     * layout.
     */
    @Nullable
    public static final IncludedLayouts includes = null;
    /**
     * Maps resource ids to array slots 17 to 38. Slots 0 to 16 hold the views found by their
     * binding tag, which are exactly the 17 views that get setTag(null) in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mediaContainer, 17);
        viewIdMap.put(R.id.mediaCoverIv, 18);
        viewIdMap.put(R.id.mediaVideoView, 19);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_mediaContainer_view, 20);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_sv, 21);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_lyt, 22);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_spacer, 23);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_view, 24);
        viewIdMap.put(R.id.discountBadge, 25);
        viewIdMap.put(R.id.discountOffTv, 26);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_lyt_2, 27);
        viewIdMap.put(R.id.countdownSection, 28);
        viewIdMap.put(R.id.priceSection, 29);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_priceSection_lyt, 30);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_priceSection_view, 31);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_lyt_3, 32);
        viewIdMap.put(R.id.shimmerLayout, 33);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_lyt_4, 34);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_view_2, 35);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_view_3, 36);
        viewIdMap.put(R.id.wallet_discount_offer_fragment_spacer_2, 37);
        viewIdMap.put(R.id.confettiLottie, 38);
    }

    /**
     * Starts as -1 with every bit set, but the constructor replaces it with 0x800 through
     * invalidateAll. Every read and write of this field happens while synchronized on this.
     */
    public long dirtyFlags = -1;

    // Click listeners
    @Nullable
    public final OnClickListener upgradeClickListener;
    @Nullable
    public final OnClickListener trialClickListener;
    @Nullable
    public final OnClickListener actionClickListener;
    @Nullable
    public final OnClickListener subscribeClickListener;
    @Nullable
    public final OnClickListener closeClickListener;

    /**
     * Asks mapBindings for 39 slots (17 tagged views plus the 22 ids in viewIdMap) and passes the
     * array to the second constructor.
     */
    public DiscountOfferBindingImpl(@Nullable DataBindingComponent bindingCmp, @NonNull View view) {
        this(bindingCmp, view, mapBindings(bindingCmp, view, 39, includes, viewIdMap));
    }

    public DiscountOfferBindingImpl(DataBindingComponent bindingCmp, View view,
                                     Object[] bindings) {
        // The 9 is the local field count and matches the LiveData ids 0 to 8 used by
        // updateLiveDataRegistration and onFieldChange. Each later argument casts one slot, and
        // the order must follow the parameter order of the base constructor.
        super(bindingCmp, view, 9
                , (TextView) bindings[10]
                , (ImageView) bindings[15]
                , (LottieAnimationView) bindings[38]
                , (LinearLayout) bindings[28]
                , (CountdownTimerView) bindings[5]
                , (LinearLayout) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[17]
                , (FitWidthImageView) bindings[18]
                , (GarnoVexView) bindings[19]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[29]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (ShimmerFrameLayout) bindings[33]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[14]
                , (View) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[30]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (View) bindings[31]
                , (View) bindings[23]
                , (View) bindings[37]
                , (ScrollView) bindings[21]
                , (View) bindings[24]
                , (View) bindings[35]
                , (View) bindings[36]
        );

        // Initialize views from bindings
        actionButton.setTag(null);
        // The binding tags were only needed so mapBindings could find these views. Clearing them
        // leaves the view tags free once lookup is done.
        closeButton.setTag(null);
        countdownTimer.setTag(null);
        subtitleText.setTag(null);
        originalPriceText.setTag(null);
        priceText.setTag(null);
        subscribeButton.setTag(null);
        upgradeButton.setTag(null);
        trialButton.setTag(null);
        trialText.setTag(null);
        mediaFrame.setTag(null);
        ctaLayout.setTag(null);
        expiryText.setTag(null);
        renewText.setTag(null);
        legalText.setTag(null);
        renewalText.setTag(null);
        footnoteText.setTag(null);

        // Set root tag
        setRootTag(view);

        // Initialize click listeners
        upgradeClickListener = new ClickCallback(this, 5);
        // Each callback carries a fixed source id: upgrade 5, set just above, then trial 2, action
        // 1, subscribe 3 and close 4. onClick switches on these same numbers, so a change here
        // must be mirrored there.
        trialClickListener = new ClickCallback(this, 2);
        actionClickListener = new ClickCallback(this, 1);
        subscribeClickListener = new ClickCallback(this, 3);
        // All five listeners must exist before the invalidateAll that follows, because the first
        // executeBindings hands them to setOnClickListener. That pass runs the setup block only
        // because invalidateAll sets bit 0x800.
        closeClickListener = new ClickCallback(this, 4);

        // Invalidate to trigger initial binding
        invalidateAll();
    }

    // Variable setters
    @Override
    public void setViewModel(@Nullable DiscountOfferFragment.DiscountOfferViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 is part of every LiveData mask in executeBindings. So a new view model,
            // including null, makes the next pass re-register and re-read all nine LiveData
            // values.
            dirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged tells observers of this binding object about the change, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable DiscountOfferFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x400 appears in no mask in executeBindings, so a fragment change alone rewrites
            // no view. The new value is simply used by the next click.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this with the local id passed to updateLiveDataRegistration. Ids 0
        // to 8 go to the handlers below, any other id reports no change, and a true result marks
        // the binding as needing a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCountdown((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangePriceText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeActionText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeFootnote((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeTrialText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeOriginalPrice((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeRenewText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeLegalText((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 8:
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to BR._all, the id reported for a LiveData change, and sets the bit
     * equal to 1 shifted left by its field id. For example, field 0 sets 0x1, field 5 sets 0x20
     * and field 8 sets 0x100.
     */
    public final boolean onChangeCountdown(androidx.lifecycle.MutableLiveData<Integer> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Field 1, bit 0x2, is registered with getOriginalPriceData, and its value is written to
     * priceText.
     */
    public final boolean onChangePriceText(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean onChangeActionText(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    public final boolean onChangeFootnote(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Field 4, bit 0x10, is registered with getTitleData, and its value is written to trialText.
     */
    public final boolean onChangeTrialText(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Field 5, bit 0x20, is registered with getLabelData, and its value is written to
     * originalPriceText.
     */
    public final boolean onChangeOriginalPrice(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }
    public final boolean onChangeRenewText(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Field 7, bit 0x80, is registered with getPriceTextData, and its CharSequence value is
     * written to legalText.
     */
    public final boolean onChangeLegalText(androidx.lifecycle.MutableLiveData<CharSequence> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Field 8, bit 0x100, is registered with getPercentText, and its value fills subtitleText.
     */
    public final boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<CharSequence> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags inside the lock. Bits set by another thread while the rest
        // of this method runs are then kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence percentTextValue = null;
        String priceTextValue = null;
        String ctaTextValue = null;
        String footnoteTextValue = null;
        String titleTextValue = null;
        String originalPriceValue = null;
        String descriptionTextValue = null;
        CharSequence legalTextValue = null;
        Integer countdownValue = null;
        // mViewModel is read once, so every LiveData lookup in this pass uses the same view model.
        DiscountOfferFragment.DiscountOfferViewModel vmData = mViewModel;

        // 0xbff covers every bit except 0x400, so a pass caused only by setFragment skips all
        // LiveData work. Each inner mask joins 0x800, 0x200 and the field's own bit; for the
        // countdown, 0xa01 = 0x800 | 0x200 | 0x1.
        if ((dirtyFlags & 0xbffL) != 0) {
            // Only the LiveData whose flags are dirty is re-observed and read
            if ((dirtyFlags & 0xa01L) != 0) {
                // updateLiveDataRegistration moves the slot-0 observer to the current LiveData, or
                // drops it when the view model or its LiveData is null. In that case
                // countdownValue stays null and the timer is bound with null.
                LiveData<?> countdownData = vmData != null ? vmData.getSubscriptionCountData() : null;
                updateLiveDataRegistration(0, countdownData);
                if (countdownData != null) {
                    countdownValue = (Integer) countdownData.getValue();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                LiveData<?> priceData = vmData != null ? vmData.getOriginalPriceData() : null;
                updateLiveDataRegistration(1, priceData);
                if (priceData != null) {
                    priceTextValue = (String) priceData.getValue();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                LiveData<?> ctaData = vmData != null ? vmData.getCtaData() : null;
                updateLiveDataRegistration(2, ctaData);
                if (ctaData != null) {
                    ctaTextValue = (String) ctaData.getValue();
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                LiveData<?> footnoteData = vmData != null ? vmData.getDurationSuffixData() : null;
                updateLiveDataRegistration(3, footnoteData);
                if (footnoteData != null) {
                    footnoteTextValue = (String) footnoteData.getValue();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                LiveData<?> titleData = vmData != null ? vmData.getTitleData() : null;
                updateLiveDataRegistration(4, titleData);
                if (titleData != null) {
                    titleTextValue = (String) titleData.getValue();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                LiveData<?> originalPriceData = vmData != null ? vmData.getLabelData() : null;
                updateLiveDataRegistration(5, originalPriceData);
                if (originalPriceData != null) {
                    originalPriceValue = (String) originalPriceData.getValue();
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                LiveData<?> descriptionData = vmData != null ? vmData.getDescriptionData() : null;
                updateLiveDataRegistration(6, descriptionData);
                if (descriptionData != null) {
                    descriptionTextValue = (String) descriptionData.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                LiveData<?> legalData = vmData != null ? vmData.getPriceTextData() : null;
                updateLiveDataRegistration(7, legalData);
                if (legalData != null) {
                    legalTextValue = (CharSequence) legalData.getValue();
                }
            }
            if ((dirtyFlags & 0xb00L) != 0) {
                // 0xb00 is 0x800 | 0x200 | 0x100, the mask for field 8.
                LiveData<?> percentData = vmData != null ? vmData.getPercentText() : null;
                updateLiveDataRegistration(8, percentData);
                if (percentData != null) {
                    percentTextValue = (CharSequence) percentData.getValue();
                }
            }
        }

        // Runs only on a full refresh: the first pass after construction, or a pass after any
        // later invalidateAll. It attaches listeners and applies fonts, the touch delegate and the
        // inset, none of which depend on view-model data.
        if ((dirtyFlags & 0x800L) != 0) {
            actionButton.setOnClickListener(actionClickListener);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitBold(actionButton, true);

            closeButton.setOnClickListener(closeClickListener);
            // The touch area is widened using the app_48dp dimension, which getDimension returns
            // in pixels.
            app.ui.binding3.ViewBindingAdapterKt.setExpandTouchDelegate(closeButton, closeButton.getResources().getDimension(R.dimen.app_48dp));

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(originalPriceText, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(priceText, true);

            subscribeButton.setOnClickListener(subscribeClickListener);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(subscribeButton, true);

            upgradeButton.setOnClickListener(upgradeClickListener);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(upgradeButton, true);

            trialButton.setOnClickListener(trialClickListener);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(trialButton, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(trialText, true);

            // setupWindowTopInset on ctaLayout is applied only in this block, so it is not
            // repeated when only data changes.
            app.ui.binding3.ViewBindingAdapterKt.setupWindowTopInset(ctaLayout, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(expiryText, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitBold(renewText, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitBold(legalText, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(renewalText, true);

            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitRegular(footnoteText, true);
        }
        // Each write uses the same mask that read its value, so a view is set only in a pass where
        // its value was fetched. When the view model or LiveData is missing, the view receives
        // null.
        if ((dirtyFlags & 0xa04L) != 0) {
            TextViewBindingAdapter.setText(actionButton, ctaTextValue);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // countdownValue is a boxed Integer and is null when the view model, its LiveData or
            // the current value is absent.
            CountdownTimerView.bindCountdownSeconds(countdownTimer, countdownValue);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, percentTextValue);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            TextViewBindingAdapter.setText(originalPriceText, originalPriceValue);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(priceText, priceTextValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(trialText, titleTextValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(legalText, legalTextValue);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(renewalText, descriptionTextValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(footnoteText, footnoteTextValue);
        }
    }

    // Flag for whether there are pending bindings
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again whenever a setter or
        // LiveData handler has set a bit.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x800. executeBindings
            // loses nothing by this, because each mask that tests one of those bits also tests
            // 0x800.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than viewModel and fragment, telling the caller
        // that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DiscountOfferFragment.DiscountOfferViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((DiscountOfferFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads mFragment at click time and does nothing while it is null. Id 1
        // (actionButton) calls onClaimClick, 2 (trialButton) onTermsClick, 3 (subscribeButton)
        // onPrivacyClick, 4 (closeButton) onCloseClick and 5 (upgradeButton) onSeeAllPlansClick.
        switch (sourceId) {
            case 1: {
                DiscountOfferFragment vm = mFragment;
                if (vm != null) {
                    vm.onClaimClick();
                }
                break;
            }
            case 5: {
                DiscountOfferFragment vm = mFragment;
                if (vm != null) {
                    vm.onSeeAllPlansClick();
                }
                break;
            }
            case 4: {
                DiscountOfferFragment vm = mFragment;
                if (vm != null) {
                    vm.onCloseClick();
                }
                break;
            }
            case 2: {
                DiscountOfferFragment vm = mFragment;
                if (vm != null) {
                    vm.onTermsClick();
                }
                break;
            }
            case 3: {
                DiscountOfferFragment vm = mFragment;
                if (vm != null) {
                    vm.onPrivacyClick();
                }
                break;
            }
        }
    }

}

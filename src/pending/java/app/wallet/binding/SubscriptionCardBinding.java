/*
 * Keeps the views of a subscription card in step with a SubscriptionItem view model through data
 * binding. Each LiveData the model exposes is registered as one of thirteen local fields. A change
 * to field i sets bit 1<<i in dirtyFlags, setting the model sets 0x2000, and invalidateAll sets
 * 0x8000; both of the latter also request a rebind. executeBindings then takes and clears the
 * flags under the object lock, re-reads only the values whose masks match, and records branch
 * results in higher bits of its local copy. It then writes only the views whose masks match, so
 * text, visibility, bonus progress and the enabled state all follow this path.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.ViewBindingAdapterKt;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.bean.wallet.BonusBean;
import com.pelneren.moss.common.bean.wallet.PackageBean;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import wallet.subscription.SubscriptionCardBinder;
import app.ui.util.TextStyleKt;
import wallet.BR;

public class SubscriptionCardBinding extends WalletSubscriptionCardItemBinding  {

    /**
     * No layouts are included here, so mapBindings receives null for included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of seven views to slots 15 through 21 of the bindings array.
        // executeBindings neither reads nor writes any of these id-mapped slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_card_item_cardRoot_lyt, 15);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_card_item_cardRoot_lyt_2, 16);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_card_item_cardRoot_lyt_3, 17);
        sViewsWithIds.put(ResourceIds.ViewIds.creditsContainer, 18);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_card_item_creditsContainer_lyt, 19);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_subscription_card_item_credits_iv, 20);
        sViewsWithIds.put(ResourceIds.ViewIds.featuresRecyclerView, 21);
    }

    /**
     * Bit i, for i from 0 to 12, marks local field i as changed; 0x2000 marks a new view model and
     * 0x8000 a full rebind. Starting at -1 keeps every bit set until the constructor's
     * invalidateAll overwrites the value with 0x8000.
     */
    public long dirtyFlags = -1L;

    /**
     * Routes a change from local field 0 to 12 to the handler that owns that field's bit, casting
     * the observed object to that field's type. An id outside that range reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeDescription((LiveData) object, fieldId);
            case 2 :
                return onChangeProgressText((LiveData) object, fieldId);
            case 3 :
                return onChangeButtonVisible((LiveData) object, fieldId);
            case 4 :
                return onChangePriceText((androidx.lifecycle.b0_2) object, fieldId);
            case 5 :
                return onChangeFooterVisible((androidx.lifecycle.b0_2) object, fieldId);
            case 6 :
                return onChangeSummaryText((LiveData) object, fieldId);
            case 7 :
                return onChangeBadgeVisible((androidx.lifecycle.b0_2) object, fieldId);
            case 8 :
                return onChangeSubtitle((LiveData) object, fieldId);
            case 9 :
                return onChangeSubtitleVisible((LiveData) object, fieldId);
            case 10 :
                return onChangeTitleText((androidx.lifecycle.d0_2) object, fieldId);
            case 11 :
                return onChangeDividerVisible((LiveData) object, fieldId);
            case 12 :
                return onChangeFlagEnabled((androidx.lifecycle.d0_2) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler only marks its own dirty bit, and only for BR._all, which is what a
     * LiveData change reports. Any other fieldId is ignored and returns false. The lock matches
     * the one in executeBindings, so a bit set during a rebind is either taken by that pass or
     * kept for the next.
     */
    public final boolean onChangeTitle(LiveData<String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(LiveData<String> DescriptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressText(LiveData<CharSequence> ProgressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonVisible(LiveData<Boolean> ButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangePriceText(androidx.lifecycle.b0_2<String> PriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeFooterVisible(androidx.lifecycle.b0_2<Boolean> FooterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeSummaryText(LiveData<String> SummaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeBadgeVisible(androidx.lifecycle.b0_2<Boolean> BadgeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    /**
     * This handler, onChangeTitleText and onChangeFlagEnabled are private, so only onFieldChange
     * reaches them; the other handlers can also be called from outside.
     */
    private boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleVisible(LiveData<Boolean> SubtitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.lifecycle.d0_2<String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeDividerVisible(LiveData<Boolean> DividerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagEnabled(androidx.lifecycle.d0_2<Boolean> FlagEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks the inflated tree into an array of 22 slots, which the other constructor
     * then hands to the superclass.
     */
    public SubscriptionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public SubscriptionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local fields, matching registration slots 0 to 12 in executeBindings
        // and the cases in onFieldChange. Each array slot is cast to the view type passed at that
        // position, so the layout must place a view of that type there.
        super(bindingComponent, root, 13
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[19]
            , (ImageView) bindings[20]
            , (FrameLayout) bindings[0]
            );
        // The tags are cleared only after mapBindings has read them; setRootTag then marks the
        // root so the binding can be found from its view.
        this.container.setTag(null);
        this.loadingProgress.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        this.badgeText.setTag(null);
        this.discountText.setTag(null);
        this.originalPriceText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.buttonText.setTag(null);
        this.footerText.setTag(null);
        this.actionLayout.setTag(null);
        this.overlayFrame.setTag(null);

        setRootTag(root);
        // Makes the first executeBindings pass apply every value, including the fixed text styles
        // guarded by 0x8000.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubscriptionCardBinder.SubscriptionItem) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((SubscriptionCardBinder.SubscriptionCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionCardBinder.SubscriptionItem ViewModel) {
        this.cardClickHandler = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable SubscriptionCardBinder.SubscriptionCardViewHolder ClickHandler) {
        this.cardState = ClickHandler;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags in one locked step means a handler that fires during the
        // pass sets its bit for the next pass rather than having it lost. The local copy shadows
        // the field, so bits ORed into it below stay local to this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionCardBinder.SubscriptionItem viewModel = cardClickHandler;
        // With a null model the read blocks still run and yield null text, false flags, INVISIBLE
        // visibility and zero progress.
        BonusBean viewModelPackageBonus = null;
        boolean viewModelHasBonus = false;
        String viewModelBadgeText = null;
        String viewModelDiscountText = null;
        String viewModelDateText = null;
        String viewModelTitleText = null;
        String viewModelPeriodText = null;
        String viewModelOriginalPriceText = null;
        CharSequence viewModelButtonText = null;
        int viewModelOriginalPriceVisibility = 0;
        String viewModelStatusText = null;
        int viewModelDescriptionVisibility = 0;
        String viewModelPriceText = null;
        int viewModelPeriodVisibility = 0;
        String viewModelFooterText = null;
        int viewModelFooterVisibility = 0;
        String viewModelDescriptionText = null;
        int viewModelActionVisibility = 0;
        boolean viewModelContainerEnabled = false;
        int viewModelBonusProgress = 0;

        // 0xbfff covers the field bits, 0x2000 and 0x8000. Each inner block re-reads one value
        // when its own field bit, the model bit or the full-rebind bit is set. For example, a
        // change on slot 3 sets 0x8, which matches only 0xa008 and 0xbfff, so only
        // originalPriceText's visibility is recomputed and written.
        if ((dirtyFlags & 0xbfffL) != 0) {
            // These plain values and the package bonus come from getters that are not observed, so
            // they refresh only on a new model or a full rebind.
            if ((dirtyFlags & 0xa000L) != 0) {
                PackageBean viewModelPackageBean = null;
                if (viewModel != null) {
                    viewModelBadgeText = viewModel.getBadgeText();
                    viewModelDiscountText = viewModel.getDiscountText();
                    viewModelDateText = viewModel.getDateText();
                    viewModelTitleText = viewModel.getTitleText();
                    viewModelPackageBean = viewModel.getPackageBean();
                }
                if (viewModelPackageBean != null) {
                    viewModelPackageBonus = viewModelPackageBean.getBonus();
                }
                // A null model and a null package bean both end with no bonus.
                viewModelHasBonus = viewModelPackageBonus != null;
                // The outcome is kept as 0x800000 or 0x400000 in the local flags, so the later
                // progress step can test it without reading the model again.
                if ((dirtyFlags & 0xa000L) != 0) {
                    if (viewModelHasBonus) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                LiveData<String> viewModelPeriodTextLiveData = null;
                if (viewModel != null) {
                    viewModelPeriodTextLiveData = viewModel.getPeriodText();
                }
                // Registers this LiveData as local field 0 and replaces any earlier source for
                // that field; a null source drops the observer, so a replaced model's old LiveData
                // no longer marks bits.
                updateLiveDataRegistration(0, viewModelPeriodTextLiveData);
                if (viewModelPeriodTextLiveData != null) {
                    viewModelPeriodText = viewModelPeriodTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa002L) != 0) {
                LiveData<String> viewModelOriginalPriceTextLiveData = null;
                if (viewModel != null) {
                    viewModelOriginalPriceTextLiveData = viewModel.getOriginalPriceText();
                }
                updateLiveDataRegistration(1, viewModelOriginalPriceTextLiveData);
                if (viewModelOriginalPriceTextLiveData != null) {
                    viewModelOriginalPriceText = viewModelOriginalPriceTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                LiveData<CharSequence> viewModelButtonTextLiveData = null;
                if (viewModel != null) {
                    viewModelButtonTextLiveData = viewModel.getButtonText();
                }
                updateLiveDataRegistration(2, viewModelButtonTextLiveData);
                if (viewModelButtonTextLiveData != null) {
                    viewModelButtonText = viewModelButtonTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa008L) != 0) {
                LiveData<Boolean> viewModelOriginalPriceVisibleLiveData = null;
                if (viewModel != null) {
                    viewModelOriginalPriceVisibleLiveData = viewModel.getOriginalPriceVisible();
                }
                updateLiveDataRegistration(3, viewModelOriginalPriceVisibleLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so an unset flag
                // hides the view.
                boolean viewModelOriginalPriceVisible = ViewDataBinding.safeUnbox(
                        viewModelOriginalPriceVisibleLiveData != null ? viewModelOriginalPriceVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa008L) != 0) {
                    if (viewModelOriginalPriceVisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // False maps to INVISIBLE rather than GONE, so the hidden view keeps its space in
                // the layout.
                viewModelOriginalPriceVisibility = viewModelOriginalPriceVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xa010L) != 0) {
                LiveData<String> viewModelStatusTextLiveData = null;
                if (viewModel != null) {
                    viewModelStatusTextLiveData = viewModel.getStatusText();
                }
                updateLiveDataRegistration(4, viewModelStatusTextLiveData);
                if (viewModelStatusTextLiveData != null) {
                    viewModelStatusText = viewModelStatusTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa020L) != 0) {
                LiveData<Boolean> viewModelDescriptionVisibleLiveData = null;
                if (viewModel != null) {
                    viewModelDescriptionVisibleLiveData = viewModel.getDescriptionVisible();
                }
                updateLiveDataRegistration(5, viewModelDescriptionVisibleLiveData);
                boolean viewModelDescriptionVisible = ViewDataBinding.safeUnbox(
                        viewModelDescriptionVisibleLiveData != null ? viewModelDescriptionVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa020L) != 0) {
                    if (viewModelDescriptionVisible) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                viewModelDescriptionVisibility = viewModelDescriptionVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xa040L) != 0) {
                LiveData<String> viewModelPriceTextLiveData = null;
                if (viewModel != null) {
                    viewModelPriceTextLiveData = viewModel.getPriceText();
                }
                updateLiveDataRegistration(6, viewModelPriceTextLiveData);
                if (viewModelPriceTextLiveData != null) {
                    viewModelPriceText = viewModelPriceTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                LiveData<Boolean> viewModelPeriodVisibleLiveData = null;
                if (viewModel != null) {
                    viewModelPeriodVisibleLiveData = viewModel.getPeriodVisible();
                }
                updateLiveDataRegistration(7, viewModelPeriodVisibleLiveData);
                boolean viewModelPeriodVisible = ViewDataBinding.safeUnbox(
                        viewModelPeriodVisibleLiveData != null ? viewModelPeriodVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa080L) != 0) {
                    if (viewModelPeriodVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                viewModelPeriodVisibility = viewModelPeriodVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                LiveData<String> viewModelFooterTextLiveData = null;
                if (viewModel != null) {
                    viewModelFooterTextLiveData = viewModel.getFooterText();
                }
                updateLiveDataRegistration(8, viewModelFooterTextLiveData);
                if (viewModelFooterTextLiveData != null) {
                    viewModelFooterText = viewModelFooterTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa200L) != 0) {
                LiveData<Boolean> viewModelFooterVisibleLiveData = null;
                if (viewModel != null) {
                    viewModelFooterVisibleLiveData = viewModel.getFooterVisible();
                }
                updateLiveDataRegistration(9, viewModelFooterVisibleLiveData);
                boolean viewModelFooterVisible = ViewDataBinding.safeUnbox(
                        viewModelFooterVisibleLiveData != null ? viewModelFooterVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa200L) != 0) {
                    if (viewModelFooterVisible) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                viewModelFooterVisibility = viewModelFooterVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                LiveData<String> viewModelDescriptionTextLiveData = null;
                if (viewModel != null) {
                    viewModelDescriptionTextLiveData = viewModel.getDescriptionText();
                }
                updateLiveDataRegistration(10, viewModelDescriptionTextLiveData);
                if (viewModelDescriptionTextLiveData != null) {
                    viewModelDescriptionText = viewModelDescriptionTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa800L) != 0) {
                LiveData<Boolean> viewModelActionVisibleLiveData = null;
                if (viewModel != null) {
                    viewModelActionVisibleLiveData = viewModel.getActionVisible();
                }
                updateLiveDataRegistration(11, viewModelActionVisibleLiveData);
                boolean viewModelActionVisible = ViewDataBinding.safeUnbox(
                        viewModelActionVisibleLiveData != null ? viewModelActionVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa800L) != 0) {
                    if (viewModelActionVisible) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                viewModelActionVisibility = viewModelActionVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // The enabled state uses mask 0xb000, which is its own field bit 0x1000 plus the model
            // and full-rebind bits; a missing source leaves the container disabled.
            if ((dirtyFlags & 0xb000L) != 0) {
                LiveData<Boolean> viewModelContainerEnabledLiveData = null;
                if (viewModel != null) {
                    viewModelContainerEnabledLiveData = viewModel.getContainerEnabled();
                }
                updateLiveDataRegistration(12, viewModelContainerEnabledLiveData);
                viewModelContainerEnabled = ViewDataBinding.safeUnbox(
                        viewModelContainerEnabledLiveData != null ? viewModelContainerEnabledLiveData.getValue() : null);
            }
        }
        // 0x800000 is set above only when the package carries a bonus
        if ((dirtyFlags & 0x800000L) != 0) {
            long viewModelPackageBonusProgress = 0L;
            if (viewModelPackageBonus != null) {
                viewModelPackageBonusProgress = viewModelPackageBonus.getProgress();
            }
            // The progress is held as a long and narrowed to int, keeping only its low 32 bits; a
            // bonus progress of 42 reaches the bar as 42.
            viewModelBonusProgress = (int) viewModelPackageBonusProgress;
        }
        // Forces progress to 0 unless this pass read the model and found a bonus, so a package
        // without a bonus empties the bar instead of keeping the previous value.
        if ((dirtyFlags & 0xa000L) == 0 || !viewModelHasBonus) {
            viewModelBonusProgress = 0;
        }
        if ((dirtyFlags & 0xb000L) != 0) {
            // Runs when the enabled source changed, the model changed or on a full rebind, using
            // the value read in this pass.
            ViewBindingAdapterKt.setViewEnabled(this.container, viewModelContainerEnabled);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            // These five views depend only on the model's plain getters, so they are written only
            // when the model or full-rebind bit is set.
            this.loadingProgress.setProgress(viewModelBonusProgress);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
            TextViewBindingAdapter.setText(this.badgeText, viewModelBadgeText);
            TextViewBindingAdapter.setText(this.discountText, viewModelDiscountText);
            TextViewBindingAdapter.setText(this.dateText, viewModelDateText);
        }
        // 0x8000 is only set by invalidateAll, so these static attributes are applied once
        if ((dirtyFlags & 0x8000L) != 0) {
            TextViewBindingAdapterKt.setFontWeight(this.titleText, 500);
            TextViewBindingAdapterKt.setFontWeight(this.priceText, 500);
            TextViewBindingAdapterKt.setFontWeight(this.periodText, 500);
            TextViewBindingAdapterKt.setFontWeight(this.originalPriceText, 500);
            TextViewBindingAdapterKt.setStrikethrough(this.originalPriceText, true);
            TextViewBindingAdapterKt.setFontWeight(this.statusText, 500);
            TextViewBindingAdapterKt.setFontWeight(this.dateText, 600);
            TextViewBindingAdapterKt.setFontWeight(this.descriptionText, 500);
            TextStyleKt.setTextStyle(this.footerText, true);
        }
        // From here on, each view is written only when its mask matched, using the value computed
        // above in the same pass. Text and visibility of one view have separate masks, so a
        // visibility change leaves that view's text untouched.
        if ((dirtyFlags & 0xa040L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelPriceText);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            TextViewBindingAdapter.setText(this.periodText, viewModelPeriodText);
        }
        if ((dirtyFlags & 0xa080L) != 0) {
            // When this mask matches, the matching read block above has always run, so the
            // visibility applied is never the unread default of 0.
            this.periodText.setVisibility(viewModelPeriodVisibility);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceText, viewModelOriginalPriceText);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            this.originalPriceText.setVisibility(viewModelOriginalPriceVisibility);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionText);
        }
        if ((dirtyFlags & 0xa020L) != 0) {
            this.descriptionText.setVisibility(viewModelDescriptionVisibility);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            TextViewBindingAdapter.setText(this.buttonText, viewModelButtonText);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
        }
        if ((dirtyFlags & 0xa200L) != 0) {
            this.footerText.setVisibility(viewModelFooterVisibility);
        }
        if ((dirtyFlags & 0xa800L) != 0) {
            // actionLayout follows the same rule: it is hidden as INVISIBLE when its flag is false
            // or absent.
            this.actionLayout.setVisibility(viewModelActionVisibility);
        }
    }
}

/*
 * Binds the recharge dialog layout to three variables: a recharge option, a view model and a
 * fragment state. Setters and live data observers only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock. It then reads only the
 * values whose own bit, or the full-rebind bit 0x400, is set, moves its observers onto the current
 * live data and writes the values into the views. Six click listeners, numbered 1 to 6, send taps
 * back through onClick to whatever view model is current when the tap happens.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bindingadapter.SingleClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickListener;
import app.ui.util.TextStyleKt;
import variables.BR;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeViewModel;

import java.util.List;

public class RechargeFragmentBinding2 extends RechargeFragmentBinding implements ClickListener.ClickCallback {


    /**
     * No included layouts are mapped, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 18 to 21 of the bindings array; these views are handed to the
     * superclass but never updated in executeBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.creditIv, 18);
        sViewsWithIds.put(R.id.dv0, 19);
        sViewsWithIds.put(R.id.dv1, 20);
        sViewsWithIds.put(R.id.wallet_recharge_fragment_wallet_gift_arrow_right_iv, 21);
    }


    /**
     * Attached to balanceText on a full rebind; a tap reaches onClick as id 6 and calls
     * onCloseClick.
     */
    @Nullable
    public final SingleClickListener mCallback6;
    /**
     * Attached to cancelText; id 2 calls onCancelClick.
     */
    @Nullable
    public final SingleClickListener mCallback2;
    /**
     * Attached to payText; id 3 calls onPayClick.
     */
    @Nullable
    public final SingleClickListener mCallback3;
    /**
     * Attached to payIcon; id 4 also calls onPayClick, so icon and text act the same.
     */
    @Nullable
    public final SingleClickListener mCallback4;
    /**
     * Attached to confirmLayout; id 5 calls onConfirmClick.
     */
    @Nullable
    public final SingleClickListener mCallback5;
    /**
     * Attached to backIcon; id 1 calls onBackClick.
     */
    @Nullable
    public final SingleClickListener mCallback1;

    public RechargeFragmentBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 22 slots: slot 0 is the root and slots 18 to 21 come from sViewsWithIds,
        // so every index cast in the next constructor must stay below 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public RechargeFragmentBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 7 is the count of observed live data fields, ids 0 to 6, which executeBindings registers
        // and onFieldChange switches on; the casts must follow the superclass parameter order.
        super(bindingComponent, root, 7
                , (ImageView)bindings[1]
                , (TextView)bindings[9]
                , (TextView)bindings[10]
                , (TextView)bindings[16]
                , (ImageView)bindings[18]
                , (View) bindings[19]
                , (View) bindings[20]
                , (TextView)bindings[17]
                , (TextView)bindings[5]
                , (TextView)bindings[6]
                , (androidx.recyclerview.widget.RecyclerView)bindings[13]
                , (TextView)bindings[11]
                , (TextView)bindings[7]
                , (TextView)bindings[8]
                , (TextView)bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout)bindings[0]
                , (TextView)bindings[2]
                , (TextView)bindings[3]
                , (android.widget.LinearLayout)bindings[14]
                , (TextView)bindings[15]
                , (ImageView)bindings[12]
                , (ImageView)bindings[21]
        );
        // The tags were only needed for mapBindings to find the views; setRootTag then marks the
        // root so the binding can be found from it.
        this.backIcon.setTag(null);
        this.titleValueText.setTag(null);
        this.titleLabelText.setTag(null);
        this.balanceText.setTag(null);
        this.creditText.setTag(null);
        this.creditValueText.setTag(null);
        this.creditLabelText.setTag(null);
        this.optionsList.setTag(null);
        this.payText.setTag(null);
        this.termsValueText.setTag(null);
        this.termsLabelText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.cancelText.setTag(null);
        this.confirmLayout.setTag(null);
        this.confirmText.setTag(null);
        this.payIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        // Each listener carries its number, which onClick receives as id; the numbers must match
        // the cases there.
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with only 0x400, which is still enough
        // to run every block of the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything because every mask tested in executeBindings contains
                // 0x400, for example 0x482 & 0x400 is not zero, so the credit text is read too.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits set by a setter or field change that executeBindings has not yet cleared count
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave all state alone and return false, which lets the caller tell
        // that this layout does not use that variable.
        boolean variableSet = true;
        if (BR.rechargeOption == variableId) {
            setRechargeOption((RechargeViewModel.RechargeOption) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RechargeViewModel) variable);
        }
        else if (BR.fragmentState == variableId) {
            setFragmentState((RechargeDialogFragment.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRechargeOption(@Nullable RechargeViewModel.RechargeOption RechargeOption) {
        // The field is written before the bit is set, so a pass that sees bit 0x80 also sees the
        // new option; 0x80 is in the masks 0x482, 0x490, 0x4c0 and 0x484, so all four option texts
        // are re-read.
        this.mRechargeOption = RechargeOption;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.rechargeOption);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RechargeViewModel ViewModel) {
        // Bit 0x100 only re-reads the options adapter; click handling needs no rebind because
        // onClick reads mViewModel at tap time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragmentState(@Nullable RechargeDialogFragment.DialogViewModel FragmentState) {
        // Bit 0x200 is in 0x601, 0x608 and 0x620, so the list data, balance text and loading look
        // are all refreshed.
        this.mFragmentState = FragmentState;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.fragmentState);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; returning true marks a bit
        // and makes the library request a rebind, and any id outside 0 to 6 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRechargeList((androidx.lifecycle.d0_2<List<RechargeItemBinder.Item>>) object, fieldId);
            // Id 1 is registered to the option's credit live data, so its bit 0x2 ends up
            // refreshing creditValueText.
            case 1 :
                return onChangeSubtitleText((androidx.lifecycle.b0_2<String>) object, fieldId);
            // Id 2 is the option's terms live data; bit 0x4 refreshes termsValueText.
            case 2 :
                return onChangeAmountText((LiveData<String>) object, fieldId);
            // Id 3 is the fragment state's balance live data; bit 0x8 refreshes balanceText.
            case 3 :
                return onChangeFooterText((LiveData<String>) object, fieldId);
            // Id 4 is the option's title live data; bit 0x10 refreshes titleValueText.
            case 4 :
                return onChangeDescriptionText((LiveData<String>) object, fieldId);
            // Id 5 is the fragment state's loading live data; bit 0x20 refreshes balanceText's
            // alpha and enabled state.
            case 5 :
                return onChangeLoadingState((androidx.lifecycle.d0_2<Boolean>) object, fieldId);
            // Id 6 is the option's status live data; bit 0x40 refreshes statusText.
            case 6 :
                return onChangeViewModelItem((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRechargeList(androidx.lifecycle.d0_2<List<RechargeItemBinder.Item>> RechargeList, int fieldId) {
        // Only BR._all marks the field dirty; any other field id returns false and leaves the
        // flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleText(androidx.lifecycle.b0_2<String> subtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAmountText(LiveData<String> amountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFooterText(LiveData<String> footerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescriptionText(LiveData<String> descriptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingState(androidx.lifecycle.d0_2<Boolean> LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(LiveData<String> viewModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a change arriving mid-pass sets
            // fresh bits and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so one pass uses a single consistent set even if
        // a setter runs meanwhile.
        RechargeViewModel.RechargeOption rechargeOption = mRechargeOption;
        RechargeViewModel viewModel = mViewModel;
        RechargeDialogFragment.DialogViewModel fragmentState = mFragmentState;
        java.lang.String rechargeOptionCreditGetValue = null;
        java.lang.String rechargeOptionTermsGetValue = null;
        java.lang.String rechargeOptionTitleGetValue = null;
        java.lang.String rechargeOptionStatusGetValue = null;
        LiveData<java.lang.String> rechargeOptionCredit = null;
        LiveData<java.lang.String> rechargeOptionTerms = null;
        LiveData<java.lang.String> rechargeOptionTitle = null;
        LiveData<java.lang.String> rechargeOptionStatus = null;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelOptionsAdapter = null;
        LiveData<List<RechargeItemBinder.Item>> fragmentStateRechargeList = null;
        List<RechargeItemBinder.Item> fragmentStateRechargeListGetValue = null;
        LiveData<java.lang.String> fragmentStateBalance = null;
        java.lang.String fragmentStateBalanceGetValue = null;
        LiveData<Boolean> fragmentStateLoadingState = null;
        Boolean fragmentStateLoadingStateGetValue = null;
        boolean viewModelLoadingStateBoolean = false;
        float viewModelLoadingStateViewAlphaFloat0 = 0.0f;

        // Gate for everything taken from the recharge option: 0x4d6 is the option bit 0x80, the
        // full-rebind bit 0x400 and the four option live data bits, and each inner block tests
        // only its own subset.
        if ((dirtyFlags & 0x4d6L) != 0) {


            if ((dirtyFlags & 0x482L) != 0) {

                    // read RechargeOption.credit
                    rechargeOptionCredit = rechargeOption != null ? rechargeOption.getCredit() : null;
                    // Moves the observer held under id 1 onto this live data, so a later change
                    // comes back as onFieldChange(1) and sets only 0x2; with a null option, null
                    // is passed and no new live data is observed.
                    updateLiveDataRegistration(1, rechargeOptionCredit);


                // A null option or live data leaves the value null, and that null is what reaches
                // the text view.
                if (rechargeOptionCredit != null) {
                    // read RechargeOption.credit.getValue()
                    rechargeOptionCreditGetValue = rechargeOptionCredit.getValue();
                }
            }
            // 0x490 is the title bit 0x10 plus 0x80 and 0x400.
            if ((dirtyFlags & 0x490L) != 0) {

                    // read RechargeOption.title
                    rechargeOptionTitle = rechargeOption != null ? rechargeOption.getTitle() : null;
                    updateLiveDataRegistration(4, rechargeOptionTitle);


                if (rechargeOptionTitle != null) {
                    // read RechargeOption.title.getValue()
                    rechargeOptionTitleGetValue = rechargeOptionTitle.getValue();
                }
            }
            // 0x4c0 is the status bit 0x40 plus 0x80 and 0x400.
            if ((dirtyFlags & 0x4c0L) != 0) {

                    // read RechargeOption.status
                    rechargeOptionStatus = rechargeOption != null ? rechargeOption.getStatus() : null;
                    updateLiveDataRegistration(6, rechargeOptionStatus);


                if (rechargeOptionStatus != null) {
                    // read RechargeOption.status.getValue()
                    rechargeOptionStatusGetValue = rechargeOptionStatus.getValue();
                }
            }
            // 0x484 is the terms bit 0x4 plus 0x80 and 0x400.
            if ((dirtyFlags & 0x484L) != 0) {

                    // read RechargeOption.terms
                    rechargeOptionTerms = rechargeOption != null ? rechargeOption.getTerms() : null;
                    updateLiveDataRegistration(2, rechargeOptionTerms);


                if (rechargeOptionTerms != null) {
                    // read RechargeOption.terms.getValue()
                    rechargeOptionTermsGetValue = rechargeOptionTerms.getValue();
                }
            }
        }
        // 0x500 is the view model bit plus full rebind; the adapter is not observed, so a new
        // adapter needs setViewModel again.
        if ((dirtyFlags & 0x500L) != 0) {



                // A null view model leaves the adapter null, and setAdapter(null) then detaches
                // the list's adapter.
                if (viewModel != null) {
                    // read ViewModel.OptionsAdapter
                    viewModelOptionsAdapter = viewModel.getOptionsAdapter();
                }
        }
        // 0x629 gathers the fragment state bit 0x200, full rebind 0x400 and the list, balance and
        // loading bits 0x1, 0x8 and 0x20.
        if ((dirtyFlags & 0x629L) != 0) {


                if ((dirtyFlags & 0x601L) != 0) {


                        // read FragmentState.RechargeList
                        fragmentStateRechargeList = fragmentState != null ? fragmentState.getRechargeList() : null;
                        // Registered under id 0, so a new list value sets only 0x1 and is pushed
                        // through setListData.
                        updateLiveDataRegistration(0, fragmentStateRechargeList);


                    if (fragmentStateRechargeList != null) {
                        // read FragmentState.RechargeList.getValue()
                        fragmentStateRechargeListGetValue = fragmentStateRechargeList.getValue();
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {

                        // read FragmentState.Balance
                        fragmentStateBalance = fragmentState != null ? fragmentState.getBalance() : null;
                        // Registered under id 3; a change sets 0x8 and only the balance text is
                        // rewritten.
                        updateLiveDataRegistration(3, fragmentStateBalance);


                    if (fragmentStateBalance != null) {
                        // read FragmentState.Balance.getValue()
                        fragmentStateBalanceGetValue = fragmentStateBalance.getValue();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        // read FragmentState.LoadingState
                        fragmentStateLoadingState = fragmentState != null ? fragmentState.isLoading() : null;
                        // Registered under id 5; a change sets 0x20 and redoes the alpha and
                        // enabled state.
                        updateLiveDataRegistration(5, fragmentStateLoadingState);


                    if (fragmentStateLoadingState != null) {
                        // read FragmentState.LoadingState.getValue()
                        fragmentStateLoadingStateGetValue = fragmentStateLoadingState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(FragmentState.LoadingState.getValue())
                    viewModelLoadingStateBoolean = ViewDataBinding.safeUnbox(fragmentStateLoadingStateGetValue);
                // The branch bits 0x1000 and 0x800 go into the local copy only and never into
                // mDirtyFlags.
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelLoadingStateBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(FragmentState.LoadingState.getValue()) ? 1.0f : 0.5f
                    viewModelLoadingStateViewAlphaFloat0 = ((viewModelLoadingStateBoolean) ? (1.0f) : (0.5f));

                }
        }
        // One-time setup run only on a full rebind: listeners and text styles do not depend on any
        // variable, so later passes skip them.
        if ((dirtyFlags & 0x400L) != 0) {
                ViewBindingAdapterKt.setOnSingleClick(this.backIcon, mCallback1);
                TextStyleKt.applyHaPrimaryM(this.titleValueText, true);
                TextStyleKt.applyH5BodyMediumM(this.titleLabelText, true);
                ViewBindingAdapterKt.setOnSingleClick(this.balanceText, mCallback6);
                TextStyleKt.applyH0HeadlineLarge(this.balanceText, true);
                TextStyleKt.applyH1HeadlineSmall(this.creditText, true);
                TextStyleKt.applyHaPrimaryM(this.creditValueText, true);
                TextStyleKt.applyH5BodyMediumM(this.creditLabelText, true);
                // A null item animator turns off the list's item change animations.
                this.optionsList.setItemAnimator((androidx.recyclerview.widget.RecyclerView.ItemAnimator) null);
                ViewBindingAdapterKt.setOnSingleClick(this.payText, mCallback3);
                TextStyleKt.applyH2TitleLarge(this.payText, true);
                TextStyleKt.applyHaPrimaryM(this.termsValueText, true);
                TextStyleKt.applyH5BodyMediumM(this.termsLabelText, true);
                TextStyleKt.applyH4TitleMedium(this.statusText, true);
                TextStyleKt.applyH3HeadlineMedium(this.titleText, true);
                ViewBindingAdapterKt.setOnSingleClick(this.cancelText, mCallback2);
                TextStyleKt.applyH5BodyMediumM(this.cancelText, true);
                ViewBindingAdapterKt.setOnSingleClick(this.confirmLayout, mCallback5);
                TextStyleKt.applyH6BodySmall(this.confirmText, true);
                ViewBindingAdapterKt.setOnSingleClick(this.payIcon, mCallback4);
        }
        if ((dirtyFlags & 0x490L) != 0) {
                TextViewBindingAdapter.setText(this.titleValueText, rechargeOptionTitleGetValue);
        }
        // Example: loading true gives alpha 1.0f and passes true to setEnabledState; false or null
        // gives alpha 0.5f and false.
        if ((dirtyFlags & 0x620L) != 0) {
            if(getBuildSdkInt() >= 11) {

                    this.balanceText.setAlpha(viewModelLoadingStateViewAlphaFloat0);
            }
                ViewBindingAdapterKt.setEnabledState(this.balanceText, viewModelLoadingStateBoolean);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                TextViewBindingAdapter.setText(this.balanceText, fragmentStateBalanceGetValue);
        }
        if ((dirtyFlags & 0x482L) != 0) {
                TextViewBindingAdapter.setText(this.creditValueText, rechargeOptionCreditGetValue);
        }
        if ((dirtyFlags & 0x500L) != 0) {
                // The adapter block runs before the list data block, so in a pass that sets both,
                // the data is passed after the new adapter is in place.
                this.optionsList.setAdapter(viewModelOptionsAdapter);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                ViewBindingAdapterKt.setListData(this.optionsList, fragmentStateRechargeListGetValue);
        }
        if ((dirtyFlags & 0x484L) != 0) {
                TextViewBindingAdapter.setText(this.termsValueText, rechargeOptionTermsGetValue);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
                TextViewBindingAdapter.setText(this.statusText, rechargeOptionStatusGetValue);
        }
    }
@Override
public final void onClick(int id, View view) {
    // Each case reads mViewModel at tap time and does nothing when it is null; cases 3 and 4 share
    // onPayClick.
    switch (id) {
        case 1: {
            RechargeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onBackClick();
            }
            break;
        }
        case 2: {
            RechargeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCancelClick();
            }
            break;
        }
        case 3: {
            RechargeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onPayClick();
            }
            break;
        }
        case 4: {
            RechargeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onPayClick();
            }
            break;
        }
        case 5: {
            RechargeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onConfirmClick();
            }
            break;
        }
        case 6: {
            RechargeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCloseClick();
            }
            break;
        }
        default:
            break;
    }
}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentState.rechargeList
        flag 1 (0x2L): rechargeOption.credit
        flag 2 (0x4L): rechargeOption.terms
        flag 3 (0x8L): fragmentState.balance
        flag 4 (0x10L): rechargeOption.title
        flag 5 (0x20L): fragmentState.isLoading
        flag 6 (0x40L): rechargeOption.status
        flag 7 (0x80L): rechargeOption
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): fragmentState
        flag 10 (0x400L): all views
        flag 11 (0x800L): fragmentState.isLoading is false
        flag 12 (0x1000L): fragmentState.isLoading is true
    flag mapping end*/
}

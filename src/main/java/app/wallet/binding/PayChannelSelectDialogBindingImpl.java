/*
 * Drives the payment channel selection dialog from its view model. It copies title, subtitle,
 * button text and a feature switch into the views, marks the Alipay or WeChat Pay check from the
 * selected-channel LiveData, and sends taps back to the model. Three dirty bits in mDirtyFlags
 * record what changed: 0x1 for the selected channel, 0x2 for the view model and 0x4 for one-time
 * setup. setViewModel, onChangeViewModelChannel and invalidateAll set these bits, and
 * executeBindings reads and clears them under the object lock.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BR;

import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.binding3.ClickListener;
import app.ui.util.TextStyleKt;
import app.wallet2.PayChannel;

import callback.ClickCallback;

import visibility.VisibilityConverter;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

import wallet.subscription.PayChannelSelectDialog;

public class PayChannelSelectDialogBindingImpl extends PayChannelSelectDialogBinding implements ClickCallback.ClickHandler  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 16 hold views found by ID that receive no bindings. Slots 0 to 11 are the
        // bound views.
        sViewsWithIds.put(ResourceIds.ViewIds.divider, 12);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_pay_channel_select_dialog_wallet_alipay_iv, 13);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_pay_channel_select_dialog_spacer, 14);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_pay_channel_select_dialog_wallet_wechat_pay_iv, 15);
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_pay_channel_select_dialog_spacer_2, 16);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected channel
        flag 1 (0x2L): view model
        flag 2 (0x4L): null
    flag mapping end*/
    // listeners
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback4;
    @Nullable
    public final ClickListener mCallback2;

    public PayChannelSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, 0 to 16, one for each view the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public PayChannelSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData registered at slot 0 in
        // executeBindings. Arguments must follow the superclass parameter order, so each slot is
        // cast to the field it fills; for example, slot 4 becomes alipayOption and slot 8 becomes
        // wechatOption.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the binding tags on the twelve bound views now that mapping is done.
        this.alipayOption.setTag(null);
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.confirmButton.setTag(null);
        this.descriptionText.setTag(null);
        this.payNameText.setTag(null);
        this.alipayCheck.setTag(null);
        this.wechatCheck.setTag(null);
        this.feeText.setTag(null);
        this.wechatOption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        // invalidate target instance
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet it passes both the 0x6 and 0x7 tests in executeBindings.
                // The next pass therefore runs every block: setup, texts and selection.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the variable does not belong
        // to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PayChannelSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PayChannelSelectDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the text and selection blocks but not the setup block, since 0x2 &
            // 0x4 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selected-channel LiveData registered in executeBindings,
                // and it is the only local field.
                return onChangeViewModelChannel((androidx.lifecycle.MutableLiveData<PayChannel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelChannel(androidx.lifecycle.MutableLiveData<PayChannel> ViewModelChannel, int fieldId) {
        // Only a whole-value change marks the channel dirty. Any other field id is ignored and
        // reported as unhandled.
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps any flag set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelButtonText = null;
        Object viewModelSelectedChannelF = null;
        androidx.lifecycle.LiveData<PayChannel> viewModelSelectedChannel = null;
        boolean viewModelIsFeatureEnabled = false;
        java.lang.String viewModelTitle = null;
        boolean androidxLifecycleLiveDataGetValueViewModelPayChannelAlipay = false;
        boolean androidxLifecycleLiveDataGetValueViewModelPayChannelWechatPay = false;

        PayChannelSelectDialog viewModel = mViewModel;

        // 0x7 covers every bit, so the selected channel is reread whenever anything changed. For
        // example, a LiveData update gives 0x1, which passes this test but fails the 0x6 test, so
        // only the check marks are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                // The model's texts and feature switch are read only when the model or the setup
                // bit changed. With a null model they stay null and false.
                if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        viewModelIsFeatureEnabled = viewModel.getFeatureEnabled();
                        viewModelButtonText = viewModel.getButtonText();
                        viewModelTitle = viewModel.getTitle();
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                }

                if (viewModel != null) {
                    viewModelSelectedChannel = viewModel.getSelectedChannel();
                }
                // Registration at local field 0 follows whichever LiveData the current model
                // returns, so later changes to it arrive through onFieldChange.
                updateLiveDataRegistration(0, viewModelSelectedChannel);

                if (viewModelSelectedChannel != null) {
                        viewModelSelectedChannelF = viewModelSelectedChannel.getValue();
                }

                // Each flag is an identity comparison of the current value against one constant. A
                // null model, a null LiveData or a null value leaves both flags false, so neither
                // check is shown selected.
                androidxLifecycleLiveDataGetValueViewModelPayChannelAlipay = (viewModelSelectedChannelF) == (PayChannel.Alipay);
                androidxLifecycleLiveDataGetValueViewModelPayChannelWechatPay = (viewModelSelectedChannelF) == (PayChannel.WechatPay);
        }
        // Click listeners and fixed text styles are applied only in the setup pass started by
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.alipayOption, this.mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.closeIcon, this.mCallback1);
            TextStyleKt.applyH5BodyMediumR(this.titleText, true);
            // The subtitle gets a fixed font weight of 600 instead of a named text style.
            TextViewBindingAdapterKt.setFontWeight(this.subtitleText, 600);
            ViewBindingAdapterKt.setOnSingleClick(this.confirmButton, this.mCallback4);
            TextStyleKt.applyH4BodyLargeB(this.confirmButton, true);
            TextStyleKt.applyH4BodyLargeR(this.descriptionText, true);
            TextStyleKt.applyH7M(this.payNameText, true);
            TextStyleKt.applyH4BodyLargeR(this.feeText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.wechatOption, this.mCallback3);
        }
        // For example, after setViewModel the flags hold 0x2, so these texts and the WeChat Pay
        // row visibility are refreshed from the new model.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.confirmButton, viewModelButtonText);
            // The feature switch controls only whether the WeChat Pay row is shown. This code
            // never changes the Alipay row's visibility.
            this.wechatOption.setVisibility(VisibilityConverter.toVisibility(viewModelIsFeatureEnabled));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both checks come from the single LiveData value read above, so they are updated
            // together.
            ViewBindingAdapterKt.setSelected(this.alipayCheck, androidxLifecycleLiveDataGetValueViewModelPayChannelAlipay);
            ViewBindingAdapterKt.setSelected(this.wechatCheck, androidxLifecycleLiveDataGetValueViewModelPayChannelWechatPay);
        }
    }
    // Listeners
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mViewModel at tap time, so a model set after binding still receives the
        // tap. With a null model the tap is dropped.
        switch(sourceId) {
            case 1: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                PayChannelSelectDialog viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.dismissDialog();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                PayChannelSelectDialog viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectChannel(PayChannel.Alipay);
                }
                break;
            }
            case 3: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                PayChannelSelectDialog viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectChannel(PayChannel.WechatPay);
                }
                break;
            }
            case 4: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                PayChannelSelectDialog viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.confirmSelection();
                }
                break;
            }
        }
    }
}

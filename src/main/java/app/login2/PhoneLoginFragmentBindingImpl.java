/*
 * Implements the phone login binding: eight LiveData values from LoginViewModel and two variables
 * feed bits in mDirtyFlags, and executeBindings applies only the updates whose masks those bits
 * hit. The view model supplies several values. A phone-valid flag sets the hint text's alpha and
 * enabled state, and a dial length sets the phone input's maximum length. The button text, the
 * region code and a sending flag for the progress bar come from it too. A loading flag sets the
 * eye icon's selected state, and the phone input text switches between closeIcon and titleText.
 * The PhoneLoginFragment variable receives five click callbacks, routed by source id through
 * onPrimaryClick and onSecondaryClick.
 */
package app.login2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnClickCallback;
import app.callback.OnSingleClickCallback;
import app.databinding.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;
import user.login.LoginViewModel;

import user.login.base.BaseLoginFragment;

import com.pelneren.moss.business.user.mainland.ui.phone.PhoneLoginFragment;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.business.user.impl.mainland.R;

import androidx.annotation.Nullable;

public class PhoneLoginFragmentBindingImpl extends LoginFragmentBinding implements OnSingleClickCallback.Listener, OnClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Indices 13 to 18 of the 19-slot bindings array are found by these ids; indices 0 to 12
        // are the views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginSubTitleTv, 13);
        sViewsWithIds.put(R.id.loginMobileEdtContainer, 14);
        sViewsWithIds.put(R.id.login_fragment_user_phone_region_arrow_iv, 15);
        sViewsWithIds.put(R.id.login_fragment_loginMobileEdtContainer_view, 16);
        sViewsWithIds.put(R.id.login_fragment_loginMobileEdtContainer_fl, 17);
        sViewsWithIds.put(R.id.loginTermsTvHolder, 18);
    }

    @Nullable
    public final View.OnClickListener mPhoneNextListener;
    @Nullable
    public final View.OnClickListener mPhoneRegionListener;
    @Nullable
    public final ClickListener mPasswordListener;
    @Nullable
    public final View.OnClickListener mAgreementListener;
    @Nullable
    public final ClickListener mCountryCodeListener;
    /**
     * Bits 0x1 to 0x80 match LiveData slots 0 to 7 in order, 0x100 is the view model, 0x200 the
     * phoneViewModel variable and 0x400 a full rebind; 0x800 and 0x1000 are set only on
     * executeBindings' local copy.
     */
    public long mDirtyFlags = -1L;

    public PhoneLoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public PhoneLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which bindings index fills each parameter of LoginFragmentBinding's
        // constructor, and 8 reserves the eight LiveData slots used in executeBindings.
        super(bindingComponent, root, 8, (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (ImageView) bindings[7],
                (TextView) bindings[6], (FrameLayout) bindings[17],
                (TextView) bindings[4], (View) bindings[16],
                (ProgressBar) bindings[9], (LinearLayout) bindings[3],
                (ImageView) bindings[15], (View) bindings[11],
                (TextView) bindings[8], (EditText) bindings[5],
                (LinearLayout) bindings[14], (TextView) bindings[13],
                (ImageView) bindings[10], (TextView) bindings[12],
                (TextView) bindings[18], (TextView) bindings[2]);

        logoImage.setTag(null);
        contentLayout.setTag(null);
        closeIcon.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        progressBar.setTag(null);
        buttonContainer.setTag(null);
        inputDivider.setTag(null);
        hintText.setTag(null);
        phoneInput.setTag(null);
        eyeIcon.setTag(null);
        errorText.setTag(null);
        helpText.setTag(null);

        setRootTag(root);
        // Source ids are wired in executeBindings: 1 logoImage, 2 buttonContainer, 3 closeIcon, 4
        // hintText and 5 inputDivider. Ids 2 and 4 use OnSingleClickCallback and arrive in
        // onSecondaryClick; the rest arrive in onPrimaryClick.
        this.mCountryCodeListener = new OnSingleClickCallback(this, 2);
        this.mPhoneNextListener = new OnClickCallback(this, 5);
        this.mPhoneRegionListener = new OnClickCallback(this, 1);
        this.mPasswordListener = new OnSingleClickCallback(this, 4);
        this.mAgreementListener = new OnClickCallback(this, 3);

        // Leaves only 0x400 set, so the first executeBindings runs every block and wires the
        // listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 is in every per-value mask, so a new view model re-reads and re-registers all
            // eight LiveData values.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPhoneViewModel(@Nullable PhoneLoginFragment phoneViewModel) {
        this.phoneViewModel = phoneViewModel;
        synchronized (this) {
            // No mask tests 0x200, because the click handlers read this.phoneViewModel when
            // tapped.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onCountdownChanged((LiveData<Integer>) object, fieldId);
            case 2:
                return onErrorTextChanged((LiveData<String>) object, fieldId);
            case 3:
                return onTipChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onRegionChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onAgreementChecked((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onSubmitEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onHintChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onErrorTextChanged(LiveData<String> object, int fieldId) {
        // All eight handlers follow one rule: only BR._all marks the bit and returns true to
        // request a rebind, and other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubmitEnabledChanged(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onRegionChanged(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAgreementChecked(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCountdownChanged(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHintChanged(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTipChanged(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps changes that arrive during this pass
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float submitAlpha = 0.0f;
        int phoneInputLength = 0;
        String submitText = null;
        String subtitle = null;
        boolean loadingVisible = false;
        boolean agreementChecked = false;
        boolean submitEnabled = false;
        boolean hasInput = false;
        boolean inputEmpty = false;
        LoginViewModel viewModel = this.viewModel;
        // 0x5ff is 0x400, 0x100 and all eight slot bits. Each inner mask is 0x500 plus one slot
        // bit, so 0x508 runs on a full rebind, a new view model or a region code emission.
        if ((dirtyFlags & 0x5ffL) != 0L) {

            if ((dirtyFlags & 0x501L) != 0L) {
                LiveData<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getPhoneValid();
                }
                // Slot 0 holds getPhoneValid for the alpha, and slot 6 registers the same LiveData
                // for the enabled state, so one emission sets 0x1 and 0x40 and both refresh.
                updateLiveDataRegistration(0, viewModelSubmitEnabled);
                // A null LiveData or value unboxes to false, so with no view model the hint text
                // is drawn at 0.4.
                boolean submitAlphaEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
                if ((dirtyFlags & 0x501L) != 0L) {
                    if (submitAlphaEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // full opacity while enabled, dimmed otherwise
                submitAlpha = submitAlphaEnabled ? 1.0f : 0.4f;
            }
            if ((dirtyFlags & 0x502L) != 0L) {
                LiveData<Integer> viewModelPhoneInputLength = null;
                if (viewModel != null) {
                    viewModelPhoneInputLength = viewModel.getDialLength();
                }
                updateLiveDataRegistration(1, viewModelPhoneInputLength);
                // A missing LiveData or a null value unboxes to 0, which is what setMaxLength then
                // receives.
                phoneInputLength = ViewDataBinding.safeUnbox(viewModelPhoneInputLength != null ? viewModelPhoneInputLength.getValue() : null);
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                LiveData<String> viewModelSubmitText = null;
                if (viewModel != null) {
                    viewModelSubmitText = viewModel.getButtonText();
                }
                // Registering null when the view model is absent drops this slot's previous
                // observer, so an old view model no longer triggers rebinds.
                updateLiveDataRegistration(2, viewModelSubmitText);
                if (viewModelSubmitText != null) {
                    submitText = viewModelSubmitText.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0L) {
                LiveData<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getRegionCode();
                }
                updateLiveDataRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x510L) != 0L) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getSending();
                }
                updateLiveDataRegistration(4, viewModelLoading);
                loadingVisible = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x520L) != 0L) {
                LiveData<Boolean> viewModelAgreementChecked = null;
                if (viewModel != null) {
                    // Slot 5 observes getLoading, and its value drives eyeIcon's selected state
                    // further down.
                    viewModelAgreementChecked = viewModel.getLoading();
                }
                updateLiveDataRegistration(5, viewModelAgreementChecked);
                agreementChecked = ViewDataBinding.safeUnbox(viewModelAgreementChecked != null ? viewModelAgreementChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x540L) != 0L) {
                LiveData<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getPhoneValid();
                }
                updateLiveDataRegistration(6, viewModelSubmitEnabled);
                // Reads the same phone-valid value again for slot 6; null unboxes to false, so the
                // hint text is set disabled.
                submitEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x580L) != 0L) {
                LiveData<String> viewModelInputText = null;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getPhoneInput();
                }
                updateLiveDataRegistration(7, viewModelInputText);
                // TextUtils.isEmpty treats null and "" alike, so with no input inputEmpty is true
                // and hasInput false; typing one digit flips both.
                inputEmpty = TextUtils.isEmpty(viewModelInputText != null ? viewModelInputText.getValue() : null);
                hasInput = !inputEmpty;
            }
        }
        // one-time setup on a full rebind
        if ((dirtyFlags & 0x400L) != 0L) {
            // Listener wiring runs only under 0x400, since the callbacks stay the same for the
            // binding's life and read phoneViewModel at click time.
            this.logoImage.setOnClickListener(this.mPhoneRegionListener);
            this.closeIcon.setOnClickListener(this.mAgreementListener);
            TextViewBindingAdapterKt.setFontWeight(this.subtitleText, 500);
            ViewBindingAdapterKt.setOnSingleClick(this.buttonContainer, this.mCountryCodeListener);
            this.inputDivider.setOnClickListener(this.mPhoneNextListener);
            TextViewBindingAdapterKt.setFontWeight(this.hintText, 500);
            ViewBindingAdapterKt.setOnSingleClick(this.hintText, this.mPasswordListener);
            TextStyleKt.applyH7BodyXSmallR(this.errorText, true);
            TextStyleKt.applyH7BodyXSmallR(this.helpText, true);
        }

        if ((dirtyFlags & 0x580L) != 0L) {
            // hasInput and inputEmpty are computed as opposites, so closeIcon and titleText always
            // receive opposite arguments here.
            this.closeIcon.setVisibility(VisibilityConverter.toVisibility(hasInput));
            this.titleText.setVisibility(VisibilityConverter.toVisibility(inputEmpty));
        }

        if ((dirtyFlags & 0x508L) != 0L) {
            // The subtitle shows the region code value, or null when there is no view model.
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

        if ((dirtyFlags & 0x510L) != 0L) {
            this.progressBar.setVisibility(VisibilityConverter.toVisibility(loadingVisible));
        }

        if ((dirtyFlags & 0x501L) != 0L) {
            // Below build SDK 11 the alpha is skipped, while the enabled state below is still
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.hintText.setAlpha(submitAlpha);
            }
        }

        if ((dirtyFlags & 0x540L) != 0L) {
            ViewBindingAdapterKt.setEnabledState(this.hintText, submitEnabled);
        }

        if ((dirtyFlags & 0x504L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, submitText);
        }

        if ((dirtyFlags & 0x502L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.phoneInput, phoneInputLength);
        }

        if ((dirtyFlags & 0x520L) != 0L) {
            ViewBindingAdapterKt.setSelected(this.eyeIcon, agreementChecked);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x400 is in every mask and so alone rewrites every
            // view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true after a phoneViewModel-only change, since 0x200 stays set until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.fragment carries the PhoneLoginFragment; any other id returns false so the caller
        // knows this layout lacks that variable.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setPhoneViewModel((PhoneLoginFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPrimaryClick(int sourceId, View view) {
        // Cases 1, 3 and 5 come from the OnClickCallback instances. Each does nothing when
        // phoneViewModel is null, and unknown ids fall through to the empty default.
        switch (sourceId) {
            case 1: {
                PhoneLoginFragment phoneViewModel = this.phoneViewModel;
                if (phoneViewModel != null) {
                    phoneViewModel.onPhoneRegionClick();
                }
                return;
            }
            case 3: {
                PhoneLoginFragment phoneViewModel = this.phoneViewModel;
                if (phoneViewModel != null) {
                    phoneViewModel.onAgreementClick();
                }
                return;
            }
            case 5: {
                PhoneLoginFragment phoneViewModel = this.phoneViewModel;
                if (phoneViewModel != null) {
                    phoneViewModel.onPhoneNextClick();
                }
                return;
            }
            default: {
            }
        }
    }

    @Override
    public final void onSecondaryClick(int sourceId, View view) {
        switch (sourceId) {
            case 2: {
                // The same phoneViewModel field is read through its BaseLoginFragment type to call
                // resetState.
                BaseLoginFragment phoneViewModel = this.phoneViewModel;
                if (phoneViewModel != null) {
                    phoneViewModel.resetState();
                }
                return;
            }
            case 4: {
                PhoneLoginFragment phoneViewModel = this.phoneViewModel;
                if (phoneViewModel != null) {
                    phoneViewModel.onPasswordClick();
                }
                return;
            }
            default: {
            }
        }
    }
}

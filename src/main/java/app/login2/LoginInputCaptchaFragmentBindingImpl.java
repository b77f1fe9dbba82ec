/*
 * Implements the captcha screen binding by recording pending work as bits in mDirtyFlags and
 * applying it in executeBindings. Setting the view model or the presenter, or an emission in one
 * of three LiveData slots, ORs in a bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and updates only the views whose masks they hit. The view model
 * supplies the title, the resend text and a resend-enabled flag that drives both the submit text's
 * color and its enabled state. Taps on the image and on the submit text come back through
 * onSecondaryClick and go to the presenter.
 */
package app.login2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnSingleClickCallback;
import user.login.captcha.LoginInputCaptchaFragment;
import app.databinding.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import user.login.CaptchaViewModel;

import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.pelneren.moss.business.user.impl.mainland.R;
import com.pelneren.moss.business.user.impl.widget.InputCaptchaView;

import androidx.annotation.Nullable;

public class LoginInputCaptchaFragmentBindingImpl extends LoginInputCaptchaFragmentBinding implements OnSingleClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Index 5 of the six-slot bindings array, captchaInput, is found by this id; indices 0 to
        // 4 are the views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputCaptchaLyt, 5);
    }

    @Nullable
    public final ClickListener mSubmitListener;
    @Nullable
    public final ClickListener mCaptchaListener;
    /**
     * Bits 0x1, 0x2 and 0x4 stand for LiveData slots 0, 1 and 2, 0x8 for the view model, 0x10 for
     * the presenter and 0x20 for a full rebind; 0x40 and 0x80 are set only on executeBindings'
     * local copy.
     */
    public long mDirtyFlags = -1L;

    public LoginInputCaptchaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LoginInputCaptchaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[1],
                (InputCaptchaView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[4],
                (ConstraintLayout) bindings[0]);

        captchaImage.setTag(null);
        captchaTitle.setTag(null);
        captchaHint.setTag(null);
        captchaSubmit.setTag(null);
        captchaRoot.setTag(null);
        setRootTag(root);
        // The ids given to the callbacks are the sourceId values onSecondaryClick switches on: 1
        // for the captcha image, 2 for the submit text.
        this.mCaptchaListener = new OnSingleClickCallback(this, 1);
        this.mSubmitListener = new OnSingleClickCallback(this, 2);

        // Replaces the all-ones initial value with 0x20, so the first executeBindings fills every
        // view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CaptchaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in the title, text, color and enabled masks, so a new view model refreshes
            // all four without repeating the listener setup guarded by 0x20.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable LoginInputCaptchaFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No mask in executeBindings tests 0x10, because the click handlers read
            // this.presenter when tapped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; true asks the base class
        // to rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onCaptchaTextChanged((LiveData<String>) object, fieldId);
            case 1:
                return onCaptchaEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onCaptchaVisibleChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onCaptchaTextChanged(LiveData<String> object, int fieldId) {
        // Only a BR._all change marks the bit and returns true; any other field id leaves the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCaptchaEnabledChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCaptchaVisibleChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int submitTextColor = 0;
        // Reading and clearing the flags under the lock means a change reported while views are
        // updating sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String submitText = null;
        boolean submitEnabled = false;
        CaptchaViewModel viewModel = this.viewModel;
        // 0x2f covers every input except the presenter bit; each nested mask is 0x28 plus the
        // single LiveData bit that feeds it.
        if ((dirtyFlags & 0x2fL) != 0L) {

            if ((dirtyFlags & 0x28L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getCaptchaSubTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0L) {
                LiveData<String> viewModelSubmitText = null;
                if (viewModel != null) {
                    viewModelSubmitText = viewModel.getResendText();
                }
                // Moves slot 0 to the current resend-text LiveData, or drops it when there is no
                // view model, so a replaced view model stops triggering this binding.
                updateLiveDataRegistration(0, viewModelSubmitText);
                if (viewModelSubmitText != null) {
                    submitText = viewModelSubmitText.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0L) {
                LiveData<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getResendEnabled();
                }
                // getResendEnabled is registered again in slot 2 below; each slot reports on its
                // own, so one emission sets 0x2 and 0x4 and refreshes color and enabled state
                // together.
                updateLiveDataRegistration(1, viewModelSubmitEnabled);
                // safeUnbox turns a missing LiveData or a null value into false, which selects
                // text_03.
                boolean colorEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
                if ((dirtyFlags & 0x2aL) != 0L) {
                    if (colorEnabled) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // brand color while enabled, muted text color otherwise
                submitTextColor = ViewDataBinding.getColorFromResource(this.captchaSubmit,
                        colorEnabled ? R.color.brand_01 : R.color.text_03);
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                LiveData<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getResendEnabled();
                }
                updateLiveDataRegistration(2, viewModelSubmitEnabled);
                submitEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
        }
        // one-time setup on a full rebind
        if ((dirtyFlags & 0x20L) != 0L) {
            ViewBindingAdapterKt.setOnSingleClick(this.captchaImage, this.mCaptchaListener);
            TextViewBindingAdapterKt.setFontWeight(this.captchaHint, 600);
            ViewBindingAdapterKt.setOnSingleClick(this.captchaSubmit, this.mSubmitListener);
        }

        if ((dirtyFlags & 0x28L) != 0L) {
            TextViewBindingAdapter.setText(this.captchaTitle, viewModelTitle);
        }

        if ((dirtyFlags & 0x2cL) != 0L) {
            ViewBindingAdapterKt.setEnabledState(this.captchaSubmit, submitEnabled);
        }

        if ((dirtyFlags & 0x29L) != 0L) {
            TextViewBindingAdapter.setText(this.captchaSubmit, submitText);
        }

        if ((dirtyFlags & 0x2aL) != 0L) {
            this.captchaSubmit.setTextColor(submitTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is in every mask of executeBindings and so
            // alone forces every view to be rewritten.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true after a presenter-only change, since 0x10 stays set until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CaptchaViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setPresenter((LoginInputCaptchaFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onSecondaryClick(int sourceId, View view) {
        // Both cases do nothing when no presenter is set, and other source ids fall through to the
        // empty default.
        switch (sourceId) {
            case 1: {
                LoginInputCaptchaFragment presenter = this.presenter;
                if (presenter != null) {
                    presenter.onCaptchaImageClick();
                }
                return;
            }
            case 2: {
                LoginInputCaptchaFragment presenter = this.presenter;
                if (presenter != null) {
                    presenter.onSubmitClick();
                }
                return;
            }
            default: {
            }
        }
    }
}

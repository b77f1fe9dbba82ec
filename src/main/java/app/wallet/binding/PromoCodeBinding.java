/*
 * Binds the promo code input dialog's views to a PromoCodeInputDialog model. Five LiveData values
 * from the model drive the views: code text, submit enabled, loading, clear button visible and
 * error state. Typed text goes back to the model through copyCallback. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, recomputes only the values whose bits are set and pushes them to the views.
 * Three ClickCallbacks route taps into onClick, which calls the current model and does nothing
 * while it is null.
 */
package app.wallet.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import generated.BR;
import wallet.subscription.PromoCodeInputDialog;
import app.ui.util.TextStyleKt;

/**
 * Concrete binding for the promo code input layout. It is also the ClickHandler that its own
 * ClickCallbacks call back into with ids 1 to 3.
 */
public class PromoCodeBinding extends PromoCodeInputDialogBinding implements ClickCallback.ClickHandler {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array. logoIv lands in slot 9 and is handed to the superclass from there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.logoIv, 9);
    }
    /**
     * Slot 7 of the bindings array. It is shown only while the loading LiveData holds true.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Slot 8. Its text and alpha both follow the loading state.
     */
    @NonNull
    public final TextView actionText;
    /**
     * Click id 3, attached to rootLayout on a full pass. onClick turns it into applyCode().
     */
    @Nullable
    public final ClickListener mCallback13;
    /**
     * Click id 1, attached to promoIcon. onClick turns it into dismissDialog().
     */
    @Nullable
    public final ClickListener mCallback11;
    /**
     * Click id 2, attached to closeButton. onClick turns it into clearCode().
     */
    @Nullable
    public final ClickListener mCallback12;
    // Writes the text typed into promoCodeInput back to viewModel.getCodeInput()
    public InverseBindingListener copyCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs from the text watcher installed on promoCodeInput during a full pass. If the
            // model or its getCodeInput() is null, the edit is dropped. setValue must be called on
            // the main thread, where text watchers run.
            String promoCodeInputTextString = TextViewBindingAdapter.getTextString(promoCodeInput);
            // viewModel
            PromoCodeInputDialog viewModel = PromoCodeBinding.this.mViewModel;
            // viewModel.getCodeInput()
            MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModelCode != null
            boolean viewModelJavaLangObjectNull1 = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The LiveData is fetched again on every edit, so after setViewModel the later
                // edits go to the new model without reinstalling the watcher.
                viewModelCode = viewModel.getCodeInput();

                viewModelJavaLangObjectNull1 = (viewModelCode) != (null);
                if (viewModelJavaLangObjectNull1) {




                    // setValue notifies this binding's slot 0 observer when that slot is
                    // registered against the same LiveData. That sets bit 0x1, so the text comes
                    // back through executeBindings.
                    viewModelCode.setValue(promoCodeInputTextString);
                }
            }
        }
    };
    // Dirty bits: 0x1 code, 0x2 submitEnabled, 0x4 loading, 0x8 showClear, 0x10 errorState,
    // 0x20 viewModel, 0x40 everything
    public long mDirtyFlags = -1L;

    /**
     * Inflation-time constructor. mapBindings walks the root and fills a 10-slot array, with slot
     * 9 coming from sViewsWithIds.
     */
    public PromoCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Hands eight views to the superclass with five local observer slots. This matches the five
     * updateLiveDataRegistration calls in executeBindings.
     */
    public PromoCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[9]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find each view. setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.promoIcon.setTag(null);
        this.promoCodeInput.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.actionText = (TextView) bindings[8];
        this.actionText.setTag(null);
        this.submitText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Each ClickCallback carries the id that onClick switches on.
        mCallback13 = new ClickCallback(this, 3);
        mCallback11 = new ClickCallback(this, 1);
        mCallback12 = new ClickCallback(this, 2);
        // mDirtyFlags starts with every bit set. This call narrows it to the full-pass bit so the
        // first pass attaches listeners and reads every value.
        invalidateAll();
    }

    /**
     * 0x40 sits in every mask tested by executeBindings, so one pass after this recomputes and
     * applies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, telling the caller the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PromoCodeInputDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromoCodeInputDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every value mask (0x61, 0x62, 0x64, 0x68, 0x70). The next pass
            // therefore re-reads all five LiveData objects from the new model and moves each
            // observer slot to them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot numbers are the ones passed to updateLiveDataRegistration: 0 code input, 1 submit
     * enabled, 2 loading, 3 clear button visible, 4 error state. Each case sets bit 1 << slot, and
     * an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCodeText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeShowSuccess((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeApplyEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeIconVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for BR._all, the id a LiveData change arrives with. Any other field id
     * leaves the flags untouched.
     */
    public final boolean onChangeCodeText(MutableLiveData<java.lang.String> ViewModelCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered from getSubmitEnabled(). Its bit 0x2 feeds rootLayout's alpha and
     * enabled state.
     */
    public final boolean onChangeShowSuccess(MutableLiveData<java.lang.Boolean> ViewModelShowSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered from getLoading(). Its bit 0x4 drives progressBar and actionText.
     */
    public final boolean onChangeApplyEnabled(MutableLiveData<java.lang.Boolean> ViewModelApplyEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered from getClearButtonVisible(). Its bit 0x8 drives closeButton's
     * visibility.
     */
    public final boolean onChangeLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered from getErrorState(). Its bit 0x10 selects contentLayout's background.
     */
    public final boolean onChangeIconVisible(MutableLiveData<java.lang.Boolean> ViewModelIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works against one model.
        PromoCodeInputDialog viewModel = mViewModel;
        float actionTextAlpha = 0.0F;
        String viewModelCodeGetValue;
        boolean viewModelSubmitEnabled;
        float rootLayoutAlpha;
        int progressBarVisibility;
        String actionTextString;
        Drawable contentLayoutBackground;
        int closeButtonVisibility;

        // 0x7f covers bits 0x01 to 0x40. Each placeholder value assigned when a mask is clear is
        // paired with an apply block guarded by that same mask, so no placeholder ever reaches a
        // view.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> viewModelCode;
                if (viewModel != null) {
                    viewModelCode = viewModel.getCodeInput();
                } else {
                    viewModelCode = null;
                }
                // Points slot 0 at the current code LiveData, or at nothing when the model or its
                // LiveData is null. This replaces the slot's earlier registration.
                updateLiveDataRegistration(0, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGetValue = viewModelCode.getValue();
                } else {
                    viewModelCodeGetValue = null;
                }
            } else {
                viewModelCodeGetValue = null;
            }
            long submitEnabledFlags = dirtyFlags & 0x62L;
            if (submitEnabledFlags != 0) {
                LiveData<Boolean> viewModelApplyEnabled;
                if (viewModel != null) {
                    viewModelApplyEnabled = viewModel.getSubmitEnabled();
                } else {
                    viewModelApplyEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelApplyEnabled);
                // safeUnbox turns a null Boolean into false. Example: with no model, or getValue()
                // null, submit is false, so rootLayout gets alpha 0.4 and is disabled.
                viewModelSubmitEnabled = safeUnbox(viewModelApplyEnabled != null ? viewModelApplyEnabled.getValue() : null);
                if (submitEnabledFlags != 0) {
                    dirtyFlags |= viewModelSubmitEnabled ? 256L : 128L;
                }
                rootLayoutAlpha = viewModelSubmitEnabled ? 1.0F : 0.4F;
            } else {
                rootLayoutAlpha = 0.0F;
                viewModelSubmitEnabled = false;
            }
            long loadingFlags = dirtyFlags & 0x64L;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // Example: loading true gives progressBar VISIBLE, actionText alpha 0.2 and the
                // applying string. Loading false gives GONE, alpha 1.0 and the call-to-action
                // string.
                boolean loading = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 279552L : 139776L;
                }
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
                if (loading) {
                    actionTextAlpha = 0.2F;
                } else {
                    actionTextAlpha = 1.0F;
                }
                actionTextString = actionText.getResources().getString(loading ? ResourceIds.string.wallet_promo_code_applying : ResourceIds.string.app_promo_code_subscribe_code_cta_1);
            } else {
                actionTextString = null;
                // Placeholders only; the loading apply block runs under the same 0x64 mask that
                // skipped this branch.
                progressBarVisibility = 0;
            }
            long showClearFlags = dirtyFlags & 0x68L;
            if (showClearFlags != 0) {
                LiveData<Boolean> viewModelShowClear;
                if (viewModel != null) {
                    viewModelShowClear = viewModel.getClearButtonVisible();
                } else {
                    viewModelShowClear = null;
                }
                updateLiveDataRegistration(3, viewModelShowClear);
                // A null value unboxes to false, which hides closeButton.
                boolean showClear = safeUnbox(viewModelShowClear != null ? viewModelShowClear.getValue() : null);
                if (showClearFlags != 0) {
                    dirtyFlags |= showClear ? 65536L : 32768L;
                }
                if (showClear) {
                    closeButtonVisibility = View.VISIBLE;
                } else {
                    closeButtonVisibility = View.GONE;
                }
            } else {
                closeButtonVisibility = 0;
            }
            long errorStateFlags = dirtyFlags & 0x70L;
            if (errorStateFlags != 0) {
                LiveData<Boolean> viewModelErrorState;
                if (viewModel != null) {
                    viewModelErrorState = viewModel.getErrorState();
                } else {
                    viewModelErrorState = null;
                }
                updateLiveDataRegistration(4, viewModelErrorState);
                boolean errorState = safeUnbox(viewModelErrorState != null ? viewModelErrorState.getValue() : null);
                if (errorStateFlags != 0) {
                    dirtyFlags |= errorState ? 4096L : 2048L;
                }
                // A drawable is loaded on every pass with 0x10, 0x20 or 0x40 set. A false or null
                // error state selects the normal background.
                contentLayoutBackground = AppCompatResources.getDrawable(contentLayout.getContext(), errorState ? ResourceIds.drawable.wallet_gift_card_code_error_bg : ResourceIds.drawable.wallet_gift_card_code_bg);
            } else {
                contentLayoutBackground = null;
            }
        } else {
            actionTextAlpha = 0.0F;
            rootLayoutAlpha = 0.0F;
            contentLayoutBackground = null;
            viewModelCodeGetValue = null;
            closeButtonVisibility = 0;
            viewModelSubmitEnabled = false;
            actionTextString = null;
            progressBarVisibility = 0;
        }
        // Alpha and enabled state are applied together, so a disabled submit always looks dimmed.
        if ((dirtyFlags & 0x62L) != 0) {
            // View.setAlpha needs API 11, so the build SDK is checked first.
            if(getBuildSdkInt() >= 11) {

                    rootLayout.setAlpha(rootLayoutAlpha);
            }
            ViewBindingAdapterKt.setEnabledState(this.rootLayout, viewModelSubmitEnabled);
        }
        // Runs on a full pass only: click listeners, the two-way text watcher that feeds
        // copyCallback, and text styling. A pass triggered by a single LiveData change leaves
        // these alone.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.rootLayout, mCallback13);
            ViewBindingAdapterKt.setOnSingleClick(this.closeButton, mCallback12);
            ViewBindingAdapterKt.setOnSingleClick(this.promoIcon, mCallback11);
            TextViewBindingAdapterKt.setFontWeight(this.promoCodeInput, 500);
            // Only the inverse-binding slot is filled, with copyCallback; the three plain watcher
            // callbacks stay null.
            TextViewBindingAdapter.setTextWatcher(this.promoCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, copyCallback);
            TextStyleKt.applyH5M(this.actionText, true);
            TextStyleKt.applyH3SeMi(this.submitText, true);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs whenever slot 0 changed, so edits that went out through copyCallback are
            // written back here from the LiveData.
            TextViewBindingAdapter.setText(this.promoCodeInput, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutBackground);
        }
        // Visibility, label and alpha come from the same loading value and are applied together.
        if ((dirtyFlags & 0x64L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            TextViewBindingAdapter.setText(this.actionText, actionTextString);
            if(getBuildSdkInt() >= 11) {

                    actionText.setAlpha(actionTextAlpha);
            }
        }
    }

    /**
     * Dispatches on the ClickCallback id: 3 calls applyCode(), 1 calls dismissDialog() and 2 calls
     * clearCode(). The model is read at tap time, so taps go to whichever model is current. A tap
     * with no model does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 3: {
                // viewModel
                PromoCodeInputDialog viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.applyCode();
                }
                break;
            }
            case 1: {
                // viewModel
                PromoCodeInputDialog viewModel1 = mViewModel;
                // viewModel1 != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.dismissDialog();
                }
                break;
            }
            case 2: {
                // viewModel
                PromoCodeInputDialog viewModel2 = mViewModel;
                // viewModel2 != null
                boolean viewModelJavaLangObjectNull2 = false;



                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel2.clearCode();
                }
                break;
            }
        }
    }
}

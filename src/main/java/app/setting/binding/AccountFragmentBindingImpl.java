/*
 * Fills the account settings views from a SettingAccountFragment and sends their taps back to it.
 * setAccountItem or invalidateAll set dirty bits and request a rebind. executeBindings then asks
 * the fragment for its AccountViewModel, reads three LiveData strings and a feature flag, and
 * writes only the views whose bits are set. Later changes to those LiveData come back through
 * onFieldChange, which turns local field 0, 1 or 2 into one bit each. Every read or write of
 * mDirtyFlags happens under synchronized(this), and the constructor must create the click
 * listeners before it calls invalidateAll.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.click.ActionClickListener;
import databinding.BR;
import app.setting.SettingAccountFragment;
import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.setting.impl.R;


/**
 * Data binding for the account settings screen. Each bound view gets a listener with a fixed id,
 * and invoke() routes a click to the current account item. mDirtyFlags records what must be
 * rebound on the next executeBindings() pass.
 */
public class AccountFragmentBindingImpl extends AccountFragmentBinding implements ActionClickListener.ClickAction {

    @NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped for this layout.
        sIncludes = null;
        // Maps layout ids to slots in the bindings array that mapBindings fills. The slots must agree with
        // the indexes the constructor reads, so 15 here lands in the LinearLayout passed fourth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoLyt, 15);
        sViewsWithIds.put(R.id.setting_account_fragment_infoLyt_lyt, 16);
        sViewsWithIds.put(R.id.setting_account_fragment_spacer, 17);
        sViewsWithIds.put(R.id.setting_account_fragment_setting_arrow_right_iv, 18);
        sViewsWithIds.put(R.id.setting_account_fragment_divider, 19);
        sViewsWithIds.put(R.id.setting_account_fragment_infoLyt_lyt_2, 20);
        sViewsWithIds.put(R.id.setting_account_fragment_spacer_2, 21);
        sViewsWithIds.put(R.id.setting_account_fragment_setting_arrow_right_iv_2, 22);
        sViewsWithIds.put(R.id.setting_account_fragment_divider_2, 23);
        sViewsWithIds.put(R.id.setting_account_fragment_infoLyt_lyt_3, 24);
        sViewsWithIds.put(R.id.setting_account_fragment_spacer_3, 25);
        sViewsWithIds.put(R.id.setting_account_fragment_copy_iv, 26);
        sViewsWithIds.put(R.id.setting_account_fragment_spacer_export, 27);
        sViewsWithIds.put(R.id.setting_account_fragment_export_arrow_iv, 28);
        // infoAp lands in slot 29, which the second constructor passes third, as a LinearLayout.
        sViewsWithIds.put(R.id.infoAp, 29);
        sViewsWithIds.put(R.id.setting_account_fragment_spacer_4, 30);
        sViewsWithIds.put(R.id.setting_account_fragment_setting_arrow_right_iv_3, 31);
    }
    /**
     * Each listener carries the id that invoke() switches on: back 1, info 2, copy 3, export 4,
     * logout 5, rightArrow 6. All six are created once, in the constructor.
     */
    @NonNull
    public final ClickListener copyClickListener;
    @NonNull
    public final ClickListener infoClickListener;
    @NonNull
    public final ClickListener exportClickListener;
    @NonNull
    public final ClickListener logoutClickListener;
    @NonNull
    public final ClickListener rightArrowClickListener;
    @NonNull
    public final ClickListener backClickListener;

    public AccountFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the size of the bindings array. It covers slots 0 to 31, including the highest id
        // slot, 31.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 0x8 lies inside the 0x19, 0x1a, 0x1c and 0x18 masks that executeBindings tests, but not
     * the 0x10 mask. A new item therefore refreshes the name, id and email texts and the phone
     * row's visibility, but leaves listeners and text styles alone. Only the flag update is
     * synchronized; the field itself is written outside the lock. notifyPropertyChanged uses
     * modelField from databinding.BR, the same id setVariable accepts.
     */
    @Override
    public void setAccountItem(@NonNull SettingAccountFragment AccountItem) {
        this.mAccountItem = AccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelField);
        super.requestRebind();
    }

    /**
     * Called through onFieldChange for local field 0. A LiveData value change, reported with the all-fields
     * id, marks the name dirty. Other field ids return false, so no rebind is scheduled.
     */
    public final boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2; a value change marks bit 0x4 so that executeBindings() rebinds the email text.
     */
    public final boolean onChangeViewModelEmail(LiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1; a value change marks bit 0x2 so that executeBindings() rebinds the id text.
     */
    public final boolean onChangeViewModelId(LiveData<java.lang.String> ViewModelId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * sourceView is the id given to the ActionClickListener, so a tap on rowDelete arrives as 5
     * and calls onDeleteClick. mAccountItem is read at tap time, so a tap while no item is set
     * does nothing. An id outside 1 to 6 reaches default and is ignored.
     */
    @Override
    public final void invoke(int sourceView, View callbackArg_0) {
        switch (sourceView) {
            case 1: {
                SettingAccountFragment accountItem = this.mAccountItem;
                if (accountItem != null) {
                    accountItem.navigateBack();
                }
                break;
            }
            case 2: {
                SettingAccountFragment accountItem = this.mAccountItem;
                if (accountItem != null) {
                    accountItem.trackPreferenceEvents();
                }
                break;
            }
            case 3: {
                SettingAccountFragment accountItem = this.mAccountItem;
                if (accountItem != null) {
                    accountItem.copySecondaryId();
                }
                break;
            }
            case 4: {
                SettingAccountFragment accountItem = this.mAccountItem;
                if (accountItem != null) {
                    accountItem.onExportClick();
                }
                break;
            }
            case 5: {
                SettingAccountFragment accountItem = this.mAccountItem;
                if (accountItem != null) {
                    accountItem.onDeleteClick();
                }
                break;
            }
            case 6: {
                SettingAccountFragment accountItem = this.mAccountItem;
                if (accountItem != null) {
                    accountItem.copyUid();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Any set bit counts, including the -1 the field starts with, so this is true from
     * construction until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Sets only the full-rebind bit. This replaces any pending bits, which is enough because
        // every mask tested in executeBindings() includes 0x10.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Only the modelField id is accepted. The cast throws ClassCastException for a non-null value
     * of another type, and any other id returns false to tell the caller the variable does not
     * belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @NonNull Object variable) {
        boolean variableSet = true;
        if (BR.modelField == variableId) {
            setAccountItem((SettingAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them under the lock. A change that arrives during executeBindings() then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, when only the name LiveData fires, dirtyFlags is 0x1. The 0x1f and 0x19
        // tests pass, so the name is re-read and set on titleTv. The 0x1a, 0x1c, 0x18 and 0x10
        // tests fail, so the id, the email, the visibility and the listeners stay as they are.
        SettingAccountFragment accountItem = this.mAccountItem;
        java.lang.String emailValue = null;
        java.lang.String nameValue;
        java.lang.String idValue;
        int featureVisibility;
        // 0x1f is the combination of bits 0x1 to 0x10. Any of them means the view model must be
        // fetched again.
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null account item leaves viewModel1 null. Each LiveData below then becomes null,
            // the texts bound under it receive null, and the phone row becomes GONE.
            SettingAccountFragment.AccountViewModel viewModel1;
            if (accountItem != null) {
                viewModel1 = accountItem.getAccountViewModel();
            } else {
                viewModel1 = null;
            }
            // 0x19 is name, account item and full rebind. updateLiveDataRegistration re-registers
            // local field 0 on the current observable, so a replaced observable stops firing name changes.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.String> viewModelTitle;
                if (viewModel1 != null) {
                    viewModelTitle = viewModel1.getNameData();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // Reads the current value once; a LiveData that holds no value yet gives null
                    // text.
                    nameValue = viewModelTitle.getValue();
                } else {
                    nameValue = null;
                }
            } else {
                // This null is never written, because the setText for the name uses the same 0x19
                // mask that failed here.
                nameValue = null;
            }
            // 0x1a is id, account item and full rebind. updateLiveDataRegistration re-registers local field 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<java.lang.String> viewModelId;
                if (viewModel1 != null) {
                    viewModelId = viewModel1.getUidData();
                } else {
                    viewModelId = null;
                }
                updateLiveDataRegistration(1, viewModelId);
                if (viewModelId != null) {
                    idValue = viewModelId.getValue();
                } else {
                    idValue = null;
                }
            } else {
                // Likewise never written: the nicknameTv update is guarded by the same 0x1a mask.
                idValue = null;
            }
            // 0x1c is email, account item and full rebind. updateLiveDataRegistration re-registers
            // local field 2; emailValue stays null when nothing is bound.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<java.lang.String> viewModelEmail;
                if (viewModel1 != null) {
                    // The email slot observes getPhoneData, and that value is the one written to
                    // footerTv further down.
                    viewModelEmail = viewModel1.getPhoneData();
                } else {
                    viewModelEmail = null;
                }
                updateLiveDataRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    emailValue = viewModelEmail.getValue();
                }
            }
            // 0x18 is account item or full rebind; the feature flag itself is not observed. The
            // flag adds bit 0x40 when enabled and 0x20 when disabled, but neither bit is read
            // later.
            long featureFlags = dirtyFlags & 0x18L;
            if (featureFlags != 0) {
                boolean featureEnabled;
                if (viewModel1 != null) {
                    featureEnabled = viewModel1.isFeatureEnabled();
                } else {
                    featureEnabled = false;
                }
                if (featureFlags != 0) {
                    dirtyFlags |= featureEnabled ? 0x40L : 0x20L;
                }
                if (featureEnabled) {
                    featureVisibility = View.VISIBLE;
                } else {
                    featureVisibility = View.GONE;
                }
            } else {
                // VISIBLE here is never applied, because the visibility is set only under the same
                // 0x18 mask.
                featureVisibility = View.VISIBLE;
            }
        } else {
            // These defaults only satisfy definite assignment. With no bit of 0x1f set, every mask
            // below fails, since each is contained in 0x1f, and no view is touched.
            emailValue = null;
            nameValue = null;
            idValue = null;
            featureVisibility = View.VISIBLE;
        }
        // Listeners and text styles are set only on the first or a forced full bind, because they
        // never depend on the data.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.headerBackIv, this.backClickListener);
            ViewBindingAdapterKt.setOnSingleClick(this.titleTv, this.infoClickListener);
            TextStyleKt.applyH5BodyMediumR(this.titleTv, true);
            TextStyleKt.applyH5BodyMediumR(this.nicknameTv, true);
            TextStyleKt.applyH4BodyLargeR(this.phoneTv, true);
            TextStyleKt.applyH4BodyLargeR(this.emailTv, true);
            TextStyleKt.applyH4BodyLargeR(this.bindStatusTv, true);
            TextStyleKt.applyH3HeadlineMedium(this.logoutTv, true);
            ViewBindingAdapterKt.setOnSingleClick(this.userIdTv, this.rightArrowClickListener);
            TextStyleKt.applyH4BodyLargeR(this.userIdTv, true);
            // rowPhone taps reach onExportClick through id 4. While the feature flag keeps the row
            // GONE, it receives no taps.
            ViewBindingAdapterKt.setOnSingleClick(this.rowPhone, this.exportClickListener);
            TextStyleKt.applyH4BodyLargeR(this.rowPhoneTv, true);
            TextStyleKt.applyH4BodyLargeR(this.rowEmailTv, true);
            ViewBindingAdapterKt.setOnSingleClick(this.rowDelete, this.logoutClickListener);
            // footerTv taps reach copySecondaryId through id 3.
            ViewBindingAdapterKt.setOnSingleClick(this.footerTv, this.copyClickListener);
            TextStyleKt.applyH5BodyMediumR(this.footerTv, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The data binding setText adapter skips the call when the text is unchanged, so
            // rebinding the same name leaves the TextView alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, nameValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, idValue);
        }
        // The divider and the phone row share one visibility: both are GONE whenever the item, its
        // view model, or the feature flag is missing or false.
        if ((dirtyFlags & 0x18L) != 0) {
            this.divider3.setVisibility(featureVisibility);
            this.rowPhone.setVisibility(featureVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerTv, emailValue);
        }
    }

    /**
     * The local field id is the slot number given to updateLiveDataRegistration. Slot 1 firing
     * therefore reaches onChangeViewModelId and sets 0x2. Ids outside 0 to 2 return false, and the
     * casts are unchecked.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelId((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public AccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching updateLiveDataRegistration slots 0 to 2.
        // The bindings indexes must follow the parent constructor's parameter order.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[26]
            , (TextView) bindings[14]
            , (View) bindings[19]
            , (View) bindings[23]
            , (View) bindings[9]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[18]
            , (ImageView) bindings[22]
            , (ImageView) bindings[31]
            , (Space) bindings[17]
            , (Space) bindings[21]
            , (Space) bindings[25]
            , (Space) bindings[30]
            , (Space) bindings[27]
            , (TextView) bindings[8]
            );
        // Clears the layout tags on bound views so they are not taken for unbound binding tags.
        this.headerBackIv.setTag(null);
        this.titleTv.setTag(null);
        this.nicknameTv.setTag(null);
        this.phoneTv.setTag(null);
        this.emailTv.setTag(null);
        this.bindStatusTv.setTag(null);
        this.logoutTv.setTag(null);
        this.rootLayout.setTag(null);
        this.userIdTv.setTag(null);
        this.divider3.setTag(null);
        this.rowPhone.setTag(null);
        this.rowPhoneTv.setTag(null);
        this.rowEmailTv.setTag(null);
        this.rowDelete.setTag(null);
        this.footerTv.setTag(null);
        // Tags the root with this binding, so the binding can later be found from the root view.
        setRootTag(root);
        // These ids must match the cases in invoke(); changing one sends that view's tap to a
        // different fragment method.
        this.copyClickListener = new ActionClickListener(this, 3);
        this.infoClickListener = new ActionClickListener(this, 2);
        this.exportClickListener = new ActionClickListener(this, 4);
        this.logoutClickListener = new ActionClickListener(this, 5);
        this.rightArrowClickListener = new ActionClickListener(this, 6);
        this.backClickListener = new ActionClickListener(this, 1);
        // Schedules the first full bind once the listeners exist, because executeBindings() hands them to the
        // views.
        invalidateAll();
    }

    // Dirty bits: 0x1 name, 0x2 id, 0x4 email, 0x8 account item, 0x10 full rebind,
    // 0x20 / 0x40 feature disabled / enabled.
    public long mDirtyFlags = -1L;
}

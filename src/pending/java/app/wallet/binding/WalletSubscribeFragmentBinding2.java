/*
 * Binds the wallet subscribe screen: it keeps the layout's views and observes thirteen LiveData
 * slots taken from uiState. It pushes their values into text, visibility, button style and
 * selection, and forwards clicks to the SubscribeFragment held in viewModel. Setters and LiveData
 * changes only OR a bit into mDirtyFlags and request a rebind. executeBindings later takes all
 * bits at once, re-reads only the values whose bits are set, and writes only the views those same
 * bits guard. The constructor ends with invalidateAll, so the first pass also applies fixed
 * styling and attaches the click listeners.
 */
package app.wallet.binding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickListener;
import callback.ClickListenerImpl;
import com.pelneren.moss.common.uikit.TextBindings;
import com.pelneren.moss.common.uikit.widget.ButtonStyles;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;
import fonts.FontBindings;
import generated.BR;
import wallet.subscription.SubscribeFragment;
import tabs.TabAdapter;
import app.ui.util.TextStyleKt;
import tracking.ScreenTagBindings;
import visibility.VisibilityConverter;

/**
 * Acts as the click target of its own listener objects, each built with this and a numeric source
 * id.
 */
public class WalletSubscribeFragmentBinding2 extends WalletSubscribeFragmentBinding implements ClickListener.ClickCallback, ClickListenerImpl.ClickHandler {

    /**
     * No included layouts, so mapBindings resolves only views of this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed to their slot in the bindings array;
     * slots 25 to 37 are filled this way.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.bgImageIv, 25);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.bgGradientOverlay, 26);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.wallet_subscribe_fragment_credits_iv, 27);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.wallet_subscribe_fragment_cl_2, 28);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.subscribeAppBar, 29);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.wallet_subscribe_fragment_subscribeAppBar_fl, 30);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.tabLyt, 31);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.wallet_subscribe_fragment_subscribeAppBar_view, 32);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.bottomMask, 33);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.affiliateBonusContentLyt, 34);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.affiliateBonusAppliedTv, 35);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.footerLinksLyt, 36);
        sViewsWithIds.put(com.pelneren.moss.business.wallet.impl.R.id.wallet_subscribe_fragment_footerLinksLyt_view, 37);
    }
    // each set bit marks a variable or observable whose bindings must run again; 0x8000 forces a full rebind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView creditsText;
    /**
     * Filled from slot 12 in the constructor, like creditsText from slot 10; both receive only the
     * one-time style adapters in the 0x8000 block.
     */
    @NonNull
    public final android.widget.TextView trialText;
    // listeners
    @Nullable
    public final adapters.SingleClickListener subscribeCallback;
    @Nullable
    public final adapters.SingleClickListener restoreCallback;
    @Nullable
    public final adapters.SingleClickListener retryCallback;
    @Nullable
    public final adapters.SingleClickListener cancelCallback;
    @Nullable
    public final adapters.SingleClickListener termsCallback;
    /**
     * The only plain View.OnClickListener: it is attached to checkImage with setOnClickListener,
     * while every other listener goes through setOnSingleClick.
     */
    @Nullable
    public final android.view.View.OnClickListener purchaseClickListener;
    @Nullable
    public final adapters.SingleClickListener bannerCallback;

    /**
     * Locates all 38 views once with mapBindings and hands the array to the other constructor; 38
     * is one more than the highest slot, 37.
     */
    public WalletSubscribeFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public WalletSubscribeFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of LiveData slots, matching ids 0 to 12 in onFieldChange and
        // updateLiveDataRegistration. The slot chosen for each argument decides which view each
        // superclass field refers to, so reordering them moves values onto other views.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[24]
            , (com.google.android.material.appbar.AppBarLayout) bindings[29]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[30]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the views that binding expressions touch, before setRootTag
        // associates this binding with root.
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.iconImage.setTag(null);
        this.planCardLayout.setTag(null);
        this.creditsText = (android.widget.TextView) bindings[10];
        this.creditsText.setTag(null);
        this.trialText = (android.widget.TextView) bindings[12];
        this.trialText.setTag(null);
        this.benefitLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        this.noteText.setTag(null);
        this.contentContainer.setTag(null);
        this.viewPager.setTag(null);
        this.bottomContainer.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.subscribeButton.setTag(null);
        this.footerCard.setTag(null);
        this.infoLayout.setTag(null);
        this.amountText.setTag(null);
        this.checkImage.setTag(null);
        this.expiryText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        subscribeCallback = new callback.ClickListener(this, 2);
        restoreCallback = new callback.ClickListener(this, 6);
        retryCallback = new callback.ClickListener(this, 1);
        cancelCallback = new callback.ClickListener(this, 7);
        termsCallback = new callback.ClickListener(this, 4);
        purchaseClickListener = new callback.ClickListenerImpl(this, 5);
        bannerCallback = new callback.ClickListener(this, 3);
        // Schedules the first pass with 0x8000 set, which is the only pass type that attaches
        // these listeners and applies the fixed styling.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that guards every write to mDirtyFlags.
        synchronized (this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every view-writing block in executeBindings includes 0x8000
            // in its mask, so any older bits would add nothing.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubscribeFragment) variable);
        }
        else if (BR.uiState == variableId) {
            setUiState((SubscribeFragment.SubscribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscribeFragment viewModel) {
        // Stored before the bit is set, so a pass that sees 0x2000 reads the new value. 0x2000
        // feeds only the 0xa000 checks, so a new viewModel just replaces the ViewPager2 adapter;
        // the click handlers read viewModel when the click happens.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Several setter calls before the pass runs only add bits to mDirtyFlags, so one
        // executeBindings can apply them all together.
        super.requestRebind();
    }
    @Override
    public void setUiState(@Nullable SubscribeFragment.SubscribeViewModel uiState) {
        // 0x4000 is part of every uiState-derived mask, so a new uiState makes the next pass
        // re-read all thirteen values and re-register each slot on the new object's LiveData.
        this.uiState = uiState;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and it
        // decides the dirty bit; for example, slot 9 (vmStatus) sets 0x200. Any id outside 0 to 12
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmSubtitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmTag((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePrice((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeVmStatus((androidx.lifecycle.LiveData<com.pelneren.moss.common.uikit.widget.ButtonStyles.ButtonTone>) object, fieldId);
            case 10 :
                return onChangeVmPremium((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmSpannable((androidx.lifecycle.MediatorLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 12 :
                return onChangeVmBadgeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelVmTitle, int fieldId) {
        // Only a fieldId equal to BR._all marks bit 0x1 and returns true, which tells the base
        // class to rebind; any other id is reported as no change. The methods below follow the
        // same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmSubtitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelVmSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 falls under the 0xc008 mask, so a selected change also re-reads isSelectionEnabled
     * before vmSelected itself can be read.
     */
    public final boolean onChangeVmSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelVmSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelVmVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVmEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelVmDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTag(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVmTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePrice(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmStatus(androidx.lifecycle.LiveData<com.pelneren.moss.common.uikit.widget.ButtonStyles.ButtonTone> ViewModelVmStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800 and slot 10 (onChangeVmPremium, just below) sets 0x400, so the method
     * order here differs from the bit order.
     */
    public final boolean onChangeVmSpannable(androidx.lifecycle.MediatorLiveData<android.text.SpannableStringBuilder> ViewModelVmSpannable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmPremium(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVmPremium, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is matched by 0xd000 in executeBindings, the mask that re-reads the badge text
     * and writes hintText.
     */
    private boolean onChangeVmBadgeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelVmBadgeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets bits for the next pass instead of being lost. The branch bits added further down go
        // into this local copy only.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both variables are copied into locals once, so the whole pass works with one pair even
        // if a setter runs meanwhile.
        SubscribeFragment viewModel = this.viewModel;
        SubscribeFragment.SubscribeViewModel uiState = this.uiState;
        // The tab adapter depends only on viewModel: 0xa000 is 0x8000 plus the viewModel bit
        // 0x2000, and a null viewModel yields a null adapter.
        TabAdapter viewModelTabAdapter = (dirtyFlags & 0xa000L) != 0L && viewModel != null ? viewModel.getTabAdapter() : null;
        boolean uiStateProcessing;
        String uiStateVmBadgeText;
        boolean uiStateSelectionEnabled;
        boolean uiStateVmEnabledInverted;
        boolean uiStateNotProcessing;
        String uiStateVmDescription;
        SpannableStringBuilder uiStateVmSpannable;
        String uiStateVmTag;
        CharSequence uiStatePrice;
        int uiStateVmVisibleVisibility;
        String uiStateVmTitle;
        boolean uiStateVmSpannableNotEmpty;
        int uiStateVmPremiumVisibility;
        CharSequence uiStateVmSubtitle;
        boolean uiStateVmLoading;
        ButtonStyles.ButtonTone uiStateVmStatus;
        // 0xdfff covers every bit up to 0x8000 except 0x2000. Each value below is read under the
        // same mask that later guards its view write, so a default assigned on a skipped branch
        // never reaches a view.
        if ((dirtyFlags & 0xdfffL) != 0L) {
            // 0xc001 is invalidate (0x8000), uiState (0x4000) and the title slot (0x1). For
            // example, when only the title LiveData changed, flags are 0x1, so this block re-reads
            // the title while the other LiveData blocks are skipped.
            if ((dirtyFlags & 0xc001L) != 0L) {
                LiveData<String> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmTitle();
                } else {
                    liveData = null;
                }
                // Re-registering here points slot 0 at the LiveData of the current uiState, so
                // later changes come back through onFieldChange with id 0; with no uiState it
                // passes null.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    uiStateVmTitle = liveData.getValue();
                } else {
                    uiStateVmTitle = null;
                }
            } else {
                uiStateVmTitle = null;
            }
            if ((dirtyFlags & 0xc002L) != 0L) {
                LiveData<CharSequence> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmSubtitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    uiStateVmSubtitle = liveData.getValue();
                } else {
                    uiStateVmSubtitle = null;
                }
            } else {
                uiStateVmSubtitle = null;
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                LiveData<Boolean> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                // safeUnbox turns a null Boolean, from a missing uiState or an unset value, into
                // false.
                uiStateVmLoading = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                uiStateVmLoading = false;
            }
            // The masked value is kept so that the same check can also add a branch bit to the
            // local flags: 0x200000 when visible, or 0x100000 when hidden.
            long vmVisibleFlags = dirtyFlags & 0xc010L;
            if (vmVisibleFlags != 0L) {
                LiveData<Boolean> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                boolean vmVisible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if (vmVisibleFlags != 0L) {
                    dirtyFlags |= vmVisible ? 2097152L : 1048576L;
                }
                if (!vmVisible) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so a false or null vmVisible hides
                    // headerLayout.
                    uiStateVmVisibleVisibility = 8;
                } else {
                    uiStateVmVisibleVisibility = 0;
                }
            } else {
                uiStateVmVisibleVisibility = 0;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                LiveData<Boolean> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                // contentContainer receives the negation of vmEnabled; a null value unboxes to
                // false and so counts as not enabled, making the negation true.
                uiStateVmEnabledInverted = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null));
            } else {
                uiStateVmEnabledInverted = false;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                LiveData<String> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    uiStateVmDescription = liveData.getValue();
                } else {
                    uiStateVmDescription = null;
                }
            } else {
                uiStateVmDescription = null;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                LiveData<String> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmTag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    uiStateVmTag = liveData.getValue();
                } else {
                    uiStateVmTag = null;
                }
            } else {
                uiStateVmTag = null;
            }
            // isSelectionEnabled is a plain getter, not observed, so it is re-read only when
            // uiState, invalidateAll or the selected LiveData (bit 0x8) marks 0xc008. Its result
            // sets branch bit 0x800000 or 0x400000 in the local flags.
            long selectionFlags = dirtyFlags & 0xc008L;
            if (selectionFlags != 0L) {
                if (uiState != null) {
                    uiStateSelectionEnabled = uiState.isSelectionEnabled();
                } else {
                    uiStateSelectionEnabled = false;
                }
                if (selectionFlags != 0L) {
                    if (uiStateSelectionEnabled) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                uiStateSelectionEnabled = false;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                LiveData<CharSequence> liveData;
                if (uiState != null) {
                    liveData = uiState.getPrice();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    uiStatePrice = liveData.getValue();
                } else {
                    uiStatePrice = null;
                }
            } else {
                uiStatePrice = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                LiveData<ButtonStyles.ButtonTone> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmStatus();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    uiStateVmStatus = liveData.getValue();
                } else {
                    uiStateVmStatus = null;
                }
            } else {
                uiStateVmStatus = null;
            }
            if ((dirtyFlags & 0xc000L) != 0L) {
                if (uiState != null) {
                    // isProcessing is not observed either: planCardLayout and benefitLayout change
                    // only on a new uiState or invalidateAll, never on a LiveData change alone.
                    uiStateProcessing = uiState.isProcessing();
                } else {
                    uiStateProcessing = false;
                }
                uiStateNotProcessing = !uiStateProcessing;
            } else {
                uiStateProcessing = false;
                uiStateNotProcessing = false;
            }
            // For example, vmPremium true gives 0 for actionLayout and branch bit 0x20000; false
            // or null gives 8 and 0x10000.
            long premiumFlags = dirtyFlags & 0xc400L;
            if (premiumFlags != 0L) {
                LiveData<Boolean> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmPremium();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                boolean vmPremium = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if (premiumFlags != 0L) {
                    dirtyFlags |= vmPremium ? 131072L : 65536L;
                }
                if (!vmPremium) {
                    uiStateVmPremiumVisibility = 8;
                } else {
                    uiStateVmPremiumVisibility = 0;
                }
            } else {
                uiStateVmPremiumVisibility = 0;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                LiveData<SpannableStringBuilder> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmSpannable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    uiStateVmSpannable = liveData.getValue();
                } else {
                    uiStateVmSpannable = null;
                }
                // TextUtils.isEmpty is true for null and for zero-length text, so the flag passed
                // for noteText's visibility is false in both cases.
                uiStateVmSpannableNotEmpty = !TextUtils.isEmpty(uiStateVmSpannable);
            } else {
                uiStateVmSpannable = null;
                uiStateVmSpannableNotEmpty = false;
            }
            // 0xd000 adds the badge slot bit 0x1000 to the uiState and invalidate bits.
            if ((dirtyFlags & 0xd000L) != 0L) {
                LiveData<String> liveData;
                if (uiState != null) {
                    liveData = uiState.getVmBadgeText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    uiStateVmBadgeText = liveData.getValue();
                } else {
                    uiStateVmBadgeText = null;
                }
            } else {
                uiStateVmBadgeText = null;
            }
        } else {
            // Reached when the only dirty bit is 0x2000 from setViewModel, or when no bit is set
            // at all.
            uiStateVmTag = null;
            uiStateVmPremiumVisibility = 0;
            uiStateVmSpannable = null;
            uiStateVmStatus = null;
            uiStateVmSpannableNotEmpty = false;
            uiStateVmDescription = null;
            uiStateVmSubtitle = null;
            uiStateVmTitle = null;
            uiStateNotProcessing = false;
            uiStatePrice = null;
            uiStateVmVisibleVisibility = 0;
            uiStateVmEnabledInverted = false;
            uiStateVmBadgeText = null;
            uiStateVmLoading = false;
            uiStateProcessing = false;
            uiStateSelectionEnabled = false;
        }
        // the selected flag is only read when selection is enabled
        boolean uiStateVmSelected;
        // Bit 0x800000 comes only from the 0xc008 block above, when isSelectionEnabled returned
        // true; slot 3 is registered nowhere else.
        if ((dirtyFlags & 0x800000L) != 0L) {
            LiveData<Boolean> liveData;
            if (uiState != null) {
                liveData = uiState.getVmSelected();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(3, liveData);
            uiStateVmSelected = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        } else {
            uiStateVmSelected = false;
        }
        long selectedFlags = dirtyFlags & 0xc008L;
        int descriptionVisibility;
        // For example, with selection enabled and vmSelected true the result is 0 (visible); with
        // selection disabled the value is forced to false and the result is 8, whatever vmSelected
        // holds.
        if (selectedFlags != 0L) {
            if (!uiStateSelectionEnabled) {
                uiStateVmSelected = false;
            }
            if (selectedFlags != 0L) {
                dirtyFlags |= uiStateVmSelected ? 524288L : 262144L;
            }
            descriptionVisibility = uiStateVmSelected ? 0 : 8;
        } else {
            descriptionVisibility = 0;
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            this.headerLayout.setVisibility(uiStateVmVisibleVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, uiStateVmTitle);
        }
        // No setter or LiveData change reaches this block; it runs only on the first pass after
        // construction or after a later invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0L) {
            TextBindings.setFontWeight(this.titleText, 700);
            TextBindings.setNotItalic(this.titleText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.subtitleText, true);
            TextBindings.setFontWeight(this.priceText, 700);
            FontBindings.setIncludeFontPadding(this.priceText, false);
            // Listener-to-view pairs: iconImage gets id 1 (retry), descriptionText 4 (terms),
            // subscribeButton 3 (banner), infoLayout 2 (subscribe), amountText 7 (cancel),
            // expiryText 6 (restore) and checkImage 5 (purchase).
            ViewBindingAdapterKt.setOnSingleClick(this.iconImage, retryCallback);
            TextStyleKt.setUnderline(this.creditsText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setStrikethrough(this.trialText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.statusText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.descriptionText, termsCallback);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.descriptionText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.noteText, true);
            ViewBindingAdapterKt.setNavigationBarPadding(this.bottomContainer, true);
            TextBindings.setFontWeight(this.primaryText, 600);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.secondaryText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.subscribeButton, bannerCallback);
            // A fixed string tag on footerCard, set once per full pass.
            ScreenTagBindings.setScreenTag(this.footerCard, "wallet.subscribe.screen");
            ViewBindingAdapterKt.setOnSingleClick(this.infoLayout, subscribeCallback);
            ViewBindingAdapterKt.setOnSingleClick(this.amountText, cancelCallback);
            TextStyleKt.setClickableUnderline(this.amountText, true);
            this.checkImage.setOnClickListener(purchaseClickListener);
            ViewBindingAdapterKt.setOnSingleClick(this.expiryText, restoreCallback);
            TextStyleKt.setClickableUnderline(this.expiryText, true);
            TextStyleKt.setUnderline(this.hintText, true);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            // subtitleText shows the price LiveData from slot 8.
            TextViewBindingAdapter.setText(this.subtitleText, uiStatePrice);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            // The same vmTag value fills both priceText and primaryText.
            TextViewBindingAdapter.setText(this.priceText, uiStateVmTag);
            TextViewBindingAdapter.setText(this.primaryText, uiStateVmTag);
        }
        if ((dirtyFlags & 0xc000L) != 0L) {
            // Opposite flags from one isProcessing read: planCardLayout uses not-processing and
            // benefitLayout uses processing.
            this.planCardLayout.setVisibility(VisibilityConverter.toVisibility(uiStateNotProcessing));
            this.benefitLayout.setVisibility(VisibilityConverter.toVisibility(uiStateProcessing));
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            this.actionLayout.setVisibility(uiStateVmPremiumVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.noteText, uiStateVmSpannable);
            this.noteText.setVisibility(VisibilityConverter.toVisibility(uiStateVmSpannableNotEmpty));
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            this.contentContainer.setVisibility(VisibilityConverter.toVisibility(uiStateVmEnabledInverted));
        }
        if ((dirtyFlags & 0xa000L) != 0L) {
            // Runs only on the viewModel or invalidate bits; a null viewModel sets a null adapter
            // on viewPager.
            this.viewPager.setAdapter(viewModelTabAdapter);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, uiStateVmSubtitle);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            // subscribeButton takes its text from vmDescription here and its style from vmStatus
            // just below; each is written only when its own slot, uiState or invalidateAll is
            // dirty.
            CommonButtonBindingsKt.bindText(this.subscribeButton, uiStateVmDescription);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            CommonButtonBindingsKt.bindType(this.subscribeButton, uiStateVmStatus);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            // checkImage's selected state follows vmLoading from slot 2.
            ViewBindingAdapterKt.setSelected(this.checkImage, uiStateVmLoading);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, uiStateVmBadgeText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onSingleClick(int sourceId, View view) {
        // Each case reads viewModel when the click happens and does nothing when it is null. Id 5
        // has no case here; onClick below handles the purchase action.
        switch (sourceId) {
            case 1: {
                SubscribeFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRetryClick();
                }
                break;
            }
            case 2: {
                SubscribeFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSubscribeClick();
                }
                break;
            }
            case 3: {
                SubscribeFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    // The banner action always passes false.
                    viewModel.onBannerClick(false);
                }
                break;
            }
            case 4: {
                SubscribeFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTermsClick();
                }
                break;
            }
            case 6: {
                SubscribeFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRestoreClick();
                }
                break;
            }
            case 7: {
                SubscribeFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        SubscribeFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPurchaseClick();
        }
    }
}

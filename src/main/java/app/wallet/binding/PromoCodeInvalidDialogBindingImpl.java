/*
 * Implements the promo code invalid dialog binding. One boolean, invalid, picks between two string
 * sets for titleText, confirmText and actionText, and hides messageText when true. Taps on three
 * views are forwarded to the PromoCodeInvalidDialog model. setInvalid and setViewModel set dirty
 * bits and request a rebind, and executeBindings takes and clears the bits and applies only what
 * they cover. No LiveData is observed, so the texts change only through setInvalid or a full pass.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import generated.BR;
import wallet.subscription.PromoCodeInvalidDialog;
import app.ui.util.TextStyleKt;

public class PromoCodeInvalidDialogBindingImpl extends PromoCodeInvalidDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iconIv has an id but no expression. It fills slot 7, which is passed to the superclass
        // as actionIcon.
        sViewsWithIds.put(ResourceIds.ViewIds.iconIv, 7);
    }
    // Dirty bits: 0x1 invalid, 0x2 viewModel, 0x4 everything
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the layout's root.
     */
    @NonNull
    public final FrameLayout rootLayout3;
    /**
     * Slot 5. Its text comes from the cta string pair chosen by invalid.
     */
    @NonNull
    public final TextView confirmText;
    /**
     * Click id 1, attached to iconImage, which leads to onDismissClicked().
     */
    @Nullable
    public final ClickListener mCallback4;
    /**
     * Click id 3, attached to messageText, which leads to onBackClicked().
     */
    @Nullable
    public final ClickListener mCallback3;
    /**
     * Click id 2, attached to buttonContainer, which leads to onSeeAllPlansClicked().
     */
    @Nullable
    public final ClickListener mCallback2;

    /**
     * mapBindings fills an 8-slot array for this layout.
     */
    public PromoCodeInvalidDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local observer slots, since this layout watches no LiveData, so onFieldChange always
     * returns false.
     */
    public PromoCodeInvalidDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout3 = (FrameLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.confirmText = (TextView) bindings[5];
        this.confirmText.setTag(null);
        this.buttonContainer.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        mCallback4 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 3);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at -1, and this narrows it to 0x4. Because 0x4 is inside the 0x5 mask, a
     * full pass also computes the texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * The BR.invalid value must be a non-null Boolean, because it is unboxed for setInvalid. Ids
     * other than invalid and viewModel return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.invalid == variableId) {
            setInvalid((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PromoCodeInvalidDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromoCodeInvalidDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask tested by executeBindings. The model is read only inside
            // onClick, so this rebind changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setInvalid(boolean Invalid) {
        this.mInvalid = Invalid;
        synchronized(this) {
            // Bit 0x1 makes the next pass choose the strings and messageText's visibility again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invalid);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps a setInvalid call made mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean invalid = mInvalid;
        long invalidFlags = dirtyFlags & 0x5L;
        // Replaced with GONE only when invalid is true.
        int titleTextVisibilityInvalidIsTrue8 = View.VISIBLE;
        java.lang.String actionTextAndroidStringPromoCodeExpire;
        java.lang.String titleTextAndroidStringPromoCodeSuberT;
        java.lang.String confirmTextAndroidStringPromoCodeSuber;

        // Example: invalid true gives messageText GONE plus the _2 strings (expire_content_2 for
        // titleText, expire_cta_2 for confirmText, expire_title_2 for actionText). False keeps
        // messageText VISIBLE with the _1 strings.
        if (invalidFlags != 0) {
            if (invalidFlags != 0) {
                dirtyFlags |= invalid ? 1360L : 680L;
            }
            // invalid ? View.GONE : View.VISIBLE
            if (invalid) {
                titleTextVisibilityInvalidIsTrue8 = View.GONE;
            }
            actionTextAndroidStringPromoCodeExpire = actionText.getResources().getString(invalid ? ResourceIds.string.app_promo_code_expire_title_2 : ResourceIds.string.app_promo_code_expire_title_1);
            titleTextAndroidStringPromoCodeSuberT = titleText.getResources().getString(invalid ? ResourceIds.string.app_promo_code_expire_content_2 : ResourceIds.string.app_promo_code_expire_content_1);
            confirmTextAndroidStringPromoCodeSuber = confirmText.getResources().getString(invalid ? ResourceIds.string.app_promo_code_expire_cta_2 : ResourceIds.string.app_promo_code_expire_cta_1);
        }
        else {
            // Placeholders only; the 0x5 apply block below is skipped whenever this branch runs.
            actionTextAndroidStringPromoCodeExpire = null;
            confirmTextAndroidStringPromoCodeSuber = null;
            titleTextAndroidStringPromoCodeSuberT = null;
        }
        // Full pass only: click listeners and text styles, set once.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.iconImage, mCallback4);
            TextStyleKt.applyH2HeadlineSemiBold(this.titleText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.messageText, mCallback3);
            TextStyleKt.applyH5R(this.messageText, true);
            TextStyleKt.applyH4M(this.confirmText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.buttonContainer, mCallback2);
            TextStyleKt.applyHa215R(this.actionText, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringPromoCodeSuberT);
            this.messageText.setVisibility(titleTextVisibilityInvalidIsTrue8);
            TextViewBindingAdapter.setText(this.confirmText, confirmTextAndroidStringPromoCodeSuber);
            TextViewBindingAdapter.setText(this.actionText, actionTextAndroidStringPromoCodeExpire);
        }
    }

    /**
     * Dispatches on the ClickCallback id: 2 calls onSeeAllPlansClicked(), 3 calls onBackClicked()
     * and 1 calls onDismissClicked(). The model is read at tap time, and a tap with no model does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 2: {
                // viewModel
                PromoCodeInvalidDialog viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSeeAllPlansClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                PromoCodeInvalidDialog viewModel1 = mViewModel;
                // viewModel1 != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.onBackClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                PromoCodeInvalidDialog viewModel2 = mViewModel;
                // viewModel2 != null
                boolean viewModelJavaLangObjectNull2 = false;



                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel2.onDismissClicked();
                }
                break;
            }
        }
    }
}

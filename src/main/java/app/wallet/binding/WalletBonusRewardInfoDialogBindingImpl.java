/*
 * Renders a BonusRewardInfoDialog into a six-view layout and routes taps on the icon image and
 * icon frame back to it. Setting the info through setVariable or setRewardInfo marks dirty bit 0x1
 * and invalidateAll marks 0x2; both request a rebind. executeBindings later takes and clears the
 * bits under the object lock and updates only the views those bits cover. Text styles and click
 * listeners are applied on a full pass only, while the amount text follows the current info on
 * every pass. Clicks read the info at tap time, so a replaced info receives later clicks.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import bindingids.BR;
import callback.ClickCallback;
import wallet.subscription.BonusRewardInfoDialog;
import app.ui.util.TextStyleKt;

public class WalletBonusRewardInfoDialogBindingImpl extends WalletBonusRewardInfoDialogBinding implements ClickCallback.ClickHandler {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final FrameLayout iconFrame;
    @NonNull
    public final TextView descriptionText;
    // listeners
    @androidx.annotation.Nullable
    public final ClickListener mCallback2;
    /**
     * Each callback carries a source id, 1 for the icon image and 2 for the icon frame, which
     * onClick switches on.
     */
    @androidx.annotation.Nullable
    public final ClickListener mCallback1;

    public WalletBonusRewardInfoDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots with no included layouts and no id map, so every view is taken from its index
        // in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WalletBonusRewardInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so changes made inside the info object do not trigger a
        // rebind; only a new call to setRewardInfo does.
        super(bindingComponent, root, 0
            );
        // Slot order: 0 root, 1 title, 2 icon image, 3 amount, 4 icon frame, 5 description.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.iconFrame = (android.widget.FrameLayout) bindings[4];
        this.iconFrame.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Forces the first pass to apply styles, listeners and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1, which loses nothing because
                // every branch guarded by 0x1 also runs for 0x2.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id returns false and leaves the info
        // unchanged.
        if (BR.viewModel == variableId) {
            setRewardInfo((BonusRewardInfoDialog) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRewardInfo(@androidx.annotation.Nullable BonusRewardInfoDialog RewardInfo) {
        this.mRewardInfo = RewardInfo;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the amount text; styles and listeners are not
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        // The change is announced under BR.viewModel to match the id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        // The rebind is deferred rather than run here, so several setter calls can share one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because no observable fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter racing with this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works with a single instance even if the setter runs
        // meanwhile.
        BonusRewardInfoDialog rewardInfo = mRewardInfo;
        java.lang.String rewardInfoGetInfoText = null;

        // Mask 0x3 covers both a new info and a full rebind; with a null info the text stays null
        // and the amount view receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rewardInfo != null) {
                    // read rewardInfo.getInfoText()
                    rewardInfoGetInfoText = rewardInfo.getInfoText();
                }
        }
        // Example: after only setRewardInfo the flags are 0x1, 0x1 & 0x2 is 0 and this block is
        // skipped; after invalidateAll they are 0x2 and it runs.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleKt.applyH2HeadlineSemiBold(this.titleText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.iconImage, mCallback1);
            TextStyleKt.applyH5M(this.amountText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.iconFrame, mCallback2);
            TextStyleKt.applyH4M(this.descriptionText, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The info text goes to amountText; descriptionText is only styled.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, rewardInfoGetInfoText);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Read at tap time, so a tap before any info is set does nothing.
        BonusRewardInfoDialog rewardInfo = mRewardInfo;
        switch(sourceId) {
            // Source 1 is the icon image and 2 the icon frame; both close the info.
            case 1: {

                if (rewardInfo != null) {
                    rewardInfo.close();
                }
                break;
            }
            case 2: {

                if (rewardInfo != null) {
                    rewardInfo.close();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardInfo
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a CreditRewordsDialog and its Args to the credit rewards dialog views. Setters record a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the object
 * lock and pushes only what they cover: the args texts when bit 0x1 or 0x4 is set, and the click
 * listeners and text styles only on a full rebind. The close and confirm buttons share one handler
 * through PositionClickListener ids 1 and 2. handleItemClick turns these into dismiss or
 * performAction on the dialog stored at click time.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.PositionClickListener;
import databinding.BR;
import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.credits.CreditRewordsDialog;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;


public class CreditRewordsDialogBindingImpl extends CreditRewordsDialogBinding implements PositionClickListener.ItemClickHandler {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no bindings to their slot in the bindings array. Slots 0 to
        // 4 are taken by the root and the bound views, which makes the 12 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.title_center, 6);
        sViewsWithIds.put(R.id.iv_title_icon, 7);
        sViewsWithIds.put(R.id.content_area, 8);
        sViewsWithIds.put(R.id.setting_credit_rewards_dialog_content_area_lyt, 9);
        sViewsWithIds.put(R.id.bottom_button_bar, 10);
        sViewsWithIds.put(R.id.setting_credit_rewards_dialog_bottom_button_bar_lyt, 11);
    }
    // Dirty bits: 0x1 args, 0x2 dialog, 0x4 full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Attached to closeButton, and reports position 1.
     */
    @NonNull
    public final View.OnClickListener mboundView2;
    /**
     * Attached to confirmButton, and reports position 2.
     */
    @NonNull
    public final View.OnClickListener mboundView3;

    public CreditRewordsDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void setArgs(@NonNull CreditRewordsDialog.Args Args) {
        this.args = Args;
        // This lock pairs with the read-and-clear in executeBindings, so a bit set while bindings
        // run is kept for the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.argsField);
        super.requestRebind();
    }

    @Override
    public void setDialog(@NonNull CreditRewordsDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelField);
        super.requestRebind();
    }

    /**
     * Positions 1 and 2 match the ids given to the listeners in the constructor, and any other
     * position does nothing. A null dialog makes the click a no-op.
     */
    @Override
    public final void handleItemClick(int position, View callbackArg_0) {
        switch (position) {
            case 1: {
                CreditRewordsDialog dialogField = this.dialog;
                if (dialogField != null) {
                    dialogField.dismiss();
                }
                break;
            }
            case 2: {
                CreditRewordsDialog dialogField = this.dialog;
                if (dialogField != null) {
                    dialogField.performAction();
                }
                break;
            }
        }
    }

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
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @NonNull Object variable) {
        boolean variableSet = true;
        if (BR.argsField == variableId) {
            setArgs((CreditRewordsDialog.Args) variable);
        }
        else if (BR.modelField == variableId) {
            setDialog((CreditRewordsDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditRewordsDialog.Args argsField = this.args;
        // Mask 0x5 combines the args bit 0x1 with the full-rebind bit 0x4. Example: after only
        // setArgs, flags of 0x1 give 0x1 & 0x5 = 1, so the texts update while listeners and styles
        // are left as they are.
        long argsDirtyFlags = dirtyFlags & 0x5L;
        java.lang.String titleText;
        java.lang.String actionLabel;
        // When args is null the texts become null and are still written, which clears the button
        // label and the text view.
        if (argsDirtyFlags != 0 && argsField != null) {
            titleText = argsField.getTitle();
            actionLabel = argsField.getActionText();
        } else {
            titleText = null;
            actionLabel = null;
        }

        if (argsDirtyFlags != 0) {
            CommonButtonBindingsKt.bindText(this.confirmButton, actionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, titleText);
        }
        // Listeners and text styles depend on no variable, so they are applied only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(this.mboundView3);
            this.closeButton.setOnClickListener(this.mboundView2);
            TextStyleKt.applyH4BodyLargeR(this.titleText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.descriptionText, true);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Slot order follows the array filled by mapBindings: 0 root, 1 descriptionText, 2
     * closeButton, 3 titleText, 4 confirmButton. The remaining slots come from sViewsWithIds.
     */
    public CreditRewordsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (CommonButton) bindings[4]
            , (ImageView) bindings[2]
            , (ScrollView) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the tags of the views that carry bindings, after mapBindings has used them to
        // locate the views.
        this.confirmButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // The listeners are created before invalidateAll, so the first full rebind attaches
        // non-null objects to the buttons.
        this.mboundView2 = new PositionClickListener(this, 1);
        this.mboundView3 = new PositionClickListener(this, 2);
        invalidateAll();
    }
}

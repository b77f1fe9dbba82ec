/*
 * Implements the credit card item binding. setViewModel and setClickHandler store a variable, set
 * a dirty bit and request a rebind; executeBindings later copies the item's texts, visibilities,
 * styles and selected state into the views. The item's selected MutableLiveData is registered as
 * local field 0, so a change reaches onFieldChange, sets bit 1 and leads to a pass that refreshes
 * only the selected state. The bits in dirtyFlags are 1 for that LiveData, 2 for the view model, 4
 * for the handler and 8 for a full refresh. Each bit is read and cleared under the object's lock.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.Item;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.ViewHolder;
import visibility.VisibilityConverter;
import app.ui.util.TextStyleKt;
import wallet.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CreditCardItemBindingImpl extends CreditCardItemBinding implements ClickCallback.ClickHandler {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three views looked up by id to binding slots 5, 6 and 7. mapBindings fills the
     * remaining slots of the eight without this table.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;

    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public final View.OnClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cardContainer, 5);
        sparseIntArray.put(R.id.headerContainer, 6);
        sparseIntArray.put(R.id.planTitle, 7);
    }

    public CreditCardItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills an eight-slot array, one slot for each of the eight views passed to
        // the base constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Only a BR._all notification marks bit 1 and returns true, which lets the base class schedule
     * a rebind. Any other field id returns false and changes nothing.
     */
    private boolean onLiveDataChanged(MutableLiveData<Boolean> selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(@androidx.annotation.Nullable ViewHolder clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 4 is set, but executeBindings() never tests it, because the handler is read at click time.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable Item viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ViewHolder itemClickHandler = this.mClickHandler;
        if (itemClickHandler != null) {
            itemClickHandler.onItemClicked();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.item == variableId) {
            setViewModel((Item) variable);
            return true;
        }
        if (BR.handler != variableId) {
            return false;
        }
        setClickHandler((ViewHolder) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Item vm = this.mViewModel;
        // Mask 11 covers bits 1, 2 and 8. Example: after a LiveData change, flags is 1, so
        // selectedFlags is 1 but flags & 10 is 0. The text locals then fall back to null, the text
        // block below is skipped, and only the selected state is reread and applied.
        long selectedFlags = 11 & flags;
        boolean hasBonusText = false;
        Boolean defaultSelected = null;
        String formattedCount = null;
        boolean hasDescription;
        String displayName;
        CharSequence bonusText;
        boolean selected;
        String description;
        if (selectedFlags != 0) {
            if ((flags & 10) != 0 && vm != null) {
                hasBonusText = vm.getHasBonus();
                hasDescription = vm.getHasDescription();
                displayName = vm.getDisplayName();
                formattedCount = vm.getFormattedCount();
                bonusText = vm.buildBonusText();
                description = vm.getDescription();
            } else {
                hasBonusText = false;
                hasDescription = false;
                displayName = null;
                formattedCount = null;
                bonusText = null;
                description = null;
            }
            MutableLiveData<Boolean> selectedLiveData;
            if (vm != null) {
                selectedLiveData = vm.getSelected();
            } else {
                selectedLiveData = null;
            }
            // Registers selectedLiveData as local field 0, so its changes come back through onFieldChange
            // index 0 and set bit 1. A null value stops the observation.
            updateLiveDataRegistration(0, selectedLiveData);
            // A null LiveData or a null value unboxes through ViewDataBinding.safeUnbox with no value, so the item
            // shows as unselected.
            selected = ViewDataBinding.safeUnbox(selectedLiveData != null ? selectedLiveData.getValue() : defaultSelected);
        } else {
            selected = false;
            hasDescription = false;
            description = null;
            displayName = null;
            bonusText = null;
        }
        // Reached for bits 2 and 8. The title gets the formatted count, the description gets the
        // bonus text, the price gets the display name and the badge gets the description. With a
        // null item all four texts are set to null and toVisibility receives false for both the
        // description and the badge.
        if ((10 & flags) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, formattedCount);
            TextViewBindingAdapter.setText(this.mDescription, bonusText);
            this.mDescription.setVisibility(VisibilityConverter.toVisibility(hasBonusText));
            TextViewBindingAdapter.setText(this.mPrice, displayName);
            TextViewBindingAdapter.setText(this.mBadge, description);
            this.mBadge.setVisibility(VisibilityConverter.toVisibility(hasDescription));
        }
        // Only the full-refresh bit applies the text styles and sets the root's click listener.
        // Setting the view model alone does not restyle the views.
        if ((8 & flags) != 0) {
            TextStyleKt.applyH4BodyLargeB(this.mTitle, true);
            TextStyleKt.applyH7R(this.mDescription, true);
            TextStyleKt.applyH5R(this.mPrice, true);
            TextStyleKt.applyH7BodyXSmallB(this.mBadge, true);
            this.mRoot.setOnClickListener(this.clickListener);
        }
        // Applies the selected state to both the badge and the root in every pass that had bit 1,
        // 2 or 8 set.
        if (selectedFlags != 0) {
            ViewBindingAdapterKt.setSelected(this.mBadge, selected);
            ViewBindingAdapterKt.setSelected(this.mRoot, selected);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        if (index != 0) {
            return false;
        }
        // Index 0 is the only registered field, so any other index returns false. The cast holds
        // because slot 0 is only ever given the selected LiveData.
        return onLiveDataChanged((MutableLiveData<Boolean>) localFieldId, fieldId);
    }

    public CreditCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the one registered with updateLiveDataRegistration(0, ...) in executeBindings().
        super(bindingComponent, root, 1, (View) bindings[5], (TextView) bindings[2], (LinearLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        // -1 marks every bit dirty; invalidateAll() at the end of the constructor replaces it with
        // bit 8 and requests the first rebind.
        this.dirtyFlags = -1L;
        // Clears the tags of the five views that executeBindings writes to, after the super
        // constructor has stored them.
        this.mTitle.setTag(null);
        this.mDescription.setTag(null);
        this.mPrice.setTag(null);
        this.mBadge.setTag(null);
        this.mRoot.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so the first executeBindings() attaches a non-null
        // listener to the root. The id 1 is what onClick receives as sourceId.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
}

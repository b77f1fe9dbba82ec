/*
 * Binds a setting row's model to its title, subtitle, value, unit and hint views with Android data
 * binding. setItem stores the model and marks dirty bit 1, invalidateAll marks bit 2, and both
 * request a rebind. executeBindings later takes and clears the flags under the lock and pushes the
 * model's values into the views. The fixed text styles are applied only when bit 2 is set. The
 * bindings array holds tagged views at slots 0 to 5 and id-only views at 6 to 10.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.creator.impl.R;
import app.creator.BR;
import creator.setting.adapter.SettingItemAdapter;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

public class CreatorGenerateSettingItemBinding
extends CreatorGenerateSettingItemBinding2 {
    @androidx.annotation.NonNull
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @androidx.annotation.NonNull
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit set of pending work: 1 means a new item and 2 means a full invalidation; executeBindings
     * tests them with masks 3 and 2.
     */
    public long mDirtyFlags;

    static {
        // Id-only views get fixed slots 6 to 10, after the tagged views at 0 to 5, which is why
        // mapBindings is asked for 11 slots.
        VIEW_IDS.put(R.id.info, 6);
        VIEW_IDS.put(R.id.titleContainer, 7);
        VIEW_IDS.put(R.id.creator_generate_setting_item_layout_lyt, 8);
        VIEW_IDS.put(R.id.optionContainer1, 9);
        VIEW_IDS.put(R.id.optionContainer2, 10);
    }

    public CreatorGenerateSettingItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }

    /**
     * Takes the slots mapBindings filled and hands them to the superclass by index; the index
     * order must match the superclass constructor's parameters, or the casts fail or the wrong
     * views get wired.
     */
    public CreatorGenerateSettingItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout)bindings[0], (LinearLayout)bindings[8], (TextView)bindings[3], (TextView)bindings[5], (ImageView)bindings[6], (TextView)bindings[2], (TextView)bindings[4], (FrameLayout)bindings[9], (FrameLayout)bindings[10], (TextView)bindings[1], (View)bindings[7]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags the layout put on these views once they have been mapped.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.hintText.setTag(null);
        this.setRootTag(view);
        // Replaces the -1 set above with just bit 2 and schedules the first bind.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the same lock the setters use, so a setter racing
        // with this pass sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SettingItemAdapter.GenerateSettingItemModel item = this.item;
        long itemFlags = dirtyFlags & 3L;
        String hint = null;
        String unit = null;
        String value = null;
        boolean titleVisible = false;
        boolean subtitleVisible = false;
        int unitVisibility = 0;
        int valueVisibility = 0;
        // With a null item every text stays null and both title flags stay false.
        if (itemFlags != 0L) {
            if (item != null) {
                hint = item.getHint();
                subtitleVisible = item.isSubtitleVisible();
                titleVisible = item.isTitleVisible();
                unit = item.getUnit();
                value = item.getValue();
            }
            // A null unit counts as not empty, so its view stays visible with no text, and only an
            // empty string hides it; for example unit "" gives GONE and "px" gives VISIBLE.
            boolean unitEmpty = unit != null ? unit.isEmpty() : false;
            if (itemFlags != 0L) {
                dirtyFlags |= unitEmpty ? 8L : 4L;
            }
            boolean valueEmpty = value != null ? value.isEmpty() : false;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= valueEmpty ? 32L : 16L;
            }
            unitVisibility = unitEmpty ? View.GONE : View.VISIBLE;
            valueVisibility = valueEmpty ? View.GONE : View.VISIBLE;
        }
        // Bit 2 from invalidateAll also lands here, so a first bind with no item clears texts and hides both
        // titles.
        if ((dirtyFlags & 3L) != 0L) {
            this.titleText.setVisibility(VisibilityConverter.toVisibility(titleVisible));
            this.subtitleText.setVisibility(VisibilityConverter.toVisibility(subtitleVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
            this.valueText.setVisibility(valueVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, unit);
            this.unitText.setVisibility(unitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hint);
        }
        // Styles are applied only on bit 2, so a plain setItem leaves them as they are.
        if ((dirtyFlags & 2L) != 0L) {
            TextStyleKt.applyH10Label9B(this.titleText, true);
            TextStyleKt.applyH10Label9B(this.subtitleText, true);
            TextStyleKt.applyH7BodyXSmallR(this.valueText, true);
            TextStyleKt.applyH7BodyXSmallR(this.unitText, true);
            TextStyleKt.applyH7BodyXSmallR(this.hintText, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = dirtyFlags != 0L;
            if (!pending) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, which drops a pending bit 1, but the item is still
            // rebound because executeBindings masks with 3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.NonNull Object variable) {
        int itemId = BR.item;
        if (itemId == variableId) {
            this.setItem((SettingItemAdapter.GenerateSettingItemModel)variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@androidx.annotation.NonNull SettingItemAdapter.GenerateSettingItemModel generateSettingItemModel) {
        this.item = generateSettingItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}

/*
 * Binds one InfoItem into a list row. desc goes to the title, detail to the subtitle, and the icon
 * string to loadImage, while hasDetailText decides whether the subtitle is shown. Setting the item
 * only marks bit 0x1 dirty and requests a rebind. executeBindings then reads the item's values
 * once, and it applies text styles only under the 0x2 full-invalidate bit that the constructor
 * sets.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingids.BR;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import wallet.subscription.InfoItem;
import app.ui.util.TextStyleKt;
import app.ui.binding3.ImageViewBindingAdapterKt;
import visibility.VisibilityConverter;

public class SubscribeItemBinding extends SubscribeDetailDescItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        // Slot 4 is the divider, found by its view id. Slots 0–3 are filled from layout binding
        // tags, out of the 5 slots passed to mapBindings.
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(ResourceIds.ViewIds.divider, 4);
    }

    public SubscribeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsByIndex));
    }

    @Override
    public void setViewModel(@Nullable InfoItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            flagDirty |= (long) 0x1L ;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagDirty != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, the only one that triggers style setup. Because the
            // value mask 0x3 includes it, the values are bound in the same pass.
            this.flagDirty = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((InfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagDirty;
            flagDirty = 0;
        }
        String detail=null;
        String desc=null;
        String icon=null;
        InfoItem viewModel = this.viewModel;
        boolean hasDetailVar=false;

        // With a null item every value stays null and hasDetailVar stays false, so the title and
        // subtitle texts are cleared and the subtitle is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                detail = viewModel.getDetail();
                desc = viewModel.getDesc();
                icon=viewModel.getIcon();
                hasDetailVar=viewModel.hasDetailText();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, desc);
            // Hands the icon string to loadImage with a fixed set of options; a null string is
            // passed through as is.
            ImageViewBindingAdapterKt.loadImage(this.icon,icon,null,null,false, false, false, false, null, 0,null,0,0.0f,false,false,false,null,null,null,true);

            TextViewBindingAdapter.setText(this.subtitle, detail);
            this.subtitle.setVisibility(VisibilityConverter.toVisibility(hasDetailVar));

        }
        if ((dirtyFlags & 0x2L) != 0) {

            TextStyleKt.applyH6BodySmallR(this.title,true);
            TextStyleKt.applyH6BodySmallM(this.subtitle,true);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SubscribeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the binding tags on slots 0–3 after mapping. invalidateAll then sets 0x2, so the
        // first pass binds both the values and the styles.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    public long flagDirty = -1L;
    /*flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

package feed.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.buildinfo2.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

/**
 * Binding for an icon plus a label; dirty bits record which of the two changed so executeBindings() repaints
 * only those views.
 */
public class ImageTextItemBinding extends AssetEditActionItemBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * 0b0000 0000 0001
     * icon
     */
    private static final long BINDING_FLAG_ICON = 0x01;
    /**
     * 0b0000 0000 0010
     * label
     */
    private static final long BINDING_FLAG_LABEL = 0x02;
    /**
     * 0b0000 0000 0100
     * 初始化布局
     */
    private static final long BINDING_FLAG_STATE_INITIAL = 0x04;
    /**
     * Starts with every bit set and is replaced by the initial flag in invalidateAll(), so the first executeBindings()
     * redraws both views and applies the label style.
     */
    public long mDirtyFlags = -1L;

    // ========================================  Constructor ========================================
    public ImageTextItemBinding(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three bound views: index 0 is the container, 1 the icon, 2 the label; the cast order in
        // the next constructor depends on this.
        this(
                bindingComponent,
                root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds
                ));
    }

    public ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(
                bindingComponent,
                root,
                // 没有需要监听的 LiveData
                0,
                // view
                (ImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[2]
        );
        // view
        this.iconView.setTag(null);
        // Tags are cleared on the bound views before V0 and i0 run.
        this.container.setTag(null);
        this.labelView.setTag(null);
        // 绑定在Root上
        setRootTag(root);
        // runtime 流程
        invalidateAll();
    }

    @Override
    public void setIcon(@androidx.annotation.Nullable Drawable icon) {
        // data
        this.icon = icon;
        // 标记数据发生变化
        synchronized (this) {
            mDirtyFlags |= BINDING_FLAG_ICON;
        }
        // The field and its dirty bit are set before the change is announced and a rebind
        // requested, so a pass triggered here sees the new icon.
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setLabel(@androidx.annotation.Nullable String label) {
        // data
        this.label = label;
        // 标记状态
        synchronized (this) {
            mDirtyFlags |= BINDING_FLAG_LABEL;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    // ======================================== DataBinder ========================================

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any bits pending from earlier setters are dropped, but the
            // initial flag alone already makes executeBindings() redraw both views.
            mDirtyFlags = BINDING_FLAG_STATE_INITIAL;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object value) {
        // Returns false for any variable id other than icon and label, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.icon == variableId) {
            setIcon((Drawable) value);
        } else if (BR.label == variableId) {
            setLabel((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // 数据
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a setter running while views update
            // marks a new dirty bit and is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = this.icon;
        String label = this.label;
        // 标记
        long dirtyIcon = dirtyFlags & (BINDING_FLAG_ICON | BINDING_FLAG_STATE_INITIAL);
        long dirtyLabel = dirtyFlags & (BINDING_FLAG_LABEL | BINDING_FLAG_STATE_INITIAL);
        // runtime 流程
        if (dirtyIcon != 0) {
            // icon
            ImageViewBindingAdapterKt.setSrcCompatDrawable(this.iconView, icon);
        }
        if (dirtyLabel != 0) {
            // label
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & BINDING_FLAG_STATE_INITIAL) != 0) {
            // The text style is applied only on the initial pass, not on each label change.
            TextStyleKt.applyH9Label10R(labelView, true);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never marks this binding dirty.
        return false;
    }
}

/*
 * Binds the selection bar's action item: the icon drawable into the image view and the label into
 * the text view. Setters store the value, set a dirty bit and request a rebind. executeBindings
 * then takes and clears the bits and applies only what changed, with the full-rebind bit forcing
 * both views.
 */
package feed.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo2.BR;

/** One action of the selection bar: its icon and label. */
public class AssetEditActionItemBindingImpl extends AssetEditActionItemBinding {
    // 0x1: icon, 0x2: label, 0x4: full rebind.
    private long mDirtyFlags = 0x4L;

    public AssetEditActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the container at index 0, the icon at 1 and the label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AssetEditActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding observes no fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.iconImageView.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass sets both views, even to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id returns false, so the caller knows this binding has no such
        // variable; a value of the wrong type throws on the cast.
        if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // marks a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the icon bit plus the full-rebind bit. Example: setLabel alone leaves 0x2, so
        // only the label is set; after invalidateAll, 0x4 matches both tests.
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconImageView.setImageDrawable(mIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.labelText.setText(mLabel);
        }
    }
}

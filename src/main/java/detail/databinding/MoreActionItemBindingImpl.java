/*
 * Concrete binding for the more-actions row, tracking pending work in a bit mask: 0x1 for a new
 * item, 0x2 for a new click handler and 0x4 for a full rebind. Setters and invalidateAll OR their
 * bit in under the object lock and then request a rebind. executeBindings takes and clears the
 * mask in one step, then pushes only the item-dependent values, or everything on a full rebind.
 * Clicks on the container come back through onClick, which forwards to whichever handler is set at
 * that moment.
 */
package detail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding3.ViewBindingAdapterKt;
import app.buildinfo.BR;
import app.ui.binding3.ClickListener;
import callback.ClickCallback;
import app.imagedownload.MoreActionItemBinder.ItemClickHandler;
import app.imagedownload.MoreActionItemBinder.ListItem;
import app.ui.util.TextStyleKt;

public class MoreActionItemBindingImpl extends MoreActionItemBinding implements ClickCallback.ClickHandler {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * One listener attached to the container; the index 1 it is built with is the index onClick
   * receives.
   */
  @Nullable
  public final ClickListener mCallback1;

  // bit Flags
  public long mDirtyFlags = -1L;

  public MoreActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Locates the four layout views. There are no includes and no id-only views, so every view is
    // found through its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public MoreActionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the tags used for mapping, so the views keep no leftover binding tags.
    this.iconContainer.setTag(null);
    this.icon.setTag(null);
    this.container.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickCallback(this, 1);
    // Overwrites the -1 start value with the full-rebind bit, so the first pass sets the listener,
    // the title style and the item values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 4;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable ListItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setClickHandler(@Nullable ItemClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((ListItem) variable);
    }
    else if (BR.handler == variableId) {
      setClickHandler((ItemClickHandler) variable);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean ItemIsSelected = false;
    int ItemGetIconRes = 0;
    String stringValue = null;
    Drawable itemGetIcon = null;
    ListItem item = mItem;

    // Mask 0x5 covers a new item or a full rebind. With a null item every local keeps its default,
    // so the icon and title are set to null, the width passed on is 0 and the icon is not
    // selected.
    if ((dirtyFlags & 0x5L) != 0) {
        if (item != null) {
            // read Item.isSelected()
            ItemIsSelected = item.isSelected();
            // read Item.icon
            itemGetIcon = item.getIcon();
            // read Item.title
            stringValue = item.getTitle();
            // read Item.width
            ItemGetIconRes = item.getWidth();
        }
    }
    // Only a full rebind sets the click listener and the title style, so later item or handler
    // changes do not repeat them.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapterKt.setOnClick(this.container, mCallback1);
      TextStyleKt.applyTextStyle(this.title, true);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapterKt.setDynamicWidth(this.iconContainer, ItemGetIconRes);
      ViewBindingAdapterKt.setSelected(this.icon, ItemIsSelected);
      ImageViewBindingAdapter.setImageDrawable(this.icon, itemGetIcon);
      TextViewBindingAdapter.setText(this.title, stringValue);
    }
  }

  // callback impl
  @Override
    public final void onClick(int index, View callbackArg_0) {
        // The handler is read at click time; if none is set, the click is dropped.
        ItemClickHandler clickHandlerOnItemClick = mClickHandler;
        // ItemClickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandlerOnItemClick) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandlerOnItemClick.onItemClick();
        }
    }
}

/*
 * Concrete binding for a grid cell. It maps five view slots, stores the bound item, and in
 * executeBindings loads the item's preview URL into expandImage. mDirtyFlags uses bit 0x1 for a
 * new item and bit 0x2 for a full invalidation, and either one passes the 0x3 mask and triggers a
 * reload. No observable fields are registered, so a change inside an item is picked up only when
 * setItem or invalidateAll runs again.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assets.MediaGridAdapter;
import app.ui.binding3.ImageViewBindingAdapterKt;
import com.pelneren.moss.business.creator.impl.R;
import app.creator.BR;
import androidx.annotation.Nullable;

public class CreatorSelectImageItemBindingImpl extends CreatorSelectImageItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 2 to 4. Slot 0 is the root and slot 1 is the tagged
    // expandImage.
    sViewsWithIds.put(R.id.itemContainer, 2);
    sViewsWithIds.put(R.id.expandBtn, 3);
    sViewsWithIds.put(R.id.creator_select_image_item_layout_expand_iv, 4);
  }

  public long mDirtyFlags = -1L;

  public CreatorSelectImageItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  public CreatorSelectImageItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings
      ) {
    // A local field count of 0 means no observer slots. The casts must follow the slot mapping and
    // the positional order of the parent constructor.
    super(_bindingComponent, _root, 0
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[3]
        , (CardView) bindings[2]
        );
    this.imageContainer.setTag(null);
    this.expandImage.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2; the constructor relies on this to run the first image load.
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false. A non-null value of the wrong type under BR.item throws
    // ClassCastException.
    if (BR.item == variableId) {
      setItem((MediaGridAdapter.MediaItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MediaGridAdapter.MediaItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MediaGridAdapter.MediaItem item = mItem;
    // Stays null when the item is null, and null is then passed to loadImage as the URL.
    String itemPreviewUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.previewUrl
        itemPreviewUrl = item.getPreviewUrl();
      }


      if ((dirtyFlags & 0x3L) != 0) {

        // The same rounded background drawable is passed in two argument positions. What each
        // position means is defined by ImageViewBindingAdapterKt.loadImage.
        ImageViewBindingAdapterKt.loadImage(this.expandImage, itemPreviewUrl, null, null, false, false, true, false, androidx.core.content.ContextCompat.getDrawable(this.expandImage.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, androidx.core.content.ContextCompat.getDrawable(this.expandImage.getContext(), R.drawable.common_solid_bg00_4_radius_12_bg), 0, 0.0f, false, false, false, null, null, null, false);
      }
    }
  }
}

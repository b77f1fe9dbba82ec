/*
 * Concrete binding for home_promo_sticker that, on a full rebind, widens the touch area of the
 * sticker image and applies a text style to the title. The static id table sends five views into
 * slots 3 to 7 of an eight-slot array, and the root, image and title fill slots 0 to 2. The
 * constructor casts each slot to its parent field and then schedules the first rebind. Only
 * invalidateAll sets the dirty bit that executeBindings reads.
 */
package app.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;
import com.pelneren.moss.common.uikit.widget.CountdownTimerView;

import androidx.annotation.Nullable;

public class HomePromoStickerBindingImpl extends HomePromoStickerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.promoStickerBar, 3);
    sViewsWithIds.put(R.id.home_promo_sticker_promoStickerBar_lyt, 4);
    sViewsWithIds.put(R.id.promoStickerTimer, 5);
    sViewsWithIds.put(R.id.promoStickerSubtitle, 6);
    sViewsWithIds.put(R.id.promoStickerGift, 7);
  }

  public long mDirtyFlags = -1L;

  public HomePromoStickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public HomePromoStickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (the home_promo_sticker_promoStickerBar_lyt id) feeds promoStickerBarLyt and slot 3
    // feeds promoStickerBar; since both are LinearLayout, swapping these indices would still
    // compile.
    super(bindingComponent, root, 0
        ,(LinearLayout) bindings[4]
        ,(LinearLayout) bindings[3]
        ,(ImageView) bindings[1]
        ,(ImageView) bindings[7]
        ,(ConstraintLayout) bindings[0]
        ,(TextView) bindings[6]
        ,(CountdownTimerView) bindings[5]
        ,(TextView) bindings[2]
        );
    // Clears the tags that the library placed on the root, image and title during mapping.
    this.promoStickerImage.setTag(null);
    this.rootConstraint.setTag(null);
    this.promoStickerTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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
        // Reading and zeroing the flags in one synchronized block means an invalidateAll during
        // the calls below leaves bit 0 set for another pass.
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        ViewBindingAdapterKt.setExpandTouchDelegate(this.promoStickerImage, this.promoStickerImage.getResources().getDimension(R.dimen.app_48dp));
        TextStyleKt.applyH5M(this.promoStickerTitle, true);
    }
  }
}

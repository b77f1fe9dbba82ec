/*
 * Implements the promo code success dialog binding. Each setter stores its variable, raises that
 * variable's bit in a shared dirty mask and requests a rebind. executeBindings then takes and
 * clears the mask and updates only the views whose bits are set. The constructor pulls views from
 * the mapped bindings array, creates three click callbacks and calls invalidateAll, so the first
 * pass applies the one-time styling and listeners. Clicks come back through onClick by source id
 * and go to whatever promoter is set at that moment.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;

import callback.ClickCallback;
import app.ui.binding3.ClickListener;
import app.ui.util.TextStyleKt;
import wallet.subscription.PromoCodeSuccessDialog;
import app.ui.binding3.ViewBindingAdapterKt;
import wallet.BR;

public class PromoCodeSuccessDialogBindingImpl extends PromoCodeSuccessDialogBinding implements ClickCallback.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression are found through this map. They take indices
   * 9 to 11, after the tagged views 0 to 8, in the twelve-slot bindings array.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.promoterLyt, 9);
    sViewsWithIds.put(R.id.promoterAvatarIv, 10);
    sViewsWithIds.put(R.id.decorationIv, 11);
  }

  // 0x1 promoter, 0x4 handle, 0x8 title, 0x10 initial binding
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView promoterLabel;

  @NonNull
  public final TextView titleText;

  // listeners
  @Nullable
  public final ClickListener closeListener;

  @Nullable
  public final ClickListener decorationListener;

  @Nullable
  public final ClickListener actionListener;

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    // The bit is set under the lock because executeBindings swaps the mask out under the same
    // lock. A title set during a pass lands in the fresh mask and is applied on the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setDescription(@Nullable String description) {
    // Stores the value only; unlike the other setters it raises no dirty bit and requests no
    // rebind.
    this.description = description;
  }
  @Override
  public void setHandle(@Nullable String handle) {
      this.handle = handle;
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.handle);
      super.requestRebind();
  }
  @Override
  public void setPromoter(@Nullable PromoCodeSuccessDialog promoter) {
      // The promoter bit 0x1 is in none of the masks tested in executeBindings. Only onClick reads
      // the promoter, and it reads the field at click time.
      this.promoter = promoter;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.promoter);
      super.requestRebind();
  }
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Source ids match the callbacks made in the constructor: 1 is the close icon, 2 the
    // decoration frame and 3 the action button. A null promoter turns the click into a no-op.
    switch(sourceId) {
      case 1: {
        // handle click event for close
        PromoCodeSuccessDialog $listener = this.promoter;
        if ($listener != null) {
          $listener.onCloseClicked();
        }
        break;
      }
      case 2: {
        // handle click event for decoration
        PromoCodeSuccessDialog $listener = this.promoter;
        if ($listener != null) {
          $listener.onDismissClicked();
        }
        break;
      }
      case 3: {
        // handle click event for confirm
        PromoCodeSuccessDialog $listener = this.promoter;
        if ($listener != null) {
          $listener.onUnlockClicked();
        }
        break;
      }
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any set bit counts as pending, including the 0x10 that invalidateAll leaves before the
        // first pass.
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns 0x10 rather than ORing it in. That bit selects every block in executeBindings,
        // because the masks 0x14 and 0x18 both contain it.
        mDirtyFlags = 0x10;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableUpdated = true;
      if(BR.promoter == variableId) {
          setPromoter((PromoCodeSuccessDialog) variable);
      } else if(BR.description == variableId) {
          setDescription((java.lang.String) variable);
      } else if(BR.handle == variableId) {
          setHandle((java.lang.String) variable);
      } else if(BR.title == variableId) {
          setTitle((java.lang.String) variable);
      } else {
          variableUpdated = false;
      }
      return variableUpdated;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields no observable is registered, so there is never a field change to
    // react to.
    return false;
  }

  public PromoCodeSuccessDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Walks the root for twelve bound views: slots 0 to 8 come from binding tags and slots 9 to
      // 11 from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public PromoCodeSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[6]
        );
    // Clearing the tags left by layout processing frees each view's tag for other use.
    this.bonusText.setTag(null);
    this.closeIcon.setTag(null);
    this.actionButton.setTag(null);

    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.promoterLabel = (TextView) bindings[3];
    this.promoterLabel.setTag(null);
    this.titleText = (TextView) bindings[7];
    this.titleText.setTag(null);
    this.handleText.setTag(null);
    this.footerText.setTag(null);
    this.decorationFrame.setTag(null);
    setRootTag(root);
    // listeners
    this.closeListener = new ClickCallback(this, 1);
    this.decorationListener = new ClickCallback(this, 2);
    this.actionListener = new ClickCallback(this, 3);
    // Replaces the all-ones starting mask with 0x10 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the mask under the lock lets setters that run during the pass record
        // new bits without losing them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String handle = this.handle;
    java.lang.String title = this.title;

    java.lang.String androidxDatabindingViewDataBindingSafeUnboxTitle = null;
    java.lang.String handleBinding = null;
    // 0x14 means handle (0x4) or initial binding (0x10). For example, setting the handle "shop"
    // after the first pass gives dirty 0x4, which passes this test and shows "@shop". Since 0x4 &
    // 0x18 is 0, the title view is left alone.
    if ((dirtyFlags & 0x14L) != 0) {
        // read @{'@' + handle}
        handleBinding = '@' + handle;
    }
        if ((dirtyFlags & 0x18L) != 0) {

            // read title
            androidxDatabindingViewDataBindingSafeUnboxTitle = title;
        }
        // Runs once per invalidateAll. It sets fonts, the bonus gradient with start and end colors
        // read from resources, text styles and the single-click listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapterKt.setOutfitBold(this.bonusText, true);
            TextViewBindingAdapterKt.setTextGradient(this.bonusText, true, null, ViewDataBinding.getColorFromResource(this.bonusText, R.color.wallet_promo_bonus_gradient_start), null, ViewDataBinding.getColorFromResource(this.bonusText, R.color.wallet_promo_bonus_gradient_end), false);

            ViewBindingAdapterKt.setOnSingleClick(this.closeIcon, this.closeListener);
            ViewBindingAdapterKt.setOnSingleClick(this.actionButton, this.actionListener);

            TextStyleKt.applyH5R(this.actionButton, true);
            TextStyleKt.applyH6R(this.promoterLabel, true);
            TextStyleKt.applyH4M(this.titleText, true);
            TextStyleKt.applyH6R(this.handleText, true);
                TextViewBindingAdapterKt.setOutfitSemiBold(this.footerText, true);

            ViewBindingAdapterKt.setOnSingleClick(this.decorationFrame, this.decorationListener);
        }
    if ((dirtyFlags & 0x18L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxTitle);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        TextViewBindingAdapter.setText(this.handleText, handleBinding);
    }
  }
}

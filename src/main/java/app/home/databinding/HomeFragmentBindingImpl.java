/*
 * Concrete binding for home_fragment that ties two included layouts into this binding and applies
 * a bottom window inset on a full rebind. The static tables tell mapBindings where the includes
 * and the id-only views go in a five-slot array, and the constructor casts those slots into the
 * parent fields. onFieldChange maps local field ids 0 and 1 to the two nested bindings, so a
 * change reported by either one sets its own bit in mDirtyFlags. invalidateAll, setLifecycleOwner,
 * hasPendingBindings and executeBindings each forward to both nested bindings.
 */
package app.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ViewBindingAdapterKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.pelneren.moss.business.home.impl.R;

import app.home.bridge.BR;

import androidx.annotation.Nullable;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 and 2 take the two included bindings placed under the root
    // (index 0), and 3 and 4 take the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"home_onboarding_guide_bubble", "home_promo_sticker"},
            new int[] {1, 2},
            new int[] {R.layout.home_onboarding_guide_bubble, R.layout.home_promo_sticker});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.homeContentLyt, 3);
    sViewsWithIds.put(R.id.homeBottomTabsLyt, 4);
  }

  // Bit 0: guide bubble changed, bit 1: promo sticker changed, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field names do not follow the ids: linearLayout gets slot 4 (homeBottomTabsLyt),
    // contentLayout gets slot 3 (homeContentLyt), and bottomTabsLayout gets slot 0, the root.
    super(bindingComponent, root, 2
        ,(LinearLayout) bindings[4]
        ,(FrameLayout) bindings[3]
        ,(ConstraintLayout) bindings[0]
        ,(HomeOnboardingGuideBubbleBinding) bindings[1]
        ,(HomePromoStickerBinding) bindings[2]
        );
    this.bottomTabsLayout.setTag(null);
    // Marks each nested binding as contained in this one, so their rebind requests are routed
    // through this binding.
    setContainedBinding(this.onboardingGuideBubble);
    setContainedBinding(this.promoSticker);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.onboardingGuideBubble.setLifecycleOwner(lifecycleOwner);
    this.promoSticker.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2 (value 4), the full-rebind bit, then invalidates both nested bindings;
        // requestRebind schedules one pass for all of them.
        mDirtyFlags = 4L;
    }
    this.onboardingGuideBubble.invalidateAll();
    this.promoSticker.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work in either nested binding also counts, because executeBindings here is what
        // drives their rebinds.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (onboardingGuideBubble.hasPendingBindings()) {
        return true;
    }
    if (promoSticker.hasPendingBindings()) {
        return true;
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
        case 0 :
            return onChangeOnboardingGuideBubble((HomeOnboardingGuideBubbleBinding) object, fieldId);
        case 1 :
            return onChangePromoSticker((HomePromoStickerBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeOnboardingGuideBubble(HomeOnboardingGuideBubbleBinding object,
      int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0; any other field id returns false as not
    // handled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangePromoSticker(HomePromoStickerBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // rebind sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 4, so 4 & 4 is nonzero and the inset is applied;
    // a later change from the promo sticker alone leaves the flags at 2, and this step is skipped.
    if ((dirtyFlags & 0x4L) != 0) {
        ViewBindingAdapterKt.setupWindowBottomInset(this.bottomTabsLayout, true);
    }
    // Both nested bindings are executed on every pass, whatever bits were set here.
    ViewDataBinding.executeBindingsOn(onboardingGuideBubble);
    ViewDataBinding.executeBindingsOn(promoSticker);
  }
}

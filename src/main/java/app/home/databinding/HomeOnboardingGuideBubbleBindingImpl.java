/*
 * Concrete binding for home_onboarding_guide_bubble that, on a full rebind, styles its two text
 * views and enlarges the touch area of the icon. Static sViewsWithIds places five id-only views
 * into slots 4 to 8 of a nine-slot array, and the constructor casts each slot into the matching
 * parent field. There are no variables or observed fields, so bit 0 of mDirtyFlags, set by
 * invalidateAll, is the only trigger for work in executeBindings.
 */
package app.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.home.impl.R;

import androidx.annotation.Nullable;

public class HomeOnboardingGuideBubbleBindingImpl extends HomeOnboardingGuideBubbleBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is left for the root and slots 1 to 3 for the body, title and icon views, which is
    // why the ids here start at 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideBubbleCard, 4);
    sViewsWithIds.put(R.id.home_onboarding_guide_bubble_guideBubbleCard_lyt, 5);
    sViewsWithIds.put(R.id.guideBubbleImage, 6);
    sViewsWithIds.put(R.id.home_onboarding_guide_bubble_guideBubbleCard_lyt_2, 7);
    sViewsWithIds.put(R.id.guideBubbleArrow, 8);
  }

  public long mDirtyFlags = -1L;

  public HomeOnboardingGuideBubbleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public HomeOnboardingGuideBubbleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot mapping: 8 is the arrow image, 2 the title text, 4 the card frame, 3 the icon, 6 the
    // image, 0 the root, 1 the body text, and 5 and 7 the two card rows.
    super(bindingComponent, root, 0
        ,(ImageView) bindings[8]
        ,(TextView) bindings[2]
        ,(FrameLayout) bindings[4]
        ,(ImageView) bindings[3]
        ,(ImageView) bindings[6]
        ,(ConstraintLayout) bindings[0]
        ,(TextView) bindings[1]
        ,(LinearLayout) bindings[5]
        ,(LinearLayout) bindings[7]
        );
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.rootConstraint.setTag(null);
    this.bodyText.setTag(null);
    setRootTag(root);
    // Runs last, so every field is assigned before the first rebind is scheduled.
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
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        TextStyleKt.applyH7BodyXSmallR(this.titleText, true);
        // getDimension converts the app_48dp dimension resource to pixels as a float before it is
        // passed to setExpandTouchDelegate with the icon view.
        ViewBindingAdapterKt.setExpandTouchDelegate(this.iconView, this.iconView.getResources().getDimension(R.dimen.app_48dp));
        TextStyleKt.applyH5BodyMediumM(this.bodyText, true);
    }
  }
}

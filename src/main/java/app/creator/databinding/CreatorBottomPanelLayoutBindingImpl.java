/*
 * Concrete binding for the bottom panel layout. The constructor collects the views into a ten-slot
 * array with mapBindings, passes them to the base class and schedules a first binding pass. The
 * layout has no variables and no observed fields, so 0x1 is the only dirty bit: invalidateAll sets
 * it and executeBindings consumes it to style titleText once. mTrackingFlags is read and written
 * only under the object's lock, so a flag set on one thread is seen when another thread binds.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.creator.impl.R;

// CHECKSTYLE:OFF
public class CreatorBottomPanelLayoutBindingImpl extends CreatorBottomPanelLayoutBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to array slots. Slots 0 and 1 (bottomPanel and titleText) are not listed
    // because mapBindings finds them by tag, which is why the constructor clears those two tags
    // afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBarLyt, 2);
    sViewsWithIds.put(R.id.keyboardBtn, 3);
    sViewsWithIds.put(R.id.cameraBtn, 4);
    sViewsWithIds.put(R.id.presetBtn, 5);
    sViewsWithIds.put(R.id.creator_bottom_panel_layout_spacer, 6);
    sViewsWithIds.put(R.id.contentLyt, 7);
    sViewsWithIds.put(R.id.creator_bottom_panel_layout_divider, 8);
    sViewsWithIds.put(R.id.fragmentContainer, 9);
  }

  public CreatorBottomPanelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the array length, covering slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public CreatorBottomPanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order differs from the parameter order. For example, cameraButton comes from slot
    // 4, which sViewsWithIds assigns to R.id.cameraBtn.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.bottomPanel.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs because 0x1 is the only bit this binding uses. This also
        // replaces the initial -1L.
        mTrackingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mTrackingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as set, returning true, although nothing is stored, since the
    // layout declares no variables.
    return true;
  }



  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long trackingFlags = 0;

    synchronized(this) {
      // Copying and clearing inside one locked block means a flag raised during the pass survives
      // and triggers another pass.
      trackingFlags = mTrackingFlags;
      mTrackingFlags = 0;
    }
    if ((trackingFlags & 0x1L) != 0) {
        // Runs only after invalidateAll, which the constructor calls, so the style is applied on
        // the first pass and not repeated on later passes.
        TextStyleKt.applyH4BodyLargeM(this.titleText, true);
    }
  }
  // dirty flag
  public long mTrackingFlags = -1L;
}
// CHECKSTYLE:ON

/*
 * Concrete data binding for the update-app dialog layout. ViewDataBinding.mapBindings fills a
 * seven-slot array from the root view: sViewsWithIds maps four view ids to slots 3 to 6, and slots
 * 0 to 2 hold the tagged views. The second constructor casts each slot into a view field of
 * SettingUpdateAppDialogBinding, clears the tags on the three tagged views, and calls
 * invalidateAll(). invalidateAll() marks bit 0 dirty and requests a rebind. executeBindings() then
 * clears the flags and, if bit 0 was set, runs the two InstantKt helpers on the title and message
 * texts.
 */
package setting.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.setting.impl.mainland.R;


public class MainlandSettingUpdateAppDialogBinding extends SettingUpdateAppDialogBinding {
  /**
   * There are no included layouts, so mapBindings receives null here.
   */
  @NonNull
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Filled once by the static block; the values are array slots, not view ids.
   */
  @NonNull
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so every bit is dirty; invalidateAll() then narrows this to bit 0.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.settingUpdateOkLyt, 3);
    sViewsWithIds.put(R.id.settingUpdateOkTv, 4);
    sViewsWithIds.put(R.id.settingUpdatePb, 5);
    sViewsWithIds.put(R.id.settingUpdateCancelTv, 6);
  }

  public MainlandSettingUpdateAppDialogBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots, indexes 0 to 6, which the constructor below casts to fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public MainlandSettingUpdateAppDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot-to-field mapping: 0 root layout, 1 message text, 2 title text, 3 ok container, 4 ok
    // button, 5 progress bar, 6 cancel button. The local field count is 0 because no observable
    // fields are tracked.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[6]
        , (com.pelneren.moss.common.ui.view.BaseTextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (com.pelneren.moss.common.ui.view.BaseTextView) bindings[1]
        );
    // The tags used to locate these views while mapping are cleared so they do not remain on the
    // views.
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads mDirtyFlags under the same lock that executeBindings and invalidateAll use.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag executeBindings() tests.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @NonNull Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered, so no field change can require a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are taken and cleared under the lock but applied outside it. An invalidateAll() during the apply
    // therefore sets a new flag for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0, so the two helpers run once per full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      com.pelneren.moss.syncedu.view.InstantKt.applyH5BodyMediumR(this.titleText, true);
      com.pelneren.moss.syncedu.view.InstantKt.applyH4BodyLargeM(this.messageText, true);
    }
  }
}

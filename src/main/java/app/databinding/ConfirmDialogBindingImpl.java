/*
 * Pushes a CommonConfirmDialogFragment's title, description, action text and flags into the
 * confirm dialog views, and routes clicks and the check toggle back to it. setDialog, changes to
 * the observed LiveData and invalidateAll each set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under a lock and updates only the views each
 * bit covers. The dialog's actionEnabledState LiveData is observed in local slot 0 and is also
 * written by checkedListener, so selectImage and that LiveData are linked both ways.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import com.pelneren.moss.common.util.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.Nullable;
import app.common3.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import click.ButtonClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import uikit.widget.SelectableImageBindingAdapters;
import visibility.VisibilityConverter;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding implements ButtonClickListener.ButtonClickCallback {
  // Writes the checked state of selectImage back to the dialog's action-enabled state
  public InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The checked value is read from the view first, and mDialog is sampled once into a local.
      // If no dialog is set, or getActionEnabledState returns null, the view still changes but the
      // value is not stored.
      boolean checked = SelectableImageBindingAdapters.getSelected(selectImage);
      CommonConfirmDialogFragment dialog = mDialog;
      if (dialog != null) {
        MutableLiveData<Boolean> actionEnabledState = dialog.getActionEnabledState();
        if (actionEnabledState != null) {
          actionEnabledState.setValue(checked);
        }
      }
    }

  }
  ;

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that carry no binding expressions to their slots in the bindings array. Slots 0
   * to 6 come from the tagged views cleared in the constructor, and slots 7 to 11 come from these
   * ids.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commonConfirmDescRv, 7);
    sViewsWithIds.put(R.id.commonConfirmDivider, 8);
    sViewsWithIds.put(R.id.common_confirm_dialog_fl, 9);
    sViewsWithIds.put(R.id.commonConfirmVerContainer, 10);
    sViewsWithIds.put(R.id.commonConfirmHorContainer, 11);
  }
  /**
   * Created once in the constructor and attached only on a full rebind; source id 1 here is what
   * onButtonClick switches on for confirmText.
   */
  @Nullable
  public final ClickListener mCallback11;
  @Nullable
  public final ClickListener mCallback12;

  // Bit 0: actionEnabledState changed, bit 1: dialog changed, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 12 slots. mapBindings walks the view tree and fills each slot from a view tag or
    // from sViewsWithIds, and the next constructor casts the slots by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    // The 1 reserves one observed-field slot, used for actionEnabledState. The casts follow the
    // slot map: for example, bindings[3] becomes titleContainer, and bindings[7], found through
    // commonConfirmDescRv, becomes scrollView.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.pelneren.moss.common.uikit.widget.SelectableImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[9]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        );
    // Clears the binding tags that mapBindings read to locate these views; setRootTag then stores
    // this binding as the root's tag.
    this.titleContainer.setTag(null);
    this.subTitle.setTag(null);
    this.confirmText.setTag(null);
    this.actionIcon.setTag(null);
    this.selectImage.setTag(null);
    this.content.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 let a single onButtonClick serve both clickable views.
    mCallback11 = new ButtonClickListener(this, 1);
    mCallback12 = new ButtonClickListener(this, 2);
    // Replaces the field's initial -1 with the full-rebind bit, so the first executeBindings also
    // wires the listeners and styles.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Bit 2 alone makes executeBindings enter every branch, because
      // each of its masks (0x7, 0x6, 0x4) contains 0x4.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true while any bit is waiting. executeBindings zeroes the field, so this turns false
    // only after a pass has run.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // BR.dialog is the only id handled; any other id returns false and leaves the binding
    // unchanged.
    boolean variableSet = true;
      if (BR.dialog == variableId) {
        setDialog((com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable CommonConfirmDialogFragment Dialog) {
    // The field is stored before the dirty bit is set, so the scheduled pass reads the new dialog.
    // Null is accepted; the next pass then uses each value's default, for example false for
    // isSimpleAction.
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of the bindable dialog property, then schedules the rebind.
    notifyPropertyChanged(BR.dialog);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field: the actionEnabledState LiveData registered in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeDialogLiveData((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogLiveData(MutableLiveData<Boolean> DialogLiveData, int fieldId) {
    // Only a whole-value change (BR._all) sets bit 0. Returning true lets the base class schedule
    // a rebind; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the bits under the lock, so a setDialog that arrives during this pass
      // sets fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean boundField = false;
    com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment dialog = mDialog;
    java.lang.String dialogTitle = null;
    java.lang.CharSequence dialogDesc = null;
    int dialogDescAlign = 0;
    java.lang.String dialogActionUrl = null;
    java.lang.String dialogActionStr = null;
    boolean dialogIsSimpleAction = false;
    boolean hasActionUrl = false;
    boolean hasActionStr = false;

    // Any bit causes the LiveData to be re-read, because after setDialog it may be a different
    // instance.
    if ((dirtyFlags & 0x7L) != 0) {
        LiveData<Boolean> actionEnabledState;
        if (dialog != null) {
          actionEnabledState = dialog.getActionEnabledState();
        }
        else {
          actionEnabledState = null;
        }
        // Moves the observer in slot 0 to the current LiveData. With a null dialog or a null
        // LiveData, the slot is unregistered and no further changes arrive.
        updateLiveDataRegistration(0, actionEnabledState);
        // safeUnbox turns a null value or a missing LiveData into false, so selectImage shows as
        // unselected.
        boundField = safeUnbox(actionEnabledState != null ? actionEnabledState.getValue() : null);

      // Dialog properties are read only when the dialog changed or on a full rebind. A pass with
      // only bit 0 set leaves these locals at their defaults and skips the views that use them.
      if((dirtyFlags & 0x6L) != 0) {
        if(dialog != null) {
          dialogTitle = dialog.getTitle();
          dialogDesc = dialog.getDesc();
          dialogDescAlign = dialog.getDescAlign();
          dialogActionUrl = dialog.getActionUrl();
          dialogActionStr = dialog.getActionStr();
          dialogIsSimpleAction = dialog.isSimpleAction();
        }

        // A null string counts as not empty here
        boolean actionUrlEmpty = dialogActionUrl != null ? dialogActionUrl.isEmpty() : false;
        boolean actionStrEmpty = dialogActionStr != null ? dialogActionStr.isEmpty() : false;
        // Worked cases: an actionStr of "" gives hasActionStr false, "OK" gives true, and null
        // gives true. A null dialog also leaves the string null, so it gives true as well.
        hasActionStr = !actionStrEmpty;
        hasActionUrl = !actionUrlEmpty;
      }
    }
    // With a null dialog this pass passes null text, gravity 0 and visibilities built from the
    // default flags.
    if ((dirtyFlags & 0x6L) != 0) {
      this.titleContainer.setVisibility(VisibilityConverter.toVisibility(hasActionStr));
      this.subTitle.setGravity(dialogDescAlign);
      TextViewBindingAdapter.setText(this.subTitle, dialogDesc);
      TextViewBindingAdapter.setText(this.confirmText, dialogActionStr);
      this.actionIcon.setVisibility(VisibilityConverter.toVisibility(hasActionUrl));
      this.selectImage.setVisibility(VisibilityConverter.toVisibility(dialogIsSimpleAction));
      TextViewBindingAdapter.setText(this.title, dialogTitle);
    }
    // One-time wiring on invalidateAll: both click listeners, the inverse listener for the two-way
    // check link, the confirmText style, and a font weight of 500 on title.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapterKt.setOnSingleClick(this.confirmText, this.mCallback11);
      TextStyleKt.applyH7BodyXSmallR(this.confirmText, true);
      ViewBindingAdapterKt.setOnSingleClick(this.actionIcon, this.mCallback12);
      SelectableImageBindingAdapters.setSelectedInverseListener(this.selectImage, checkedListener);
      TextViewBindingAdapterKt.setFontWeight(this.title, 500);
    }
    // Runs on every pass with any bit set, so a LiveData change alone updates just the check
    // state.
    if ((dirtyFlags & 0x7L) != 0) {
      SelectableImageBindingAdapters.setSelected(this.selectImage, boundField);
    }
  }

  @Override
  public final void onButtonClick(int sourceId , android.view.View callbackArg_0) {
    // Both ids call handleAction on the dialog current at click time. If no dialog is set, the
    // click does nothing.
    switch(sourceId) {
      case 1: {
        com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment Dialog = mDialog;
        if (Dialog != null) {

          Dialog.handleAction();

        }
        break;
      }
      case 2: {
        com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment Dialog = mDialog;
        if (Dialog != null) {

          Dialog.handleAction();

        }
        break;
      }
    }
  }
}

/*
 * Binds a ToolbarState to three action buttons, two spacers and their layout, and routes clicks on
 * the buttons to a ToolbarActions handler. Setters and LiveData callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and clears
 * them, then re-reads each LiveData whose bit or a model-wide bit is set. It registers that
 * LiveData again under its slot number and pushes the values into the views. Clicks reach onClick
 * with a source id that is fixed when each ClickCallback is built.
 */
package detail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.buildinfo.BR;
import app.config3.ToolDetailConfig;
import app.feed.ui.ActionButtonContract;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import visibility.VisibilityConverter;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;

@SuppressWarnings("unchecked")
public class DetailVideoBottomActionBindingImpl extends DetailVideoBottomActionBinding implements ClickCallback.ClickHandler {

  @Nullable
  public static final IncludedLayouts sIncludes = null;
  /**
   * Maps the spacer's view id to slot 5 of the array that mapBindings fills; the other slots have
   * no entry here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.detail_video_bottom_action_layout_spacer, 5);
  }
  // views
  @NonNull
  public final Space topSpacer;
  // listeners
  @Nullable
  public final ClickCallback tertiaryClickListener;
  @Nullable
  public final ClickCallback secondaryClickListener;
  @Nullable
  public final ClickCallback primaryClickListener;
  /**
   * Pending-work bits: 0x1 through 0x80 stand for LiveData slots 0 through 7, 0x100 for a new
   * model, 0x200 for a new handler and 0x400 for a full refresh; the initial -1 is overwritten by
   * invalidateAll in the constructor.
   */
  public long dirtyFlags = -1;

  public DetailVideoBottomActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six binding slots are mapped from the root, and the order of the array decides which view
    // each constructor argument receives.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public DetailVideoBottomActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 8 is the count of LiveData slots and matches cases 0 through 7 of onFieldChange; index 0
    // is the LinearLayout, 1 the primary button, 4 the secondary, 3 the tertiary and 5 the spacer,
    // while index 2 stays here as topSpacer.
    super(bindingComponent, root, 8
        , (CommonButton) bindings[1]
        , (LinearLayout) bindings[0]
        , (CommonButton) bindings[4]
        , (Space) bindings[5]
        , (CommonButton) bindings[3]
        );
    this.primaryButton.setTag(null);
    this.actionLayout.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.topSpacer = (Space) bindings[2];
    this.topSpacer.setTag(null);
    // Records this binding on the root view so the binding can be found from that view later.
    setRootTag(root);
    // listeners
    tertiaryClickListener = new ClickCallback(this, 2);
    secondaryClickListener = new ClickCallback(this, 3);
    primaryClickListener = new ClickCallback(this, 1);
    // Begins with the full-refresh bit so that the first executeBindings installs the listeners
    // and reads every slot.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any pending bits, which is harmless because 0x400 is in every
      // mask that executeBindings tests against the stored flags.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts, including 0x200 from setActionHandler, although no view update tests that
      // bit.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for variable ids this layout does not declare, so the caller can tell the
    // value was ignored.
    boolean variableSet = true;
    if (BR.dataModel == variableId) {
      setDataModel((ActionButtonContract.ToolbarState) variable);
    } else if (BR.actionHandler == variableId) {
      setActionHandler((ActionButtonContract.ToolbarActions) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataModel(@Nullable ActionButtonContract.ToolbarState dataModel) {
    // The field is written before the flag so the next pass, which reads this.dataModel, sees the
    // new model; 0x100 is in every data mask, so all eight slots are re-read and registered again.
    this.dataModel = dataModel;
    synchronized(this) {
      this.dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.dataModel);
    super.requestRebind();
  }

  @Override
  public void setActionHandler(@Nullable ActionButtonContract.ToolbarActions actionHandler) {
    // 0x200 appears in no mask in executeBindings, so a new handler changes no view; onClick reads
    // the field at the moment of each click instead.
    this.actionHandler = actionHandler;
    synchronized(this) {
      this.dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.actionHandler);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration; returning true tells
    // the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectedState((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeTitleText((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeSubtitleText((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeFirstToggle((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeVisibilityToggle((LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeIconState((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeItemInfo((LiveData<ToolDetailConfig>) object, fieldId);
      case 7 :
        return onChangeEnabledState((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Only the whole-object notification BR._all marks the slot dirty; every other field id returns
   * false, and the onChange methods that follow all use the same rule with their own bit.
   */
  public final boolean onChangeSelectedState(LiveData<Boolean> dataModelSelectedState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTitleText(LiveData<String> dataModelTitleText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeSubtitleText(LiveData<String> dataModelSubtitleText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFirstToggle(LiveData<Boolean> dataModelFirstToggle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeVisibilityToggle(LiveData<Boolean> dataModelVisibilityToggle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x20 lies inside mask 0x528, so a change in icon state also makes executeBindings re-read
   * the first toggle before it picks the secondary icon.
   */
  public final boolean onChangeIconState(LiveData<Boolean> dataModelIconState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeItemInfo(LiveData<ToolDetailConfig> dataModelItemInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeEnabledState(LiveData<Boolean> dataModelEnabledState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the clear happen under one lock, so changes that arrive while views are
      // updated set fresh bits for a later pass and are not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean dataModelSelectedState = false;
    Drawable secondaryButtonIcon = null;
    String dataModelTitleText = null;
    // Read once for the whole pass; with a null model every LiveData stays null, so booleans end
    // up false and strings null.
    ActionButtonContract.ToolbarState dataModel = this.dataModel;
    String dataModelItemInfoSecondaryIcon = null;
    boolean dataModelVisibilityToggle = false;
    String dataModelItemInfoSecondaryText = null;
    LiveData<String> dataModelSubtitleText1 = null;
    boolean dataModelIconState = false;
    LiveData<String> dataModelTitleText1 = null;
    LiveData<Boolean> dataModelVisibilityToggle1 = null;
    LiveData<Boolean> dataModelFirstToggle1 = null;
    LiveData<ToolDetailConfig> dataModelItemInfo1 = null;
    ToolDetailConfig dataModelItemInfo = null;
    boolean dataModelFirstToggle = false;
    LiveData<Boolean> dataModelEnabledState1 = null;
    boolean dataModelEnabledState = false;
    String dataModelSubtitleText = null;
    LiveData<Boolean> dataModelSelectedState1 = null;
    LiveData<Boolean> dataModelIconState1 = null;

    // 0x5ff covers slots 0 through 7, a new model and a full refresh, so a pass with only 0x200
    // set skips every read.
    if ((dirtyFlags & 0x5ffL) != 0) {

      if ((dirtyFlags & 0x501L) != 0) {
        if (dataModel != null) {
          dataModelSelectedState1 = dataModel.getReusable();
        }
        updateLiveDataRegistration(0, dataModelSelectedState1);
        // safeUnbox turns a missing value into false.
        dataModelSelectedState = safeUnbox(dataModelSelectedState1 != null ? dataModelSelectedState1.getValue() : null);
      }
      if ((dirtyFlags & 0x502L) != 0) {
        if (dataModel != null) {
          dataModelTitleText1 = dataModel.getButtonLabel();
        }
        updateLiveDataRegistration(1, dataModelTitleText1);
        if (dataModelTitleText1 != null) {
          dataModelTitleText = dataModelTitleText1.getValue();
        }
      }
      if ((dirtyFlags & 0x504L) != 0) {
        if (dataModel != null) {
          dataModelSubtitleText1 = dataModel.getUseAsLabel();
        }
        updateLiveDataRegistration(2, dataModelSubtitleText1);
        if (dataModelSubtitleText1 != null) {
          dataModelSubtitleText = dataModelSubtitleText1.getValue();
        }
      }
      // Mask 0x528 joins the first-toggle bit 0x8 with the icon-state bit 0x20 because both feed
      // the secondary icon; for example, dirtyFlags 0x20 re-reads getDownloadable here and, if
      // that gives false, sets 0x800 so the icon state is read below.
      if ((dirtyFlags & 0x528L) != 0) {
        if (dataModel != null) {
          dataModelFirstToggle1 = dataModel.getDownloadable();
        }
        updateLiveDataRegistration(3, dataModelFirstToggle1);
        dataModelFirstToggle = safeUnbox(dataModelFirstToggle1 != null ? dataModelFirstToggle1.getValue() : null);
        // 0x800 marks that the icon must be resolved from the icon state instead
        if((dirtyFlags & 0x528L) != 0) {
          // These bits go only into the local copy, so they steer this pass alone and are never
          // seen by hasPendingBindings.
          if(dataModelFirstToggle) {
                dirtyFlags |= 0x1000L;
          }
          else {
                dirtyFlags |= 0x800L;
          }
        }
      }
      if ((dirtyFlags & 0x510L) != 0) {
        if (dataModel != null) {
          dataModelVisibilityToggle1 = dataModel.getUseAsReferenceVisible();
        }
        updateLiveDataRegistration(4, dataModelVisibilityToggle1);
        dataModelVisibilityToggle = safeUnbox(dataModelVisibilityToggle1 != null ? dataModelVisibilityToggle1.getValue() : null);
      }
      // Both right-button values stay null when the config LiveData or its value is null.
      if ((dirtyFlags & 0x540L) != 0) {
        if (dataModel != null) {
          dataModelItemInfo1 = dataModel.getActionInfo();
        }
        updateLiveDataRegistration(6, dataModelItemInfo1);
        if (dataModelItemInfo1 != null) {
          dataModelItemInfo = dataModelItemInfo1.getValue();
        }
        if (dataModelItemInfo != null) {
          dataModelItemInfoSecondaryIcon = dataModelItemInfo.getRightBtnIconValue();
          dataModelItemInfoSecondaryText = dataModelItemInfo.getRightBtnTextValue();
        }
      }
      if ((dirtyFlags & 0x580L) != 0) {
        if (dataModel != null) {
          dataModelEnabledState1 = dataModel.getHasDownloadUrl();
        }
        updateLiveDataRegistration(7, dataModelEnabledState1);
        dataModelEnabledState = safeUnbox(dataModelEnabledState1 != null ? dataModelEnabledState1.getValue() : null);
      }
    }
    // Entered only when the first toggle read false in this pass, and this is the only place where
    // slot 5 is registered.
    if ((dirtyFlags & 0x800L) != 0) {
        if (dataModel != null) {
          dataModelIconState1 = dataModel.getImageTemplate();
        }
        updateLiveDataRegistration(5, dataModelIconState1);
        dataModelIconState = safeUnbox(dataModelIconState1 != null ? dataModelIconState1.getValue() : null);
        if((dirtyFlags & 0x800L) != 0) {
          if(dataModelIconState) {
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }

        secondaryButtonIcon = AppCompatResources.getDrawable(secondaryButton.getContext(), dataModelIconState ? R.drawable.image_card_ic : R.drawable.recreaate);
    }
    // When the first toggle is true, the 0x800 block above was skipped and the edit icon is used;
    // when it is false, the drawable picked from the icon state is kept.
    if ((dirtyFlags & 0x528L) != 0) {
        if(dataModelFirstToggle) {
                    secondaryButtonIcon = AppCompatResources.getDrawable(secondaryButton.getContext(), R.drawable.detail_edit_again_ic);
        }
    }
    if ((dirtyFlags & 0x510L) != 0) {
      // The primary button and the top spacer share one visibility value, so they show and hide
      // together.
      this.primaryButton.setVisibility(VisibilityConverter.toVisibility(dataModelVisibilityToggle));
      this.topSpacer.setVisibility(VisibilityConverter.toVisibility(dataModelVisibilityToggle));
    }
    // Only a full refresh installs press effects and single-click listeners; the listener objects
    // are final, so later passes need not install them again.
    if ((dirtyFlags & 0x400L) != 0) {
      CommonButtonBindingsKt.setPressEffectEnabled(this.primaryButton, true);
      ViewBindingAdapterKt.setOnSingleClick(this.primaryButton, this.primaryClickListener);
      CommonButtonBindingsKt.setPressEffectEnabled(this.secondaryButton, true);
      ViewBindingAdapterKt.setOnSingleClick(this.secondaryButton, this.secondaryClickListener);
      CommonButtonBindingsKt.setPressEffectEnabled(this.tertiaryButton, true);
      ViewBindingAdapterKt.setOnSingleClick(this.tertiaryButton, this.tertiaryClickListener);
    }
    if ((dirtyFlags & 0x504L) != 0) {
      // The primary text comes from slot 2 (getUseAsLabel), while the secondary text below comes
      // from slot 1 (getButtonLabel).
      CommonButtonBindingsKt.bindText(this.primaryButton, dataModelSubtitleText);
    }
    if ((dirtyFlags & 0x580L) != 0) {
      // The secondary and tertiary buttons share one enabled state from slot 7.
      ViewBindingAdapterKt.setEnabledState(this.secondaryButton, dataModelEnabledState);
      ViewBindingAdapterKt.setEnabledState(this.tertiaryButton, dataModelEnabledState);
    }
    if ((dirtyFlags & 0x502L) != 0) {
      CommonButtonBindingsKt.bindText(this.secondaryButton, dataModelTitleText);
    }
    if ((dirtyFlags & 0x528L) != 0) {
      // This runs whenever either toggle bit is set; with no model both booleans read false, so
      // the recreaate drawable is bound.
      CommonButtonBindingsKt.bindLeadingIcon(this.secondaryButton, secondaryButtonIcon);
    }
    if ((dirtyFlags & 0x501L) != 0) {
      // Tertiary visibility follows slot 0, which is read from getReusable.
      this.tertiaryButton.setVisibility(VisibilityConverter.toVisibility(dataModelSelectedState));
    }
    if ((dirtyFlags & 0x540L) != 0) {
      // When the config or its value is null, both calls receive null.
      CommonButtonBindingsKt.bindText(this.tertiaryButton, dataModelItemInfoSecondaryText);
      CommonButtonBindingsKt.bindLeadingSvg(this.tertiaryButton, dataModelItemInfoSecondaryIcon);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Each case copies the handler into a local before the null check, so the call uses the same
    // reference that was checked; with no handler the click is ignored.
    switch(sourceId) {
      // Source 1 belongs to the primary button.
      case 1: {
        // localize variables for thread safety
        ActionButtonContract.ToolbarActions actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
          actionHandler.onBananaCreateClick();
        }
        break;
      }
      // Source 2 belongs to the tertiary button.
      case 2: {
        // localize variables for thread safety
        ActionButtonContract.ToolbarActions actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
          actionHandler.onUseAsClick();
        }
        break;
      }
      // Source 3 belongs to the secondary button.
      case 3: {
        // localize variables for thread safety
        ActionButtonContract.ToolbarActions actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
          actionHandler.onReuseClick();
        }
        break;
      }
    }
  }
}

/*
 * Binds a bottom info dialog's views from one BottomInfoDialogData. The data decides which of the
 * title, middle message, icon, image, action row and two buttons show, their texts, and sizes and
 * paddings taken from token getters according to the style. setDialogData and invalidateAll set
 * flags under the object's lock and request a rebind. executeBindings later swaps the flags for
 * zero, works out visibilities and sizes, then pushes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewLayoutBindingsKt;
import app.common3.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import style.MimeTypeSpec;
import app.ui.util.TextStyleKt;
import com.pelneren.moss.common.ui.dialog.info.BottomInfoDialogData;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;
import com.pelneren.moss.common.util.R;

/**
 * Binding for the bottom info dialog layout. One variable, dialogData, drives every view; bit 0x1
 * marks dialogData changed and bit 0x2 marks a full rebind. Higher bits only pick which optional
 * dimension getters are read during one executeBindings pass.
 */
public class BottomInfoDialogBindingImpl extends BottomInfoDialogBinding {

  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 before
   * any pass runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 0 to 12 are not in this map, so mapBindings fills them from binding tags.
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot in the 19-element bindings array. These views have ids but no
    // binding expressions, so they are found by id rather than by tag.
    sViewsWithIds.put(R.id.leftPlaceholder, 13);
    sViewsWithIds.put(R.id.closeButton, 14);
    sViewsWithIds.put(R.id.uikit_bottom_info_dialog_close_round_28_iv, 15);
    sViewsWithIds.put(R.id.textBodyContainer, 16);
    sViewsWithIds.put(R.id.actionArrow, 17);
    sViewsWithIds.put(R.id.uikit_bottom_info_dialog_buttonBar_lyt, 18);
  }

  public BottomInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 must equal the largest slot index plus one (18 + 1). If it is smaller, mapBindings has no
    // slot for the highest-numbered views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public BottomInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order here must match the parameter order of the superclass constructor. A swapped
    // index compiles but fails with a ClassCastException or wires the wrong view.
    super(bindingComponent, root, 0, (ImageView) bindings[17]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (ImageView) bindings[14]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[5]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[4]
        , (View) bindings[13]
        , (CommonButton) bindings[11]
        , (CommonButton) bindings[12]
        , (ConstraintLayout) bindings[16]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[18]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[15]
        );
    // Binding tags are cleared once the views are mapped, so a later bind of this root does not
    // mistake them for unprocessed tags.
    this.bodyLayout.setTag(null);
    this.footerText.setTag(null);
    this.buttonLayout.setTag(null);
    this.messageLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.actionIcon.setTag(null);
    this.messageText.setTag(null);
    this.iconLayout.setTag(null);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.titleLayout.setTag(null);
    this.titleText.setTag(null);
    this.footerLayout.setTag(null);
    // Marks the root view as belonging to this binding, so the binding can be found again from
    // that view.
    setRootTag(root);
    // All flags start dirty, so the first executeBindings applies every value, including the
    // one-time text styles gated on 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough here: with 0x2 set, both the data bindings (mask
        // 3) and the text styles run.
        mDirtyFlags = 0x2L;
    }
    // Called outside the lock; it schedules a later executeBindings pass rather than running one
    // here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit counts, 0x2 alone included, so a fresh binding reports pending work until its
        // first pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR here is app.common3.BR through the import, so callers must pass that class's dialogData
    // id. Any other id returns false and leaves the binding unchanged.
    if (BR.dialogData == variableId) {
      setDialogData((BottomInfoDialogData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialogData(@Nullable BottomInfoDialogData DialogData) {
    // The field is written before the lock is taken. The flag, not the field, is what makes the
    // next pass rebind.
    this.dialogData = DialogData;
    synchronized(this) {
      // Work runs under the lock and the flag is set before requestRebind, so a pending pass sees
      // the change.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners observing this binding as an Observable that the dialogData property
    // changed.
    notifyPropertyChanged(BR.dialogData);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count is 0), so there is nothing to react
    // to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared in one locked step. A change that arrives mid-pass sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once after the flags are cleared, so every view in this pass comes from the same
    // object. A setDialogData call arriving meanwhile sets 0x1 again for the next pass.
    BottomInfoDialogData dialogDataValue = dialogData;
    // Mask 3 covers both "dialogData changed" and "rebind all". Either one means every data-driven
    // view is recomputed.
    long dataDirtyFlags = dirtyFlags & 3L;
    String primaryLabel = null;
    CharSequence contentText = null;
    String titleText;
    boolean hasPrimaryLabel;
    boolean hasSecondaryLabel;
    int primaryButtonVisibility;
    int imageVisibility;
    int middleLayoutVisibility;
    int iconLayoutVisibility;
    int secondaryButtonVisibility;
    int actionVisibility;
    boolean isImgTop;
    String imageLink;
    String secondaryLabel;
    boolean isOnlyText;
    String actionLabel;
    int titleContainerVisibility;
    boolean hasActionLabel;

    // Entered on the first pass (0x2) or after any setDialogData (0x1), even when the new value
    // equals the old one.
    if (dataDirtyFlags != 0L) {
      MimeTypeSpec styleKind;
      CharSequence content;
      // A null dialogData binds everything as absent. Optional views hide (visibility 8), and the
      // styleKind checks all come out false.
      if (dialogDataValue != null) {
        content = dialogDataValue.getContent();
        primaryLabel = dialogDataValue.getPrimaryButtonText();
        titleText = dialogDataValue.getTitle();
        styleKind = dialogDataValue.getStyle();
        imageLink = dialogDataValue.getImageUrl();
        secondaryLabel = dialogDataValue.getSecondaryButtonText();
        actionLabel = dialogDataValue.getActionText();
      } else {
        content = null;
        titleText = null;
        styleKind = null;
        imageLink = null;
        secondaryLabel = null;
        actionLabel = null;
      }
      // primaryLabel keeps its initial null when dialogData is null, so the primary button hides
      // in that case too.
      hasPrimaryLabel = primaryLabel != null;
      boolean isImgMiddle = styleKind == MimeTypeSpec.IMG_MIDDLE;
      isOnlyText = styleKind == MimeTypeSpec.ONLY_TEXT;
      isImgTop = styleKind == MimeTypeSpec.IMG_TOP;
      boolean hasImageLink = imageLink != null;
      hasSecondaryLabel = secondaryLabel != null;
      hasActionLabel = actionLabel != null;
      if (dataDirtyFlags != 0L) {
        // These ORs add per-branch bits that record which getters the later code needs. For
        // example, isImgTop sets 0x8000000 (top icon size), and otherwise 0x4000000 brings in base
        // dimension. Changing a constant here silently changes which getter gets called.
        dirtyFlags |= hasPrimaryLabel ? 524800L : 262400L;
      }
      // Each of these tests passes whenever this block runs, since the ORs only add bits and 0x1
      // or 0x2 is already set.
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= isImgMiddle ? 570425344L : 285212672L;
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= isOnlyText ? 2048L : 1024L;
      }
      if ((dirtyFlags & 3L) != 0L) {
        // The two constants are 0x800A008 and 0x4005004. IMG_TOP sets 0x8000000, 0x8000 and 0x8,
        // which below read getTokenEight, getTokenOneNinetySeven and getTokenZero. Any other style
        // sets 0x4000000, 0x4000 and 0x4, which read getTokenZero, getTokenTwoTwenty and
        // getTokenTwenty.
        dirtyFlags |= isImgTop ? 134258696L : 67129348L;
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= hasImageLink ? 128L : 64L;
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= hasSecondaryLabel ? 32L : 16L;
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= hasActionLabel ? 131072L : 65536L;
      }
      // 0 and 8 are View.VISIBLE and View.GONE. A null label hides its button, but an empty string
      // still shows it.
      primaryButtonVisibility = hasPrimaryLabel ? View.VISIBLE : View.GONE;
      // IMG_MIDDLE swaps the title container for the middle layout, so exactly one of the two is
      // visible.
      titleContainerVisibility = isImgMiddle ? View.GONE : View.VISIBLE;
      imageVisibility = hasImageLink ? View.VISIBLE : View.GONE;
      middleLayoutVisibility = isImgMiddle ? View.VISIBLE : View.GONE;
      // Only ONLY_TEXT hides the icon area; IMG_MIDDLE, IMG_TOP and a null style all keep it
      // visible.
      iconLayoutVisibility = isOnlyText ? View.GONE : View.VISIBLE;
      secondaryButtonVisibility = hasSecondaryLabel ? View.VISIBLE : View.GONE;
      actionVisibility = hasActionLabel ? View.VISIBLE : View.GONE;
      contentText = content;
    } else {
      // These zero defaults never reach a view. Every setter below is gated on 0x1 or 0x2, both
      // clear in this branch, so a pass without them changes nothing.
      secondaryLabel = null;
      actionLabel = null;
      titleText = null;
      imageLink = null;
      primaryButtonVisibility = 0;
      titleContainerVisibility = 0;
      isImgTop = false;
      isOnlyText = false;
      hasPrimaryLabel = false;
      hasSecondaryLabel = false;
      imageVisibility = 0;
      hasActionLabel = false;
      middleLayoutVisibility = 0;
      iconLayoutVisibility = 0;
      secondaryButtonVisibility = 0;
      actionVisibility = 0;
    }
    int baseDimension;
    // Base dimension is read only when the IMG_TOP-dependent bits asked for it; otherwise it stays
    // 0.
    if ((dirtyFlags & 0x4000008L) != 0L && dialogDataValue != null) {
      baseDimension = dialogDataValue.getTokenZero();
    } else {
      baseDimension = 0;
    }
    // Only IMG_TOP set 0x8000000 above, so every other style leaves this at 0.
    int topIconSize = (dirtyFlags & 0x8000000L) != 0L && dialogDataValue != null ? dialogDataValue.getTokenEight() : 0;
    long styleDirtyFlags = dirtyFlags & 3L;
    int buttonLayoutVisibility;
    // Example: an IMG_TOP dialog with primary label "OK" and a null secondary label enters with
    // isImgTop and hasPrimaryLabel true. It leaves with isOnlyText and hasSecondaryLabel true,
    // sets 0x800000, and shows the button bar.
    if (styleDirtyFlags != 0L) {
      // from here on isOnlyText also covers IMG_TOP and hasSecondaryLabel covers either button label
      if (isImgTop) {
        // isOnlyText is reused from here on to mean "content padding comes from
        // getContentPadding". That holds for both ONLY_TEXT and IMG_TOP.
        isOnlyText = true;
      }
      if (hasPrimaryLabel) {
        // hasSecondaryLabel now means "either button has a label", so the button bar hides only
        // when both labels are null.
        hasSecondaryLabel = true;
      }
      if (styleDirtyFlags != 0L) {
        if (isOnlyText) {
          // 0x800000 makes contentPadding read getTokenSixteen; 0x400000 makes the later re-read
          // of getTokenZero run.
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x400000L;
        }
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= hasSecondaryLabel ? 2097152L : 1048576L;
      }
      buttonLayoutVisibility = hasSecondaryLabel ? View.VISIBLE : View.GONE;
    } else {
      isOnlyText = false;
      buttonLayoutVisibility = 0;
    }
    // Example for IMG_TOP: of these three bits only 0x8000 is set, so topImageHeight comes from
    // getTokenOneNinetySeven while rootPadding and imageHeight stay 0. Other styles read the
    // latter two and leave topImageHeight at 0.
    int topImageHeight = (dirtyFlags & 0x8000L) != 0L && dialogDataValue != null ? dialogDataValue.getTokenOneNinetySeven() : 0;
    int rootPadding = (dirtyFlags & 4L) != 0L && dialogDataValue != null ? dialogDataValue.getTokenTwenty() : 0;
    int imageHeight = (dirtyFlags & 0x4000L) != 0L && dialogDataValue != null ? dialogDataValue.getTokenTwoTwenty() : 0;
    long bindDirtyFlags = 3L & dirtyFlags;
    int iconSize;
    int dialogImageHeight;
    int mainLayoutPadding;
    if (bindDirtyFlags != 0L) {
      // IMG_TOP uses the top-specific icon size and image height. Every other style uses base
      // dimension and image height. Main layout top padding is the reverse: base dimension for
      // IMG_TOP, root padding otherwise.
      iconSize = !isImgTop ? baseDimension : topIconSize;
      dialogImageHeight = !isImgTop ? imageHeight : topImageHeight;
      mainLayoutPadding = isImgTop ? baseDimension : rootPadding;
    } else {
      iconSize = 0;
      dialogImageHeight = 0;
      mainLayoutPadding = 0;
    }
    if ((dirtyFlags & 0x400000L) != 0L && dialogDataValue != null) {
      // Base dimension is read again for the non-text case because the first read may have been
      // skipped (IMG_TOP gates it off).
      baseDimension = dialogDataValue.getTokenZero();
    }
    // Only ONLY_TEXT and IMG_TOP set 0x800000, so for any other style getTokenSixteen is not
    // called.
    int contentPadding = (dirtyFlags & 0x800000L) != 0L && dialogDataValue != null ? dialogDataValue.getTokenSixteen() : 0;
    if (bindDirtyFlags != 0L) {
      // Styles other than ONLY_TEXT and IMG_TOP pad the content with base dimension instead of the
      // content padding.
      if (!isOnlyText) {
        contentPadding = baseDimension;
      }
    } else {
      contentPadding = 0;
    }
    if (bindDirtyFlags != 0L) {
        // The action row is clickable and focusable only when it has a label, so a hidden row
        // cannot take focus.
        this.bodyLayout.setClickable(hasActionLabel);
        this.bodyLayout.setFocusable(hasActionLabel);
        this.bodyLayout.setVisibility(actionVisibility);
        TextViewBindingAdapter.setText(this.footerText, actionLabel);
        this.buttonLayout.setVisibility(buttonLayoutVisibility);
        this.messageLayout.setVisibility(middleLayoutVisibility);
        // Example for IMG_MIDDLE: isOnlyText stays false, so contentLayout's top padding is
        // getTokenZero, whereas ONLY_TEXT and IMG_TOP get getTokenSixteen.
        ViewLayoutBindingsKt.setPaddingTop(this.contentLayout, contentPadding);
        this.actionIcon.setVisibility(imageVisibility);
        ViewBindingAdapterKt.setDynamicHeight(this.actionIcon, dialogImageHeight);
        // Apart from the view and the URL, loadImage gets only defaults. A null imageLink comes
        // with a hidden image (visibility 8).
        ImageViewBindingAdapterKt.loadImage(this.actionIcon, imageLink, null, null, false,
               false, false, false, null,
               0, null, 0, 0.0F,
               false, false, false, null, null,
               null, false);
        TextViewBindingAdapter.setText(this.messageText, contentText);
        // Width and height both take iconSize, so the icon area is square: getTokenEight for
        // IMG_TOP, getTokenZero otherwise.
        ViewLayoutBindingsKt.setLayoutWidth(this.iconLayout, iconSize);
        ViewLayoutBindingsKt.setLayoutHeight(this.iconLayout, iconSize);
        this.iconLayout.setVisibility(iconLayoutVisibility);
        // confirmButton carries the primary label and cancelButton the secondary one, and each
        // hides when its own label is null.
        this.confirmButton.setVisibility(primaryButtonVisibility);
        CommonButtonBindingsKt.bindText(this.confirmButton, primaryLabel);
        this.cancelButton.setVisibility(secondaryButtonVisibility);
        CommonButtonBindingsKt.bindText(this.cancelButton, secondaryLabel);
        this.titleLayout.setVisibility(titleContainerVisibility);
        TextViewBindingAdapter.setText(this.titleText, titleText);
        // With a null dialogData every getter is skipped, so this padding, the icon size and the
        // image height are all 0, while the texts clear and the optional views hide.
        ViewLayoutBindingsKt.setPaddingTop(this.footerLayout, mainLayoutPadding);
    }
    // Text styles depend on no data, so they are applied only on a full rebind, not on every
    // dialogData change.
    if ((dirtyFlags & 0x2L) != 0) {
        TextStyleKt.setActionTextStyle(this.footerText, true);
        TextStyleKt.setBodyTextStyle(this.messageText, true);
        TextStyleKt.setTitleTextStyle(this.titleText, true);
    }
  }

}

/*
 * Concrete binding for a create-type list row. Three dirty bits drive executeBindings: 0x1 means
 * viewData was set, 0x2 means clickHandler was set, and 0x4 means a full invalidate. A pass reads
 * the data item only when 0x1 or 0x4 is present, and installs the listener and text styles only on
 * 0x4. Clicks on rootLayout go through a ClickWrapper into onIndexedClick, which reads
 * mClickHandler at that moment, so replacing the handler needs no rebind. All flag access is done
 * under the object's lock.
 */
package app.creator.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.creator.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

import ui.clicks.ClickWrapper;

import com.pelneren.moss.business.creator.impl.R;

import select.binder.SelectCreateTypeBinder;
import visibility.VisibilityConverter;

// CHECKSTYLE:OFF
public class CreatorSelectCreateTypeItemBindingImpl extends CreatorSelectCreateTypeItemBinding implements ClickWrapper.IndexedClickCallback {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the arrow is found by id, in slot 7. Slots 0 to 6 are found by tag, and the constructor
    // clears those tags.
    sViewsWithIds.put(R.id.arrow, 7);
  }
  /**
   * Built once with index 1 and installed on rootLayout during the first full pass.
   */
  @Nullable
  public final ClickListener mClickhandlerOnClickAndroidViewViewOnClickListener;

  public CreatorSelectCreateTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array length, covering slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public CreatorSelectCreateTypeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, shortcutText comes from slot 3 and titleText from slot 6. The parameter order
    // does not follow slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.containerFrame.setTag(null);
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
    this.badgeText.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.shortcutText.setTag(null);
    setRootTag(root);
    // listeners
    mClickhandlerOnClickAndroidViewViewOnClickListener = new ClickWrapper(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 replaces the initial -1L and any pending 0x1 or 0x2. Because the 0x5 mask
        // includes 0x4, the data views are still refreshed on that pass.
        mTrackingFlags = 0x4L;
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
    boolean variableSet = true;
    // Returns false for unknown ids, so a caller can tell that a variable does not belong to this
    // layout.
    if (BR.viewData == variableId) {
      setViewData((SelectCreateTypeBinder.CreateTypeItem) variable);
    }
    else if (BR.handler == variableId) {
      setClickHandler((SelectCreateTypeBinder.CreateTypeViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewData(@Nullable SelectCreateTypeBinder.CreateTypeItem ViewData) {
    // The field is written before the flag is raised, so a pass triggered by requestRebind sees
    // the new item.
    this.mViewData = ViewData;
    synchronized(this) {
      mTrackingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewData);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable SelectCreateTypeBinder.CreateTypeViewHolder ClickHandler) {
    // Bit 0x2 only records that the handler changed. The click path reads mClickHandler directly,
    // which is why no view refresh is needed.
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mTrackingFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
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
      trackingFlags = mTrackingFlags;
      mTrackingFlags = 0;
    }
    // A local copy of the field keeps one item for all the reads in this pass, even if the setter
    // runs on another thread meanwhile.
    SelectCreateTypeBinder.CreateTypeItem viewData = mViewData;
    // Masks in viewData's bit and the invalidate bit. For example, flags 0x2 give 0, so a
    // handler-only change skips the data block, while 0x1 or 0x4 give a nonzero value.
    long viewDataFlags = trackingFlags & 0x5L;
    int viewDataShortcutText = 0;
    java.lang.String viewDataSubtitleText = null;
    int viewDataTitleText = 0;
    Drawable viewDataIconDrawable = null;
    int viewDataSubtitleTextImageTintColor = 0;
    boolean viewDataBadgeTextVisibility = false;
    boolean viewDataSubtitleTextVisibility = false;

    // When viewData is null but its bit is set, the defaults above are kept: icon null, zero for
    // the int values, and false for both visibility flags. The block at 764 then writes these
    // defaults into the views.
    if (viewDataFlags != 0 && viewData != null) {
        // read viewData.shortcutText
        viewDataShortcutText = viewData.getSubtitleRes();
        // read viewData.subtitleText
        viewDataSubtitleText = viewData.getMatchedName();
        // read viewData.titleText
        viewDataTitleText = viewData.getTitleRes();
        // read viewData.iconDrawable
        viewDataIconDrawable = viewData.getIcon();
        // read viewData.subtitleTextImageTintColor
        viewDataSubtitleTextImageTintColor = viewData.getColorRes();
        // read viewData.badgeTextVisibility
        viewDataBadgeTextVisibility = viewData.isDefault();
        // read viewData.subtitleTextVisibility
        viewDataSubtitleTextVisibility = viewData.getHasText();
    }
    // Runs only on the initial pass or after invalidateAll; listeners and text styles do not depend on the
    // data.
    if ((trackingFlags & 0x4L) != 0) {
        ViewBindingAdapterKt.setOnSingleClick(this.rootLayout, mClickhandlerOnClickAndroidViewViewOnClickListener);
        TextStyleKt.applyH11Label8SB(this.badgeText, true);
        TextStyleKt.applyH6BodySmallR(this.titleText, true);
        TextStyleKt.applyH11Label8SB(this.subtitleText, true);
        TextStyleKt.applyH5BodyMediumR(this.shortcutText, true);
    }
    if (viewDataFlags != 0) {
        // Every one of these writes depends only on viewData, so all of them are gated on the same
        // mask.
        ImageViewBindingAdapter.setImageDrawable(this.iconView, viewDataIconDrawable);
        // Visibility is derived from isDefault through VisibilityConverter.toVisibility, and
        // subtitleText's visibility below is derived from getHasText.
        this.badgeText.setVisibility(VisibilityConverter.toVisibility(viewDataBadgeTextVisibility));
        this.titleText.setText(viewDataTitleText);
        TextViewBindingAdapter.setText(this.subtitleText, viewDataSubtitleText);
        this.subtitleText.setTextColor(viewDataSubtitleTextImageTintColor);
        this.subtitleText.setVisibility(VisibilityConverter.toVisibility(viewDataSubtitleTextVisibility));
        this.shortcutText.setText(viewDataShortcutText);
    }
  }
  /**
   * Index is always 1 here, since only one ClickWrapper exists; the method does not check it.
   */
  @Override
  public final void onIndexedClick(int Index, View callbackArg_0) {
    // localize variables for thread safety
    // clickHandler
    SelectCreateTypeBinder.CreateTypeViewHolder clickHandler = mClickHandler;

    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;



    // With no handler set, the click does nothing.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {


      clickHandler.handleClick();
    }
  }
  // dirty flag
  public long mTrackingFlags = -1L;
}
// CHECKSTYLE:ON

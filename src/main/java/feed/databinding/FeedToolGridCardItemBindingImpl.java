/*
 * Fills a tool card from one item: title, subtitle with its visibility, and a label type, plus
 * fixed text styles on the title and subtitle. The setter marks bit 0x1 and a full rebind marks
 * 0x2. executeBindings takes and clears the mask under a lock, rewrites the item values when
 * either bit is set, and applies the styles only on 0x2.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import com.pelneren.moss.common.uikit.widget.LabelTagView;

import feed.home.binder.ToolGridCardBinder;
import app.buildinfo2.BR;
import app.binding2.LabelTagBindings;
import app.ui.util.TextStyleKt;

/**
 * Binding implementation for the tool grid card; it observes no LiveData, so field changes never
 * trigger a rebind.
 */
public class FeedToolGridCardItemBindingImpl extends FeedToolGridCardItemBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // Bit 0x1: item, 0x2: full rebind.
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-only views get slots 4 to 6 after the three bound views and the root.
    sViewsWithIds.put(R.id.feed_tool_grid_card_item_cover_cl, 4);
    sViewsWithIds.put(R.id.coverIv, 5);
    sViewsWithIds.put(R.id.feed_tool_grid_card_item_header_lyt, 6);
  }

  public FeedToolGridCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FeedToolGridCardItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, matching the onFieldChange that always returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (RoundCornerImageView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (LabelTagView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // Clears binding tags so these views are not treated as unbound on a later bind.
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.tagView.setTag(null);
    this.footerLayout.setTag(null);

    setRootTag(root);
    // The constructor ends with a full rebind so the first frame gets both the item values and the
    // text styles.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 instead of OR-ing replaces any pending bits, which is enough because 0x2
        // refreshes everything.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left set counts as pending, including the initial all-ones value before the first
      // pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This layout names its variable cardItem, so setting "item" returns false.
    if (BR.cardItem == variableId) {
      setItem((ToolGridCardBinder.Item) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ToolGridCardBinder.Item Item) {
    this.mItem = Item;
    synchronized(this) {
      // Only bit 0x1 is set, so a new item rewrites the texts and label but leaves the styles from
      // the last full rebind in place.
      mDirtyFlags |= 0x1L;
    }
    // The notification carries the cardItem id, the same id that setVariable accepts.
    notifyPropertyChanged(BR.cardItem);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the read and the clear happen together, a setItem that races with this pass sets
      // 0x1 again and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    ToolGridCardBinder.Item item = mItem;
    java.lang.Integer itemLabelType;
    int itemVisibility;
    java.lang.String itemSubTitle;
    java.lang.String itemTitle;

    // Both dirty bits read the item; a null item clears the texts and label.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
        // Kept boxed, so LabelTagBindings receives the item's value as is, or null when there is
        // no item.
        itemLabelType = item.getLabelType();
        itemVisibility = item.getSubtitleVisibility();
        itemSubTitle = item.getSubtitle();
        itemTitle = item.getTitle();
    } else {
        itemLabelType = null;
        // Zero equals View.VISIBLE, so a null item leaves the subtitle shown but empty.
        itemVisibility = View.VISIBLE;
        itemTitle = null;
        itemSubTitle = null;
    }
    // Tested again on its own because the else branch above also runs when no bit is set, and its
    // default values must not be written then.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, itemTitle);
        subtitleView.setVisibility(itemVisibility);
        TextViewBindingAdapter.setText(this.subtitleView, itemSubTitle);
        LabelTagBindings.setLabelType(tagView, itemLabelType);
    }
    // Text styles are fixed and applied only once per full rebind.
    if ((dirtyFlags & 0x2L) != 0) {
        TextStyleKt.applyH5M(this.titleView, true);
        TextStyleKt.applyH6R(this.subtitleView, true);
    }
  }
}

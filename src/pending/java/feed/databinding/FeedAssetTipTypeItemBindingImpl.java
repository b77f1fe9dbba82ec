/*
 * Concrete binding for feed_asset_tip_type_item that styles the two text views and routes clicks
 * to the view model. The constructor maps six views, clears tags on the four it binds, creates two
 * AssetClickHandler callbacks with source ids 1 and 2, and marks a full refresh. The first
 * executeBindings then sets single-click listeners on labelText and tipIcon and applies the text
 * styles. Later view model changes set bit 0x1, which that pass ignores. onClick switches on the
 * source id and calls whichever view model is current at click time.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.feed.impl.R;

import feed.asset.binder.AssetTipTypeBinder;
import bindingadapter.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.buildinfo2.BR;
import callback.AssetClickHandler;
import app.ui.util.TextStyleKt;

public class FeedAssetTipTypeItemBindingImpl extends FeedAssetTipTypeItemBinding implements AssetClickHandler.Listener {
  public static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final @Nullable SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ConstraintLayout and the icon view carry no binding expressions, so they are found by id
    // into slots 4 and 5.
    sViewsWithIds.put(R.id.feed_asset_tip_type_item_cl, 4);
    sViewsWithIds.put(R.id.iconIv, 5);
  }

  public final @Nullable ClickListener callback2;

  public final @Nullable ClickListener callback1;

  public long mDirtyFlags = -1L;

  public FeedAssetTipTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots are filled: container at 0, titleText at 1, labelText at 2, tipIcon at 3, then the
    // two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FeedAssetTipTypeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[1]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        );
    this.tipIcon.setTag(null);
    this.titleText.setTag(null);
    this.container.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // onClick maps source id 1 to onMembershipClick and id 2 to openMembership. Both callbacks
    // exist before invalidateAll, so the first binding pass can attach them.
    this.callback1 = new AssetClickHandler(this, 1);
    this.callback2 = new AssetClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full refresh and is the only bit executeBindings acts on.
      mDirtyFlags = 2;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AssetTipTypeBinder.ViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AssetTipTypeBinder.ViewHolder ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // executeBindings does not test bit 0x1, so the views are untouched by a new model. Clicks
      // still reach it because onClick reads mViewModel directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This runs only after invalidateAll. tipIcon gets callback2 and labelText gets callback1, so
    // a tap on the label reaches case 1 and a tap on the icon reaches case 2.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapterKt.setOnSingleClick(this.tipIcon, callback2);
      TextStyleKt.applyH7BodyXSmallR(this.titleText, true);
      ViewBindingAdapterKt.setOnSingleClick(this.labelText, callback1);
      TextStyleKt.applyTextStyle(this.labelText, true);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // A source id other than 1 or 2 matches no case and does nothing.
    switch(sourceId) {
      case 1: {
        boolean viewModelJavaLangObjectNull = false;
        AssetTipTypeBinder.ViewHolder viewModel = mViewModel;

        // With no view model set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onMembershipClick();
        }
        break;
      }
      case 2: {
        boolean viewModelJavaLangObjectNull = false;
        AssetTipTypeBinder.ViewHolder viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openMembership();
        }
        break;
      }
    }
  }
}

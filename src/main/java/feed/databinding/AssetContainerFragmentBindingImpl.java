/*
 * Maps the inflated views into binding slots, observes five LiveData sources from the item and the
 * listener, and pushes their values into view visibility, text and drawables. Setters and LiveData
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * a copy of those bits, clears them, and re-runs only the view updates whose masks overlap the
 * copy. Click handlers are attached once, on a full rebind, and reach the current listener through
 * handleClick by numeric source id. The constructor must end with invalidateAll so that the first
 * pass applies every binding.
 */
package feed.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.tabs.TabLayout;

import feed.asset.AssetFeedModel;
import feed.asset.AssetFragment;
import feed.asset.AssetType;
import feed.asset.SelectionMode;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.binding3.ClickListener;
import callback.AssetClickHandler;
import app.buildinfo2.BR;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

/**
 * Implements AssetClickHandler.Listener so that each AssetClickHandler created in the constructor
 * can call back into handleClick with its source id.
 */
public class AssetContainerFragmentBindingImpl extends AssetContainerFragmentBinding implements AssetClickHandler.Listener {

  @Nullable
  public static final IncludedLayouts sIncludes;
  /**
   * Maps view ids to binding slots 13 to 16; the views in these four slots have no expressions
   * bound in executeBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * The number passed to each AssetClickHandler, not the field suffix, picks the handleClick case;
   * for example, mCallback2 carries 3 and so calls onFavoriteButtonClick.
   */
  @Nullable
  public final ClickListener mCallback2;
  @Nullable
  public final ClickListener mCallback5;
  @Nullable
  public final ClickListener mCallback3;
  @Nullable
  public final ClickListener mCallback1;
  @Nullable
  public final ClickListener mCallback4;

  // Bits 0x1-0x10: observed live data, 0x20: item, 0x40: listener, 0x80: full rebind.
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.asset_container_fragment_fl, 13);
    sViewsWithIds.put(R.id.asset_container_fragment_view, 14);
    sViewsWithIds.put(R.id.coverSolidView, 15);
    sViewsWithIds.put(R.id.stateViewContainer, 16);
  }

  public AssetContainerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 17 slots to match the indices 0 to 16 cast in the other constructor; the id-mapped
    // views from sViewsWithIds fill 13 to 16.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public AssetContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 5 is the number of LiveData observation slots (0 to 4) used by
    // updateLiveDataRegistration and onFieldChange. Each bindings index is cast to the type that
    // the base constructor expects at that position, so reordering either side breaks the view
    // mapping.
    super(bindingComponent, root, 5
        , (ImageView) bindings[5]
        , (ImageView) bindings[10]
        , (FrameLayout) bindings[13]
        , (LinearLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[11]
        , (View) bindings[14]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (View) bindings[15]
        , (ImageView) bindings[8]
        , (View) bindings[7]
        , (FrameLayout) bindings[16]
        , (TabLayout) bindings[3]
        , (ViewPager2) bindings[12]
        );
    // Clears the tags on the views located by tag in slots 0 to 12.
    this.closeButton.setTag(null);
    this.selectButton.setTag(null);
    this.headerLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.selectionBar.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.favoriteButton.setTag(null);
    this.backButton.setTag(null);
    this.favoriteIcon.setTag(null);
    this.favoriteOverlay.setTag(null);
    this.tabs.setTag(null);
    this.pager.setTag(null);

    // Stores this binding on the root view so that DataBindingUtil can find it from that view
    // later.
    setRootTag(root);
    // listeners
    this.mCallback2 = new AssetClickHandler(this, 3);
    this.mCallback5 = new AssetClickHandler(this, 4);
    this.mCallback3 = new AssetClickHandler(this, 5);
    this.mCallback1 = new AssetClickHandler(this, 1);
    this.mCallback4 = new AssetClickHandler(this, 2);
    // Marks everything dirty so that the first executeBindings also wires the click listeners, the
    // fixed drawables and the title styling.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x80 is part of every mask checked in executeBindings, so this
        // one bit already forces all updates.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one set only by a LiveData change, means a pass is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare, so the caller can tell that the variable
    // was ignored.
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((AssetFeedModel) variable);
    }
    else if (BR.listener == variableId) {
      setListener((AssetFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AssetFeedModel Item) {
    // The field is written before the dirty bit so that the rebind pass sees the new model; bit
    // 0x20 is part of every mask that reads the item.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable AssetFragment Listener) {
    // Bit 0x40 appears only in the masks 0xee, 0xec, 0xea and 0xe8, so a listener change
    // recomputes the visibility driven by asset type but not the title, the subtitle or the
    // selection bars.
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The local copy later gains bits above 0x80 that record which branch was taken, such as 0x200
    // for Video and 0x8000 for Folder; these bits are never written back to mDirtyFlags.
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so bits set by changes that arrive during this
      // pass stay in mDirtyFlags for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    AssetFeedModel item = mItem;
    AssetFragment listener = mListener;
    boolean itemReturnable;
    boolean itemTabVisible;
    boolean itemTitleNotEmpty;
    String itemSelectedCountStr;
    androidx.lifecycle.LiveData itemSelectionModeLiveData;
    SelectionMode itemSelectionMode;
    boolean selectionModeSelection;
    boolean selectionModeNormal;
    boolean itemIsFavorite;
    Drawable itemIsFavoriteDrawable;
    String itemTitleStr;

    // 0xb3 covers the item, the full rebind, and the selected-count, selection-mode and select-all
    // LiveData bits; any other change skips reading the item and uses the defaults in the else
    // branch.
    if ((dirtyFlags & 0xb3L) != 0) {
      if ((dirtyFlags & 0xa0L) != 0) {
        if (item != null) {
          itemReturnable = item.getReturnable();
          itemTabVisible = item.getTabVisible();
          itemTitleStr = item.getTitleStr();
        } else {
          itemReturnable = false;
          itemTabVisible = false;
          itemTitleStr = null;
        }
        // A null item gives a null title, so itemTitleNotEmpty is false; an empty string gives
        // false too.
        itemTitleNotEmpty = !TextUtils.isEmpty(itemTitleStr);
      } else {
        itemReturnable = false;
        itemTabVisible = false;
        itemTitleNotEmpty = false;
        itemTitleStr = null;
      }
      if ((dirtyFlags & 0xa1L) != 0) {
        androidx.lifecycle.LiveData itemSelectedCountLiveData;
        if (item != null) {
          itemSelectedCountLiveData = item.getSelectedCountStr();
        } else {
          itemSelectedCountLiveData = null;
        }
        // Slot 0 is registered again on every such pass so the observer follows the current item's
        // LiveData; a null item passes null and drops the earlier observation.
        updateLiveDataRegistration(0, itemSelectedCountLiveData);
        if (itemSelectedCountLiveData != null) {
          itemSelectedCountStr = (String) itemSelectedCountLiveData.getValue();
        } else {
          itemSelectedCountStr = null;
        }
      } else {
        itemSelectedCountStr = null;
      }
      if ((dirtyFlags & 0xa2L) != 0) {
        if (item != null) {
          itemSelectionModeLiveData = item.getSelectionMode();
        } else {
          itemSelectionModeLiveData = null;
        }
        updateLiveDataRegistration(1, itemSelectionModeLiveData);
        if (itemSelectionModeLiveData != null) {
          itemSelectionMode = (SelectionMode) itemSelectionModeLiveData.getValue();
        } else {
          itemSelectionMode = null;
        }
        // A null mode, from a null item or a null LiveData value, makes both flags false, so
        // neither contentLayout nor selectionBar gets a true visibility.
        selectionModeSelection = itemSelectionMode == SelectionMode.Selection;
        selectionModeNormal = itemSelectionMode == SelectionMode.Normal;
      } else {
        selectionModeNormal = false;
        itemSelectionModeLiveData = null;
        itemSelectionMode = null;
        selectionModeSelection = false;
      }
      if ((dirtyFlags & 0xb0L) != 0) {
        androidx.lifecycle.LiveData itemIsFavoriteLiveData;
        if (item != null) {
          itemIsFavoriteLiveData = item.getSelectAllState();
        } else {
          itemIsFavoriteLiveData = null;
        }
        updateLiveDataRegistration(4, itemIsFavoriteLiveData);
        // Slot 4 observes getSelectAllState; safeUnbox turns a null LiveData or a null value into
        // false, which picks feed_card_unfavorite_ic.
        itemIsFavorite = ViewDataBinding.safeUnbox(itemIsFavoriteLiveData != null ? (Boolean) itemIsFavoriteLiveData.getValue() : null);
        if (itemIsFavorite) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
        itemIsFavoriteDrawable = itemIsFavorite
            ? AppCompatResources.getDrawable(favoriteIcon.getContext(), R.drawable.feed_card_favorited_ic)
            : AppCompatResources.getDrawable(favoriteIcon.getContext(), R.drawable.feed_card_unfavorite_ic);
      } else {
        itemIsFavoriteDrawable = null;
        itemIsFavorite = false;
      }
    } else {
      itemReturnable = false;
      itemIsFavoriteDrawable = null;
      selectionModeNormal = false;
      itemIsFavorite = false;
      itemTitleStr = null;
      itemSelectedCountStr = null;
      itemSelectionModeLiveData = null;
      itemSelectionMode = null;
      selectionModeSelection = false;
      itemTabVisible = false;
      itemTitleNotEmpty = false;
    }

    boolean listenerAssetTypeFolder;
    boolean listenerAssetTypeVideo;
    // The asset type comes from the listener, not the item; 0xee adds the listener, asset-type,
    // selected-videos and selection-mode bits to the item and full-rebind bits.
    if ((dirtyFlags & 0xeeL) != 0) {
      androidx.lifecycle.LiveData listenerAssetTypeLiveData;
      if (listener != null) {
        listenerAssetTypeLiveData = listener.getAssetType();
      } else {
        listenerAssetTypeLiveData = null;
      }
      updateLiveDataRegistration(3, listenerAssetTypeLiveData);
      AssetType listenerAssetType;
      if (listenerAssetTypeLiveData != null) {
        listenerAssetType = (AssetType) listenerAssetTypeLiveData.getValue();
      } else {
        listenerAssetType = null;
      }
      // Records Folder as 0x8000 and any other type as 0x4000; the next block reads the
      // selected-videos state only when 0x8000 is set.
      if ((dirtyFlags & 0xecL) != 0) {
        listenerAssetTypeFolder = listenerAssetType == AssetType.Folder;
        if (listenerAssetTypeFolder) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      } else {
        listenerAssetTypeFolder = false;
      }
      // 0x200 marks Video; inside the narrower mask 0xe8 the Video case also sets 0x20000, which
      // later allows getEditable to be read for the favorite button.
      if ((dirtyFlags & 0xeaL) != 0) {
        listenerAssetTypeVideo = listenerAssetType == AssetType.Video;
        if (listenerAssetTypeVideo) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
        if ((dirtyFlags & 0xe8L) != 0) {
          if (listenerAssetTypeVideo) {
            dirtyFlags |= 0x20000L;
          } else {
            dirtyFlags |= 0x10000L;
          }
        }
      } else {
        listenerAssetTypeVideo = false;
      }
    } else {
      listenerAssetTypeVideo = false;
      listenerAssetTypeFolder = false;
    }

    boolean itemFavoriteTypeFolder;
    boolean itemEditable;
    // 0x28200 joins the Video, Folder and Video-editable markers; if none is set, both the
    // selected-videos flag and the editable flag stay false.
    if ((dirtyFlags & 0x28200L) != 0) {
      // For Video assets the selection mode is read again, reusing the earlier LiveData when the
      // item is null. This keeps selectionModeNormal current when the item block was skipped, for
      // example in a pass triggered only by bit 0x8.
      if ((dirtyFlags & 0x200L) != 0) {
        if (item != null) {
          itemSelectionModeLiveData = item.getSelectionMode();
        }
        updateLiveDataRegistration(1, itemSelectionModeLiveData);
        selectionModeNormal = (itemSelectionModeLiveData != null
            ? (SelectionMode) itemSelectionModeLiveData.getValue() : itemSelectionMode) == SelectionMode.Normal;
      }
      if ((dirtyFlags & 0x8000L) != 0) {
        androidx.lifecycle.LiveData itemFavoriteTypeFolderLiveData;
        if (item != null) {
          itemFavoriteTypeFolderLiveData = item.getSelectedVideosState();
        } else {
          itemFavoriteTypeFolderLiveData = null;
        }
        // Slot 2 observes getSelectedVideosState and is updated only on the Folder branch.
        updateLiveDataRegistration(2, itemFavoriteTypeFolderLiveData);
        itemFavoriteTypeFolder = ViewDataBinding.safeUnbox(itemFavoriteTypeFolderLiveData != null ? (Boolean) itemFavoriteTypeFolderLiveData.getValue() : null);
      } else {
        itemFavoriteTypeFolder = false;
      }
      if ((dirtyFlags & 0x20000L) != 0 && item != null) {
        itemEditable = item.getEditable();
      } else {
        itemEditable = false;
      }
    } else {
      itemFavoriteTypeFolder = false;
      itemEditable = false;
    }

    // video asset shown in normal (non-selection) mode
    boolean videoNormalMode;
    // Worked case: Video type in Normal mode gives true and sets 0x800; Video in Selection mode,
    // or any type other than Video, gives false and sets 0x400.
    if ((dirtyFlags & 0xeaL) != 0) {
      videoNormalMode = listenerAssetTypeVideo ? selectionModeNormal : false;
      if (videoNormalMode) {
        dirtyFlags |= 0x800L;
      } else {
        dirtyFlags |= 0x400L;
      }
    } else {
      videoNormalMode = false;
    }
    // Clears the folder flag unless this pass found Folder, so closeButton gets a true visibility
    // only for Folder assets whose selected-videos state is true.
    if ((dirtyFlags & 0xecL) == 0 || !listenerAssetTypeFolder) {
      itemFavoriteTypeFolder = false;
    }
    // Must run before itemEditable is reused below. Since && binds tighter than ?:, the condition
    // is the 0xe8 mask together with Video, the same case in which 0x20000 filled itemEditable.
    boolean videoEditable = (dirtyFlags & 0xe8L) != 0 && listenerAssetTypeVideo ? itemEditable : false;
    // itemEditable is then read again for the favorite icon and overlay, and forced to false
    // unless this pass found a Video asset in Normal mode. For example, an editable Video asset in
    // Normal mode gives true, while the same asset in Selection mode gives false.
    if ((dirtyFlags & 0x800L) != 0 && item != null) {
      itemEditable = item.getEditable();
    }
    if ((dirtyFlags & 0xeaL) == 0 || !videoNormalMode) {
      itemEditable = false;
    }

    if ((dirtyFlags & 0xecL) != 0) {
      this.closeButton.setVisibility(VisibilityConverter.toVisibility(itemFavoriteTypeFolder));
    }
    // Runs only when 0x80 is set, as after the constructor's invalidateAll; the listeners, fixed
    // drawables and title styling here never depend on the item or the listener.
    if ((dirtyFlags & 0x80L) != 0) {
      ViewBindingAdapterKt.setOnViewClick(this.closeButton, mCallback4);
      ViewBindingAdapterKt.setOnViewClick(this.selectButton, mCallback3);
      ImageViewBindingAdapterKt.setSrcCompatDrawable(this.selectButton, AppCompatResources.getDrawable(this.selectButton.getContext(), R.drawable.asset_edit_close_ic));
      TextStyleKt.setTitleTextStyle(this.titleView, true);
      TextStyleKt.setTitleTextStyle(this.subtitleView, true);
      ViewBindingAdapterKt.setOnViewClick(this.favoriteButton, mCallback2);
      ViewBindingAdapterKt.setOnViewClick(this.backButton, mCallback1);
      ImageViewBindingAdapterKt.setSrcCompatDrawable(this.backButton, AppCompatResources.getDrawable(this.backButton.getContext(), R.drawable.feed_asset_back_ic));
      ViewBindingAdapterKt.setOnViewClick(this.favoriteIcon, mCallback5);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
      // Normal mode gives contentLayout a true visibility and Selection mode does the same for
      // selectionBar; the pager receives the same Normal flag.
      this.contentLayout.setVisibility(VisibilityConverter.toVisibility(selectionModeNormal));
      this.selectionBar.setVisibility(VisibilityConverter.toVisibility(selectionModeSelection));
      ViewBindingAdapterKt.bindViewPager(this.pager, null, 0, selectionModeNormal);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      // Title, back button and tabs come from the item's plain getters, so they change only on
      // setItem or a full rebind, never on a LiveData update.
      TextViewBindingAdapter.setText(this.titleView, itemTitleStr);
      this.titleView.setVisibility(VisibilityConverter.toVisibility(itemTitleNotEmpty));
      this.backButton.setVisibility(VisibilityConverter.toVisibility(itemReturnable));
      this.tabs.setVisibility(VisibilityConverter.toVisibility(itemTabVisible));
    }
    if ((dirtyFlags & 0xa1L) != 0) {
      // Also runs on bit 0x1, so a new selected-count string reaches the subtitle without a new
      // item.
      TextViewBindingAdapter.setText(this.subtitleView, itemSelectedCountStr);
    }
    if ((dirtyFlags & 0xe8L) != 0) {
      // True only for editable Video assets, whatever the selection mode.
      this.favoriteButton.setVisibility(VisibilityConverter.toVisibility(videoEditable));
    }
    if ((dirtyFlags & 0xb0L) != 0) {
      // Both the selected state and the drawable follow the select-all value computed above.
      ViewBindingAdapterKt.setViewSelected(this.favoriteIcon, itemIsFavorite);
      ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, itemIsFavoriteDrawable);
    }
    if ((dirtyFlags & 0xeaL) != 0) {
      // The icon and the overlay share one flag: true only for an editable Video asset in Normal
      // mode.
      this.favoriteIcon.setVisibility(VisibilityConverter.toVisibility(itemEditable));
      this.favoriteOverlay.setVisibility(VisibilityConverter.toVisibility(itemEditable));
    }
  }

  /**
   * Each change handler sets the bit 1 << slot for its observation slot (0x10 for slot 4) and
   * returns true, which makes the runtime request a rebind; any other field id returns false.
   */
  public final boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<Boolean> ItemIsFavorite, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeItemSelectionMode(androidx.lifecycle.MutableLiveData<SelectionMode> ItemSelectionMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeItemSelectedCountStr(androidx.lifecycle.MutableLiveData<String> ItemSelectedCountStr, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x4 appears only in the masks 0xee and 0xec, so this change refreshes only closeButton.
   */
  public final boolean onChangeItemFavoriteTypeFolder(androidx.lifecycle.MutableLiveData<Boolean> ItemFavoriteTypeFolder, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x8 re-runs every update driven by asset type: closeButton, favoriteButton, favoriteIcon
   * and favoriteOverlay.
   */
  public final boolean onChangeListenerAssetType(androidx.lifecycle.MutableLiveData<AssetType> ListenerAssetType, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration, so each case must match the
    // slot number used there.
    switch (localFieldId) {
      case 0:
        return onChangeItemSelectedCountStr((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1:
        return onChangeItemSelectionMode((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2:
        return onChangeItemFavoriteTypeFolder((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3:
        return onChangeListenerAssetType((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4:
        return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  // callback impls
  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // Reads mListener at click time, so clicks made before setListener, or after the listener is
    // set to null, do nothing.
    switch(sourceId)  {
      case (1) : {
        AssetFragment listener = mListener;
        if(listener != null) {
          listener.onBackClick();
        }
        break;
      }

      case (2) : {
        AssetFragment listener = mListener;
        if(listener != null) {
          listener.onCloseClick();
        }
        break;
      }

      case (3) : {
        AssetFragment listener = mListener;
        if(listener != null) {
          listener.onFavoriteButtonClick();
        }
        break;
      }

      case (4) : {
        AssetFragment listener = mListener;
        if(listener != null) {
          listener.onFavoriteIconClick();
        }
        break;
      }

      case (5) : {
        AssetFragment listener = mListener;
        if(listener != null) {
          listener.onSelectClick();
        }
        break;
      }
    }
  }
}

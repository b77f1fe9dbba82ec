/*
 * Binds an asset card layout: it maps 21 views, keeps a long bitmask of pending changes, and on
 * each executeBindings pass recomputes only the values whose bits are set and writes them to their
 * views. Bits 0 to 13 stand for fourteen observables read from the CardItem, each registered under
 * the same local field id; bits 14 and 15 stand for the cardItem and cardHandler variables, and
 * bit 16 for a full refresh. Observable changes arrive in onFieldChange and setters set their own
 * bit, both leading to a rebind. The two click callbacks come back through onClick, which calls
 * the CardHandler held at click time.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.buildinfo2.BR;
import app.ui.binding2.CircleProgressBindings;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;
import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.view.CircleProgressBar;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import events.VideoFavoriteState;
import feed.asset.SelectionMode;
import feed.asset.binder.AssetCardBinder;
import feed.callback.AssetClickHandler;

/**
 * Implements AssetClickHandler.ClickListener so the two AssetClickHandler objects made in the
 * constructor can report clicks back to onClick.
 */
public class FeedAssetCardBinding2 extends FeedAssetCardBinding implements AssetClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag get fixed slots 17 to 20 in the bindings array; the
     * tagged views fill slots 0 to 16, which is why mapBindings is asked for 21 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.feed_asset_card_fl, 17);
        sViewsWithIds.put(R.id.progressIv, 18);
        sViewsWithIds.put(R.id.imageBadgeIcon, 19);
        sViewsWithIds.put(R.id.feed_asset_card_asset_fail_iv, 20);
    }

    /**
     * The only view this class keeps itself, taken from slot 10; its visibility follows the
     * visible flag together with nameText.
     */
    @NonNull
    public final View mSpacer;
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final ClickListener mCallback2;
    /**
     * Pending-change bits: 0x1 to 0x2000 are local fields 0 to 13, 0x4000 cardItem, 0x8000
     * cardHandler, 0x10000 full refresh. Every read and write holds the lock on this.
     */
    public long mDirtyFlags;

    public FeedAssetCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 21-slot array that the other constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public FeedAssetCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observables, local ids 0 to 13, that onFieldChange handles; each
        // cast below must match the view type found at that slot.
        super(bindingComponent, root, 14
                , (TextView) bindings[16]
                , (ImageView) bindings[20]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[7]
                , (FrameLayout) bindings[17]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[13]
                , (View) bindings[12]
                , (ImageView) bindings[19]
                , (CircleProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[18]
        );
        // Sets every bit for the rest of construction; invalidateAll at the end replaces it with
        // 0x10000.
        this.mDirtyFlags = -1L;
        // The tags only served mapBindings to locate each view; clearing them leaves getTag free
        // for other uses.
        this.durationText.setTag(null);
        this.nameText.setTag(null);
        this.imageIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.statusText.setTag(null);
        this.cardLayout.setTag(null);
        this.playIcon.setTag(null);
        this.thumbnailFrame.setTag(null);
        this.thumbnailImage.setTag(null);
        this.subtitleText.setTag(null);
        this.footerLayout.setTag(null);
        this.countText.setTag(null);
        this.mSpacer = (View) bindings[10];
        this.mSpacer.setTag(null);
        this.progressBar.setTag(null);
        this.sizeText.setTag(null);
        // Ties this binding to the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Ids 1 and 2 match the cases in onClick; mCallback1 is attached to statusText and
        // mCallback2 to thumbnailFrame in the full-refresh block of executeBindings.
        this.mCallback1 = new AssetClickHandler(this, 1);
        this.mCallback2 = new AssetClickHandler(this, 2);
        // Must come last, after all fields are set, so the first pass binds every view and
        // attaches the click callbacks.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only bits set by setters, onFieldChange or invalidateAll ever reach mDirtyFlags; the
            // branch bits used inside executeBindings stay in its local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; because 0x10000 is part of every mask executeBindings
            // checks, the next pass recomputes all values and reruns the one-time style and click
            // setup.
            mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id this layout does not declare, so a caller can tell the variable
        // was not applied.
        if (BR.cardItem == variableId) {
            setCardItem((AssetCardBinder.CardItem) variable);
        } else if (BR.cardHandler == variableId) {
            setCardHandler((AssetCardBinder.CardHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardItem(@Nullable AssetCardBinder.CardItem CardItem) {
        this.cardItem = CardItem;
        synchronized (this) {
            // 0x4000 is in every value mask, so a new CardItem refetches all fourteen observables
            // and re-registers each id, moving the observers off the old item's objects.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.cardItem);
        super.requestRebind();
    }

    @Override
    public void setCardHandler(@Nullable AssetCardBinder.CardHandler CardHandler) {
        this.cardHandler = CardHandler;
        synchronized (this) {
            // 0x8000 is in neither 0x17fff nor any view mask, so a new handler writes no view;
            // onClick reads the field when the click happens.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.cardHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id to source: 0 getPreview, 1 getMode, 2 the object from the preview's f(), 3
        // getProgress, 4 getPlaying, 5 getState, 6 getSelected, 7 getTitle, 8 getEnabled, 9
        // getFavoriteState, 10 getVisible, 11 getSize, 12 getHint, 13 getChecked. Each marks bit 1
        // shifted left by its id, so id 9 marks 0x200.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPreview((androidx.lifecycle.X_2<androidx.lifecycle.d0_2<String>>) object, fieldId);
            case 1:
                return onChangeViewModelMode((androidx.lifecycle.d0_2<SelectionMode>) object, fieldId);
            case 2:
                return onChangeViewModelUrl((androidx.lifecycle.d0_2<String>) object, fieldId);
            case 3:
                return onChangeViewModelCount((androidx.lifecycle.X_2<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelPlaying((androidx.lifecycle.X_2<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelState((androidx.lifecycle.X_2<AssetCardBinder.CardState>) object, fieldId);
            case 6:
                return onChangeViewModelSelected((androidx.lifecycle.X_2<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelTitle((androidx.lifecycle.X_2<String>) object, fieldId);
            case 8:
                return onChangeViewModelEnabled((androidx.lifecycle.X_2<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelAsset((androidx.lifecycle.X_2<VideoFavoriteState>) object, fieldId);
            case 10:
                return onChangeViewModelVisible((androidx.lifecycle.X_2<Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelCover((androidx.lifecycle.X_2<String>) object, fieldId);
            case 12:
                return onChangeViewModelHint((androidx.lifecycle.X_2<String>) object, fieldId);
            case 13:
                return onChangeViewModelFlag((androidx.lifecycle.d0_2<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelPreview(androidx.lifecycle.X_2<androidx.lifecycle.d0_2<String>> ViewModelPreview, int fieldId) {
        // Only a whole-object change marks the bit; any other fieldId returns false, which tells
        // the base class that no rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelMode(androidx.lifecycle.d0_2<SelectionMode> ViewModelMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This object comes from the preview's f(), not from CardItem, so its bit 0x4 shares the
     * preview block with 0x1 in executeBindings.
     */
    public final boolean onChangeViewModelUrl(androidx.lifecycle.d0_2<String> ViewModelUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCount(androidx.lifecycle.X_2<Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPlaying(androidx.lifecycle.X_2<Boolean> ViewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelState(androidx.lifecycle.X_2<AssetCardBinder.CardState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSelected(androidx.lifecycle.X_2<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(androidx.lifecycle.X_2<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(androidx.lifecycle.X_2<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelAsset(androidx.lifecycle.X_2<VideoFavoriteState> ViewModelAsset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelVisible(androidx.lifecycle.X_2<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCover(androidx.lifecycle.X_2<String> ViewModelCover, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelHint(androidx.lifecycle.X_2<String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The last local field; with 0x4000 and 0x10000 it forms mask 0x16000, which drives the
     * checked state of thumbnailFrame.
     */
    public final boolean onChangeViewModelFlag(androidx.lifecycle.d0_2<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving while views are being written sets
        // a fresh bit in mDirtyFlags and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass; a null item makes every observable null, so each
        // registration is cleared and values fall back to null, false or 0.
        AssetCardBinder.CardItem cardItem = this.cardItem;
        androidx.lifecycle.X_2<Boolean> viewModelVisible = null;
        boolean selectionMode = false;
        java.lang.String durationValue = null;
        int durationVisibility = 0;
        boolean stateError = false;
        boolean stateNormal = false;
        boolean stateCreating = false;
        boolean selectedValue = false;
        boolean enabledValue = false;
        boolean visibleValue = false;
        Boolean visibleBoxed = null;
        boolean hintNotEmpty = false;
        boolean checkedValue = false;
        java.lang.String hintValue = null;
        boolean isFavorite = false;
        java.lang.String titleValue = null;
        java.lang.String sizeValue = null;
        java.lang.String previewUrl = null;
        int progressValue = 0;
        boolean playingValue = false;
        // 0x17fff covers bits 0 to 14 plus 0x10000, leaving out only the handler bit 0x8000.
        if ((dirtyFlags & 0x17fffL) != 0) {
            // 0x14005 is full refresh, cardItem, preview (0x1) or url (0x4); for example, a new
            // preview object sets 0x1, so the url object is fetched again from it.
            if ((dirtyFlags & 0x14005L) != 0) {
                androidx.lifecycle.X_2<androidx.lifecycle.d0_2<String>> viewModelPreview = null;
                if (cardItem != null) {
                    viewModelPreview = cardItem.getPreview();
                }
                updateLiveDataRegistration(0, viewModelPreview);
                androidx.lifecycle.d0_2<String> viewModelUrl = null;
                if (viewModelPreview != null) {
                    viewModelUrl = viewModelPreview.f();
                }
                // Re-registered on every pass so that when the preview supplies a different url
                // object, the observer moves to the new one.
                updateLiveDataRegistration(2, viewModelUrl);
                if (viewModelUrl != null) {
                    previewUrl = viewModelUrl.f();
                }
            }
            if ((dirtyFlags & 0x14002L) != 0) {
                androidx.lifecycle.d0_2<SelectionMode> viewModelMode = null;
                if (cardItem != null) {
                    viewModelMode = cardItem.getMode();
                }
                updateLiveDataRegistration(1, viewModelMode);
                SelectionMode modeValue = viewModelMode != null ? viewModelMode.f() : null;
                // True only for SelectionMode.Selection; a null holder, a null value or any other
                // mode gives false.
                selectionMode = modeValue == SelectionMode.Selection;
            }
            // The duration has no observable of its own, so only a new cardItem or a full refresh
            // recomputes it.
            long durationFlags = dirtyFlags & 0x14000L;
            if (durationFlags != 0) {
                if (cardItem != null) {
                    durationValue = cardItem.getDurationText();
                }
                boolean hasDuration = durationValue != null;
                if (durationFlags != 0) {
                    if (hasDuration) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Example: "1:05" gives VISIBLE, null gives GONE; an empty string is not null, so
                // it also gives VISIBLE.
                durationVisibility = hasDuration ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x14008L) != 0) {
                androidx.lifecycle.X_2<Integer> viewModelCount = null;
                if (cardItem != null) {
                    viewModelCount = cardItem.getProgress();
                }
                updateLiveDataRegistration(3, viewModelCount);
                // safeUnbox turns a null Integer into 0, so a missing progress sets the bar to 0.
                progressValue = safeUnbox(viewModelCount != null ? viewModelCount.f() : null);
            }
            if ((dirtyFlags & 0x14010L) != 0) {
                androidx.lifecycle.X_2<Boolean> viewModelPlaying = null;
                if (cardItem != null) {
                    viewModelPlaying = cardItem.getPlaying();
                }
                updateLiveDataRegistration(4, viewModelPlaying);
                playingValue = safeUnbox(viewModelPlaying != null ? viewModelPlaying.f() : null);
            }
            if ((dirtyFlags & 0x14020L) != 0) {
                androidx.lifecycle.X_2<AssetCardBinder.CardState> viewModelState = null;
                if (cardItem != null) {
                    viewModelState = cardItem.getState();
                }
                updateLiveDataRegistration(5, viewModelState);
                // At most one of the three flags is true; a null state leaves all three false.
                AssetCardBinder.CardState stateValue = viewModelState != null ? viewModelState.f() : null;
                stateError = stateValue == AssetCardBinder.CardState.Error;
                stateNormal = stateValue == AssetCardBinder.CardState.Normal;
                stateCreating = stateValue == AssetCardBinder.CardState.Creating;
            }
            if ((dirtyFlags & 0x14040L) != 0) {
                androidx.lifecycle.X_2<Boolean> viewModelSelected = null;
                if (cardItem != null) {
                    viewModelSelected = cardItem.getSelected();
                }
                updateLiveDataRegistration(6, viewModelSelected);
                selectedValue = safeUnbox(viewModelSelected != null ? viewModelSelected.f() : null);
            }
            if ((dirtyFlags & 0x14080L) != 0) {
                androidx.lifecycle.X_2<String> viewModelTitle = null;
                if (cardItem != null) {
                    viewModelTitle = cardItem.getTitle();
                }
                updateLiveDataRegistration(7, viewModelTitle);
                if (viewModelTitle != null) {
                    titleValue = viewModelTitle.f();
                }
            }
            if ((dirtyFlags & 0x14100L) != 0) {
                androidx.lifecycle.X_2<Boolean> viewModelEnabled = null;
                if (cardItem != null) {
                    viewModelEnabled = cardItem.getEnabled();
                }
                updateLiveDataRegistration(8, viewModelEnabled);
                enabledValue = safeUnbox(viewModelEnabled != null ? viewModelEnabled.f() : null);
            }
            if ((dirtyFlags & 0x14200L) != 0) {
                androidx.lifecycle.X_2<VideoFavoriteState> viewModelAsset = null;
                if (cardItem != null) {
                    viewModelAsset = cardItem.getFavoriteState();
                }
                updateLiveDataRegistration(9, viewModelAsset);
                VideoFavoriteState favoriteState = null;
                if (viewModelAsset != null) {
                    favoriteState = viewModelAsset.f();
                }
                // A null state object leaves isFavorite false, which hides tagLayout.
                if (favoriteState != null) {
                    isFavorite = favoriteState.isFavorite();
                }
            }
            if ((dirtyFlags & 0x14400L) != 0) {
                if (cardItem != null) {
                    // viewModelVisible and visibleBoxed are declared outside this block so the
                    // hint step below can fall back to them.
                    viewModelVisible = cardItem.getVisible();
                }
                updateLiveDataRegistration(10, viewModelVisible);
                if (viewModelVisible != null) {
                    visibleBoxed = viewModelVisible.f();
                }
                visibleValue = safeUnbox(visibleBoxed);
            }
            if ((dirtyFlags & 0x14800L) != 0) {
                androidx.lifecycle.X_2<String> viewModelCover = null;
                if (cardItem != null) {
                    viewModelCover = cardItem.getSize();
                }
                updateLiveDataRegistration(11, viewModelCover);
                if (viewModelCover != null) {
                    sizeValue = viewModelCover.f();
                }
            }
            // 0x15400 includes the visible bit 0x400, so the hint's visibility is recomputed when
            // only the visible flag changes.
            long hintDirtyFlags = dirtyFlags & 0x15400L;
            if (hintDirtyFlags != 0) {
                androidx.lifecycle.X_2<String> viewModelHint = null;
                if (cardItem != null) {
                    viewModelHint = cardItem.getHint();
                }
                updateLiveDataRegistration(12, viewModelHint);
                if (viewModelHint != null) {
                    hintValue = viewModelHint.f();
                }
                // TextUtils.isEmpty is true for both null and "", and that result picks branch bit
                // 0x40000 or 0x20000 in the local copy.
                boolean hintEmpty = TextUtils.isEmpty(hintValue);
                hintNotEmpty = !hintEmpty;
                if (hintDirtyFlags != 0) {
                    if (!hintEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x16000L) != 0) {
                androidx.lifecycle.d0_2<Boolean> viewModelFlag = null;
                if (cardItem != null) {
                    viewModelFlag = cardItem.getChecked();
                }
                updateLiveDataRegistration(13, viewModelFlag);
                checkedValue = safeUnbox(viewModelFlag != null ? viewModelFlag.f() : null);
            }
        }

        // the hint copy is shown only when the hint is not empty and the visible flag is off
        boolean hintVisible = false;
        // Runs only for a non-empty hint. Example: hint "Draft" with visible false sets 0x40000
        // and gives hintVisible true; with visible true it gives false. Registering id 10 again
        // keeps the same observer.
        if ((dirtyFlags & 0x40000L) != 0) {
            androidx.lifecycle.X_2<Boolean> visibleLiveData = cardItem != null ? cardItem.getVisible() : viewModelVisible;
            updateLiveDataRegistration(10, visibleLiveData);
            visibleValue = safeUnbox(visibleLiveData != null ? visibleLiveData.f() : visibleBoxed);
            hintVisible = !visibleValue;
        }
        long hintFlags = dirtyFlags & 0x15400L;
        // An empty hint forces false whatever the visible flag holds; when no hint bit is dirty,
        // thumbnailImage is not touched below.
        if (hintFlags == 0 || !hintNotEmpty) {
            hintVisible = false;
        }

        if ((dirtyFlags & 0x14000L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, durationValue);
            this.durationText.setVisibility(durationVisibility);
        }
        // 0x15000 is full refresh, cardItem or the hint bit 0x1000; nameText and thumbnailImage
        // both show the hint text.
        if ((dirtyFlags & 0x15000L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, hintValue);
            TextViewBindingAdapter.setText(this.thumbnailImage, hintValue);
        }
        if ((dirtyFlags & 0x14400L) != 0) {
            this.nameText.setVisibility(VisibilityConverter.toVisibility(visibleValue));
            this.mSpacer.setVisibility(VisibilityConverter.toVisibility(visibleValue));
        }
        // Runs only on a full refresh, after construction or invalidateAll: text styles and both
        // click callbacks are set once, not on every cardItem change.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextStyleKt.setBold(this.nameText, true);
            TextStyleKt.setBold(this.avatarImage, true);
            ViewBindingAdapterKt.setOnClick(this.statusText, mCallback1);
            ViewBindingAdapterKt.setOnClick(this.thumbnailFrame, mCallback2);
            TextStyleKt.setMedium(this.thumbnailImage, true);
            TextViewBindingAdapterKt.applyTextStyle(this.footerLayout, true);
            TextStyleKt.setMedium(this.footerLayout, true);
            TextStyleKt.setSemibold(this.sizeText, true);
        }
        // Each of the three views follows one state, so for any non-null state at most one of them
        // gets toVisibility(true).
        if ((dirtyFlags & 0x14020L) != 0) {
            this.imageIcon.setVisibility(VisibilityConverter.toVisibility(stateCreating));
            this.contentLayout.setVisibility(VisibilityConverter.toVisibility(stateError));
            this.playIcon.setVisibility(VisibilityConverter.toVisibility(stateNormal));
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            this.tagLayout.setVisibility(VisibilityConverter.toVisibility(isFavorite));
        }
        // The placeholder drawable is looked up on every pass; previewUrl is null whenever
        // cardItem, preview or url is missing.
        if ((dirtyFlags & 0x14005L) != 0) {
            ImageView previewView = this.cardLayout;
            Drawable placeholder = AppCompatResources.getDrawable(previewView.getContext(), R.drawable.asset_card_image_placeholder);
            ImageViewBindingAdapterKt.loadImage(previewView, previewUrl, null, null, false, false, true, false, placeholder,
                    0, null, 0, 0.0F, false, false, false, null, null, null, false);
        }
        // Driven by the getChecked value; a null value unboxes to false.
        if ((dirtyFlags & 0x16000L) != 0) {
            ViewBindingAdapterKt.setChecked(this.thumbnailFrame, checkedValue);
        }
        if ((dirtyFlags & 0x14002L) != 0) {
            // thumbnailFrame carries both the checked state and this visibility, which follows the
            // selection mode only.
            this.thumbnailFrame.setVisibility(VisibilityConverter.toVisibility(selectionMode));
        }
        if (hintFlags != 0) {
            // Uses the hintVisible result computed above, so hint text and visible flag together
            // decide this view.
            this.thumbnailImage.setVisibility(VisibilityConverter.toVisibility(hintVisible));
        }
        if ((dirtyFlags & 0x14100L) != 0) {
            // Driven by the getEnabled value; null unboxes to false.
            this.subtitleText.setVisibility(VisibilityConverter.toVisibility(enabledValue));
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            // footerLayout shows the title text, while its visibility is set from the selected
            // flag just below.
            TextViewBindingAdapter.setText(this.footerLayout, titleValue);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            // footerLayout and countText share the selected flag.
            this.footerLayout.setVisibility(VisibilityConverter.toVisibility(selectedValue));
            this.countText.setVisibility(VisibilityConverter.toVisibility(selectedValue));
        }
        if ((dirtyFlags & 0x14010L) != 0) {
            // The playing flag switches the bar's indeterminate mode; setProgress below supplies
            // the numeric value separately.
            CircleProgressBindings.setIndeterminate(this.progressBar, playingValue);
        }
        if ((dirtyFlags & 0x14008L) != 0) {
            CircleProgressBindings.setProgress(this.progressBar, progressValue);
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            // sizeText shows the value of the getSize object, null when the item or that object is
            // missing.
            TextViewBindingAdapter.setText(this.sizeText, sizeValue);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {

        // sourceId is the id given to each AssetClickHandler; a null handler makes the click a
        // no-op, and the handler is read at click time, so setting it needs no rebind.
        switch (sourceId) {
            case 1: {
                AssetCardBinder.CardHandler cardHandler = this.cardHandler;
                boolean cardHandler1 = cardHandler != null;
                if (cardHandler1) {
                    cardHandler.onStatusClick();
                }
                break;
            }
            case 2: {
                AssetCardBinder.CardHandler cardHandler = this.cardHandler;
                boolean cardHandler1 = cardHandler != null;
                if (cardHandler1) {
                    cardHandler.onThumbnailClick();
                }
                break;
            }
        }
    }
}

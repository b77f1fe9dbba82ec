/*
 * Concrete binding for the group card item. It maps the inflated views, records pending work in
 * mDirtyFlags, watches a load-state LiveData taken from the item and writes the views in
 * executeBindings(). Each of the three setters sets its own dirty bit and requests a rebind. A
 * change on the watched LiveData sets bit 0x1 through onFieldChange and onStateChanged.
 * executeBindings() copies and clears the flags, derives texts and visibilities for the sections
 * whose masks match, and writes only those sections. Follow-button clicks come back through
 * mCallback50 into handleClick, which forwards them to the current click handler.
 */
package feed.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.uikit.widget.ButtonStyles;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;

import app.buildinfo2.BR;
import callback.AssetClickHandler;
import feed.home.binder.GroupCardBinder.GroupClickHandler;
import feed.home.binder.GroupCardBinder.GroupItemData;
import feed.home.binder.GroupCardBinder.GroupItemHandler;
import feed.list.LoadState;
import app.ui.util.TextStyleKt;
import ui.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import visibility.VisibilityConverter;

public class GroupCardItemBindingImpl extends GroupCardItemBinding implements AssetClickHandler.Listener {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slots 7 and 8 have no field in GroupCardItemBinding, so this class keeps its own references.
     * Both views take countVisibility, and slot 8 also shows the count text.
     */
    @NonNull
    public final ImageView mboundView7;

    @NonNull
    public final TextView mboundView8;

    /**
     * Built in the constructor with this binding as its Listener and the id 1. It is attached to
     * followBtn on the invalidate-all pass.
     */
    @androidx.annotation.Nullable
    public final ClickListener mCallback50;

    // Bit 0: load state live data, 1: itemData, 2: itemHandler, 3: clickHandler, 4: invalidate all.
    public long mDirtyFlags = -1L;

    /**
     * Marks bit 0x4. Follow visibility, follow text and load-state visibility are recomputed on
     * the next executeBindings().
     */
    @Override
    public void setItemHandler(@androidx.annotation.Nullable GroupItemHandler itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.itemHandler);
        super.requestRebind();
    }

    /**
     * Narrows the flags to the invalidate-all bit, 0x10. Every mask used in executeBindings() includes that bit,
     * so every view section reruns.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    /**
     * Any change notification on the load-state LiveData sets bit 0x1, which only the 0x17 masks
     * in executeBindings() react to.
     */
    private boolean onStateChanged(androidx.lifecycle.d0_2<LoadState> stateChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // Other field ids leave the flags untouched and report no change.
        return false;
    }

    static {
        sIncludes = null;
        // Slots 15 to 20 of the 21-entry bindings array are found by id. Slots 0 to 14 are the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 15);
        sViewsWithIds.put(R.id.feed_template_group_card_item_cardView_fl, 16);
        sViewsWithIds.put(R.id.feed_template_group_card_item_feed_item_hot_tag_icon_iv, 17);
        sViewsWithIds.put(R.id.feed_template_group_card_item_credits_iv, 18);
        sViewsWithIds.put(R.id.feed_template_group_card_item_cardView_fl_2, 19);
        sViewsWithIds.put(R.id.feed_template_group_card_item_cardView_lyt, 20);
    }

    public GroupCardItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 covers slots 0 through 20, which the next constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public GroupCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the load-state LiveData that
        // executeBindings() registers.
        super(bindingComponent, root, 1, (ImageView)bindings[2], (TextView)bindings[13], (CardView)bindings[15], (ImageView)bindings[1], (FrameLayout)bindings[16], (FrameLayout)bindings[19], (LinearLayout)bindings[20], (ImageView)bindings[18], (ImageView)bindings[17], (TextView)bindings[12], (TextView)bindings[10], (TextView)bindings[4], (ConstraintLayout)bindings[0], (LinearLayout)bindings[11], (ConstraintLayout)bindings[3], (FrameLayout)bindings[9], (CommonButton)bindings[14], (ImageView)bindings[6], (LinearLayout)bindings[5]);
        this.groupAvatarIv.setTag(null);
        this.titleText.setTag(null);
        this.creditsIcon.setTag(null);
        this.priceText.setTag(null);
        this.priceTv.setTag(null);
        this.tagText.setTag(null);
        this.mboundView7 = (ImageView)bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView)bindings[8];
        this.mboundView8.setTag(null);
        this.rootLayout.setTag(null);
        this.feedTemRibbon.setTag(null);
        this.coverContentLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.followBtn.setTag(null);
        this.footerIconIv.setTag(null);
        this.footerLyt.setTag(null);
        this.setRootTag(root);
        // The listener is created after setRootTag(root) and before invalidateAll(). It must exist before executeBindings()
        // attaches it to followBtn.
        this.mCallback50 = new AssetClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setClickHandler(@androidx.annotation.Nullable GroupClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * index is not read, so every call is treated as a follow click. The handler is fetched at
     * click time, and a null handler makes the click do nothing.
     */
    @Override
    public final void handleClick(int index, View source) {
        GroupClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onFollowClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object obj, int dirtyFlagsUpdated) {
        // Local field 0 is the load-state LiveData, and its notifications go to onStateChanged.
        // Any other id returns false.
        switch (localFieldId) {
            case 0: {
                return this.onStateChanged((androidx.lifecycle.d0_2<LoadState>)obj, dirtyFlagsUpdated);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setItemData(@androidx.annotation.Nullable GroupItemData itemData) {
        this.itemData = itemData;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object obj) {
        // Accepts the itemData, itemHandler and clickHandler variable ids, each cast to its type.
        // Any other id returns false without changing state.
        if (BR.itemData == variableId) {
            this.setItemData((GroupItemData) obj);
        } else if (BR.itemHandler == variableId) {
            this.setItemHandler((GroupItemHandler) obj);
        } else {
            if (BR.clickHandler != variableId) {
                return false;
            }
            this.setClickHandler((GroupClickHandler) obj);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GroupItemData itemData = this.itemData;
        GroupItemHandler itemHandler = this.itemHandler;
        // 0x12 is the itemData bit plus invalidate-all. This section reads title, count, ribbon,
        // badge, cover content and footer icon from the item.
        long itemDirtyFlags = dirtyFlags & 0x12L;
        int creditsIconVisibility = 0;
        Drawable footerIcon;
        boolean ribbonVisible;
        boolean badgeVisible;
        boolean coverContentVisible;
        String countText;
        int countVisibility;
        String title;
        int footerVisibility;
        if (itemDirtyFlags != 0L) {
            int count;
            if (itemData != null) {
                count = itemData.getCount();
                footerIcon = itemData.getFooterIcon();
                ribbonVisible = itemData.isRibbonVisible();
                title = itemData.getTitle();
                badgeVisible = itemData.isBadgeVisible();
                coverContentVisible = itemData.isCoverContentVisible();
            } else {
                count = 0;
                ribbonVisible = false;
                badgeVisible = false;
                coverContentVisible = false;
                footerIcon = null;
                title = null;
            }
            // Example: count 3 gives countText "3" and countVisibility 0 (View.VISIBLE). Count 1,
            // or a null item with count 0, gives 8 (View.GONE) for both count views. A null footer
            // icon likewise gives footerVisibility 8.
            boolean hasMultiple = count > 1;
            countText = String.valueOf(count);
            boolean hasFooterIcon = footerIcon != null;
            if (itemDirtyFlags != 0L) {
                dirtyFlags |= hasMultiple ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= hasFooterIcon ? 0x10000L : 0x8000L;
            }
            countVisibility = hasMultiple ? 0 : 8;
            footerVisibility = hasFooterIcon ? 0 : 8;
        } else {
            // These defaults are never written to views: every value here is applied only under
            // the 0x12 mask, which is false on this path.
            countVisibility = 0;
            footerVisibility = 0;
            ribbonVisible = false;
            badgeVisible = false;
            coverContentVisible = false;
            title = null;
            countText = null;
            footerIcon = null;
        }

        boolean showLoadState;
        int followVisibility;
        String followText;
        // 0x17 covers the load-state, itemData, itemHandler and invalidate-all bits, because the
        // avatar and credits icon depend on all three inputs.
        if ((dirtyFlags & 0x17L) != 0L) {
            // 0x14 narrows the follow button to itemHandler or invalidate-all changes.
            long handlerDirtyFlags = dirtyFlags & 0x14L;
            if (handlerDirtyFlags != 0L) {
                boolean followVisible;
                if (itemHandler != null) {
                    followVisible = itemHandler.isFollowButtonVisible();
                    followText = itemHandler.getFollowButtonText();
                } else {
                    followVisible = false;
                    followText = null;
                }
                if (handlerDirtyFlags != 0L) {
                    dirtyFlags |= followVisible ? 0x4000L : 0x2000L;
                }
                // A visible handler gives 0, otherwise 8, so a null handler hides the follow
                // button and clears its text.
                followVisibility = followVisible ? 0 : 8;
            } else {
                followVisibility = 0;
                followText = null;
            }
            // Reread on every 0x17 pass and false with a null handler. It decides whether the load
            // state is consulted at all.
            if (itemHandler != null) {
                showLoadState = itemHandler.isLoadStateShown();
            } else {
                showLoadState = false;
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                if (showLoadState) {
                    // Only the true branch sets bits that later blocks test, 0x100000 and 0x40.
                    // When showLoadState is false, the LiveData is not read or registered here and
                    // isProgressIconEnabled is not called.
                    dirtyFlags |= 0x100040L;
                } else {
                    dirtyFlags |= 0x80020L;
                }
            }
        } else {
            showLoadState = false;
            followVisibility = 0;
            followText = null;
        }

        LoadState loadState;
        boolean notFailed;
        androidx.lifecycle.X_2 loadStateLiveData;
        boolean progressIconEnabled;
        if ((dirtyFlags & 0x100040L) != 0L) {
            if ((dirtyFlags & 0x100000L) != 0L) {
                if (itemData != null) {
                    loadStateLiveData = itemData.getLoadState();
                } else {
                    loadStateLiveData = null;
                }
                // Registers the item's LiveData as local field 0, so its later changes arrive in
                // onFieldChange and set bit 0x1.
                this.updateLiveDataRegistration(0, loadStateLiveData);
                if (loadStateLiveData != null) {
                    loadState = (LoadState) loadStateLiveData.f();
                } else {
                    loadState = null;
                }
                // Every state except LoadState.Fail counts as not failed, including a null
                // LiveData or a null value.
                notFailed = loadState != LoadState.Fail;
            } else {
                notFailed = false;
                loadState = null;
                loadStateLiveData = null;
            }
            // progressIconEnabled comes from the item only when bit 0x40 was set above, that is,
            // when showLoadState is true and the item is present.
            if ((dirtyFlags & 0x40L) != 0L && itemData != null) {
                progressIconEnabled = itemData.isProgressIconEnabled();
            } else {
                progressIconEnabled = false;
            }
        } else {
            notFailed = false;
            progressIconEnabled = false;
            loadState = null;
            loadStateLiveData = null;
        }

        long stateDirtyFlags = dirtyFlags & 0x17L;
        int avatarVisibility;
        if (stateDirtyFlags != 0L) {
            // Both flags become false when the load state is not shown. Example: showLoadState
            // false gives avatarVisibility 4 (INVISIBLE), showLoadState true with state Fail also
            // gives 4, and any other shown state gives 0.
            if (!showLoadState) {
                progressIconEnabled = false;
            }
            if (!showLoadState) {
                notFailed = false;
            }
            if (stateDirtyFlags != 0L) {
                // Only a true progressIconEnabled sets 0x1000, and that bit gates the Success
                // check below.
                dirtyFlags |= progressIconEnabled ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                dirtyFlags |= notFailed ? 0x100L : 0x80L;
            }
            avatarVisibility = notFailed ? 0 : 4;
        } else {
            avatarVisibility = 0;
            progressIconEnabled = false;
        }

        boolean notSucceeded;
        if ((dirtyFlags & 0x1000L) != 0L) {
            // Reads and registers the item's LiveData again, so field 0 stays tied to the current
            // item on this path as well.
            androidx.lifecycle.X_2 stateLiveData = itemData != null ? itemData.getLoadState() : loadStateLiveData;
            this.updateLiveDataRegistration(0, stateLiveData);
            // Every state except LoadState.Success counts as not succeeded, including null.
            notSucceeded = (stateLiveData != null ? (LoadState) stateLiveData.f() : loadState) != LoadState.Success;
        } else {
            notSucceeded = false;
        }

        long creditsDirtyFlags = dirtyFlags & 0x17L;
        if (creditsDirtyFlags != 0L) {
            // Example: with the load state shown, the progress icon enabled and state Fail,
            // notSucceeded stays true and the credits icon keeps visibility 0. Success or a
            // disabled icon gives 4 (INVISIBLE).
            if (!progressIconEnabled) {
                notSucceeded = false;
            }
            if (creditsDirtyFlags != 0L) {
                dirtyFlags |= notSucceeded ? 0x400L : 0x200L;
            }
            if (!notSucceeded) {
                creditsIconVisibility = 4;
            }
        }

        // Written on every 0x17 pass, so a LiveData change alone (bit 0x1) updates the avatar and
        // credits icon without rewriting the item or follow sections.
        if ((dirtyFlags & 0x17L) != 0L) {
            this.groupAvatarIv.setVisibility(avatarVisibility);
            this.creditsIcon.setVisibility(creditsIconVisibility);
        }

        // mboundView7 and mboundView8 share countVisibility, so the count image and count text
        // show and hide together.
        if ((0x12L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.mboundView7.setVisibility(countVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, countText);
            this.mboundView8.setVisibility(countVisibility);
            this.feedTemRibbon.setVisibility(VisibilityConverter.toVisibility(ribbonVisible));
            this.coverContentLayout.setVisibility(VisibilityConverter.toVisibility(coverContentVisible));
            this.badgeLayout.setVisibility(VisibilityConverter.toVisibility(badgeVisible));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.footerIconIv, footerIcon);
            this.footerLyt.setVisibility(footerVisibility);
        }

        // One-time setup on the invalidate-all pass: fonts, button size and type, and the follow
        // click listener. It reruns only after another invalidateAll().
        if ((0x10L & dirtyFlags) != 0L) {
            TextStyleKt.setTitleFont(this.titleText, true);
            TextStyleKt.setNumberFont(this.priceText, true);
            TextStyleKt.setNumberFont(this.priceTv, true);
            TextStyleKt.setTagFont(this.tagText, true);
            TextStyleKt.setNumberFont(this.mboundView8, true);
            CommonButtonBindingsKt.bindSize(this.followBtn, ButtonStyles.INSTANCE.getSMALL());
            CommonButtonBindingsKt.bindType(this.followBtn, ButtonStyles.INSTANCE.getNEUTRAL());
            ViewBindingAdapterKt.setClickListener(this.followBtn, this.mCallback50);
        }

        // Follow visibility and text are rewritten only on itemHandler or invalidate-all passes. A
        // null handler gives GONE and null text.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.followBtn.setVisibility(followVisibility);
            CommonButtonBindingsKt.bindText(this.followBtn, followText);
        }
    }
}

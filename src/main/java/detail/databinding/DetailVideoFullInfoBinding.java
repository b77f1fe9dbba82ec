/*
 * Binds the full-info dialog layout to two variables. The handler, of type
 * DetailVideoInfoDialog.ViewModel, supplies texts, image URLs, a tool icon and three Boolean
 * LiveData flags. The viewModel, of type DetailVideoInfoDialog, receives the three click actions.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and updates just the views whose bits are set.
 * A lock flag read from the handler decides how the prompt icon, prompt text and description show.
 * The included bottom action layout gets both variables and the lifecycle owner, and is
 * invalidated, checked and executed together with this binding.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import callback.ClickCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import visibility.VisibilityConverter;
import app.buildinfo.BR;
import app.detail.info.DetailVideoInfoDialog;
import app.ui.util.TextStyleKt;

/**
 * Serves as the ClickHandler given to each ClickCallback built in the constructor; onClick picks
 * the action from the callback id 1, 2 or 3.
 */
public class DetailVideoFullInfoBinding extends FullInfoDialogBinding implements ClickCallback.ClickHandler {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots, indices 0 to 18, one per bound view or included layout; this must match
        // the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The root view, slot 0, includes the bottom action layout, whose binding lands in slot 12
        // and is cast to DetailVideoBottomActionBinding in the constructor.
        sIncludes.setIncludes(0,
            new String[] {"detail_video_bottom_action_layout"},
            new int[] {12},
            new int[] {ResourceIds.layout.detail_video_bottom_action_layout});
        // Views that have ids but no binding expressions get slots 13 to 18; the constructor
        // passes these only to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.dragBar, 13);
        sViewsWithIds.put(ResourceIds.Id.detail_video_full_info_dialog_sv, 14);
        sViewsWithIds.put(ResourceIds.Id.detail_video_full_info_dialog_cl_2, 15);
        sViewsWithIds.put(ResourceIds.Id.videoFrameContainer, 16);
        sViewsWithIds.put(ResourceIds.Id.totalIconContainer, 17);
        sViewsWithIds.put(ResourceIds.Id.detailVideoTagContainer, 18);
    }
    // The views under this layout's names (the base class holds the same views under its own).
    public final android.widget.LinearLayout toolLayout;
    /**
     * A child binding rather than a view; invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    public final DetailVideoBottomActionBinding bottomActionLayout;
    public final android.widget.ImageView promptIcon;
    public final com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView avatarImage;
    public final android.widget.TextView promptTextView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView authorNameText;
    public final android.widget.TextView describeTextView;
    public final com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView endFrameImage;
    public final android.widget.ImageView frameArrowIcon;
    public final com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView firstFrameImage;
    // views
    @NonNull
    public final ImageView mboundView4;
    /**
     * Slots 4 and 5 have no id, so they are held only here: mboundView4 gets the tool icon
     * resource and mboundView5 the tool title in executeBindings.
     */
    @NonNull
    public final TextView mboundView5;
    // listeners
    @androidx.annotation.Nullable
    public final ClickCallback mCallback3;
    /**
     * Built once in the constructor with ids 3, 1 and 2; executeBindings attaches id 1 to the
     * prompt icon, 2 to the first frame image and 3 to the end frame image.
     */
    @androidx.annotation.Nullable
    public final ClickCallback mCallback1;
    @androidx.annotation.Nullable
    public final ClickCallback mCallback2;

    /**
     * mapBindings walks the inflated view tree and fills a 19-slot array using sIncludes and
     * sViewsWithIds, then the main constructor takes that array.
     */
    public DetailVideoFullInfoBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type, so slot numbers must agree with the tables above and
     * with the order of the base constructor's parameters.
     */
    public DetailVideoFullInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields that onFieldChange dispatches on: locked, bottom layout,
        // show name and show avatar.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[3]
            , (DetailVideoBottomActionBinding) bindings[12]
            , (ImageView) bindings[7]
            , (RoundCornerImageView) bindings[1]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[2]
            , (NestedScrollView) bindings[14]
            , (TextView) bindings[6]
            , (FlexboxLayout) bindings[18]
            , (View) bindings[13]
            , (RecyclerView) bindings[17]
            , (RoundCornerImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[16]
            , (RoundCornerImageView) bindings[9]
            );
        this.toolLayout = (android.widget.LinearLayout) bindings[3];
        this.bottomActionLayout = (DetailVideoBottomActionBinding) bindings[12];
        this.promptIcon = (android.widget.ImageView) bindings[7];
        this.avatarImage = (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[1];
        this.promptTextView = (android.widget.TextView) bindings[8];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.authorNameText = (android.widget.TextView) bindings[2];
        this.describeTextView = (android.widget.TextView) bindings[6];
        this.endFrameImage = (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[11];
        this.frameArrowIcon = (android.widget.ImageView) bindings[10];
        this.firstFrameImage = (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[9];
        // Drops the binding tags the layout puts on these views now that each view is held in a
        // field; setRootTag then records this binding on the root view.
        this.toolLayout.setTag(null);
        setContainedBinding(this.bottomActionLayout);
        this.promptIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.promptTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.authorNameText.setTag(null);
        this.describeTextView.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.endFrameImage.setTag(null);
        this.frameArrowIcon.setTag(null);
        this.firstFrameImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Requests a full rebind, so the first executeBindings() pass applies every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 alone, a bit that every test in executeBindings includes, so
     * the next pass recomputes all views and also applies the one-time text styles and click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        bottomActionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included binding has its
     * own; the flags are read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomActionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each setter casts its argument, so an object of the wrong type throws ClassCastException,
     * while null is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((DetailVideoInfoDialog.ViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DetailVideoInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of every handler-dependent mask (0x50, 0x51, 0x54, 0x58), so a new handler
     * refreshes texts, images, visibilities and the LiveData registrations on the next pass.
     */
    @Override
    public void setHandler(@androidx.annotation.Nullable DetailVideoInfoDialog.ViewModel handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is tested only by mask 0x60, so a new viewModel is only handed on to the bottom
     * action layout; onClick reads mViewModel when a click happens.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable DetailVideoInfoDialog viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Gives the included binding the same owner, so LiveData it binds is observed under the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the order of the updateLiveDataRegistration registrations in executeBindings(),
        // and 1 is the included layout. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlerLockedState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeBottomActionLayout((DetailVideoBottomActionBinding) object, fieldId);
            case 2 :
                return onChangeHandlerShowNameState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeHandlerShowAvatarState((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets a bit and returns true; any other fieldId is
     * ignored. The three methods below follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    public final boolean onChangeHandlerLockedState(androidx.lifecycle.MutableLiveData<Boolean> lockedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomActionLayout(DetailVideoBottomActionBinding bottomActionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHandlerShowNameState(androidx.lifecycle.LiveData<Boolean> showNameState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHandlerShowAvatarState(androidx.lifecycle.LiveData<Boolean> showAvatarState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // applies the pending variable changes to the views
    @Override
    public void executeBindings() {
        // Flags are read and zeroed under the lock, so a change landing during this pass sets a
        // fresh bit and schedules another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once, so the whole pass works on one pair even if a setter
        // replaces one meanwhile.
        DetailVideoInfoDialog.ViewModel handler = mHandler;
        DetailVideoInfoDialog viewModel = mViewModel;
        int gone = View.GONE;
        int toolIconRes;
        boolean isAssetSource;
        int toolLayoutVisibility;
        boolean hasFirstFrame;
        boolean hasEndFrame;
        boolean locked;
        boolean showName;
        String toolTitle;
        String authorAvatar;
        String authorName;
        String firstFrameUrl;
        String promptText;
        String endFrameUrl;
        boolean showAvatar;
        String describeText;
        // Mask 0x5d covers invalidate-all, handler, lock, show-name and show-avatar bits; a change
        // to the bottom layout (0x2) or viewModel (0x20) alone skips this block.
        if ((0x5dL & dirtyFlags) != 0L) {
            // Handler fields are re-read only when the handler was set or everything is invalid; a
            // null handler gives 0, false and null.
            long handlerDirty = dirtyFlags & 0x50L;
            if (handlerDirty != 0L) {
                if (handler != null) {
                    toolTitle = handler.getToolTitle();
                    toolIconRes = handler.getToolIconRes();
                    authorAvatar = handler.getAuthorAvatar();
                    authorName = handler.getAuthorName();
                    // The first and end frame images load the strings returned by
                    // getPositivePrompt and getNegativePrompt.
                    firstFrameUrl = handler.getPositivePrompt();
                    isAssetSource = handler.isAssetSource();
                    promptText = handler.getPromptText();
                    describeText = handler.getDescribeText();
                    endFrameUrl = handler.getNegativePrompt();
                } else {
                    toolIconRes = 0;
                    isAssetSource = false;
                    toolTitle = null;
                    authorAvatar = null;
                    authorName = null;
                    firstFrameUrl = null;
                    promptText = null;
                    describeText = null;
                    endFrameUrl = null;
                }
                if (handlerDirty != 0L) {
                    if (isAssetSource) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The tool row is VISIBLE only for an asset source, and GONE otherwise or when the
                // handler is null.
                toolLayoutVisibility = isAssetSource ? View.VISIBLE : View.GONE;
                // A null URL counts as not empty: null gives firstFrameEmpty false, so
                // hasFirstFrame is true, while an empty string gives hasFirstFrame false.
                boolean firstFrameEmpty = firstFrameUrl != null ? firstFrameUrl.isEmpty() : false;
                boolean endFrameEmpty = endFrameUrl != null ? endFrameUrl.isEmpty() : false;
                hasFirstFrame = !firstFrameEmpty;
                hasEndFrame = !endFrameEmpty;
            } else {
                // These defaults never reach a view, because the updates that use them are guarded
                // by the same 0x50 mask.
                toolLayoutVisibility = 0;
                toolIconRes = 0;
                isAssetSource = false;
                hasFirstFrame = false;
                hasEndFrame = false;
                toolTitle = null;
                authorAvatar = null;
                authorName = null;
                firstFrameUrl = null;
                promptText = null;
                describeText = null;
                endFrameUrl = null;
            }
            // Bit 0x1 also selects this block, so a lock change alone re-reads the lock without
            // re-reading the handler's other fields.
            long lockedDirty = dirtyFlags & 0x51L;
            if (lockedDirty != 0L) {
                androidx.lifecycle.LiveData lockedState;
                if (handler != null) {
                    lockedState = handler.getLockedState();
                } else {
                    lockedState = null;
                }
                // Registers this LiveData as local field 0, replacing any earlier one, or dropping
                // it when null, so later value changes arrive in onFieldChange case 0.
                updateLiveDataRegistration(0, lockedState);
                // safeUnbox turns a null LiveData or null value into false, so the lock counts as
                // off.
                locked = androidx.databinding.ViewDataBinding.safeUnbox(lockedState != null ? (Boolean) lockedState.getValue() : null);
                if (lockedDirty != 0L) {
                    // Stores the lock result as bits: locked sets 0x100, 0x400 and 0x100000;
                    // unlocked sets 0x80, 0x200 and 0x80000. The blocks below test 0x480, 0x80000
                    // and 0x200 to choose their work.
                    dirtyFlags |= locked ? 1049856L : 524928L;
                }
            } else {
                locked = false;
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> showNameState;
                if (handler != null) {
                    showNameState = handler.getShowNameState();
                } else {
                    showNameState = null;
                }
                // Local fields 2 and 3 use the same ids that onFieldChange switches on; a false or
                // null value hides the author name or avatar.
                updateLiveDataRegistration(2, showNameState);
                showName = androidx.databinding.ViewDataBinding.safeUnbox(showNameState != null ? showNameState.getValue() : null);
            } else {
                showName = false;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                androidx.lifecycle.LiveData<Boolean> showAvatarState;
                if (handler != null) {
                    showAvatarState = handler.getShowAvatarState();
                } else {
                    showAvatarState = null;
                }
                updateLiveDataRegistration(3, showAvatarState);
                showAvatar = androidx.databinding.ViewDataBinding.safeUnbox(showAvatarState != null ? showAvatarState.getValue() : null);
            } else {
                showAvatar = false;
            }
        } else {
            toolLayoutVisibility = 0;
            locked = false;
            promptText = null;
            describeText = null;
            toolTitle = null;
            showName = false;
            showAvatar = false;
            toolIconRes = 0;
            isAssetSource = false;
            hasFirstFrame = false;
            hasEndFrame = false;
            endFrameUrl = null;
            authorAvatar = null;
            authorName = null;
            firstFrameUrl = null;
        }
        // Mask 0x480 matches either lock outcome, so this runs whenever the lock was computed;
        // getHasPrompt gives VISIBLE, while false or a null handler gives GONE.
        long promptIconDirty = dirtyFlags & 0x480L;
        int actionVisibility;
        if (promptIconDirty != 0L) {
            boolean showPromptIcon;
            if (handler != null) {
                showPromptIcon = handler.getHasPrompt();
            } else {
                showPromptIcon = false;
            }
            if (promptIconDirty != 0L) {
                dirtyFlags |= showPromptIcon ? 262144L : 131072L;
            }
            if (!showPromptIcon) {
                actionVisibility = View.GONE;
            } else {
                actionVisibility = View.VISIBLE;
            }
        } else {
            actionVisibility = 0;
        }
        // Reached only when unlocked; it re-reads isAssetSource because a pass started by the lock
        // flag alone left it false in the default branch above.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (handler != null) {
                isAssetSource = handler.isAssetSource();
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                if (isAssetSource) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // Also only when unlocked: the prompt text is re-read for the same reason and is VISIBLE
        // only when non-null and non-empty, so a null handler gives GONE.
        long promptTextDirty = 0x200L & dirtyFlags;
        int promptTextVisibility;
        if (promptTextDirty != 0L) {
            if (handler != null) {
                promptText = handler.getPromptText();
            }
            int hasPromptText;
            if ((promptText != null ? promptText.length() : 0) != 0) {
                hasPromptText = 1;
            } else {
                hasPromptText = 0;
            }
            if (promptTextDirty != 0L) {
                dirtyFlags |= hasPromptText != 0 ? 4096L : 2048L;
            }
            if (hasPromptText == 0) {
                promptTextVisibility = View.GONE;
            } else {
                promptTextVisibility = View.VISIBLE;
            }
        } else {
            promptTextVisibility = 0;
        }
        // Example, locked: the prompt icon is GONE, the prompt text view keeps the getHasPrompt
        // visibility still held in actionVisibility, and the description is GONE. Unlocked: the
        // icon follows getHasPrompt, the text follows its own emptiness, and the description shows
        // only for a non-asset source.
        long lockedRebind = dirtyFlags & 0x51L;
        int promptIconVisibility;
        int describeVisibility;
        if (lockedRebind != 0L) {
            promptIconVisibility = locked ? View.GONE : actionVisibility;
            if (!locked) {
                actionVisibility = promptTextVisibility;
            }
            if (locked) {
                isAssetSource = true;
            }
            if (lockedRebind != 0L) {
                dirtyFlags |= isAssetSource ? 16384L : 8192L;
            }
            describeVisibility = !isAssetSource ? View.VISIBLE : gone;
        } else {
            actionVisibility = 0;
            describeVisibility = 0;
            promptIconVisibility = 0;
        }
        // Pushes the handler-derived content and also gives the handler to the bottom action
        // layout as its data model.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.toolLayout.setVisibility(toolLayoutVisibility);
            this.bottomActionLayout.setDataModel(handler);
            ImageViewBindingAdapterKt.loadImage(this.avatarImage, authorAvatar, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
            // androidx.databinding.adapters.TextViewBindingAdapter.A is the text setter used for every text view in this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptTextView, promptText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorNameText, authorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.describeTextView, describeText);
            ImageViewBindingAdapterKt.setSrcCompatResId(this.mboundView4, toolIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, toolTitle);
            this.endFrameImage.setVisibility(VisibilityConverter.toVisibility(hasEndFrame));
            ImageViewBindingAdapterKt.loadImage(this.endFrameImage, endFrameUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
            // The arrow uses hasEndFrame, so it hides together with the end frame image.
            this.frameArrowIcon.setVisibility(VisibilityConverter.toVisibility(hasEndFrame));
            this.firstFrameImage.setVisibility(VisibilityConverter.toVisibility(hasFirstFrame));
            ImageViewBindingAdapterKt.loadImage(this.firstFrameImage, firstFrameUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0F, false, false, false, null,
                    null, null, false);
        }
        // Runs for a new viewModel or a full invalidation; the bottom action layout gets it as its
        // action handler.
        if ((0x60L & dirtyFlags) != 0L) {
            this.bottomActionLayout.setActionHandler(viewModel);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            this.promptIcon.setVisibility(promptIconVisibility);
            this.promptTextView.setVisibility(actionVisibility);
            this.describeTextView.setVisibility(describeVisibility);
        }
        // Bit 0x40 comes from invalidateAll, so text styles and click listeners are applied after
        // construction or an explicit invalidate, not on each data change.
        if ((0x40L & dirtyFlags) != 0L) {
            ViewBindingAdapterKt.setClickListener(this.promptIcon, mCallback1);
            TextStyleKt.applyH5BodyMediumR(this.promptTextView, true);
            TextStyleKt.applyH6M(this.authorNameText, true);
            TextStyleKt.applyH6BodySmallR(this.describeTextView, true);
            TextStyleKt.applyH6M(this.mboundView5, true);
            ViewBindingAdapterKt.setClickListener(this.endFrameImage, mCallback3);
            ViewBindingAdapterKt.setClickListener(this.firstFrameImage, mCallback2);
        }
        if ((0x58L & dirtyFlags) != 0L) {
            this.avatarImage.setVisibility(VisibilityConverter.toVisibility(showAvatar));
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            this.authorNameText.setVisibility(VisibilityConverter.toVisibility(showName));
        }
        // Runs the included layout's pending bindings last, after this pass has handed it the
        // handler and viewModel.
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomActionLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, View callbackArg) {
        // Reads mViewModel at click time and does nothing when it is null; ids 1, 2 and 3 call
        // copyPrompt, onFirstFrameImgClick and onEndFrameImgClick, and any other id is ignored.
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    DetailVideoInfoDialog viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.onEndFrameImgClick();
                    }
                }
            } else {
                DetailVideoInfoDialog viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFirstFrameImgClick();
                }
            }
        } else {
            DetailVideoInfoDialog viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.copyPrompt();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a version intro view model and a legacy dialog to the intro layout's views, keeping each
 * pending change as a bit in mDirtyFlags. Setters and LiveData callbacks OR in a bit and request a
 * rebind. executeBindings then takes and clears the bits, re-reads only the LiveData whose bits
 * are set, and re-registers each by its local field id so later changes return through
 * onFieldChange. It then writes only the affected views. Clicks from the two PositionClickListener
 * fields arrive in handleItemClick and go to the legacy dialog. After construction, the flag word
 * is only touched inside synchronized(this).
 */
package app.setting.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.annotation.Nullable;
import app.click.PositionClickListener;
import app.setting.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;
import app.video.model.PlayerViewModel;
import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroAdapter;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialogLegacy;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroViewModel;
import com.pelneren.moss.common.bean.setting.VersionIntroBean;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements ItemClickHandler so that both PositionClickListener fields call back into
 * handleItemClick with their own id.
 */
public class VersionIntroLegacyBindingImpl extends SettingVersionIntroDialogBinding implements PositionClickListener.ItemClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 9 to 11 of the bindings array;
        // slots 0 to 8 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleContainer, 9);
        sViewsWithIds.put(R.id.bottomButtonContainer, 10);
        sViewsWithIds.put(R.id.setting_version_intro_dialog_bottomButtonContainer_lyt, 11);
    }
    @Nullable
    public final android.view.View.OnClickListener mOnConfirmClickListener;
    @Nullable
    public final android.view.View.OnClickListener mOnCancelClickListener;
    // Dirty bits: 0x1..0x80 observed fields by local field id, 0x100 legacyDialog, 0x200 intro,
    // 0x400 full rebind, 0x800/0x1000 controls hidden/visible.
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an array of 12 views, indices 0 to 11, which the other
     * constructor casts into the typed fields.
     */
    public VersionIntroLegacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public VersionIntroLegacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, ids 0 to 7, one per case in onFieldChange.
        super(bindingComponent, root, 8
                , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.view.SurfaceView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.actionButton.setTag(null);
        this.coverImage.setTag(null);
        this.cardView.setTag(null);
        this.closeIcon.setTag(null);
        this.videoSurface.setTag(null);
        this.versionList.setTag(null);
        this.contentRoot.setTag(null);
        this.versionText.setTag(null);
        this.logoImage.setTag(null);
        // Links root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mOnConfirmClickListener = new PositionClickListener(this, 1);
        // The second constructor argument is the id passed to handleItemClick; ids 1 and 2 choose
        // which dialog method runs.
        mOnCancelClickListener = new PositionClickListener(this, 2);
        // Requests the first full bind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings zeroes the word at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x400 lies inside every mask that executeBindings tests
            // against the stored bits, so keeping other bits would change nothing.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each case sets bit 1 << id, so slot 5 sets 0x20. An unknown id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingFlag((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabledFlag((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowFlag((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVersion((LiveData<PlayerViewModel>) object, fieldId);
            case 5 :
                return onChangeViewModelLiveFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelBean((LiveData<com.pelneren.moss.common.bean.setting.VersionIntroBean>) object, fieldId);
            case 7 :
                return onChangeViewModelItems((LiveData<java.util.List<com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroAdapter.IntroItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only BR._all, the whole-value notice a LiveData sends, marks the field dirty; any other
        // fieldId returns false. The other onChange methods follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelItems(LiveData<java.util.List<com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroAdapter.IntroItem>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in the 0x638 mask, so a new media value also re-reads and re-registers the
     * controls LiveData inside it.
     */
    public final boolean onChangeViewModelVersion(LiveData<PlayerViewModel> ViewModelVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to the controls LiveData held by the media value, not to a LiveData of the
     * view model itself.
     */
    public final boolean onChangeViewModelLiveFlag(MutableLiveData<java.lang.Boolean> ViewModelLiveFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is also in the 0x638 mask, so a change here reruns the media block, which then
     * decides whether this flag is read again.
     */
    public final boolean onChangeViewModelShowFlag(LiveData<java.lang.Boolean> ViewModelShowFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabledFlag(LiveData<java.lang.Boolean> ViewModelEnabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadingFlag(LiveData<java.lang.Boolean> ViewModelLoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBean(LiveData<com.pelneren.moss.common.bean.setting.VersionIntroBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for an id that neither variable uses, so the caller can tell the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.legacy == variableId) {
            setLegacyDialog((com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialogLegacy) variable);
        }
        else if (BR.intro == variableId) {
            setIntro((com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLegacyDialog(@Nullable com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialogLegacy Legacy) {
        // The field is written before the dirty bit so the rebind sees the new dialog; 0x100 only
        // drives the adapter update in executeBindings.
        this.legacyDialog = Legacy;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.legacy);
        super.requestRebind();
    }

    @Override
    public void setIntro(@Nullable com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroViewModel Intro) {
        // Bit 0x200 is in every LiveData mask, so a new view model re-reads and re-registers all
        // its LiveData.
        this.intro = Intro;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.intro);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change that lands during the
            // rest of this pass sets a fresh bit and schedules another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VersionIntroBottomDialogLegacy legacyDialog = this.legacyDialog;
        VersionIntroViewModel intro = this.intro;
        // The adapter is fetched only on a dialog change or a full bind. Otherwise it stays null,
        // but it is not applied either, because the write near the end uses the same 0x500 mask.
        MultiTypeAdapter versionListAdapter = (dirtyFlags & 0x500L) != 0 && legacyDialog != null ? legacyDialog.getAdapter() : null;
        boolean viewModelLoadingFlagGetValue;
        boolean viewModelEnabledFlagGetValue;
        String viewModelTitleGetValue;
        boolean viewModelTitleNotEmpty;
        boolean viewModelVersionControlsVisible;
        String viewModelBeanBtnText;
        List<FeatureIntroAdapter.IntroItem> viewModelItemsGetValue;
        String viewModelBeanUrl;

        // 0x6ff covers the full, intro and all eight field bits but not 0x100, so a change to the
        // dialog alone skips all LiveData work. For example, a title update sets 0x4, so only the
        // 0x604 block runs and only versionText is rewritten.
        if ((dirtyFlags & 0x6ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<Boolean> viewModelLoadingFlag = intro != null ? intro.getHasTitle() : null;
                // Registering under slot 0 makes later changes to this LiveData come back through
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelLoadingFlag);
                // safeUnbox turns a null or unset Boolean into a plain boolean, so a missing intro reads
                // as false.
                viewModelLoadingFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlag != null ? viewModelLoadingFlag.getValue() : null);
            } else {
                viewModelLoadingFlagGetValue = false;
            }

            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<Boolean> viewModelEnabledFlag = intro != null ? intro.getHasTitleOrMedia() : null;
                updateLiveDataRegistration(1, viewModelEnabledFlag);
                viewModelEnabledFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledFlag != null ? viewModelEnabledFlag.getValue() : null);
            } else {
                viewModelEnabledFlagGetValue = false;
            }

            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<String> viewModelTitle = intro != null ? intro.getTitle() : null;
                updateLiveDataRegistration(2, viewModelTitle);
                viewModelTitleGetValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
                // Only a non-null empty string gives false here. A null title yields true, and
                // "v2" yields true.
                viewModelTitleNotEmpty = !(viewModelTitleGetValue != null ? viewModelTitleGetValue.isEmpty() : false);
            } else {
                viewModelTitleGetValue = null;
                viewModelTitleNotEmpty = false;
            }

            long versionDirtyFlags = dirtyFlags & 0x638L;
            if (versionDirtyFlags != 0) {
                // The media value carries its own LiveData, so slot 5 is re-registered whenever
                // slot 4 changes or a different media object comes back.
                LiveData<PlayerViewModel> viewModelVersion = intro != null ? intro.getMedia() : null;
                updateLiveDataRegistration(4, viewModelVersion);
                PlayerViewModel viewModelVersionGetValue = viewModelVersion != null ? viewModelVersion.getValue() : null;
                LiveData<Boolean> controlsVisible = viewModelVersionGetValue != null ? viewModelVersionGetValue.getControlsVisible() : null;
                updateLiveDataRegistration(5, controlsVisible);
                viewModelVersionControlsVisible = androidx.databinding.ViewDataBinding.safeUnbox(controlsVisible != null ? controlsVisible.getValue() : null);
                if (versionDirtyFlags != 0) {
                    // Records the controls state as bit 0x1000 or 0x800 in the local copy only;
                    // these bits never reach mDirtyFlags.
                    if (viewModelVersionControlsVisible) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                viewModelVersionControlsVisible = false;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                // The button text and image URL come from the same bean, so both are null when the
                // bean or intro is null.
                LiveData<VersionIntroBean> viewModelBean = intro != null ? intro.getVersion() : null;
                updateLiveDataRegistration(6, viewModelBean);
                VersionIntroBean viewModelBeanGetValue = viewModelBean != null ? viewModelBean.getValue() : null;
                if (viewModelBeanGetValue != null) {
                    viewModelBeanBtnText = viewModelBeanGetValue.getButtonText();
                    viewModelBeanUrl = viewModelBeanGetValue.getImageUrl();
                } else {
                    viewModelBeanUrl = null;
                    viewModelBeanBtnText = null;
                }
            } else {
                viewModelBeanUrl = null;
                viewModelBeanBtnText = null;
            }

            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<List<FeatureIntroAdapter.IntroItem>> viewModelItems = intro != null ? intro.getItems() : null;
                updateLiveDataRegistration(7, viewModelItems);
                viewModelItemsGetValue = viewModelItems != null ? viewModelItems.getValue() : null;
            } else {
                viewModelItemsGetValue = null;
            }
        } else {
            viewModelVersionControlsVisible = false;
            viewModelTitleGetValue = null;
            viewModelLoadingFlagGetValue = false;
            viewModelEnabledFlagGetValue = false;
            viewModelBeanBtnText = null;
            viewModelTitleNotEmpty = false;
            viewModelItemsGetValue = null;
            viewModelBeanUrl = null;
        }

        // the show flag is only read while the controls are visible
        boolean viewModelShowFlagGetValue;
        if ((dirtyFlags & 0x1000L) != 0) {
            // Reached only when 0x1000 was set above, which needs both a media-related bit and
            // visible controls.
            LiveData<Boolean> viewModelShowFlag = intro != null ? intro.getHasMediaUrl() : null;
            updateLiveDataRegistration(3, viewModelShowFlag);
            viewModelShowFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFlag != null ? viewModelShowFlag.getValue() : null);
        } else {
            viewModelShowFlagGetValue = false;
        }
        // The 0x800 and 0x1000 bits added above lie outside 0x638, so this value equals the one
        // computed in the media block.
        long versionDirtyFlags = dirtyFlags & 0x638L;
        // Forces the flag false unless the media block ran and found the controls visible. For
        // example, a false controls value sets 0x800, the read is skipped, and closeIcon receives
        // the visibility for false.
        if (versionDirtyFlags == 0 || !viewModelVersionControlsVisible) {
            viewModelShowFlagGetValue = false;
        }

        // Listeners and bold text do not depend on data, so they are set only on a full bind.
        if ((dirtyFlags & 0x400L) != 0) {
            // actionButton clicks reach handleItemClick with id 2, and coverImage clicks with id
            // 1.
            this.actionButton.setOnClickListener(mOnCancelClickListener);
            this.coverImage.setOnClickListener(mOnConfirmClickListener);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setTextIsBold(this.versionText, true);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            CommonButtonBindingsKt.bindText(this.actionButton, viewModelBeanBtnText);
            // The drawable is looked up from closeIcon's context on each bean change and passed to
            // loadImage along with the URL.
            Drawable solidBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.closeIcon.getContext(), R.drawable.common_solid_bg_01);
            ImageViewBindingAdapterKt.loadImage(this.closeIcon, viewModelBeanUrl, null, null, false, false, false, false, solidBackground, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.cardView.setVisibility(VisibilityConverter.toVisibility(viewModelEnabledFlagGetValue));
        }
        if (versionDirtyFlags != 0) {
            // Uses the flag after the override above, so the view is rewritten whenever a
            // media-related bit was set, even when the flag read was skipped.
            this.closeIcon.setVisibility(VisibilityConverter.toVisibility(viewModelShowFlagGetValue));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Both views follow the same flag from slot 0.
            this.videoSurface.setVisibility(VisibilityConverter.toVisibility(viewModelLoadingFlagGetValue));
            this.logoImage.setVisibility(VisibilityConverter.toVisibility(viewModelLoadingFlagGetValue));
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // A null dialog sets a null adapter here.
            this.versionList.setAdapter(versionListAdapter);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // A null intro or unset items LiveData passes null list data.
            ViewBindingAdapterKt.setListData(this.versionList, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Text and visibility share the 0x604 mask, so they always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelTitleGetValue);
            this.versionText.setVisibility(VisibilityConverter.toVisibility(viewModelTitleNotEmpty));
        }
    }

    @Override
    public final void handleItemClick(int view, android.view.View callbackArg0) {
        // legacyDialog != null
        boolean legacyDialogJavaLangObjectNull = false;
        @Nullable
        com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialogLegacy legacyDialog = this.legacyDialog;

        // view is the id each PositionClickListener was built with: 1 calls onCloseClick and 2
        // calls onActionButtonClick. With no dialog set, the click does nothing.
        switch (view) {
            case 1: {
                legacyDialogJavaLangObjectNull = (legacyDialog) != (null);
                if (legacyDialogJavaLangObjectNull) {
                    legacyDialog.onCloseClick();
                }
                break;
            }
            case 2: {
                legacyDialogJavaLangObjectNull = (legacyDialog) != (null);
                if (legacyDialogJavaLangObjectNull) {
                    legacyDialog.onActionButtonClick();
                }
                break;
            }
        }
    }
}

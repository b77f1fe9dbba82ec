/*
 * Binds the version intro bottom dialog layout to a VersionIntroViewModel and routes its clicks to
 * a VersionIntroBottomDialog. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later snapshots and clears those bits, reads each dirty
 * LiveData from the view model and re-registers it in its local slot so later changes return
 * through onFieldChange. It then applies text, image, visibility and selection to the views. Bit
 * 0x800 from invalidateAll is in every mask, so it forces a full pass and also installs the click
 * listeners and text styles.
 */
package app.setting.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import bindingids.BR;
import app.click.ActionClickListener;
import app.click.PositionClickListener;
import app.ui.util.TextStyleKt;

import com.pelneren.moss.business.setting.impl.R;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialog;
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroViewModel;
import com.pelneren.moss.common.bean.setting.VersionIntroBean;
import com.pelneren.moss.common.uikit.ViewEffectKt;

public class VersionIntroDialogBindingImpl extends VersionIntroBottomDialogBinding implements PositionClickListener.ItemClickHandler, ActionClickListener.ClickAction {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings stores them at indexes 9 and 10
     * of the bindings array, after the nine tagged views at 0 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.heroRatioGuide, 9);
        sViewsWithIds.put(R.id.grabber, 10);
    }
    /**
     * Click callbacks built once in the constructor; the number each is created with comes back as
     * sourceId in invoke or handleItemClick.
     */
    @Nullable
    public final ClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Dirty bits: 0x1 to 0x100 for the nine observed LiveData in slot order 0 to 8, 0x200 for
     * dialog, 0x400 for viewModel, 0x800 for a full invalidate. Starting at -1 marks everything
     * pending until invalidateAll replaces it in the constructor.
     */
    public long mDirtyFlags = -1L;

    public VersionIntroDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 11-slot array with the views, which the
        // second constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public VersionIntroDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData observer slots, matching the cases in onFieldChange; the
        // array indexes here have to agree with the layout's tags and with sViewsWithIds.
        super(bindingComponent, root, 9
            , (TextView) bindings[7], (ImageView) bindings[8], (TextView) bindings[6]
            , (View) bindings[10], (ImageView) bindings[2], (ConstraintLayout) bindings[1]
            , (View) bindings[9], (FrameLayout) bindings[3], (ImageView) bindings[4]
            , (FrameLayout) bindings[0], (TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find these views, leaving each view's tag free.
        this.buttonText.setTag(null);
        this.iconImage.setTag(null);
        this.cancelButton.setTag(null);
        this.bottomImage.setTag(null);
        this.bottomContainer.setTag(null);
        this.topContainer.setTag(null);
        this.topImage.setTag(null);
        this.bottomFrame.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        // This binding is passed as the ClickAction or ItemClickHandler, and the id given here is
        // what invoke or handleItemClick later receives as sourceId.
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Schedules the first full bind; the views show data only once executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x800 alone is enough: every mask in
            // executeBindings includes it, so all values are recomputed.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id; an id this layout does not use returns false so the
        // caller can tell it was not taken, and a value of the wrong type for a known id fails the
        // cast.
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setDialog((VersionIntroBottomDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VersionIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable VersionIntroBottomDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x200 is outside the 0xdff mask, so a new dialog alone recomputes no view model
            // values; the click methods read mDialog at click time, so the new dialog is used from
            // the next click on.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VersionIntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every per-value mask, so a new view model re-reads all nine LiveData and
            // moves each observer registration to the new instance.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; each
        // case casts to the LiveData type registered there, and a true result makes the library
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowFirstButton((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeShowSecondButton((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeShowThirdButton((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeShowFourthItem((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeDescription((LiveData<CharSequence>) object, fieldId);
            case 6 :
                return onChangeShowSixthItem((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeFlagSeventh((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeVersionIntro((LiveData<VersionIntroBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowFirstButton(LiveData<Boolean> VersionIntroViewModelShowFirstButton, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Other field ids return false,
        // so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSecondButton(LiveData<Boolean> VersionIntroViewModelShowSecondButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowThirdButton(LiveData<Boolean> VersionIntroViewModelShowThirdButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> VersionIntroViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFourthItem(LiveData<Boolean> VersionIntroViewModelShowFourthItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(LiveData<CharSequence> VersionIntroViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSixthItem(LiveData<Boolean> VersionIntroViewModelShowSixthItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagSeventh(MutableLiveData<Boolean> VersionIntroViewModelFlagSeventh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVersionIntro(LiveData<VersionIntroBean> VersionIntroViewModelVersionIntro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        VersionIntroViewModel viewModel = mViewModel;
        int viewModelShowFirstButtonVisibility;
        String viewModelTitle;
        int viewModelShowFourthItemVisibility;
        CharSequence viewModelDescription;
        int viewModelShowSixthItemVisibility;
        boolean viewModelFlag;
        String viewModelVersionIntroImageUrl;
        int viewModelShowSecondButtonVisibility;
        int viewModelShowThirdButtonVisibility;
        String viewModelVersionIntroPraiseButtonText;

        // 0xdff covers every bit except 0x200 (dialog); when only the dialog changed, everything
        // falls to the else defaults, which no apply step uses because those masks also lack
        // 0x200.
        if ((dirtyFlags & 0xdffL) != 0) {
            // Each value's mask is its own bit plus 0x400 and 0x800, e.g. 0xc01 = 0x800 | 0x400 |
            // 0x1, so it is recomputed on its own change, on a new view model or on a full
            // invalidate.
            long showFirstButtonDirty = dirtyFlags & 0xc01L;
            if (showFirstButtonDirty != 0) {
                LiveData<Boolean> viewModelShowFirstButton = null;
                if (viewModel != null) {
                    viewModelShowFirstButton = viewModel.getHasTitle();
                }
                // Registers an observer on this LiveData in slot 0, replacing any earlier one;
                // with a null view model null is passed, which drops the old observer.
                updateLiveDataRegistration(0, viewModelShowFirstButton);
                // safeUnbox turns a missing LiveData or a null value into false, so both cases end
                // up GONE.
                boolean showFirstButton = ViewDataBinding.safeUnbox(viewModelShowFirstButton != null ? viewModelShowFirstButton.getValue() : null);
                if (showFirstButtonDirty != 0) {
                    dirtyFlags |= showFirstButton ? 0x200000L : 0x100000L;
                }
                if (!showFirstButton) {
                    viewModelShowFirstButtonVisibility = View.GONE;
                } else {
                    viewModelShowFirstButtonVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but this default is never written: the setVisibility step
                // below uses the same 0xc01 mask as this branch.
                viewModelShowFirstButtonVisibility = 0;
            }

            long showSecondButtonDirty = dirtyFlags & 0xc02L;
            if (showSecondButtonDirty != 0) {
                LiveData<Boolean> viewModelShowSecondButton = null;
                if (viewModel != null) {
                    viewModelShowSecondButton = viewModel.getHasTitleOrMedia();
                }
                updateLiveDataRegistration(1, viewModelShowSecondButton);
                boolean showSecondButton = ViewDataBinding.safeUnbox(viewModelShowSecondButton != null ? viewModelShowSecondButton.getValue() : null);
                if (showSecondButtonDirty != 0) {
                    dirtyFlags |= showSecondButton ? 0x80000L : 0x40000L;
                }
                if (!showSecondButton) {
                    viewModelShowSecondButtonVisibility = View.GONE;
                } else {
                    viewModelShowSecondButtonVisibility = View.VISIBLE;
                }
            } else {
                viewModelShowSecondButtonVisibility = 0;
            }

            long showThirdButtonDirty = dirtyFlags & 0xc04L;
            if (showThirdButtonDirty != 0) {
                LiveData<Boolean> viewModelShowThirdButton = null;
                if (viewModel != null) {
                    viewModelShowThirdButton = viewModel.getHasItems();
                }
                updateLiveDataRegistration(2, viewModelShowThirdButton);
                boolean showThirdButton = ViewDataBinding.safeUnbox(viewModelShowThirdButton != null ? viewModelShowThirdButton.getValue() : null);
                if (showThirdButtonDirty != 0) {
                    dirtyFlags |= showThirdButton ? 0x20000L : 0x10000L;
                }
                if (!showThirdButton) {
                    viewModelShowThirdButtonVisibility = View.GONE;
                } else {
                    viewModelShowThirdButtonVisibility = View.VISIBLE;
                }
            } else {
                viewModelShowThirdButtonVisibility = 0;
            }

            // Text values that are not dirty default to null; like the visibility defaults they
            // are not written, because each setText is gated by the same mask.
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<String> viewModelTitle1 = null;
                if (viewModel != null) {
                    viewModelTitle1 = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelTitle1);
                if (viewModelTitle1 != null) {
                    viewModelTitle = viewModelTitle1.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }

            long showFourthItemDirty = dirtyFlags & 0xc10L;
            if (showFourthItemDirty != 0) {
                LiveData<Boolean> viewModelShowFourthItem = null;
                if (viewModel != null) {
                    viewModelShowFourthItem = viewModel.getHasFirstItemTitle();
                }
                updateLiveDataRegistration(4, viewModelShowFourthItem);
                boolean showFourthItem = ViewDataBinding.safeUnbox(viewModelShowFourthItem != null ? viewModelShowFourthItem.getValue() : null);
                if (showFourthItemDirty != 0) {
                    dirtyFlags |= showFourthItem ? 0x8000L : 0x4000L;
                }
                if (!showFourthItem) {
                    viewModelShowFourthItemVisibility = View.GONE;
                } else {
                    viewModelShowFourthItemVisibility = View.VISIBLE;
                }
            } else {
                viewModelShowFourthItemVisibility = 0;
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<CharSequence> viewModelDescription1 = null;
                if (viewModel != null) {
                    viewModelDescription1 = viewModel.getBulletText();
                }
                updateLiveDataRegistration(5, viewModelDescription1);
                if (viewModelDescription1 != null) {
                    viewModelDescription = viewModelDescription1.getValue();
                } else {
                    viewModelDescription = null;
                }
            } else {
                viewModelDescription = null;
            }

            long showSixthItemDirty = dirtyFlags & 0xc40L;
            if (showSixthItemDirty != 0) {
                LiveData<Boolean> viewModelShowSixthItem = null;
                if (viewModel != null) {
                    viewModelShowSixthItem = viewModel.getHasMediaUrl();
                }
                updateLiveDataRegistration(6, viewModelShowSixthItem);
                boolean showSixthItem = ViewDataBinding.safeUnbox(viewModelShowSixthItem != null ? viewModelShowSixthItem.getValue() : null);
                if (showSixthItemDirty != 0) {
                    dirtyFlags |= showSixthItem ? 0x2000L : 0x1000L;
                }
                if (!showSixthItem) {
                    viewModelShowSixthItemVisibility = View.GONE;
                } else {
                    viewModelShowSixthItemVisibility = View.VISIBLE;
                }
            } else {
                viewModelShowSixthItemVisibility = 0;
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<Boolean> viewModelFlagSeventh = null;
                if (viewModel != null) {
                    viewModelFlagSeventh = viewModel.getMutableExpanded();
                }
                updateLiveDataRegistration(7, viewModelFlagSeventh);
                // getMutableExpanded drives the selected state of topImage; null unboxes to false,
                // which leaves it unselected.
                viewModelFlag = ViewDataBinding.safeUnbox(viewModelFlagSeventh != null ? viewModelFlagSeventh.getValue() : null);
            } else {
                viewModelFlag = false;
            }

            // Button text and image URL both come from one VersionIntroBean, so they share bit
            // 0x100 and mask 0xd00 = 0x800 | 0x400 | 0x100; a null bean gives null for both.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<VersionIntroBean> viewModelVersionIntro = null;
                if (viewModel != null) {
                    viewModelVersionIntro = viewModel.getVersion();
                }
                updateLiveDataRegistration(8, viewModelVersionIntro);
                VersionIntroBean viewModelVersionIntro1 = null;
                if (viewModelVersionIntro != null) {
                    viewModelVersionIntro1 = viewModelVersionIntro.getValue();
                }
                if (viewModelVersionIntro1 != null) {
                    viewModelVersionIntroPraiseButtonText = viewModelVersionIntro1.getButtonText();
                    viewModelVersionIntroImageUrl = viewModelVersionIntro1.getImageUrl();
                } else {
                    viewModelVersionIntroImageUrl = null;
                    viewModelVersionIntroPraiseButtonText = null;
                }
            } else {
                viewModelVersionIntroImageUrl = null;
                viewModelVersionIntroPraiseButtonText = null;
            }
        } else {
            // Reached when no bit but 0x200 is set, or none at all; these values only satisfy
            // definite assignment and none of them is applied.
            viewModelVersionIntroPraiseButtonText = null;
            viewModelTitle = null;
            viewModelDescription = null;
            viewModelVersionIntroImageUrl = null;
            viewModelShowSecondButtonVisibility = 0;
            viewModelShowFirstButtonVisibility = 0;
            viewModelShowThirdButtonVisibility = 0;
            viewModelShowFourthItemVisibility = 0;
            viewModelShowSixthItemVisibility = 0;
            viewModelFlag = false;
        }

        // Runs only when 0x800 is set, as after the constructor's invalidateAll; listeners and
        // text styles do not depend on data, so ordinary data changes skip this block.
        if ((dirtyFlags & 0x800L) != 0) {
            this.buttonText.setOnClickListener(mCallback2);
            TextStyleKt.applyHa117M(this.buttonText, true);
            ViewEffectKt.applyClickEffect(this.buttonText, true);
            this.iconImage.setOnClickListener(mCallback3);
            TextStyleKt.applyH5R(this.cancelButton, true);
            // topImage gets mCallback1 through setOnSingleClick instead of a plain
            // OnClickListener, and its clicks end in invoke.
            ViewBindingAdapterKt.setOnSingleClick(this.topImage, mCallback1);
            TextStyleKt.applyH3HeadlineMedium(this.titleText, true);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.buttonText, viewModelVersionIntroPraiseButtonText);
            // The image URL is loaded with a drawable resolved from R.drawable.common_solid_bg_01;
            // the remaining arguments are fixed constants.
            ImageViewBindingAdapterKt.loadImage(this.bottomImage, viewModelVersionIntroImageUrl, null, null, false, false, false, false,
                    AppCompatResources.getDrawable(this.bottomImage.getContext(), R.drawable.common_solid_bg_01),
                    0, null, 0, 0.0F, false, false, false, null, null, null, true);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // cancelButton takes its text from getBulletText but its visibility from getHasItems,
            // under separate masks 0xc20 and 0xc04.
            TextViewBindingAdapter.setText(this.cancelButton, viewModelDescription);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.cancelButton.setVisibility(viewModelShowThirdButtonVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.bottomImage.setVisibility(viewModelShowSixthItemVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.bottomContainer.setVisibility(viewModelShowSecondButtonVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // topContainer and topImage share the getHasTitle result, so they hide and show
            // together.
            this.topContainer.setVisibility(viewModelShowFirstButtonVisibility);
            this.topImage.setVisibility(viewModelShowFirstButtonVisibility);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ViewBindingAdapterKt.setSelected(this.topImage, viewModelFlag);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // Example: the getTitle LiveData emits, dirty is 0x8, so only the titleText setText
            // above runs and this visibility, from getHasFirstItemTitle, stays as last set.
            this.titleText.setVisibility(viewModelShowFourthItemVisibility);
        }
    }

    @Override
    public final void invoke(int sourceId , View callbackArg_0) {
        boolean dialogJavaLangObjectNull = false;
        VersionIntroBottomDialog dialog = mDialog;

        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
            dialog.onImageClick();
        }
    }

    // sourceId 2 comes from the button text, 3 from the icon image
    @Override
    public final void handleItemClick(int sourceId , View callbackArg_0) {
        // Any sourceId other than 2 or 3 is ignored, and a click while mDialog is null is dropped.
        if (sourceId != 2) {
            if (sourceId == 3) {
                VersionIntroBottomDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onIconClick();
                }
            }
        } else {
            VersionIntroBottomDialog dialog = mDialog;
            if (dialog != null) {
                dialog.onPraiseClick();
            }
        }
    }
}

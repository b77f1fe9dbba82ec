/*
 * Implements ImageDetailItemBinding. It loads two image views from an ImageDetailItemViewModel's
 * generated URL, shows or hides the mask and the info section from a LiveData flag, and drives the
 * included DetailInfoSectionBinding as a child. executeBindings takes the dirty bits gathered by
 * setters and LiveData callbacks, refreshes only the affected views and then runs the child's
 * bindings on every pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the
 * child, so parent and child stay in step.
 */
package detail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import com.pelneren.moss.business.detail.impl.ResourceIds;

/**
 * Dirty bits: 0x1 is the info section (local field 0), 0x2 the compare-visible LiveData (local
 * field 1), 0x4 the view model and 0x10 a full invalidation.
 */
public class ImageDetailItemBindingImpl extends ImageDetailItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 slots match the 8-entry bindings array. setIncludes on the root (slot 0) places
        // the included detail_info_section binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"detail_info_section"},
            new int[] {4},
            new int[] {ResourceIds.layout.detail_info_section});
        // Views that have ids but no expressions take slots 5 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.itemBlurMask, 5);
        sViewsWithIds.put(ResourceIds.Id.originalImgIv, 6);
        sViewsWithIds.put(ResourceIds.Id.wiperDivider, 7);
    }
    public long mDirtyFlags = -1L;
    public ImageDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8 slots from view tags, the include table and the id table. The
        // next constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ImageDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (DetailInfoSectionBinding) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[7]
        );
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.maskView.setTag(null);
        // Instead of having its tag cleared, the included binding is registered as a child binding
        // of this one.
        setContainedBinding(this.infoSection);
        this.previewImageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the info section makes the whole item pending, even when this
        // binding's own mask is zero.
        if (infoSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in both masks (0x16 and 0x14). The child is invalidated as well, so
                // its views are redone in the same pass.
                mDirtyFlags = 0x10L;
        }
        infoSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment.ImageDetailItemViewModel) variable);
            variableSet = true;
        }
        else if (BR.host == variableId) {
            setFragment((com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment.ImageDetailItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x16 and 0x14, so a new view model re-reads the visibility flag and
            // both URLs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment Fragment) {
        // Only stores the fragment. No dirty bit is set and no rebind is requested, because no
        // expression in executeBindings reads mFragment.
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData inside the info section is observed with the same owner as
        // this binding.
        infoSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoSection((DetailInfoSectionBinding) object, fieldId);
            case 1:
                return onChangeViewModelPreviewVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which no mask here tests. The child still rebinds, because executeBindingsOn runs
     * at the end of every pass.
     */
    public final boolean onChangeInfoSection(DetailInfoSectionBinding InfoSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which is only in 0x16. A visibility change redoes maskView and the info section
     * root but reloads no image.
     */
    public final boolean onChangeViewModelPreviewVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPreviewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so changes during the view updates
        // schedule a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelPreviewVisibleGetValue = null;
        int viewModelPreviewVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGeneratedUrl = null;
        com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment.ImageDetailItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPreviewVisible = null;
        java.lang.String viewModelThumbnailUrl = null;
        boolean viewModelPreviewVisibleGetValue2 = false;

        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.compareVisible (the info section and its mask show in image-edit mode only)
                    viewModelPreviewVisible = viewModel.getCompareVisible();
                }
                // Re-registers local field 1 to the current view model's LiveData, so its changes
                // arrive as case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelPreviewVisible);

                if (viewModelPreviewVisible != null) {
                    // read viewModel.previewVisible.getValue()
                    viewModelPreviewVisibleGetValue = viewModelPreviewVisible.getValue();
                }

                // read safeUnbox(viewModel.previewVisible.getValue())
                viewModelPreviewVisibleGetValue2 = ViewDataBinding.safeUnbox(viewModelPreviewVisibleGetValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(viewModelPreviewVisibleGetValue2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // safeUnbox turns a null LiveData or a null value into false, so the mask and the
                // info section stay GONE until the flag is true.
                viewModelPreviewVisibleViewVISIBLEViewGONE = viewModelPreviewVisibleGetValue2 ? View.VISIBLE : View.GONE;
        }
        // The URLs are read only on a new view model or a full invalidation, because 0x14 excludes
        // the LiveData bit 0x2.
        if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.thumbnailUrl
                    viewModelThumbnailUrl = viewModel.getThumbnailUrl();
                }
                if (viewModel != null) {
                    // read viewModel.generatedUrl
                    viewModelGeneratedUrl = viewModel.getGeneratedUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // setDynamicConstraintDimensionRatio gets the thumbnail URL, not the generated one.
            // imageView then loads the generated URL with the common_solid_bg_08 drawable passed
            // as the ninth argument.
            ViewBindingAdapterKt.setDynamicConstraintDimensionRatio(this.imageView, viewModelThumbnailUrl);
            ImageViewBindingAdapterKt.loadImage(this.imageView, viewModelGeneratedUrl, null, null, false, false, false, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), ResourceIds.drawable.common_solid_bg_08), 0, null, 0, 0.0F, false, false, false, null, null, null, false);
            // The child gets the same view model object and applies it when executeBindingsOn runs
            // below.
            this.infoSection.setInfoViewModel(viewModel);
            // previewImageView loads the same generated URL as imageView, but with different
            // loadImage flags.
            ImageViewBindingAdapterKt.loadImage(this.previewImageView, viewModelGeneratedUrl, null, null, false, false, true, false, null, 0, null, 0, 0.0F, true, false, true, null, null, null, false);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.maskView.setVisibility(viewModelPreviewVisibleViewVISIBLEViewGONE);
            // The info section is shown or hidden through its root view, because the child binding
            // is not itself a view.
            this.infoSection.getRoot().setVisibility(viewModelPreviewVisibleViewVISIBLEViewGONE);
        }
        // Runs last, so the view model handed to infoSection above is applied in this same pass.
        // It runs even when no parent bit was set.
        executeBindingsOn(infoSection);
    }
}

/*
 * Concrete binding for an image tag item. It fills the superclass's view fields from a five-slot
 * bindings array and refreshes them from a single card-item view model. Setting the view model
 * sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the mask; when
 * either bit is present, it reads isDraft(), isReady() and the display key once, then sets the two
 * icon visibilities and loads the image. No LiveData is observed, so only a new view model or a
 * full invalidation updates the views.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import com.pelneren.moss.business.detail.impl.ResourceIds;

public class ImageTagItemBinding extends DetailImageTagBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4, the CardView argument, is located by view id instead of by tag.
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.detail_image_tag_item_cv, 4);
    }

    public ImageTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ImageTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means this binding registers no observables, which is why
        // onFieldChange below always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.tagIcon.setTag(null);
        this.tagContainer.setTag(null);
        this.tagImage.setTag(null);
        this.tagAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed: 0x2 lies inside the 0x3 mask, so a single pass
                // refreshes every view.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((feedcard.SampleCardAdapter.CardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable feedcard.SampleCardAdapter.CardItem ViewModel) {
        // The field is written before the flag so that the requested pass reads the new item.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copies and clears the flags under the lock, so a setViewModel call during the pass
            // schedules a fresh one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsDraft3View8 = 0;
        java.lang.String viewModelDisplayKey2 = null;
        int viewModelIsReady4View8 = 0;
        feedcard.SampleCardAdapter.CardItem viewModel = mViewModel;
        boolean viewModelIsDraft3 = false;
        boolean viewModelIsReady4 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both booleans stay false and the key stays null. Both
                // icons then become GONE, and the loader receives a null key.
                if (viewModel != null) {
                    // read viewModel.isDraft
                    viewModelIsDraft3 = viewModel.isDraft();
                    // read viewModel.displayKey
                    viewModelDisplayKey2 = viewModel.getDisplayKey();
                    // read viewModel.isReady
                    viewModelIsReady4 = viewModel.isReady();
                }
            // Bits 0x4 to 0x20 record branch choices in the local copy only and are never tested
            // afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsDraft3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsReady4) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.isDraft ? View.VISIBLE : View.GONE
                viewModelIsDraft3View8 = ((viewModelIsDraft3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isReady ? View.VISIBLE : View.GONE
                viewModelIsReady4View8 = ((viewModelIsReady4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tagIcon follows isReady() and tagAction follows isDraft(). The two are independent,
            // so both can be VISIBLE at once.
            this.tagIcon.setVisibility(viewModelIsReady4View8);
            // The same drawable resource is looked up twice and passed in two argument slots. The
            // image is reloaded on every pass, including one caused only by invalidateAll.
            ImageViewBindingAdapterKt.loadImage(this.tagImage, viewModelDisplayKey2, null, null, false, false, true, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tagImage.getContext(), ResourceIds.drawable.common_solid_bg00_4_radius_12_bg), 0, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tagImage.getContext(), ResourceIds.drawable.common_solid_bg00_4_radius_12_bg), 0, 0.0f, false, false, false, null, null, null, false);
            this.tagAction.setVisibility(viewModelIsDraft3View8);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

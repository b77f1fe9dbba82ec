/*
 * Concrete binding for the image-selection screen: it maps thirteen views from the inflated tree,
 * installs two click handlers, and routes their clicks back to the bound I2vSelectImageFragment.
 * Both handlers are ClickWrapper objects built with this binding and an index, 1 or 2, that
 * onIndexedClick switches on. That method reads viewModel at click time. Because the handlers
 * never change, executeBindings attaches them only on a full invalidation (bit 0x2). No view
 * content is bound from the view model.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.creator.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;
import com.pelneren.moss.common.ui.tabs.TabLayout;
import androidx.annotation.Nullable;
import soldalin.I2vSelectImageFragment;
import ui.clicks.ClickWrapper;

public class SelectImageFragmentBindingImpl extends SelectImageFragmentBinding implements ClickWrapper.IndexedClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 12 are found by id; slots 0 to 2 come from binding tags, thirteen slots in all.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dragBar, 3);
        sViewsWithIds.put(R.id.topActionContainer, 4);
        sViewsWithIds.put(R.id.creator_i2v_select_image_fragment_creator_ic_album_20_i, 5);
        sViewsWithIds.put(R.id.creator_i2v_select_image_fragment_photo_source_album_tv, 6);
        sViewsWithIds.put(R.id.creator_i2v_select_image_fragment_creator_ic_camera_24, 7);
        sViewsWithIds.put(R.id.creator_i2v_select_image_fragment_photo_source_camera_t, 8);
        sViewsWithIds.put(R.id.creator_i2v_select_image_fragment_rootView_cl, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.favIcon, 11);
        sViewsWithIds.put(R.id.vp, 12);
    }

    /**
     * Built with index 2, which onIndexedClick turns into onPickFinished; it is attached to
     * layoutCreator.
     */
    @Nullable
    public final ClickListener mDragCallback;
    /**
     * Built with index 1, which onIndexedClick turns into onPickCancelled; it is attached to
     * layoutPanel.
     */
    @Nullable
    public final ClickListener mTabCallback;
    public long mDirtyFlags = -1L;

    public SelectImageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public SelectImageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping to recheck when the layout changes: 7 to ivCamera, 5 to ivAlbum, 6
        // to tvAlbum, 8 to tvCamera, 11 (id favIcon) to ivFav, 12 (id vp) to viewPager, 0 to
        // mediaList, 1 to layoutPanel and 2 to layoutCreator.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[7], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[8], (ConstraintLayout) bindings[9], (View) bindings[3], (ImageView) bindings[11], (MaxHeightLinearLayout) bindings[0], (TabLayout) bindings[10], (LinearLayout) bindings[4], (ViewPager2) bindings[12]);
        this.layoutPanel.setTag(null);
        this.layoutCreator.setTag(null);
        this.mediaList.setTag(null);
        this.setRootTag(root);
        // These are final fields, so each binding creates its two wrappers once and reattaches the
        // same objects on every later full invalidation.
        mDragCallback = new ClickWrapper(this, 2);
        mTabCallback = new ClickWrapper(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable I2vSelectImageFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only bit 0x1 is set, and executeBindings acts only on 0x2, so a new view model changes
        // which object the clicks reach without reattaching the listeners.
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((I2vSelectImageFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction mDirtyFlags is 0x2, so the first pass attaches both
        // listeners. A later setViewModel leaves 0x1, and 0x1 & 0x2 is 0, so nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setOnSingleClick(this.layoutPanel, this.mTabCallback);
            ViewBindingAdapterKt.setOnSingleClick(this.layoutCreator, this.mDragCallback);
        }
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        // viewModel is read at click time, so the click goes to whichever fragment is bound then;
        // with none bound, the click is ignored.
        if (index == 1) {
            I2vSelectImageFragment vm = this.viewModel;
            if (vm != null) {
                vm.onPickCancelled();
            }

        } else if (index == 2) {
            I2vSelectImageFragment vm = this.viewModel;
            if (vm != null) {
                vm.onPickFinished();
            }

        }
    }
}

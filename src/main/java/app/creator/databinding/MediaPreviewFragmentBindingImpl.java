package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.creator.BR;
import com.litao.slider.NiftySlider;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.select_panel.preview.DragDismissLayout;
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewFragment;
import com.pelneren.moss.common.uikit.widget.CommonButton;

/** Concrete binding of creator_media_preview_fragment: its views by id; the listener binds nothing. */
public class MediaPreviewFragmentBindingImpl extends MediaPreviewFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.closeIcon, 3);
        sViewsWithIds.put(R.id.thumbnailStrip, 4);
        sViewsWithIds.put(R.id.playIcon, 5);
        sViewsWithIds.put(R.id.controlPanel, 6);
        sViewsWithIds.put(R.id.slider, 7);
        sViewsWithIds.put(R.id.actions, 8);
        sViewsWithIds.put(R.id.pageContainer, 9);
        sViewsWithIds.put(R.id.titleView, 10);
        sViewsWithIds.put(R.id.counter, 11);
        sViewsWithIds.put(R.id.hintView, 12);
        sViewsWithIds.put(R.id.pager, 13);
    }

    public long mDirtyFlags = -1L;

    public MediaPreviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public MediaPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CommonButton) bindings[2],
            (ImageView) bindings[3], (LinearLayout) bindings[4], (DragDismissLayout) bindings[0],
            (ImageView) bindings[5], (ConstraintLayout) bindings[6], (NiftySlider) bindings[7],
            (LinearLayout) bindings[8], (FrameLayout) bindings[9], (TextView) bindings[10],
            (TextView) bindings[11], (TextView) bindings[12], (ViewPager2) bindings[13]);
        this.dragLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.previewListener == variableId) {
            setPreviewListener((MediaPreviewFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPreviewListener(@Nullable MediaPreviewFragment previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

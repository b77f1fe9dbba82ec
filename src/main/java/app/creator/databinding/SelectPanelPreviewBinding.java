/*
 * Concrete binding for the media preview fragment layout, extending MediaPreviewFragmentBinding.
 * It maps fifteen views, eleven located by id and four by binding tag. Fourteen of them go to the
 * base constructor, and this class keeps tvPageIndex itself. Its only bound work applies the H7 M
 * text style to three text views when bit 2 is set, which happens through invalidateAll. The
 * previewListener variable is stored but triggers no pass.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewFragment;
import app.creator.BR;
import app.ui.util.TextStyleKt;

public class SelectPanelPreviewBinding extends MediaPreviewFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The ids fill slots 4 to 14; slots 0 to 3 are the root and three views found by tag.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rootView, 4);
        viewsWithIds.put(R.id.viewPager, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.btnBack, 7);
        viewsWithIds.put(R.id.btnChange, 8);
        viewsWithIds.put(R.id.ivBtnChangeIcon, 9);
        viewsWithIds.put(R.id.tvBtnChangeText, 10);
        viewsWithIds.put(R.id.bottomOverlay, 11);
        viewsWithIds.put(R.id.timeContainer, 12);
        viewsWithIds.put(R.id.seekBar, 13);
        viewsWithIds.put(R.id.btnAdd, 14);
    }

    @NonNull
    public final TextView tvPageIndex;

    public long dirtyFlags = -1;

    public SelectPanelPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    public SelectPanelPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow the base constructor's order, not slot order. Slot 11 comes first, and
        // slot 0, the DragDismissLayout root, comes fifth.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) views[11],
                (com.pelneren.moss.common.uikit.widget.CommonButton) views[14],
                (android.widget.ImageView) views[7],
                (android.widget.LinearLayout) views[8],
                (com.pelneren.moss.business.creator.impl.select_panel.preview.DragDismissLayout) views[0],
                (android.widget.ImageView) views[9],
                (androidx.constraintlayout.widget.ConstraintLayout) views[4],
                (com.litao.slider.NiftySlider) views[13],
                (android.widget.LinearLayout) views[12],
                (android.widget.FrameLayout) views[6],
                (android.widget.TextView) views[10],
                (android.widget.TextView) views[1],
                (android.widget.TextView) views[3],
                (androidx.viewpager2.widget.ViewPager2) views[5]);

        this.dragLayout.setTag(null);
        // The page index text sits in slot 2, one of the tag-found views, and is the only view
        // field this class declares itself.
        this.tvPageIndex = (android.widget.TextView) views[2];
        this.tvPageIndex.setTag(null);
        this.counter.setTag(null);
        this.hintView.setTag(null);

        setRootTag(root);
        // Sets bit 2 so the first pass styles the three text views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyLocal = 0;
        synchronized (this) {
            dirtyLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // Bit 2 is set only by invalidateAll. After it the flags are 2 and 2 & 2 = 2, so all three
        // views get the H7 M style, while setPreviewListener leaves the flags at 0.
        if ((dirtyLocal & 2L) != 0) {
            TextStyleKt.applyH7M(this.tvPageIndex, true);
            TextStyleKt.applyH7M(this.counter, true);
            TextStyleKt.applyH7M(this.hintView, true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.previewListener is accepted, and the value must be a MediaPreviewFragment or the
        // cast fails.
        if (BR.previewListener == variableId) {
            setPreviewListener((MediaPreviewFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreviewListener(@Nullable MediaPreviewFragment previewListener) {
        // Stored without a dirty bit or rebind, since executeBindings never reads it.
        this.previewListener = previewListener;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int i) {
        return false;
    }
}

/*
 * Lays out three copies of one progress row inside a frame and forwards all work to them. Each
 * typed setter hands its view model to exactly one row. Invalidation, pending checks, the
 * lifecycle owner and binding execution go to all three rows in top, middle, bottom order. The
 * binding keeps no dirty flags of its own, so its pending state is exactly that of its rows.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedProgressViewModel;

/**
 * The creation progress float: three progress rows stacked in one frame, the audio row at the top
 * (videoViewModel), the image row in the middle (cardViewModel), the video row at the bottom
 * (progressViewModel), each row bound to its own view model.
 */
public class AssetProgressFloatViewBindingImpl extends AssetProgressFloatViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four binding slots: the root frame at 0 and the three included rows at 1 to 3, all
        // inflated from the same row layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        int row = com.pelneren.moss.business.feed.impl.R.layout.asset_progress_float_item;
        // Index 0 is the parent the includes hang from; the three arrays must stay equal in length
        // and order, since position i links one tag, one slot and one layout.
        sIncludes.setIncludes(0,
            new String[] {"asset_progress_float_item", "asset_progress_float_item", "asset_progress_float_item"},
            new int[] {1, 2, 3},
            new int[] {row, row, row});
    }

    public AssetProgressFloatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private AssetProgressFloatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (AssetProgressFloatItemBinding) bindings[1]
            , (AssetProgressFloatItemBinding) bindings[2]
            , (AssetProgressFloatItemBinding) bindings[3]
            );
        this.assetProgressFloatViewCl.setTag(null);
        // Registering the rows as contained bindings ties them to this binding, so a rebind that a
        // row requests is routed through this binding.
        setContainedBinding(this.topProgress);
        setContainedBinding(this.middleProgress);
        setContainedBinding(this.bottomProgress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        topProgress.invalidateAll();
        middleProgress.invalidateAll();
        bottomProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return topProgress.hasPendingBindings() || middleProgress.hasPendingBindings()
            || bottomProgress.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: view models reach the rows only through the typed setters below.
        return false;
    }

    @Override
    public void setProgressViewModel(@Nullable FeedProgressViewModel progressViewModel) {
        this.mProgressViewModel = progressViewModel;
        // No rebind is requested here; the row's own setter marks the row dirty, and
        // hasPendingBindings reports that through the row.
        bottomProgress.setViewModel(progressViewModel);
    }

    @Override
    public void setCardViewModel(@Nullable FeedProgressViewModel cardViewModel) {
        this.mCardViewModel = cardViewModel;
        middleProgress.setViewModel(cardViewModel);
    }

    @Override
    public void setVideoViewModel(@Nullable FeedProgressViewModel videoViewModel) {
        this.mVideoViewModel = videoViewModel;
        topProgress.setViewModel(videoViewModel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topProgress.setLifecycleOwner(lifecycleOwner);
        middleProgress.setLifecycleOwner(lifecycleOwner);
        bottomProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(topProgress);
        executeBindingsOn(middleProgress);
        executeBindingsOn(bottomProgress);
    }
}

/*
 * Implements the video post binding and turns variable changes into view updates through a bit
 * mask of dirty flags. Setters store the variable, set its bit under a lock, and request a rebind.
 * executeBindings later takes and clears the mask, then updates only the views whose inputs
 * changed. A full rebind attaches three click listeners and applies text styles. Each uiState
 * change refreshes the title text and its visibility. Clicks come back through onClick with a
 * source id and are forwarded to the viewModel current at that moment.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import callback.ClickCallback;
import visibility.VisibilityConverter;
import app.buildinfo.BR;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import video.post.VideoPostFragment;

public class DetailVideoPostFragmentBindingImpl extends DetailVideoPostFragmentBinding implements ClickCallback.ClickHandler {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 13 of the bindings array. These are views that carry no
     * expression and are found by id alone.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: uiState, bit 1: viewModel, bit 2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Each click callback keeps this binding and a fixed source id, and onClick switches on that
     * id. The numbers must stay distinct: 1 is the cover image, 2 the avatar and 3 the follow
     * button.
     */
    @Nullable
    public final ClickListener mboundView1;
    @Nullable
    public final ClickListener mboundView3;
    @Nullable
    public final ClickListener mboundView2;

    static {
        sViewsWithIds.put(ResourceIds.id.postSrcContainer, 7);
        sViewsWithIds.put(ResourceIds.id.playerSurfaceView, 8);
        sViewsWithIds.put(ResourceIds.id.playerCoverView, 9);
        sViewsWithIds.put(ResourceIds.id.detail_video_post_fragment_sv, 10);
        sViewsWithIds.put(ResourceIds.id.detail_video_post_fragment_cl_2, 11);
        sViewsWithIds.put(ResourceIds.id.detailVideoImageContainer, 12);
        sViewsWithIds.put(ResourceIds.id.detailVideoTagContainer, 13);
    }

    public DetailVideoPostFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses fourteen slots, indices 0 to 13. The root and the six views with expressions fill 0
        // to 6, and the id map fills 7 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public DetailVideoPostFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.view.SurfaceView) bindings[8]
            , (com.pelneren.moss.common.uikit.widget.CommonButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these seven views, which leaves each
        // view's tag free for other code.
        this.playerCoverImage.setTag(null);
        this.titleText.setTag(null);
        this.postSrcContainer.setTag(null);
        this.authorText.setTag(null);
        this.descriptionText.setTag(null);
        this.ownerAvatar.setTag(null);
        this.followButton.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1 = new ClickCallback(this, 1);
        mboundView3 = new ClickCallback(this, 3);
        mboundView2 = new ClickCallback(this, 2);
        // Runs last, so the first full rebind sees all three listeners already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. Bit 2 alone makes executeBindings
                // redo every section, including the uiState-driven title, so no other bit is
                // needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Between the field initializer and invalidateAll the
            // mask is -1, so the binding is pending from the start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, so the caller learns this binding has no such variable.
        // A value of the wrong type throws ClassCastException at the cast.
        if (BR.uiState == variableId) {
            setUiState((VideoPostFragment.ViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VideoPostFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable VideoPostFragment.ViewModel UiState) {
        // The field is written before the flag, so the pass that requestRebind schedules reads the
        // new value. The lock keeps the OR from interleaving with executeBindings taking and
        // clearing the mask.
        this.uiState = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VideoPostFragment ViewModel) {
        // Sets bit 1, which executeBindings never tests. The click callbacks read viewModel at
        // click time, so no view needs an update.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Snapshots and clears the mask under the same lock the setters use. A flag set while
            // this pass runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPostFragment.ViewModel uiState = this.uiState;
        // Mask 0x5 is uiState bit 0 plus full-rebind bit 2. After only setViewModel the mask is
        // 0x2, and both 0x2 & 0x5 and 0x2 & 0x4 are 0, so this pass touches no view.
        long uiStateDirtyFlags = dirtyFlags & 0x5L;
        boolean uiStatePromptTextNotEmpty = false;
        java.lang.String uiStatePromptText = null;

        if (uiStateDirtyFlags != 0) {

                // read uiState.promptText
                uiStatePromptText = (uiState != null) ? uiState.getPromptText() : null;

            // A null uiState, a null promptText and an empty string all give length 0. All three
            // therefore pass false to the visibility converter.
            uiStatePromptTextNotEmpty = ((uiStatePromptText != null) ? uiStatePromptText.length() : 0) != 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners and text styles depend on no variable, so they are applied only on a full
            // rebind and not on each uiState change.
            ViewBindingAdapterKt.setOnSingleClick(this.playerCoverImage, this.mboundView1);
            TextStyleKt.applyH7BodyXSmallR(this.titleText, true);
            TextStyleKt.applyH4BodyLargeB(this.authorText, true);
            TextStyleKt.applyH5BodyLargeB(this.descriptionText, true);
            ViewBindingAdapterKt.setOnSingleClick(this.ownerAvatar, this.mboundView2);
            ViewBindingAdapterKt.setOnSingleClick(this.followButton, this.mboundView3);
        }
        if (uiStateDirtyFlags != 0) {
            // Runs after the full-rebind block, so on the first pass titleText is styled before
            // its text and visibility are set.
            TextViewBindingAdapter.setText(this.titleText, uiStatePromptText);
            this.titleText.setVisibility(VisibilityConverter.toVisibility(uiStatePromptTextNotEmpty));
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads viewModel at click time and drops the click when it is null, so clicks
        // that arrive before setViewModel do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VideoPostFragment viewModel = null;

                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VideoPostFragment viewModel = null;

                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onInfoClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VideoPostFragment viewModel = null;

                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPostClick();
                }
                break;
            }
        }
    }
}

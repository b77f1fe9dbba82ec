/*
 * Binds one video tag view: tagText shows the VideoTagModel's name, and tagIcon's visibility
 * follows the model's isNotNormal flag. setTagViewModel stores the model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock, reads
 * the model once, and writes both views when 0x1 or 0x2 is set. Bit 0x2 is set by invalidateAll
 * from the constructor, and it also applies a fixed text style to tagText.
 */
package detail.databinding;

import app.feed.ui.VideoTagModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;
import app.ui.util.TextStyleKt;
import com.pelneren.moss.common.ui.view.MultiImageView;

import androidx.annotation.Nullable;
import visibility.VisibilityConverter;

public class DetailVideoItemBinding2 extends DetailVideoItemTagBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that carry an id but no binding expression are found by id and stored in binding
        // slots 3 and 4, after the three tagged views in slots 0 to 2.
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.detail_video_item_tag_layout_lyt, 3);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.tagImgContainer, 4);
    }

    public DetailVideoItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTagViewModel(@Nullable VideoTagModel TagViewModel) {
        this.tagViewModel = TagViewModel;
        synchronized(this) {
            // This only records the change; the views are written on the later executeBindings
            // pass, so several setter calls before it cost one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 already falls inside the 0x3 mask, so this one
                // full-rebind bit reruns every write in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a local field count of 0),
        // so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setTagViewModel((VideoTagModel) variable);
        }
        else {
            // False tells the caller that this binding declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets fresh bits
            // and schedules another pass, instead of its change being lost.
            mDirtyFlags = 0;
        }
        VideoTagModel tagViewModel = this.tagViewModel;
        boolean tagViewModelNotNormal = false;
        java.lang.String tagViewModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay: notNormal is false and name is null, so the
                // text is cleared and the icon visibility is derived from false.
                if (tagViewModel != null) {
                    // read tagViewModel.notNormal
                    tagViewModelNotNormal = tagViewModel.isNotNormal();
                    // read tagViewModel.name
                    tagViewModelName = tagViewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tagIcon.setVisibility(VisibilityConverter.toVisibility(tagViewModelNotNormal));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, tagViewModelName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The style is fixed, so it is applied only on a full rebind and not on every model
            // change.
            TextStyleKt.applyH9Label10M(this.tagText, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public DetailVideoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[0], (LinearLayout) bindings[3],
                (TextView) bindings[1], (MultiImageView) bindings[4]);
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use; the root gets its own binding tag next.
        this.tagIcon.setTag(null);
        this.tagFrame.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit.
        invalidateAll();
    }
}

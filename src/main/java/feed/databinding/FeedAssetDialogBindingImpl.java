/*
 * Keeps the dialog's views in step with an AssetFeedDialog model through Android data binding.
 * Setting the model, or a whole-value change in its confirmEnabled LiveData, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views they cover. The first full pass gives the image view and the
 * action button single-click listeners. Their clicks come back through handleClick, which forwards
 * to the bound model's close or confirm handler.
 */
package feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ClickListener;
import app.ui.binding3.ViewBindingAdapterKt;
import feed.asset.AssetFeedDialog;
import callback.AssetClickHandler;
import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import app.buildinfo2.BR;
import app.ui.util.TextStyleKt;

public class FeedAssetDialogBindingImpl extends FeedAssetDialogBinding implements AssetClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to slots 4 and 5 of the bindings array; the
     * tagged views fill slots 0 to 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_asset_dialog_fl, 4);
        sViewsWithIds.put(R.id.feedRootLyt, 5);
    }
    /**
     * Built once in the constructor with source ids 1 and 2, which handleClick uses to tell the
     * two views apart.
     */
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback3;

    public FeedAssetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's six views into an array indexed the way the second
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FeedAssetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, which holds the confirmEnabled
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (CommonButton) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.imageView.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new AssetClickHandler(this, 1);
        mCallback3 = new AssetClickHandler(this, 2);
        // Marks the binding dirty so the first executeBindings pass attaches the click listeners
        // and reads the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still forces a full pass: the model block tests mask 0x7, which
                // includes 0x4, and the listener block tests 0x4 alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setAsset((AssetFeedDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAsset(@Nullable AssetFeedDialog Asset) {
        mAsset = Asset;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7, so the next pass re-reads confirmEnabled and the
            // button alpha but skips the 0x4 listener block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMutableFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMutableFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableFlag, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other field id returns false and
        // marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boxLog = false;
        java.lang.Boolean viewModelConfirmEnabledGet = null;
        float viewModelHasResultFloat200f = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmEnabled = null;
        AssetFeedDialog asset = mAsset;

        if ((dirtyFlags & 0x7L) != 0) {


                if (asset != null) {
                    // read viewModel.confirmEnabled
                    viewModelConfirmEnabled = asset.getConfirmEnabled();
                }
            // Runs even when the model or its LiveData is null, so slot 0 always follows the
            // current LiveData and onChangeMutableFlag hears only that one.
            updateLiveDataRegistration(0, viewModelConfirmEnabled);


            if (viewModelConfirmEnabled != null) {
                // read viewModel.confirmEnabled.get()
                viewModelConfirmEnabledGet = viewModelConfirmEnabled.getValue();
            }


            // read safeUnbox(viewModel.confirmEnabled.get())
            boxLog = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmEnabledGet);

            if((dirtyFlags & 0x7L) != 0) {
                if(boxLog) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.confirmEnabled.get() ? 1.00f : 0.20f
                viewModelHasResultFloat200f = ((boxLog) ? (1.00f) : (0.20f));
        }
        // Runs only on the 0x4 pass, so replacing the model keeps the same listeners; handleClick
        // reads mAsset at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.imageView, mCallback2);
            ViewBindingAdapterKt.setOnSingleClick(this.actionButton, mCallback3);
            TextStyleKt.applyH4BodyLargeB(this.statusText, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The alpha is left unchanged when the build SDK level is below 11.
            if (getBuildSdkInt() >= 11) {
                this.actionButton.setAlpha(viewModelHasResultFloat200f);
            }
        }
    }
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // ViewModel
        AssetFeedDialog viewModel = mAsset;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match the constructor: 1 is imageView (onCloseClick), 2 is actionButton
        // (onConfirmClick). Both are ignored when no model is bound.
        switch(sourceId) {

                case 1: {
                    // ViewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // ViewModel.onCloseClick()
                        viewModel.onCloseClick();
                    }
                    break;
                }
                case 2: {
                    // ViewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // ViewModel.onConfirmClick()
                        viewModel.onConfirmClick();
                    }
                    break;
                }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.confirmEnabled.get() ? 1.00f : 0.20f
        flag 4 (0x10L): viewModel.confirmEnabled.get() ? 1.00f : 0.20f
    flag mapping end*/
}

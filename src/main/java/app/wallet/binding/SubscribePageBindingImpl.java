/*
 * Concrete binding for the subscribe page layout, which has no binding expressions. The four views
 * are located once, by id or as the root, and no values are ever pushed to them. setViewModel only
 * records the model, with no dirty bit or rebind, and executeBindings just clears the pending
 * flags. hasPendingBindings is therefore true only between invalidateAll and the next pass.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import generated.BR;
import wallet.subscription.SubscribePageViewModel;

public class SubscribePageBindingImpl extends SubscribePageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views and their slots. Slot 0 is the root NestedScrollView, the one view whose
        // tag the constructor clears.
        sViewsWithIds.put(ResourceIds.ViewIds.wallet_suscribe_page_fragment_scrollRoot_lyt, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.cardViewPager, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.pageIndicator, 3);
    }

    /**
     * Starts with every bit set; invalidateAll narrows it to 0x2, the only bit this class sets.
     */
    public long mDirtyFlags = -1L;

    public SubscribePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * No local observer slots, so onFieldChange has nothing to report and returns false.
     */
    public SubscribePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[2]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[0]
            , (LinearLayout) bindings[1]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((SubscribePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference, with no dirty bit, notification or rebind, because no expression
     * here depends on the model.
     */
    @Override
    public void setViewModel(@Nullable SubscribePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Consumes the flags set by invalidateAll; there are no bound values to apply.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

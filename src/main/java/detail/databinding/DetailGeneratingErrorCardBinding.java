/*
 * Declares the typed binding for the detail_generating_error_card layout: seven view references,
 * two bindable variables holding a DetailCreateStatusFragment and its CreateStatusViewModel, and
 * static factories. The constructor assigns the views once and passes the rest to ViewDataBinding.
 * The setters are abstract, so the concrete binding for the layout decides what a new value
 * updates. The getters just return whatever mFragment and mViewModel hold. Every factory forwards
 * to ViewDataBinding with R.layout.detail_generating_error_card and casts the result to this type.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment;

public abstract class DetailGeneratingErrorCardBinding extends ViewDataBinding {

    /**
     * Bindable fragment read back by getFragment; it is null until something assigns it.
     */
    @Bindable
    public DetailCreateStatusFragment mFragment;

    /**
     * Bindable view model read back by getViewModel; it is null until assigned.
     */
    @Bindable
    public DetailCreateStatusFragment.CreateStatusViewModel mViewModel;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ConstraintLayout primaryContainer;

    @NonNull
    public final ConstraintLayout secondaryContainer;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ImageView secondaryIconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView titleView2;

    @Nullable
    public DetailCreateStatusFragment getFragment() {
        return this.mFragment;
    }

    @Nullable
    public DetailCreateStatusFragment.CreateStatusViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implemented by the concrete binding; nothing in this class stores the argument or triggers a
     * rebind.
     */
    public abstract void setFragment(@Nullable DetailCreateStatusFragment detailCreateStatusFragment);

    public abstract void setViewModel(@Nullable DetailCreateStatusFragment.CreateStatusViewModel createStatusViewModel);

    /**
     * Uses the default component from DataBindingUtil and inflates with a null parent and
     * attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static DetailGeneratingErrorCardBinding createFromInflater(@NonNull LayoutInflater inflater) {
        return createFromInflater(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailGeneratingErrorCardBinding createFromInflater(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only because the layout's generated binding extends this class.
        return (DetailGeneratingErrorCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_error_card, null, false, bindingComponent);
    }

    /**
     * Lets the caller choose the parent and whether the root is attached to it, again with the
     * default component.
     */
    @NonNull
    public static DetailGeneratingErrorCardBinding createFromInflater(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return createFromInflater(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailGeneratingErrorCardBinding createFromInflater(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DetailGeneratingErrorCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_generating_error_card, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view that is already inflated from this layout instead of inflating a new one.
     */
    public static DetailGeneratingErrorCardBinding createFromView(@NonNull View view) {
        return createFromView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailGeneratingErrorCardBinding createFromView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DetailGeneratingErrorCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.detail_generating_error_card);
    }

    /**
     * Receives the views located by the concrete binding; _localFieldCount tells ViewDataBinding
     * how many observable slots it must track.
     */
    public DetailGeneratingErrorCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout primaryContainer, ConstraintLayout secondaryContainer, ImageView titleView2, ImageView secondaryIconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.titleView2 = titleView2;
        this.secondaryIconView = secondaryIconView;
        this.titleView = titleView;
    }
}

/*
 * Keeps the subscribe page's views in step with two variables: uiState supplies four LiveData
 * values, and the fragment (held as viewModel) supplies the pager adapter and takes the button
 * tap. Setting either variable, or any change in an observed LiveData, marks the binding dirty and
 * asks for a rebind. executeBindings then clears the flag, re-registers each LiveData under its
 * fixed local field id and writes every view from the current values. A null uiState unregisters
 * all four and passes null to both text views and to the button's text and tone.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.common.uikit.widget.ButtonStyles;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import com.pelneren.moss.common.uikit.widget.CommonButtonBindingsKt;
import app.wallet.BR;
import callback.ClickCallback;
import wallet.subscription.SubscribeFragment;

/**
 * Binds the subscribe page: the tab pages (the fragment's adapter), the page's heading, the subscribe button (its label and tone follow the
 * selected card; a tap starts the purchase through the fragment) and the renewal notice. Local
 * fields 0-3 observe the page view model's LiveData; any change rebinds.
 */
public class WalletSubscribeFragmentBindingImpl extends WalletSubscribeFragmentBinding implements ClickCallback.ClickHandler {

    /**
     * Maps each view id to its slot in the bindings array; slot 0, not listed, is the root, which
     * is why mapBindings is given 11 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.coordinatorLayout, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.appBarLayout, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.subtitleText, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.tabContainer, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.viewPager, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.titleText, 6);
        sViewsWithIds.put(ResourceIds.ViewIds.bottomContainer, 7);
        sViewsWithIds.put(ResourceIds.ViewIds.subscribeButton, 8);
        sViewsWithIds.put(ResourceIds.ViewIds.statusText, 9);
        sViewsWithIds.put(ResourceIds.ViewIds.noteText, 10);
    }

    private boolean mDirty = true;

    public WalletSubscribeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 11 slots by looking each
        // view's id up in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public WalletSubscribeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views of the page that this layout doesn't hold stay null; the root frame is the content container.
        super(bindingComponent, root, 4, null, null, null, (TextView) bindings[6], (TextView) bindings[3], null, null,
                null, null, null, null, null, null, null, (TextView) bindings[9], null, (TextView) bindings[10],
                (FrameLayout) bindings[0], (AppBarLayout) bindings[2], (ViewPager2) bindings[5],
                (LinearLayout) bindings[4], (FrameLayout) bindings[7], null, null, (CommonButton) bindings[8], null,
                (CoordinatorLayout) bindings[1], null, null, null, null, null, null, null, null, null);
        // Clears the tag the layout put on the root; setRootTag below stores this binding on the
        // root instead, so the binding can be looked up from the view.
        contentContainer.setTag(null);
        // The listener is set once, here; ClickCallback passes id 1 back to onClick, which ignores
        // the id because the button is its only source.
        subscribeButton.setOnClickListener(new ClickCallback(this, 1));
        setRootTag(root);
        // The first rebind fills the views; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirty is read and written only under the binding's own lock, since LiveData callbacks,
        // the setters and the rebind can all reach it.
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SubscribeFragment viewModel) {
        // Stores the fragment and rebinds everything; notifyPropertyChanged only informs observers
        // of the binding object itself.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        invalidateAll();
    }

    @Override
    public void setUiState(@Nullable SubscribeFragment.SubscribeViewModel uiState) {
        this.mUiState = uiState;
        notifyPropertyChanged(BR.uiState);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((SubscribeFragment) variable);
            return true;
        }
        if (BR.uiState == variableId) {
            setUiState((SubscribeFragment.SubscribeViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Registering under a field id replaces whatever that id observed before, and a null LiveData
     * unregisters it; the value returned is the current one, null when nothing has been set yet.
     */
    private <T> T observe(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change that arrives during the rebind sets
            // it again and schedules another pass.
            mDirty = false;
        }
        SubscribeFragment.SubscribeViewModel state = this.mUiState;
        String heading = observe(0, state == null ? null : state.getPromoPlaceholder());
        String buttonText = observe(1, state == null ? null : state.getButtonText());
        ButtonStyles.ButtonTone tone = observe(2, state == null ? null : state.getButtonStyle());
        CharSequence notice = observe(3, state == null ? null : state.getAutoRenewNotice());
        // subtitleText shows the promo placeholder value.
        TextViewBindingAdapter.setText(subtitleText, heading);
        CommonButtonBindingsKt.bindText(subscribeButton, buttonText);
        CommonButtonBindingsKt.bindType(subscribeButton, tone);
        TextViewBindingAdapter.setText(noteText, notice);
        // The tab pages come from the fragment's adapter.
        SubscribeFragment fragment = this.mViewModel;
        // Compared by identity, so a rebind with the same adapter leaves the pager as it is
        // instead of replacing its adapter on every pass; with no fragment set, whatever adapter
        // the pager has stays.
        if (fragment != null && viewPager.getAdapter() != fragment.getTabAdapter()) {
            viewPager.setAdapter(fragment.getTabAdapter());
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        // A tap before the fragment is set does nothing; otherwise the fragment's confirm step
        // starts with true.
        SubscribeFragment fragment = this.mViewModel;
        if (fragment != null) {
            fragment.showSubscribeConfirm(true);
        }
    }
}

/*
 * Abstract binding for creator_selected_panel_include: it holds a next button, a root layout, a
 * RecyclerView and a title TextView, plus three bindable variables: a LiveData<Boolean>, a
 * LiveData<String> and a raw List. The getters return the stored fields. Setting them is left to
 * abstract setters that a concrete binding must implement, and any dirty marking or rebind happens
 * there. As in the other bindings here, factories without a component forward to deprecated
 * overloads, passing DataBindingUtil's default component.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class SelectedPanelBinding extends ViewDataBinding {

    @NonNull
    public final CommonButton btnNext;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final RecyclerView rvSelected;
    @NonNull
    public final TextView tvTitle;
    /**
     * LiveData is used as given, with no assumption beyond its type parameter.
     */
    @Bindable
    public LiveData<Boolean> mVisibleLiveData;
    /**
     * getTitleLiveData reads this back; nothing in this class observes it, so any update driven by
     * the LiveData depends on the concrete setter.
     */
    @Bindable
    public LiveData<String> mTitleLiveData;
    /**
     * Raw List: this class puts no bound on the element type, so callers and the concrete setter
     * must agree on what the items are.
     */
    @Bindable
    public List mItems;

    /**
     * Only stores the views; the three variables start out null until their setters or direct
     * assignments run.
     */
    public SelectedPanelBinding(Object component, View root, int fieldsWritten, CommonButton btnNext, LinearLayout layoutRoot, RecyclerView rvSelected, TextView tvTitle) {
        super(component, root, fieldsWritten);
        this.btnNext = btnNext;
        this.layoutRoot = layoutRoot;
        this.rvSelected = rvSelected;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public LiveData<Boolean> getVisibleLiveData() {
        return this.mVisibleLiveData;
    }

    /**
     * Abstract, so assigning mVisibleLiveData directly bypasses whatever the implementation does
     * on set; use this setter.
     */
    public abstract void setVisibleLiveData(@Nullable LiveData<Boolean> item);

    @Nullable
    public LiveData<String> getTitleLiveData() {
        return this.mTitleLiveData;
    }

    public abstract void setTitleLiveData(@Nullable LiveData<String> item);

    @Nullable
    public List getItems() {
        return this.mItems;
    }

    /**
     * getItems returns whatever was last stored here, which is null until then.
     */
    public abstract void setItems(@Nullable List item);

    @NonNull
    public static SelectedPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to parent; otherwise parent only supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_selected_panel_include, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SelectedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_selected_panel_include, null, false, component);
    }

    public static SelectedPanelBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectedPanelBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast relies on root having been inflated from creator_selected_panel_include.
        return (SelectedPanelBinding) ViewDataBinding.bind(component, root, R.layout.creator_selected_panel_include);
    }
}

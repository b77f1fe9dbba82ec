/*
 * Holds the views of the settings bottom panel layout, a RecyclerView and the root
 * ConstraintLayout, plus a bindable SettingTabFragment in mViewModel. Its static bind and inflate
 * overloads fill in the default component where none is given. They finish in ViewDataBinding.bind
 * or inflateInternal with creator_bottom_panel_setting_fragment and downcast the result. The
 * concrete subclass supplies setViewModel.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.creator.impl.R;
import panel.setting.SettingTabFragment;

public abstract class BottomPanelSettingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    public SettingTabFragment mViewModel;

    /**
     * Parameter order differs from field order; the subclass passes objArr[1] as recyclerView and
     * objArr[0] as rootLayout.
     */
    public BottomPanelSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * The subclass alone decides whether storing the value also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SettingTabFragment settingTabFragment);

    /**
     * Wraps a view that was already inflated from the settings layout, using the default
     * component.
     */
    public static BottomPanelSettingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomPanelSettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomPanelSettingFragmentBinding) ViewDataBinding.bind(component, view, R.layout.creator_bottom_panel_setting_fragment);
    }

    @NonNull
    public static BottomPanelSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true, the root is added to viewGroup; with false, viewGroup, if any,
     * only supplies layout params.
     */
    @NonNull
    public static BottomPanelSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomPanelSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (BottomPanelSettingFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_bottom_panel_setting_fragment, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static BottomPanelSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (BottomPanelSettingFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_bottom_panel_setting_fragment, null, false, component);
    }

    /**
     * Null until setViewModel has stored a value.
     */
    @Nullable
    public SettingTabFragment getViewModel() {
        return this.mViewModel;
    }
}

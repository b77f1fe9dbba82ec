/*
 * Declares the typed view holder for the motion template bottom panel layout
 * creator_bottom_panel_motion_template_fragment. Each final field holds one view from that layout,
 * and viewModel is the bindable MotionTemplateFragment that the layout's expressions read. Every
 * static bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with this
 * layout id and downcasts the result to this type. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * setViewModel is abstract, so the concrete subclass decides how a new value marks dirty state and
 * schedules a rebind.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.creator.impl.R;
import creator.camera.motion.MotionTemplateFragment;

public abstract class BottomPanelMotionTemplateFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final NestedScrollView stateView;

    @NonNull
    public final LinearLayout stateViewTwo;

    @NonNull
    public final View stateViewThree;

    @NonNull
    public final ImageView textDele;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout stateViewContainer;

    /**
     * Public and mutable. The subclass setter writes it, and the subclass click callback reads it
     * whenever a click arrives.
     */
    @Bindable
    public MotionTemplateFragment viewModel;

    /**
     * Receives views that the subclass has already located and stores each in its field.
     * _localFieldCount goes straight to the superclass and sets how many observable fields the
     * binding may register.
     */
    public BottomPanelMotionTemplateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameLayout contentFrame, NestedScrollView stateView, LinearLayout stateViewTwo, View stateViewThree, ImageView textDele, RecyclerView recyclerView, FrameLayout stateViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.stateView = stateView;
        this.stateViewTwo = stateViewTwo;
        this.stateViewThree = stateViewThree;
        this.textDele = textDele;
        this.recyclerView = recyclerView;
        this.stateViewContainer = stateViewContainer;
    }

    /**
     * Implementations must store the value in viewModel, because getViewModel and the click path
     * read that field.
     */
    public abstract void setViewModel(@Nullable MotionTemplateFragment motionTemplateFragment);

    /**
     * Wraps a view that was already inflated from the motion template layout, using the default
     * component.
     */
    public static BottomPanelMotionTemplateFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomPanelMotionTemplateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomPanelMotionTemplateFragmentBinding) ViewDataBinding.bind(component, view, R.layout.creator_bottom_panel_motion_template_fragment);
    }

    /**
     * Inflates without a parent, so the returned root gets no layout params from a container.
     */
    @NonNull
    public static BottomPanelMotionTemplateFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, viewGroup receives the inflated root; the binding is returned
     * either way.
     */
    @NonNull
    public static BottomPanelMotionTemplateFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomPanelMotionTemplateFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (BottomPanelMotionTemplateFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_bottom_panel_motion_template_fragment, viewGroup, attachToParent, component);
    }

    /**
     * Same as the four-argument form with no parent and attachToParent false.
     */
    @Deprecated
    @NonNull
    public static BottomPanelMotionTemplateFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (BottomPanelMotionTemplateFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_bottom_panel_motion_template_fragment, null, false, component);
    }

    /**
     * Null until setViewModel has stored a value.
     */
    @Nullable
    public MotionTemplateFragment getViewModel() {
        return this.viewModel;
    }
}

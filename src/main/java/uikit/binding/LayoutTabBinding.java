/*
 * Data binding base for the layout_tab layout: it holds the root ConstraintLayout, a message tip
 * view and two text views, and offers static helpers that inflate the layout or bind an existing
 * view. The helpers without a component argument pass DataBindingUtil's default component on to
 * the deprecated overloads, which call ViewDataBinding.inflateInternal or bind with the layout_tab
 * id. A subclass supplies the four views through the constructor.
 */
package uikit.binding;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

public abstract class LayoutTabBinding extends androidx.databinding.ViewDataBinding {

    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull public final com.flyco.tablayout.widget.MsgView msgTipView;
    @NonNull public final android.widget.TextView titleText;
    @NonNull public final android.widget.TextView subtitleText;

    /**
     * localFieldCount goes to the base class; the four views are stored as final fields without
     * null checks.
     */
    public LayoutTabBinding(Object dataBindingComponent, android.view.View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.flyco.tablayout.widget.MsgView msgTipView, android.widget.TextView titleText, android.widget.TextView subtitleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.msgTipView = msgTipView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Deprecated
    @NonNull
    public static uikit.binding.LayoutTabBinding inflaterTabLayout(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.common.uikit.R.layout.layout_tab, null, false, component);
    }

    @NonNull
    public static uikit.binding.LayoutTabBinding inflaterTabLayout(@NonNull android.view.LayoutInflater inflater) {
        // Fills in the default component so that callers need not pick one.
        return inflaterTabLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static uikit.binding.LayoutTabBinding inflaterTabLayout(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent) {
        // Fills in the default component, then inflates against root; attaching happens only when
        // attachToParent is true.
        return inflaterTabLayout(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static uikit.binding.LayoutTabBinding inflaterTabLayout(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.common.uikit.R.layout.layout_tab, root, attachToParent, component);
    }

    public static uikit.binding.LayoutTabBinding bindTabLayout(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component.
        return bindTabLayout(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static uikit.binding.LayoutTabBinding bindTabLayout(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Casts the binding that ViewDataBinding.bind returns for the layout_tab id to this type.
        return (LayoutTabBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.common.uikit.R.layout.layout_tab);
    }
}

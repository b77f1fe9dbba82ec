/*
 * Declares the typed binding for the owner_detail_info_section layout: six view references,
 * including a FlexboxLayout for tags, plus a bindable click listener and a bindable
 * OwnerPageModel. The constructor stores the views once, and the abstract setters leave it to the
 * concrete binding what each new value updates. The getters only return the mEventHandler and
 * mOwnerViewModel fields. The static factories either inflate the layout or bind an existing view
 * through ViewDataBinding with R.layout.owner_detail_info_section and cast the result.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerPageModel;

public abstract class OwnerDetailInfoSectionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;

    /**
     * Bindable click listener returned by getEventHandler; it is null until assigned.
     */
    @Bindable
    public ClickListener mEventHandler;

    /**
     * Bindable page model returned by getOwnerViewModel; it is null until assigned.
     */
    @Bindable
    public OwnerPageModel mOwnerViewModel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @Nullable
    public ClickListener getEventHandler() {
        return this.mEventHandler;
    }

    @Nullable
    public OwnerPageModel getOwnerViewModel() {
        return this.mOwnerViewModel;
    }

    /**
     * Implemented by the concrete binding, which decides how the listener is attached to the
     * views.
     */
    public abstract void setEventHandler(@Nullable ClickListener clickListener);

    /**
     * Implemented by the concrete binding; this class neither stores the model nor schedules a
     * rebind.
     */
    public abstract void setOwnerViewModel(@Nullable OwnerPageModel ownerDetailItemViewModel);

    /**
     * Inflates with the default component, a null parent and attachToRoot false, returning a
     * detached root.
     */
    @NonNull
    public static OwnerDetailInfoSectionBinding createFromInflater(@NonNull LayoutInflater inflater) {
        return createFromInflater(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OwnerDetailInfoSectionBinding createFromInflater(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (OwnerDetailInfoSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.owner_detail_info_section, null, false, bindingComponent);
    }

    /**
     * Same inflation with a caller-chosen parent and attach flag, so layout params can come from
     * that parent.
     */
    @NonNull
    public static OwnerDetailInfoSectionBinding createFromInflater(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return createFromInflater(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OwnerDetailInfoSectionBinding createFromInflater(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OwnerDetailInfoSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.owner_detail_info_section, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static OwnerDetailInfoSectionBinding createFromView(@NonNull View view) {
        return createFromView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OwnerDetailInfoSectionBinding createFromView(@NonNull View view, @Nullable Object bindingComponent) {
        return (OwnerDetailInfoSectionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.owner_detail_info_section);
    }

    /**
     * Takes the views located by the concrete binding and forwards the component, root and slot
     * count to ViewDataBinding.
     */
    public OwnerDetailInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countView, LinearLayout infoLayout, ImageView avatarView, TextView titleView, FlexboxLayout tagsLayout, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.tagsLayout = tagsLayout;
        this.subtitleView = subtitleView;
    }
}

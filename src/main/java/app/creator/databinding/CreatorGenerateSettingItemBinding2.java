/*
 * Declares the typed view holder for the creator_generate_setting_item_layout settings row: eleven
 * view references plus a bindable GenerateSettingItemModel. Instances come from static inflate or
 * bind factories that pass this layout id and a binding component to ViewDataBinding. Four getters
 * hand out some of those views under the names the settings rows use, so callers reach them
 * without knowing the field names. Changing the item goes through the abstract setItem, which the
 * concrete subclass implements.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import creator.setting.adapter.SettingItemAdapter.GenerateSettingItemModel;

/**
 * CreatorGenerateSettingItemBinding - 生成设置条目布局委托。
 */
public abstract class CreatorGenerateSettingItemBinding2 extends ViewDataBinding {

    /**
     * Bound through the abstract setItem; assigning the field directly schedules no rebind.
     */
    @Bindable
    public GenerateSettingItemModel item;

    /**
     * Each of the eleven view fields is set once by the constructor and never reassigned.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final View divider;

    /** The views by their ids (info, titleContainer, optionContainer1/2), as the settings rows name them. */
    public ImageView getInfo() {
        return icon;
    }

    /**
     * Returns the divider field typed as a plain View, so callers get only View methods without a
     * cast.
     */
    public View getTitleContainer() {
        return divider;
    }

    /**
     * Each option container is one of the two FrameLayout fields: leftFrame for the first and
     * rightFrame for the second.
     */
    public FrameLayout getOptionContainer1() {
        return leftFrame;
    }

    public FrameLayout getOptionContainer2() {
        return rightFrame;
    }

    /**
     * The subclass must pass the views in exactly this order; swapping two of the same type still
     * compiles but puts the wrong view in a field and behind its getter.
     */
    public CreatorGenerateSettingItemBinding2(Object _bindingComponent,
                                              View _root,
                                              int _localFieldCount,
                                              ConstraintLayout container,
                                              LinearLayout contentRow,
                                              TextView titleText,
                                              TextView subtitleText,
                                              ImageView icon,
                                              TextView valueText,
                                              TextView unitText,
                                              FrameLayout leftFrame,
                                              FrameLayout rightFrame,
                                              TextView hintText,
                                              View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentRow = contentRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.valueText = valueText;
        this.unitText = unitText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.hintText = hintText;
        this.divider = divider;
    }

    @Deprecated
    public static CreatorGenerateSettingItemBinding2 bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Wraps an already inflated tree by resolving the binding for this layout id; the cast
        // holds because that binding is this layout's subclass.
        return (CreatorGenerateSettingItemBinding2) ViewDataBinding.bind(bindingComponent, root, R.layout.creator_generate_setting_item_layout);
    }

    @NonNull
    public static CreatorGenerateSettingItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params wait until the caller attaches the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorGenerateSettingItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params, and the caller adds
        // the root itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorGenerateSettingItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent,
                                                             @Nullable Object bindingComponent) {
        // Every inflate overload ends here, with the layout id fixed to the settings row.
        return (CreatorGenerateSettingItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.creator_generate_setting_item_layout, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CreatorGenerateSettingItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        return (CreatorGenerateSettingItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.creator_generate_setting_item_layout, null, false, bindingComponent);
    }

    public static CreatorGenerateSettingItemBinding2 bind(@NonNull View root) {
        // Uses DataBindingUtil's default component, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GenerateSettingItemModel getItem() {
        return item;
    }

    /**
     * Left abstract so the implementation can mark its own dirty state and request a rebind.
     */
    public abstract void setItem(@Nullable GenerateSettingItemModel item);
}

/*
 * Declares the view holder for the settings account layout, with one final field for each view in
 * setting_account_fragment and one bindable variable, mAccountItem, typed as
 * SettingAccountFragment. The static inflate and bind factories pass that layout id to the data
 * binding runtime, which builds a concrete subclass and feeds every located view through the
 * constructor. Changing what the views show goes through the abstract setAccountItem, which a
 * subclass must implement.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.setting.impl.R;

import app.setting.SettingAccountFragment;

public abstract class AccountFragmentBinding extends ViewDataBinding {

    /**
     * Holds the SettingAccountFragment passed to setAccountItem; it is null until that call.
     */
    @Bindable
    public SettingAccountFragment mAccountItem;

    /**
     * Returns the stored field without causing a rebind.
     */
    @Nullable
    public SettingAccountFragment getAccountItem() {
        return mAccountItem;
    }

    /**
     * Abstract: the concrete subclass decides which views react to the new value and when.
     */
    public abstract void setAccountItem(@Nullable SettingAccountFragment mAccountItem);

    @NonNull
    public final ImageView headerBackIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout accountInfoLayout;

    @NonNull
    public final LinearLayout logoutLayout;

    @NonNull
    public final TextView nicknameTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView emailTv;

    @NonNull
    public final TextView bindStatusTv;

    @NonNull
    public final TextView logoutTv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final TextView userIdTv;

    /**
     * Typed as a plain View, so only View methods are available without a cast; the same holds for
     * divider2 and divider3.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final LinearLayout rowPhone;

    @NonNull
    public final TextView rowPhoneTv;

    @NonNull
    public final TextView rowEmailTv;

    @NonNull
    public final LinearLayout rowEmail;

    @NonNull
    public final LinearLayout rowAccount;

    @NonNull
    public final LinearLayout rowPassword;

    @NonNull
    public final LinearLayout rowDelete;

    @NonNull
    public final ImageView rowIcon1;

    @NonNull
    public final ImageView rowIcon2;

    @NonNull
    public final ImageView rowIcon3;

    @NonNull
    public final Space spacer1;

    @NonNull
    public final Space spacer2;

    @NonNull
    public final Space spacer3;

    @NonNull
    public final Space spacer4;

    @NonNull
    public final Space spacer5;

    @NonNull
    public final TextView footerTv;

    /**
     * Stores the views the runtime located, in parameter order. Several parameters share a type,
     * so the subclass must pass them in exactly this order, or views end up in the wrong fields
     * without a compile error. _localFieldCount tells the superclass how many observable fields to
     * track.
     */
    public AccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headerBackIv, TextView titleTv,
            LinearLayout accountInfoLayout, LinearLayout logoutLayout, TextView nicknameTv, TextView phoneTv, TextView emailTv, TextView bindStatusTv,
            TextView logoutTv, ConstraintLayout rootLayout, ImageView avatarIv, TextView userIdTv, View divider1, View divider2, View divider3,
            ImageView arrowIv, LinearLayout rowPhone, TextView rowPhoneTv, TextView rowEmailTv, LinearLayout rowEmail, LinearLayout rowAccount,
            LinearLayout rowPassword, LinearLayout rowDelete, ImageView rowIcon1, ImageView rowIcon2, ImageView rowIcon3, Space spacer1, Space spacer2,
            Space spacer3, Space spacer4, Space spacer5, TextView footerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBackIv = headerBackIv;
        this.titleTv = titleTv;
        this.accountInfoLayout = accountInfoLayout;
        this.logoutLayout = logoutLayout;
        this.nicknameTv = nicknameTv;
        this.phoneTv = phoneTv;
        this.emailTv = emailTv;
        this.bindStatusTv = bindStatusTv;
        this.logoutTv = logoutTv;
        this.rootLayout = rootLayout;
        this.avatarIv = avatarIv;
        this.userIdTv = userIdTv;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.arrowIv = arrowIv;
        this.rowPhone = rowPhone;
        this.rowPhoneTv = rowPhoneTv;
        this.rowEmailTv = rowEmailTv;
        this.rowEmail = rowEmail;
        this.rowAccount = rowAccount;
        this.rowPassword = rowPassword;
        this.rowDelete = rowDelete;
        this.rowIcon1 = rowIcon1;
        this.rowIcon2 = rowIcon2;
        this.rowIcon3 = rowIcon3;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.spacer3 = spacer3;
        this.spacer4 = spacer4;
        this.spacer5 = spacer5;
        this.footerTv = footerTv;
    }

    /**
     * Uses the default component and inflates with no parent and attachToRoot false.
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to the given parent; otherwise the parent
     * only supplies layout params.
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the next one. The fixed layout id
     * setting_account_fragment selects the binding type, and the result of inflateInternal is cast
     * to this class.
     */
    @NonNull
    @Deprecated
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AccountFragmentBinding>inflateInternal(inflater, R.layout.setting_account_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates detached, so the caller must add the returned root view to a hierarchy.
     */
    @NonNull
    @Deprecated
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AccountFragmentBinding>inflateInternal(inflater, R.layout.setting_account_fragment, null, false, component);
    }

    /**
     * For a view already inflated from setting_account_fragment; it delegates with the default
     * component.
     */
    public static AccountFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the runtime returns a binding that is not an
     * AccountFragmentBinding.
     */
    @Deprecated
    public static AccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AccountFragmentBinding) bind(component, view, R.layout.setting_account_fragment);
    }
}

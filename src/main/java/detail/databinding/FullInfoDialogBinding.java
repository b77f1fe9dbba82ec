/*
 * Gives typed access to the views of the detail_video_full_info_dialog layout and holds two
 * bindable variables whose setters are left abstract. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout. When no component is passed,
 * DataBindingUtil's default component is filled in. The constructor keeps each view it receives in
 * a final field for the binding's whole life. Callers set the variables through the abstract
 * setters after creation and read them back through the plain getters.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.R;
import app.detail.info.DetailVideoInfoDialog;

public abstract class FullInfoDialogBinding extends ViewDataBinding {

    @NonNull
    public final com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView mAvatarImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mListView;

    @NonNull
    public final android.widget.ImageView mCloseIcon;

    @NonNull
    public final com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView mSubtitleSwitch;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mDownloadSwitch;

    @NonNull
    public final android.widget.TextView mSizeText;

    @NonNull
    public final android.view.View mDividerView;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout mTagLayout;

    @NonNull
    public final androidx.core.widget.NestedScrollView mScrollView;

    @NonNull
    public final android.widget.TextView mDescriptionText;

    @NonNull
    public final com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView mCoverRoundImage;

    @NonNull
    public final android.widget.ImageView mCoverImage;

    @NonNull
    public final android.widget.LinearLayout mContainerLayout;

    /**
     * Holds an included layout's own binding rather than a view, so the views inside that included
     * layout are reached through this object.
     */
    @NonNull
    public final DetailVideoBottomActionBinding mIncludedBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mFooterLayout;

    @NonNull
    public final android.widget.TextView mTitleText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mInfoLayout;

    /**
     * Public and non-final, so it can be changed without going through setViewModel; getViewModel
     * returns whatever is stored here, which is null by default.
     */
    @Bindable
    public DetailVideoInfoDialog mViewModel;

    @Bindable
    public DetailVideoInfoDialog.ViewModel mHandler;

    /**
     * Views are matched to fields purely by argument position, so a caller must pass them in this
     * parameter order, which differs from the order the fields are declared in. _localFieldCount
     * is handed on to ViewDataBinding, which sizes its observed-field slots by it.
     */
    public FullInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 android.widget.LinearLayout containerLayout, DetailVideoBottomActionBinding includedBar, android.widget.ImageView closeIcon, com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView avatarImage, android.widget.TextView descriptionText, androidx.constraintlayout.widget.ConstraintLayout footerLayout, androidx.constraintlayout.widget.ConstraintLayout infoLayout, android.widget.TextView sizeText, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView titleText, com.google.android.flexbox.FlexboxLayout tagLayout, android.view.View dividerView, androidx.recyclerview.widget.RecyclerView listView, com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView coverRoundImage, android.widget.ImageView coverImage, androidx.constraintlayout.widget.ConstraintLayout downloadSwitch, com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView subtitleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainerLayout = containerLayout;
        this.mIncludedBar = includedBar;
        this.mCloseIcon = closeIcon;
        this.mAvatarImage = avatarImage;
        this.mDescriptionText = descriptionText;
        this.mFooterLayout = footerLayout;
        this.mInfoLayout = infoLayout;
        this.mSizeText = sizeText;
        this.mScrollView = scrollView;
        this.mTitleText = titleText;
        this.mTagLayout = tagLayout;
        this.mDividerView = dividerView;
        this.mListView = listView;
        this.mCoverRoundImage = coverRoundImage;
        this.mCoverImage = coverImage;
        this.mDownloadSwitch = downloadSwitch;
        this.mSubtitleSwitch = subtitleSwitch;
    }

    /**
     * With attachToRoot true the inflated root is added to root; with a non-null root and
     * attachToRoot false, root only supplies layout parameters, as LayoutInflater does.
     */
    @NonNull
    @Deprecated
    public static FullInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FullInfoDialogBinding>inflateInternal(inflater, R.layout.detail_video_full_info_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FullInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<FullInfoDialogBinding>inflateInternal(inflater, R.layout.detail_video_full_info_dialog, null, false, component);
    }

    @NonNull
    public static FullInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is null unless one was set on DataBindingUtil, and it is passed
        // through as is.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FullInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works on a view that already exists; that view is expected to be the root of the
     * detail_video_full_info_dialog layout, because the base bind looks up a binding by that
     * layout id.
     */
    public static FullInfoDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FullInfoDialogBinding) bind(component, view, R.layout.detail_video_full_info_dialog);
    }

    public abstract void setViewModel(@Nullable DetailVideoInfoDialog viewModel);

    public abstract void setHandler(@Nullable DetailVideoInfoDialog.ViewModel handler);

    /**
     * Returns the stored field directly, so it reflects any later write to mViewModel, including
     * null.
     */
    @Nullable
    public DetailVideoInfoDialog getViewModel() {
        return mViewModel;
    }

    @Nullable
    public DetailVideoInfoDialog.ViewModel getHandler() {
        return mHandler;
    }
}

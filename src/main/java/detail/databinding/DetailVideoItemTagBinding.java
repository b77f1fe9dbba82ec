/*
 * Holds the five views of the video tag item layout and one bindable tag model, in the same
 * pattern as DetailVideoItemBinding. The static inflate and bind overloads load
 * ResourceIds.layout.detail_video_item_tag_layout through androidx.databinding.ViewDataBinding and
 * cast the result to this type, and a subclass supplies setTagViewModel.
 */
package detail.databinding;

import app.feed.ui.VideoTagModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.common.ui.view.MultiImageView;

public abstract class DetailVideoItemTagBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final FrameLayout tagFrame;

    @NonNull
    public final LinearLayout tagRow;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final MultiImageView tagImages;

    /**
     * Stores the views unchanged; localFieldCount goes to the base class as the number of
     * observable fields the implementation tracks.
     */
    public DetailVideoItemTagBinding(Object bindingComponent, View root, int localFieldCount, ImageView tagIcon,
            FrameLayout tagFrame, LinearLayout tagRow, TextView tagText, MultiImageView tagImages) {
        super(bindingComponent, root, localFieldCount);
        this.tagIcon = tagIcon;
        this.tagFrame = tagFrame;
        this.tagRow = tagRow;
        this.tagText = tagText;
        this.tagImages = tagImages;
    }

    @NonNull
    public static DetailVideoItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailVideoItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull Object bindingComponent) {
        // No parent and no attachment, so the inflated root gets no layout params from a
        // container.
        return (DetailVideoItemTagBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_video_item_tag_layout, null, false, bindingComponent);
    }

    @NonNull
    public static DetailVideoItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailVideoItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
        // With attachToRoot true the tag view is added to root; either way root supplies its
        // layout params.
        return (DetailVideoItemTagBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.detail_video_item_tag_layout, root, attachToRoot, bindingComponent);
    }

    public static DetailVideoItemTagBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailVideoItemTagBinding bind(@NonNull View view,
            @NonNull Object bindingComponent) {
        // Expects a view inflated from the tag layout; the result is cast without a check.
        return (DetailVideoItemTagBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, ResourceIds.layout.detail_video_item_tag_layout);
    }

    public abstract void setTagViewModel(@NonNull VideoTagModel tagViewModel);

    @NonNull
    public VideoTagModel getTagViewModel() {
        // Returns the public field; nothing here assigns it, so it is null until some code writes
        // it.
        return tagViewModel;
    }

    @androidx.databinding.Bindable
    public VideoTagModel tagViewModel;
}

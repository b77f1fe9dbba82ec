/*
 * Base data-binding class for a selected image item: a card with a preview image, a check image
 * and a frame container, plus a bindable DeletableMediaItem. Concrete binding code supplies
 * setItem. Every bind and inflate overload routes to ViewDataBinding.bind or inflateInternal for
 * the selected image item layout, and fills in the default DataBindingComponent when none is
 * passed.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.assets.DeletableMediaAdapter;
import com.pelneren.moss.business.creator.impl.R;

public abstract class CreatorSelectedImageItemBinding
extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivPreview;

    /** The remove button (id deleteBtn), as the selected strip names it. */
    public ImageView getDeleteBtn() {
        return ivCheck;
    }
    @androidx.databinding.Bindable
    public DeletableMediaAdapter.DeletableMediaItem mItem;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable field slots this binding
     * tracks.
     */
    public CreatorSelectedImageItemBinding(Object object, View view, int localFieldCount, FrameLayout flContainer, ImageView ivPreview, ImageView ivCheck, CardView cardView) {
        super(object, view, localFieldCount);
        this.flContainer = flContainer;
        this.ivPreview = ivPreview;
        this.ivCheck = ivCheck;
        this.cardView = cardView;
    }

    @Deprecated
    public static CreatorSelectedImageItemBinding bind(@NonNull View view, @androidx.annotation.NonNull Object object) {
        return (CreatorSelectedImageItemBinding)androidx.databinding.ViewDataBinding.bind(object, view, R.layout.creator_selected_image_item_layout);
    }

    /**
     * Uses the app-wide default DataBindingComponent from DataBindingUtil.
     */
    public static CreatorSelectedImageItemBinding bind(@NonNull View view) {
        return CreatorSelectedImageItemBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CreatorSelectedImageItemBinding.inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, boolean attachToParent) {
        return CreatorSelectedImageItemBinding.inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup, boolean attachToParent, @androidx.annotation.NonNull Object object) {
        // attachToParent is passed through to the inflater, so with true the view is added to
        // viewGroup during inflation.
        return (CreatorSelectedImageItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_selected_image_item_layout, viewGroup, attachToParent, object);
    }

    @Deprecated
    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull Object object) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return (CreatorSelectedImageItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_selected_image_item_layout, null, false, object);
    }

    @androidx.annotation.NonNull
    public DeletableMediaAdapter.DeletableMediaItem getItem() {
        return this.mItem;
    }

    public abstract void setItem(@androidx.annotation.NonNull DeletableMediaAdapter.DeletableMediaItem item);
}

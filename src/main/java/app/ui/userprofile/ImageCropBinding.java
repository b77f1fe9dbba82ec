/*
 * Wraps the image crop layout's views in typed final fields. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up each required child by id and either builds the
 * binding or throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout and is stored twice, as rootView and mainCl.
 */
package app.ui.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.user.impl.R;

public final class ImageCropBinding implements ViewBinding {
    @NonNull
    public final ImageView cancelView;

    @NonNull
    public final FrameLayout cropContainer;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mainCl;

    /**
     * Only stores the views; every check happens in bind before this runs.
     */
    public ImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelView,
                             @NonNull FrameLayout cropContainer,
                             @NonNull ConstraintLayout mainCl, @NonNull TextView saveView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.cropContainer = cropContainer;
        this.mainCl = mainCl;
        this.saveView = saveView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    /**
     * Declared after getRoot, but Java field order has no effect, so it is set in the constructor
     * like the others.
     */
    @NonNull
    public final TextView saveView;

    @NonNull
    public static ImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCropBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from the parent
        // but still return the layout's own root, which bind needs; attaching afterwards gives the
        // same tree.
        View root = inflater.inflate(R.layout.image_crop_activity, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCropBinding bind(@NonNull View rootView) {
        // id always holds the latest lookup's id, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
        // The view under id cancelTv is bound as an ImageView into cancelView; the field names
        // don't follow the ids.
        id = R.id.cancelTv;
        ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
        if (cancelView == null) {
            break missingId;
        }
        id = R.id.cropContainer;
        FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
        if (cropContainer == null) {
            break missingId;
        }
        // The root is cast, not looked up, so a root of another type fails with ClassCastException
        // instead of the missing-view error.
        ConstraintLayout mainCl = (ConstraintLayout) rootView;
        id = R.id.saveTv;
        TextView saveView = ViewBindings.findChildViewById(rootView, id);
        if (saveView == null) {
            break missingId;
        }
        return new ImageCropBinding((ConstraintLayout) rootView, cancelView, cropContainer,
                mainCl, saveView);
        }
        // getResourceName gives the id's fully qualified package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

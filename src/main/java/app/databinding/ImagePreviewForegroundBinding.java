/*
 * Declares the data-binding holder for the image preview foreground layout. It exposes the root
 * ConstraintLayout, an image view, an indicator view and an exit text view. It defines no
 * variables. The static inflate and bind methods go through ViewDataBinding with the
 * common_image_preview_foreground resource and return the concrete subclass, which fills the
 * fields and styles the exit text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.ui.view.SexyIndicatorView;
import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePreviewForegroundBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SexyIndicatorView indicator;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView exitView;

    /**
     * The parameter order is root, image, indicator, exit, which differs from the field
     * declaration order. Implementations must pass views in this order.
     */
    public ImagePreviewForegroundBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, ImageView imageView,
            SexyIndicatorView indicator, TextView exitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.indicator = indicator;
        this.exitView = exitView;
    }

    @NonNull
    public static ImagePreviewForegroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImagePreviewForegroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImagePreviewForegroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the matching binding. The cast relies on
        // the resource belonging to this type.
        return (ImagePreviewForegroundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_image_preview_foreground,
                root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout.
     */
    public static ImagePreviewForegroundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImagePreviewForegroundBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImagePreviewForegroundBinding) ViewDataBinding.bind(component, view, R.layout.common_image_preview_foreground);
    }

    @Deprecated
    @NonNull
    public static ImagePreviewForegroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and the given component, leaving the root unattached.
        return (ImagePreviewForegroundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_image_preview_foreground, null, false, component);
    }
}

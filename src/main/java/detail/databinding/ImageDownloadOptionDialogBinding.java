/*
 * Holds references to the ten views of the image_download_option_dialog layout and the bindable
 * ImageDownloadOptionDialog variable, and gives static inflate and bind entry points. The short
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass the layout id to ViewDataBinding so it builds the binding class for that layout. Storing
 * the variable and scheduling a rebind are left to the abstract setViewModel.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.imagedownload.ImageDownloadOptionDialog;

public abstract class ImageDownloadOptionDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout secondOptionContainer;
    @NonNull
    public final TextView secondOptionText;
    @NonNull
    public final ImageView firstOptionIcon;
    @NonNull
    public final ImageView secondOptionIcon;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LinearLayout actionContainer;
    /**
     * Typed as plain View, so only View methods are available on the divider.
     */
    @NonNull
    public final View divider;

    /**
     * Holds an ImageDownloadOptionDialog instance under the viewModel variable; getViewModel
     * returns it exactly as setViewModel stored it.
     */
    @Bindable
    public ImageDownloadOptionDialog mViewModel;

    /**
     * Each view is stored as given; the subclass must pass them in this parameter order from its
     * bindings array.
     */
    public ImageDownloadOptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout optionsContainer, TextView titleText, LinearLayout secondOptionContainer, TextView secondOptionText, ImageView firstOptionIcon, ImageView secondOptionIcon, FrameLayout overlayLayout, LinearLayout bottomContainer, LinearLayout actionContainer, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsContainer = optionsContainer;
        this.titleText = titleText;
        this.secondOptionContainer = secondOptionContainer;
        this.secondOptionText = secondOptionText;
        this.firstOptionIcon = firstOptionIcon;
        this.secondOptionIcon = secondOptionIcon;
        this.overlayLayout = overlayLayout;
        this.bottomContainer = bottomContainer;
        this.actionContainer = actionContainer;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable ImageDownloadOptionDialog viewModel);
    @Nullable
    public ImageDownloadOptionDialog getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ImageDownloadOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageDownloadOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ImageDownloadOptionDialogBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageDownloadOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here with the same layout id, so each returns the binding for
        // image_download_option_dialog.
        return ViewDataBinding.<ImageDownloadOptionDialogBinding>inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.image_download_option_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ImageDownloadOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ImageDownloadOptionDialogBinding>inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.image_download_option_dialog, null, false, component);
    }
    @Deprecated
    public static ImageDownloadOptionDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImageDownloadOptionDialogBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.image_download_option_dialog);
    }
}

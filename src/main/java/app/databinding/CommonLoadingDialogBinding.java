/*
 * Gives typed access to the loading dialog layout: a ConstraintLayout root holding an icon and a
 * text. inflate creates the tree and calls bind, which checks that both children exist and builds
 * the holder. Root and container refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLoadingDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final TextView loadingText;

    public CommonLoadingDialogBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull ImageView loadingIcon,
            @NonNull TextView loadingText) {
        this.root = root;
        this.container = container;
        this.loadingIcon = loadingIcon;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the parent's layout parameters
        // apply. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;
        ImageView loadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.commonLoadingIc);
        // The icon is checked before the text. A missing one raises a NullPointerException
        // carrying its resource name.
        if (loadingIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.commonLoadingIc)));
        }
        TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.commonLoadingTv);
        // Reached only when the icon was found.
        if (loadingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.commonLoadingTv)));
        }
        return new CommonLoadingDialogBinding((ConstraintLayout) rootView, container,
                loadingIcon, loadingText);
    }
}

/*
 * Wraps the loading-indicator list layout. The inflate methods create the view tree and pass it to
 * bind, which looks up the progress bar by id and builds this holder of typed view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonListLoadingLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * When the holder is built through bind, root and container are the same view.
     */
    public CommonListLoadingLayoutBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand, so the parent still supplies
        // layout parameters. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.common_list_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListLoadingLayoutBinding bind(@NonNull View rootView) {
        // The root view itself must be a FrameLayout, or the cast throws ClassCastException. It
        // serves as both root and container.
        FrameLayout container = (FrameLayout) rootView;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.common_list_loading_layout_pb);
        // A layout without the progress bar id fails at once with a NullPointerException whose
        // message carries the missing resource name.
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.common_list_loading_layout_pb)));
        }
        return new CommonListLoadingLayoutBinding((FrameLayout) rootView, container, progressBar);
    }
}

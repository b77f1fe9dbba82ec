/*
 * View binding for the toast layout, a FrameLayout root holding commonToastTv. inflate and
 * inflateWithAttach inflate the layout, optionally add it to the parent, then call bind, which
 * finds the text view and builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;

public final class ToastLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout commonToastLayout;
    @NonNull
    public final TextView commonToastTv;
    public ToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout commonToastLayout, @NonNull TextView commonToastTv) {
        this.rootView = rootView;
        this.commonToastLayout = commonToastLayout;
        this.commonToastTv = commonToastTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
       return inflateWithAttach(inflater, null, false);
    }
    @NonNull
    public static ToastLayoutBinding inflateWithAttach(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent, boolean attachToParent) {
       // Inflated against the parent for layout params but not attached; addView attaches it when
       // asked.
       final var rootView = inflater.inflate(R.layout.common_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ToastLayoutBinding bind(@NonNull View rootView) {
       // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
       // before the child lookup.
       final var frameLayout = (FrameLayout)rootView;
       int id;
       id = R.id.commonToastTv;
        final var commonToastTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
       // A missing text view throws NullPointerException with the view's resource name appended to
       // the message.
       if (commonToastTv == null) {
        final var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
       }
       // The root is passed twice, so rootView and commonToastLayout are the same FrameLayout.
       return new ToastLayoutBinding(frameLayout, frameLayout, commonToastTv);
    }
}

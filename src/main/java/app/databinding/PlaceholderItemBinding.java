/*
 * View binding for a placeholder item whose layout root is itself the placeholder view.
 * inflateWithAttach inflates the layout, optionally adds the root to the parent, and hands it to
 * bind. bind checks only for null and looks up no children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;

public final class PlaceholderItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View placeholderView;
    public PlaceholderItemBinding(@NonNull View rootView, @NonNull View placeholderView) {
        this.rootView = rootView;
        this.placeholderView = placeholderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
       return inflateWithAttach(inflater, null, false);
    }
    @NonNull
    public static PlaceholderItemBinding inflateWithAttach(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent, boolean attachToParent) {
       final var rootView = inflater.inflate(R.layout.common_placeholder_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PlaceholderItemBinding bind(@NonNull View rootView) {
       // A null root fails here with the message rootView, before any binding is built.
       if (rootView == null) {
        throw new NullPointerException("rootView");
       }

       final var view = rootView;
       // The same view fills both rootView and placeholderView, so the two fields refer to one
       // object.
       return new PlaceholderItemBinding(rootView, view);
    }
}

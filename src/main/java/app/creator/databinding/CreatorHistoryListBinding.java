/*
 * Holds typed references to the history list layout: a FrameLayout root, a content frame and a
 * RecyclerView. bind looks each child up by id and fails fast when one is missing; the inflate
 * overloads inflate the layout and pass the result to bind.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.creator.impl.R;

public final class CreatorHistoryListBinding
implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout rootLayout;

    public CreatorHistoryListBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame, @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootLayout) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static CreatorHistoryListBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so after a failed lookup it holds the id of the
        // missing view and the exception names that view.
        int id = R.id.contentLayout;
        FrameLayout frameLayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The root is used as both rootFrame and rootLayout, and the cast assumes the
                // layout's root is a FrameLayout.
                FrameLayout frameLayout2 = (FrameLayout)view;
                return new CreatorHistoryListBinding(frameLayout2, frameLayout, recyclerView, frameLayout2);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CreatorHistoryListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CreatorHistoryListBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CreatorHistoryListBinding inflate(@NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the view can be bound afterwards, then adds it to the
        // parent only when asked; the parent still supplies layout params.
        View view = layoutInflater.inflate(R.layout.creator_history_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CreatorHistoryListBinding.bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}

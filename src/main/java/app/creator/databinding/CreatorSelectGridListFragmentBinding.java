/*
 * Plain view binding for the grid list layout. inflate creates the view tree, and bind looks up
 * the RecyclerView by id and fails at once if it is absent. The root FrameLayout is exposed twice,
 * as rootView for getRoot and as rootContainer.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.creator.impl.R;

public final class CreatorSelectGridListFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout rootContainer;

    /**
     * bind passes the same FrameLayout instance as both rootView and rootContainer.
     */
    public CreatorSelectGridListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rootContainer = rootContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CreatorSelectGridListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CreatorSelectGridListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is handled by hand. Inflating with false makes the inflater return the
        // layout root rather than the parent, so bind receives the FrameLayout.
        View view = layoutInflater.inflate(R.layout.creator_select_grid_list_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CreatorSelectGridListFragmentBinding bind(@NonNull View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        // A missing view throws with its resource name, so a layout that lacks the recyclerView id
        // fails on the first bind.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root itself must be a FrameLayout; any other type throws ClassCastException at this
        // cast.
        FrameLayout frameLayout = (FrameLayout) view;
        return new CreatorSelectGridListFragmentBinding(frameLayout, recyclerView, frameLayout);
    }
}

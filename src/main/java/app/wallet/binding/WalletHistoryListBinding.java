/*
 * Binds the wallet_history_list_fragment layout with plain view binding and no observable data.
 * inflate produces a root FrameLayout, bind looks up the one required RecyclerView beneath it, and
 * the result holds both. The same root is exposed twice, as rootLayout and as container, and
 * getRoot returns it.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.wallet.impl.ResourceIds;

public final class WalletHistoryListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    public WalletHistoryListBinding(@NonNull FrameLayout rootLayout, @NonNull RecyclerView recyclerView
            , @NonNull FrameLayout container
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WalletHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies layout params and the
        // view is added by hand afterwards; passing attachToParent true therefore requires a
        // non-null parent.
        View root = inflater.inflate(ResourceIds.layout.wallet_history_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletHistoryListBinding bind(@NonNull View root) {

        int id;
        // The labelled block exits early when a view is absent, so one throw at the end serves
        // every lookup. id is set before each lookup, so the message names the view that was
        // missing.
        missingId: {
            id = ResourceIds.ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout, or this cast throws ClassCastException.
            return new WalletHistoryListBinding((FrameLayout) root, recyclerView, (FrameLayout) root);
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Holds typed references into the layout shown at the end of a list when no more items can load:
 * the root LinearLayout, two dividers and a text view. The inflate methods build the tree and pass
 * it to bind. bind finds each child by id, checking the first divider, then the second, then the
 * text. It stops with a NullPointerException naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelneren.moss.common.util.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonListNoMoreItemsLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextView noMoreItemsContent;

    @NonNull
    public final LinearLayout container;

    /**
     * The parameter order puts container before noMoreItemsContent, unlike the field order, so
     * callers must follow the parameter list. bind passes the root view as both root and
     * container.
     */
    public CommonListNoMoreItemsLayoutBinding(@NonNull LinearLayout root,
            @NonNull View divider, @NonNull View secondDivider, @NonNull LinearLayout container,
            @NonNull TextView noMoreItemsContent) {
        this.root = root;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.noMoreItemsContent = noMoreItemsContent;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonListNoMoreItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListNoMoreItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so the parent's layout parameters
        // still apply. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.common_list_no_more_items_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListNoMoreItemsLayoutBinding bind(@NonNull View rootView) {
        // The dividers are looked up first. A missing divider aborts before the text view is
        // checked.
        View divider = ViewBindings.findChildViewById(rootView, R.id.common_list_no_more_items_layout_divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.common_list_no_more_items_layout_divider)));
        }
        View secondDivider = ViewBindings.findChildViewById(rootView, R.id.common_list_no_more_items_layout_divider_2);
        if (secondDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.common_list_no_more_items_layout_divider_2)));
        }
        // The root itself must be a LinearLayout, or the cast throws ClassCastException. It
        // doubles as the container.
        LinearLayout noMoreItems = (LinearLayout) rootView;
        // The text view carries a different id naming scheme from the dividers. The exception
        // message shows whichever id is missing.
        TextView noMoreItemsContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.noMoreItemsContentTv);
        if (noMoreItemsContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.noMoreItemsContentTv)));
        }
        return new CommonListNoMoreItemsLayoutBinding((LinearLayout) rootView, divider,
                secondDivider, noMoreItems, noMoreItemsContent);
    }
}

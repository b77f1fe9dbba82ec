package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pelneren.moss.business.feed.impl.FeedResources;

/**
 * Abstract binding for the unsupported-client-version card; the subclass supplies the setters and
 * the static factories choose the layout.
 */
public abstract class UnsupportedClientVersionCardBinding extends S2.E_2 {

    public UnsupportedClientVersionCardBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, CardView cardView,
                                               LinearLayout feedUnsupportedClientVersionCardLyt,
                                               TextView tipsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.feedUnsupportedClientVersionCardLyt = feedUnsupportedClientVersionCardLyt;
        this.tipsTitle = tipsTitle;
    }

    /**
     * Only stores the value in the subclass; it sets no dirty bit and requests no rebind, so a new
     * title does not reach any view by itself.
     */
    public abstract void setTitle(@l.P_2 String title);

    public abstract void setMessage(@l.P_2 String message);

    @l.P_2
    public String getTitle() {
        return title;
    }

    @l.P_2
    public String getMessage() {
        return message;
    }

    @Deprecated
    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @l.P_2 ViewGroup root,
                                                              boolean attachToRoot,
                                                              @l.P_2 Object component) {
        // The cast assumes the inflated layout produces this binding type; a different layout id
        // would fail here.
        return (UnsupportedClientVersionCardBinding) S2.E_2.g0(inflater, FeedResources.layout.feed_unsupported_client_version_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @l.P_2 Object component) {
        // Inflates with no parent and without attaching; the caller adds the root view itself.
        return (UnsupportedClientVersionCardBinding) S2.E_2.g0(inflater, FeedResources.layout.feed_unsupported_client_version_card, null, false, component);
    }

    @Deprecated
    public static UnsupportedClientVersionCardBinding bind(@NonNull View view,
                                                           @l.P_2 Object component) {
        // Binds an already inflated view; the view must come from the card layout named here.
        return (UnsupportedClientVersionCardBinding) S2.E_2.o(component, view, FeedResources.layout.feed_unsupported_client_version_card);
    }

    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @l.P_2 ViewGroup root,
                                                              boolean attachToRoot) {
        // The overloads without a component pass the default component from S2.m_2.i().
        return inflate(inflater, root, attachToRoot, S2.m_2.i());
    }

    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, S2.m_2.i());
    }

    public static UnsupportedClientVersionCardBinding bind(@NonNull View view) {
        return bind(view, S2.m_2.i());
    }

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout feedUnsupportedClientVersionCardLyt;

    @NonNull
    public final TextView tipsTitle;

    @S2.c_2
    public String title;

    @S2.c_2
    public String message;

}

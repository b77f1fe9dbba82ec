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
public abstract class UnsupportedClientVersionCardBinding extends androidx.databinding.ViewDataBinding {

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
        return (UnsupportedClientVersionCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, FeedResources.layout.feed_unsupported_client_version_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @l.P_2 Object component) {
        // Inflates with no parent and without attaching; the caller adds the root view itself.
        return (UnsupportedClientVersionCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, FeedResources.layout.feed_unsupported_client_version_card, null, false, component);
    }

    @Deprecated
    public static UnsupportedClientVersionCardBinding bind(@NonNull View view,
                                                           @l.P_2 Object component) {
        // Binds an already inflated view; the view must come from the card layout named here.
        return (UnsupportedClientVersionCardBinding) androidx.databinding.ViewDataBinding.bind(component, view, FeedResources.layout.feed_unsupported_client_version_card);
    }

    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @l.P_2 ViewGroup root,
                                                              boolean attachToRoot) {
        // The overloads without a component pass the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UnsupportedClientVersionCardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout feedUnsupportedClientVersionCardLyt;

    @NonNull
    public final TextView tipsTitle;

    @androidx.databinding.Bindable
    public String title;

    @androidx.databinding.Bindable
    public String message;

}

/*
 * Declares the typed handle for the feed_unsupported_client_version_card layout: a CardView root,
 * a LinearLayout and a title TextView, plus two bindable strings, title and message. The setters
 * are abstract, so the subclass decides whether a string reaches a view; the getters only return
 * the public fields. Every inflate and bind overload goes through the data binding runtime with
 * this layout id and casts the result to this type.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;


public abstract class UnsupportedClientVersionCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The three views are stored as passed, and the local field count goes to the superclass,
     * where it sizes the observer slots.
     */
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
     * Both setters are abstract; the getters below report whatever the fields hold, whether or not
     * a subclass applies it to the views.
     */
    public abstract void setTitle(@androidx.annotation.Nullable String title);

    public abstract void setMessage(@androidx.annotation.Nullable String message);

    @androidx.annotation.Nullable
    public String getTitle() {
        return title;
    }

    @androidx.annotation.Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Deprecated overload taking the component as Object; the cast throws ClassCastException if
     * the layout maps to another binding class.
     */
    @Deprecated
    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @androidx.annotation.Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @androidx.annotation.Nullable Object component) {
        return (UnsupportedClientVersionCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_unsupported_client_version_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @androidx.annotation.Nullable Object component) {
        return (UnsupportedClientVersionCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelneren.moss.business.feed.impl.R.layout.feed_unsupported_client_version_card, null, false, component);
    }

    /**
     * Wraps an existing view of this layout instead of inflating a new one.
     */
    @Deprecated
    public static UnsupportedClientVersionCardBinding bind(@NonNull View view,
                                                           @androidx.annotation.Nullable Object component) {
        return (UnsupportedClientVersionCardBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.pelneren.moss.business.feed.impl.R.layout.feed_unsupported_client_version_card);
    }

    @NonNull
    public static UnsupportedClientVersionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @androidx.annotation.Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // The overloads without a component pass the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, using the default component.
     */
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

    /**
     * tipsTitle is the only TextView field; message has no view field of its own in this class.
     */
    @NonNull
    public final TextView tipsTitle;

    /**
     * Public as well as bindable, so direct writes bypass the setters.
     */
    @androidx.databinding.Bindable
    public String title;

    @androidx.databinding.Bindable
    public String message;

}

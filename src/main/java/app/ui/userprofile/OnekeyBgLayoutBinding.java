/*
 * Binds the one-key background layout to typed final fields. inflate turns the layout into a view
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it couldn't find.
 * The root must be a ConstraintLayout and is stored as both rootView and backgroundLayout. Besides
 * the root, the binding holds five Guidelines and five ImageViews.
 */
package app.ui.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.business.user.impl.R;

public final class OnekeyBgLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideCenter;

    /**
     * Always the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final ImageView onekeyBgIv;

    @NonNull
    public final ImageView onekeyGradientIv;

    @NonNull
    public final ImageView onekeyTitleIv;

    @NonNull
    public final ImageView onekeyTopRightIv;

    /**
     * The parameters come in a different order from the field declarations, and the five
     * Guidelines share one type, so a swapped argument still compiles; callers must follow this
     * signature exactly.
     */
    public OnekeyBgLayoutBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView closeView, @NonNull Guideline guideStart,
                                  @NonNull Guideline guideEnd,
                                  @NonNull Guideline guideTop,
                                  @NonNull Guideline guideBottom, @NonNull Guideline guideCenter,
                                  @NonNull ConstraintLayout backgroundLayout,
                                  @NonNull ImageView onekeyBgLayoutIv,
                                  @NonNull ImageView onekeyBgLayoutOnekeyLoginGradientBgIv,
                                  @NonNull ImageView onekeyBgLayoutOnekeyTitleIv,
                                  @NonNull ImageView onekeyBgLayoutOnekeyTopRightBgIv) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.guideTop = guideTop;
        this.guideBottom = guideBottom;
        this.guideCenter = guideCenter;
        this.backgroundLayout = backgroundLayout;
        // Long parameter names taken from the layout ids are stored under shorter fields; for
        // example, onekeyBgLayoutOnekeyLoginGradientBgIv becomes onekeyGradientIv.
        this.onekeyBgIv = onekeyBgLayoutIv;
        this.onekeyGradientIv = onekeyBgLayoutOnekeyLoginGradientBgIv;
        this.onekeyTitleIv = onekeyBgLayoutOnekeyTitleIv;
        this.onekeyTopRightIv = onekeyBgLayoutOnekeyTopRightBgIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnekeyBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnekeyBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater use the parent for layout params
        // while still returning the layout's own root, which bind requires; attaching afterwards
        // gives the same tree.
        View root = inflater.inflate(R.layout.onekey_bg_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnekeyBgLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
        // Views are checked in this fixed order; if several are missing, only the first one
        // reached is reported.
        id = R.id.closeIv;
        ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
        if (closeIv == null) {
            break missingId;
        }
        id = R.id.guide;
        Guideline guide = ViewBindings.findChildViewById(rootView, id);
        if (guide == null) {
            break missingId;
        }
        id = R.id.guide1;
        Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
        if (guide1 == null) {
            break missingId;
        }
        id = R.id.guide2;
        Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
        if (guide2 == null) {
            break missingId;
        }
        id = R.id.guide3;
        Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
        if (guide3 == null) {
            break missingId;
        }
        id = R.id.guide4;
        Guideline guide4 = ViewBindings.findChildViewById(rootView, id);
        if (guide4 == null) {
            break missingId;
        }
        // The root is cast, not looked up, so a root of another type fails with ClassCastException
        // rather than the missing-view error.
        ConstraintLayout onekeyBgLayout = (ConstraintLayout) rootView;

        id = R.id.onekey_bg_layout_iv;
        ImageView onekeyBgLayoutIv = ViewBindings.findChildViewById(rootView, id);
        if (onekeyBgLayoutIv == null) {
            break missingId;
        }

        // The gradient image is the only lookup whose id carries a login segment; the field that
        // receives it is onekeyGradientIv.
        id = R.id.onekey_bg_layout_onekey_login_gradient_bg_iv;
        ImageView onekeyBgLayoutOnekeyLoginGradientBgIv =
                ViewBindings.findChildViewById(rootView, id);
        if (onekeyBgLayoutOnekeyLoginGradientBgIv == null) {
            break missingId;
        }

        id = R.id.onekey_bg_layout_onekey_title_iv;
        ImageView onekeyBgLayoutOnekeyTitleIv = ViewBindings.findChildViewById(rootView, id);
        if (onekeyBgLayoutOnekeyTitleIv == null) {
            break missingId;
        }

        id = R.id.onekey_bg_layout_onekey_top_right_bg_iv;
        ImageView onekeyBgLayoutOnekeyTopRightBgIv = ViewBindings.findChildViewById(rootView, id);
        if (onekeyBgLayoutOnekeyTopRightBgIv == null) {
            break missingId;
        }

        // Guidelines are matched by position: guide becomes guideStart, guide1 guideEnd, guide2
        // guideTop, guide3 guideBottom and guide4 guideCenter, so the field names don't follow the
        // id suffixes.
        return new OnekeyBgLayoutBinding((ConstraintLayout) rootView, closeIv, guide, guide1, guide2,
                guide3, guide4, onekeyBgLayout, onekeyBgLayoutIv,
                onekeyBgLayoutOnekeyLoginGradientBgIv, onekeyBgLayoutOnekeyTitleIv,
                onekeyBgLayoutOnekeyTopRightBgIv);
        }

        // getResourceName yields the fully qualified package:type/entry form of the id; the
        // failure surfaces as a NullPointerException, not as a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

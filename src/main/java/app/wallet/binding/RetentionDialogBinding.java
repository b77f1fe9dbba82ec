/*
 * Holds direct references to the views of the wallet_retention_dialog layout, so callers can reach
 * them without repeated lookups. The inflate overloads inflate that layout and pass the new root
 * to bind. bind finds each required child by ID, throws on the first one missing, and hands
 * everything to the constructor. Every field is final and set once. The same ConstraintLayout
 * instance ends up in both root and container, so getRoot and container always give one view.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.wallet.impl.ResourceIds;

/**
 * View binding for the {@code wallet_retention_dialog} layout.
 */
public final class RetentionDialogBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot; bind fills it with the view passed in, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView claimOfferBtn;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final FrameLayout materialImageContainer;

    @NonNull
    public final ImageView materialImageIv;

    @NonNull
    public final TextView noThanksBtn;

    @NonNull
    public final LinearLayout packageInfoContainer;

    @NonNull
    public final TextView packageName;

    @NonNull
    public final TextView packagePeriod;

    @NonNull
    public final TextView packagePrice;

    @NonNull
    public final LinearLayout retCard;

    @NonNull
    public final TextView retentionDesc;

    @NonNull
    public final TextView retentionTimerText;

    @NonNull
    public final TextView retentionTitle;

    @NonNull
    public final LinearLayout timerContainer;

    // Same view as the root.
    @NonNull
    public final ConstraintLayout container;

    /**
     * Bound in bind from the view with ID wallet_retention_dialog_fl_2. The field name does not
     * match that ID, so search by the ID when changing the layout.
     */
    @NonNull
    public final FrameLayout dialogFrame;

    /**
     * Bound from wallet_retention_dialog_lyt_2; dialogLyt3 and dialogLyt4 likewise come from the
     * _lyt_3 and _lyt_4 IDs.
     */
    @NonNull
    public final LinearLayout dialogLyt2;

    @NonNull
    public final LinearLayout dialogLyt3;

    @NonNull
    public final LinearLayout dialogLyt4;

    /**
     * Bound from wallet_retention_dialog_timerContainer_lottie, not from an ID named timerLottie.
     */
    @NonNull
    public final LottieAnimationView timerLottie;

    /**
     * Bound from wallet_retention_dialog_view_3, and view4 from wallet_retention_dialog_view_4.
     * Both are typed as plain View, so any widget type in the layout fits.
     */
    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final ImageView webpAnimationIv;

    /**
     * Stores each view as given, with no null or identity checks. bind is the path that guarantees
     * every argument is present and that root and container are the same object, so direct callers
     * must keep those rules themselves.
     */
    public RetentionDialogBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView claimOfferBtn,
        @NonNull ImageView closeBtn,
        @NonNull FrameLayout materialImageContainer,
        @NonNull ImageView materialImageIv,
        @NonNull TextView noThanksBtn,
        @NonNull LinearLayout packageInfoContainer,
        @NonNull TextView packageName,
        @NonNull TextView packagePeriod,
        @NonNull TextView packagePrice,
        @NonNull LinearLayout retCard,
        @NonNull TextView retentionDesc,
        @NonNull TextView retentionTimerText,
        @NonNull TextView retentionTitle,
        @NonNull LinearLayout timerContainer,
        @NonNull ConstraintLayout container,
        @NonNull FrameLayout dialogFrame,
        @NonNull LinearLayout dialogLyt2,
        @NonNull LinearLayout dialogLyt3,
        @NonNull LinearLayout dialogLyt4,
        @NonNull LottieAnimationView timerLottie,
        @NonNull View view3,
        @NonNull View view4,
        @NonNull ImageView webpAnimationIv
    ) {
        this.root = root;
        this.claimOfferBtn = claimOfferBtn;
        this.closeBtn = closeBtn;
        this.materialImageContainer = materialImageContainer;
        this.materialImageIv = materialImageIv;
        this.noThanksBtn = noThanksBtn;
        this.packageInfoContainer = packageInfoContainer;
        this.packageName = packageName;
        this.packagePeriod = packagePeriod;
        this.packagePrice = packagePrice;
        this.retCard = retCard;
        this.retentionDesc = retentionDesc;
        this.retentionTimerText = retentionTimerText;
        this.retentionTitle = retentionTitle;
        this.timerContainer = timerContainer;
        this.container = container;
        this.dialogFrame = dialogFrame;
        this.dialogLyt2 = dialogLyt2;
        this.dialogLyt3 = dialogLyt3;
        this.dialogLyt4 = dialogLyt4;
        this.timerLottie = timerLottie;
        this.view3 = view3;
        this.view4 = view4;
        this.webpAnimationIv = webpAnimationIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Builds the error for a lookup that came back null but does not throw it; each caller in bind
     * throws it. getResourceName turns the numeric id into its full resource name, so a missing
     * close button gives a message ending in id/closeBtn. An id with no resource at all makes
     * getResourceName throw Resources.NotFoundException instead.
     */
    private static NullPointerException nullViewException(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Bind a view hierarchy rooted at {@code rootView} into a new binder instance.
     *
     * @param rootView the rootView of the view hierarchy
     * @return a new binder instance
     * @throws NullPointerException if a required view was not found
     */
    @NonNull
    public static RetentionDialogBinding bind(@NonNull View rootView) {
        // View `R.id.claimOfferBtn`
        int id = ResourceIds.ViewIds.claimOfferBtn;
        // findChildViewById searches the descendants of rootView for this id, and a null result
        // means the layout lacks the view. bind stops at the first such miss, so later views are
        // never looked up. The id variable is reused for every lookup so that the throw reports
        // the one that failed.
        TextView claimOfferBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (claimOfferBtn == null) throw nullViewException(rootView, id);

        // View `R.id.closeBtn`
        id = ResourceIds.ViewIds.closeBtn;
        ImageView closeBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (closeBtn == null) throw nullViewException(rootView, id);

        // View `R.id.materialImageContainer`
        id = ResourceIds.ViewIds.materialImageContainer;
        FrameLayout materialImageContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (materialImageContainer == null) throw nullViewException(rootView, id);

        // View `R.id.materialImageIv`
        id = ResourceIds.ViewIds.materialImageIv;
        ImageView materialImageIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (materialImageIv == null) throw nullViewException(rootView, id);

        // View `R.id.noThanksBtn`
        id = ResourceIds.ViewIds.noThanksBtn;
        TextView noThanksBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (noThanksBtn == null) throw nullViewException(rootView, id);

        // View `R.id.packageInfoContainer`
        id = ResourceIds.ViewIds.packageInfoContainer;
        LinearLayout packageInfoContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (packageInfoContainer == null) throw nullViewException(rootView, id);

        // View `R.id.packageName`
        id = ResourceIds.ViewIds.packageName;
        TextView packageName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (packageName == null) throw nullViewException(rootView, id);

        // View `R.id.packagePeriod`
        id = ResourceIds.ViewIds.packagePeriod;
        TextView packagePeriod = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (packagePeriod == null) throw nullViewException(rootView, id);

        // View `R.id.packagePrice`
        id = ResourceIds.ViewIds.packagePrice;
        TextView packagePrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (packagePrice == null) throw nullViewException(rootView, id);

        // View `R.id.retCard`
        id = ResourceIds.ViewIds.retCard;
        LinearLayout retCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (retCard == null) throw nullViewException(rootView, id);

        // View `R.id.retentionDesc`
        id = ResourceIds.ViewIds.retentionDesc;
        TextView retentionDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (retentionDesc == null) throw nullViewException(rootView, id);

        // View `R.id.retentionTimerText`
        id = ResourceIds.ViewIds.retentionTimerText;
        TextView retentionTimerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (retentionTimerText == null) throw nullViewException(rootView, id);

        // View `R.id.retentionTitle`
        id = ResourceIds.ViewIds.retentionTitle;
        TextView retentionTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (retentionTitle == null) throw nullViewException(rootView, id);

        // View `R.id.timerContainer`
        id = ResourceIds.ViewIds.timerContainer;
        LinearLayout timerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (timerContainer == null) throw nullViewException(rootView, id);

        // The root itself is not looked up. It must already be a ConstraintLayout, or this cast
        // throws ClassCastException after all earlier lookups have succeeded.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // View `R.id.wallet_retention_dialog_fl_2`
        id = ResourceIds.ViewIds.wallet_retention_dialog_fl_2;
        FrameLayout dialogFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dialogFrame == null) throw nullViewException(rootView, id);

        // View `R.id.wallet_retention_dialog_lyt_2`
        id = ResourceIds.ViewIds.wallet_retention_dialog_lyt_2;
        LinearLayout dialogLyt2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dialogLyt2 == null) throw nullViewException(rootView, id);

        // View `R.id.wallet_retention_dialog_lyt_3`
        id = ResourceIds.ViewIds.wallet_retention_dialog_lyt_3;
        LinearLayout dialogLyt3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dialogLyt3 == null) throw nullViewException(rootView, id);

        // View `R.id.wallet_retention_dialog_lyt_4`
        id = ResourceIds.ViewIds.wallet_retention_dialog_lyt_4;
        LinearLayout dialogLyt4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dialogLyt4 == null) throw nullViewException(rootView, id);

        // View `R.id.wallet_retention_dialog_timerContainer_lottie`
        id = ResourceIds.ViewIds.wallet_retention_dialog_timerContainer_lottie;
        LottieAnimationView timerLottie = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (timerLottie == null) throw nullViewException(rootView, id);

        // View `R.id.wallet_retention_dialog_view_3`
        id = ResourceIds.ViewIds.wallet_retention_dialog_view_3;
        View view3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (view3 == null) throw nullViewException(rootView, id);

        // View `R.id.wallet_retention_dialog_view_4`
        id = ResourceIds.ViewIds.wallet_retention_dialog_view_4;
        View view4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (view4 == null) throw nullViewException(rootView, id);

        // View `R.id.webpAnimationIv`
        id = ResourceIds.ViewIds.webpAnimationIv;
        ImageView webpAnimationIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (webpAnimationIv == null) throw nullViewException(rootView, id);

        // The cast root is passed twice, as root and as container, so both fields refer to one
        // view. The argument order must match the constructor's parameters exactly: neighbouring
        // parameters share types, so a swap would still compile and bind the wrong view.
        return new RetentionDialogBinding(
            container,
            claimOfferBtn,
            closeBtn,
            materialImageContainer,
            materialImageIv,
            noThanksBtn,
            packageInfoContainer,
            packageName,
            packagePeriod,
            packagePrice,
            retCard,
            retentionDesc,
            retentionTimerText,
            retentionTitle,
            timerContainer,
            container,
            dialogFrame,
            dialogLyt2,
            dialogLyt3,
            dialogLyt4,
            timerLottie,
            view3,
            view4,
            webpAnimationIv
        );
    }

    /**
     * Inflate and bind a new instance of {@link RetentionDialogBinding}.
     *
     * @param inflater layout inflater
     * @return a new binder instance
     */
    @NonNull
    public static RetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind a new instance of {@link RetentionDialogBinding}.
     *
     * @param inflater layout inflater
     * @param container view where the layout will be bind to to make layout params work
     * @param attachToParent whether or not to attach the layout to the container view
     * @return a new binder instance
     */
    @NonNull
    public static RetentionDialogBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater would otherwise return
        // the parent rather than the new view, and bind needs the layout's own root. The container
        // still supplies layout params during inflation. The view is then added by hand when
        // attachToParent is true, which requires a non-null container.
        View view = inflater.inflate(ResourceIds.layout.wallet_retention_dialog, container, false);
        if (attachToParent) {
            container.addView(view);
        }

        // Any missing child in the inflated layout surfaces here as the NullPointerException from
        // bind.
        return bind(view);
    }
}

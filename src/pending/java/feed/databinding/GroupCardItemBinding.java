/*
 * Declares the abstract binding for the group card item layout. It holds one final reference per
 * view, covering the card, cover, icons, price and tag texts, follow button and footer. It also
 * has three bindable variables: GroupItemData, GroupItemHandler and GroupClickHandler. Every
 * static bindCardView and inflateCard overload reaches ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with one layout id, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the views into the constructor
 * and implements the three setters that schedule refreshes.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.uikit.widget.CommonButton;

import feed.home.binder.GroupCardBinder.GroupClickHandler;
import feed.home.binder.GroupCardBinder.GroupItemData;
import feed.home.binder.GroupCardBinder.GroupItemHandler;

public abstract class GroupCardItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    /**
     * In GroupCardItemBindingImpl this sets dirty bit 0x4 and requests a rebind, which recomputes
     * the follow button and the load-state views.
     */
    public abstract void setItemHandler(@androidx.annotation.Nullable GroupItemHandler arg0);

    /**
     * Each of the 19 view arguments is stored once in a final field. The parameter order, not the
     * field declaration order, is what subclasses follow. Several arguments share a type (five
     * ImageView, four TextView, three FrameLayout, three LinearLayout), so a swapped pair would
     * compile and bind the wrong view.
     */
    public GroupCardItemBinding(Object _bindingComponent, View root, int _localFieldCount, ImageView groupAvatarIv, TextView titleText, CardView cardView, ImageView creditsIcon, FrameLayout cardViewFl, FrameLayout cardViewFl2, LinearLayout cardViewLyt, ImageView coverImage, ImageView hotIconIv, TextView priceText, TextView priceTv, TextView tagText, ConstraintLayout rootLayout, LinearLayout feedTemRibbon, ConstraintLayout coverContentLayout, FrameLayout badgeLayout, CommonButton followBtn, ImageView footerIconIv, LinearLayout footerLyt) {
        super(_bindingComponent, root, _localFieldCount);
        this.groupAvatarIv = groupAvatarIv;
        this.titleText = titleText;
        this.cardView = cardView;
        this.creditsIcon = creditsIcon;
        this.cardViewFl = cardViewFl;
        this.cardViewFl2 = cardViewFl2;
        this.cardViewLyt = cardViewLyt;
        this.coverImage = coverImage;
        this.hotIconIv = hotIconIv;
        this.priceText = priceText;
        this.priceTv = priceTv;
        this.tagText = tagText;
        this.rootLayout = rootLayout;
        this.feedTemRibbon = feedTemRibbon;
        this.coverContentLayout = coverContentLayout;
        this.badgeLayout = badgeLayout;
        this.followBtn = followBtn;
        this.footerIconIv = footerIconIv;
        this.footerLyt = footerLyt;
    }

    @NonNull
    public final ImageView groupAvatarIv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Deprecated
    public static GroupCardItemBinding bindCardView(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds a view that is already inflated instead of inflating one. The result is cast to
        // this type, tied to the group card item layout id.
        return (GroupCardItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.feed_template_group_card_item);
    }

    /**
     * Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    public static GroupCardItemBinding bindCardView(@NonNull View view) {
        return bindCardView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupCardItemBinding inflateCard(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup viewgroup, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // The only overload that passes a caller's parent and attach flag through. The
        // three-argument overload delegates here with the default component.
        return (GroupCardItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_group_card_item, viewgroup, attachToParent, component);
    }

    /**
     * Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    @NonNull
    public static GroupCardItemBinding inflateCard(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup viewgroup, boolean attachToParent) {
        return inflateCard(inflater, viewgroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupCardItemBinding inflateCard(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates detached, with a null parent and attachToParent false, so no parent layout
        // params are applied. The one-argument overload delegates here.
        return (GroupCardItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_group_card_item, null, false, component);
    }

    /**
     * Detached inflation with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static GroupCardItemBinding inflateCard(@NonNull LayoutInflater inflater) {
        return inflateCard(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This getter and the two below return the field that the matching setter last stored, or a
     * direct write to it. Each stays null until then.
     */
    @androidx.annotation.Nullable
    public GroupItemHandler getItemHandler() {
        return this.itemHandler;
    }

    @androidx.annotation.Nullable
    public GroupItemData getItemData() {
        return this.itemData;
    }

    @androidx.annotation.Nullable
    public GroupClickHandler getClickHandler() {
        return this.clickHandler;
    }

    @NonNull
    public final ImageView hotIconIv;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final LinearLayout footerLyt;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final LinearLayout feedTemRibbon;

    /**
     * The implementation sets bit 0x2, which makes the next pass rewrite the title, count, ribbon,
     * cover content, badge and footer, and reread the load state.
     */
    public abstract void setItemData(@androidx.annotation.Nullable GroupItemData arg0);
    
    @NonNull
    public final TextView priceText;

    @NonNull
    public final FrameLayout badgeLayout;

    /**
     * Public and bindable, but only setItemHandler sets the dirty bit that makes executeBindings()
     * reread it.
     */
    @androidx.databinding.Bindable
    public GroupItemHandler itemHandler;

    @NonNull
    public final ConstraintLayout coverContentLayout;

    @NonNull
    public final FrameLayout cardViewFl;

    @NonNull
    public final CommonButton followBtn;

    @NonNull
    public final ImageView footerIconIv;

    @NonNull
    public final LinearLayout cardViewLyt;

    /**
     * GroupCardItemBindingImpl.handleClick reads this field at click time, so a new handler
     * applies from the next click. While it is null, follow clicks do nothing.
     */
    @androidx.databinding.Bindable
    public GroupClickHandler clickHandler;
    
    /**
     * The implementation stores the value, sets bit 0x8 and requests a rebind.
     */
    public abstract void setClickHandler(@androidx.annotation.Nullable GroupClickHandler arg0);
    
    @androidx.databinding.Bindable
    public GroupItemData itemData;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout cardViewFl2;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView creditsIcon;

}

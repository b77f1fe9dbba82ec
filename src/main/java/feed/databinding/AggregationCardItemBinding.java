/*
 * Declares the abstract binding for the aggregation card item layout. It holds one final reference
 * per view of that layout and two bindable variables, an AggregationItem and an
 * AggregationHandler. Every static bindCardView and inflateCard overload ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * the views through the constructor and implements the two setters, which decide when the views
 * are refreshed.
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

import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;

import feed.home.binder.TemplateAggregationCardBinder.AggregationHandler;
import feed.home.binder.TemplateAggregationCardBinder.AggregationItem;

public abstract class AggregationCardItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout bigCoverContainer;

    @NonNull
    public final RoundCornerImageView bigCoverIv;

    @NonNull
    public final FrameLayout bigImageFl;

    /**
     * Stores each view reference once, and the fields are final, so a binding never switches to
     * other views. The parameter order differs from the field declaration order, and a subclass
     * must pass views in exactly this parameter order. The four RoundCornerImageView slots share a
     * type, so swapping two of them would still compile and bind the wrong image.
     */
    public AggregationCardItemBinding(Object _bindingComponent, View root, int _localFieldCount, LinearLayout bigCoverContainer, RoundCornerImageView bigCoverIv, FrameLayout bigImageFl, TextView dailyRecommendationTv, RoundCornerImageView middleBottomIv, LinearLayout middleColumn, RoundCornerImageView middleTopIv, RoundCornerImageView rightBottomIv, LinearLayout rightColumn, RoundCornerImageView rightTopIv, ImageView typeTag, LinearLayout rootLayout) {
        super(_bindingComponent, root, _localFieldCount);
        this.bigCoverContainer = bigCoverContainer;
        this.bigCoverIv = bigCoverIv;
        this.bigImageFl = bigImageFl;
        this.dailyRecommendationTv = dailyRecommendationTv;
        this.middleBottomIv = middleBottomIv;
        this.middleColumn = middleColumn;
        this.middleTopIv = middleTopIv;
        this.rightBottomIv = rightBottomIv;
        this.rightColumn = rightColumn;
        this.rightTopIv = rightTopIv;
        this.typeTag = typeTag;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns whatever was last stored in itemData, either by setItemData or by a direct write to
     * the public field. It is null until one of those happens.
     */
    @androidx.annotation.Nullable
    public AggregationItem getItemData() {
        return this.itemData;
    }

    /**
     * The implementation in AggregationCardItemBindingImpl stores the value, sets the item dirty
     * bit and requests a rebind, so the count text and root visibility refresh on the next pass.
     */
    public abstract void setItemData(@androidx.annotation.Nullable AggregationItem itemData);
    
    @androidx.annotation.Nullable
    public AggregationHandler getItemHandler() {
        return this.itemHandler;
    }

    /**
     * In AggregationCardItemBindingImpl this only stores the value. No dirty bit is set and no
     * rebind is requested.
     */
    public abstract void setItemHandler(@androidx.annotation.Nullable AggregationHandler itemHandler);

    @NonNull
    public final TextView dailyRecommendationTv;

    /**
     * Public and bindable. Writing it directly skips the dirty bit that setItemData sets, so
     * executeBindings() picks up the new value only on a pass started some other way.
     */
    @androidx.databinding.Bindable
    public AggregationItem itemData;

    @androidx.databinding.Bindable
    public AggregationHandler itemHandler;

    @NonNull
    public final RoundCornerImageView middleBottomIv;

    @NonNull
    public final LinearLayout middleColumn;

    @NonNull
    public final RoundCornerImageView middleTopIv;

    @NonNull
    public final RoundCornerImageView rightBottomIv;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final RoundCornerImageView rightTopIv;

    @NonNull
    public final ImageView typeTag;

    @NonNull
    public final LinearLayout rootLayout;

    @Deprecated
    public static AggregationCardItemBinding bindCardView(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds a view that is already inflated instead of inflating one. The single-argument
        // overload below delegates here with the default component.
        return (AggregationCardItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.feed_template_aggregation_card_item);
    }

    /**
     * Binds with the result of androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    public static AggregationCardItemBinding bindCardView(@NonNull View view) {
        return bindCardView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AggregationCardItemBinding inflateCard(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // The only inflateCard overload that passes a caller's parent and attach flag through. The
        // three-argument overload delegates here with the default component.
        return (AggregationCardItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_aggregation_card_item, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static AggregationCardItemBinding inflateCard(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToParent false. The
        // one-argument overload delegates here.
        return (AggregationCardItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.feed_template_aggregation_card_item, null, false, component);
    }

    /**
     * Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    @NonNull
    public static AggregationCardItemBinding inflateCard(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup viewgroup, boolean attachToParent) {
        return inflateCard(inflater, viewgroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    

    /**
     * Detached inflation with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component. Layout params from a parent are not
     * applied.
     */
    @NonNull
    public static AggregationCardItemBinding inflateCard(@NonNull LayoutInflater inflater) {
        return inflateCard(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}

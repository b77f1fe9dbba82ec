/*
 * Declares the abstract binding for the detail_image_tag_item layout. It holds five view
 * references and a SampleCardAdapter.CardItem view model whose setter the generated implementation
 * supplies. The inflate and bind overloads pass DataBindingUtil's default component when none is
 * given, and all of them use the same layout id.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import feedcard.SampleCardAdapter;

public abstract class DetailImageTagBinding extends ViewDataBinding {

    @Bindable
    public SampleCardAdapter.CardItem mViewModel;
    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final CardView tagCard;

    @NonNull
    public final FrameLayout tagContainer;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final ImageView tagAction;
    /**
     * Receives views already cast by a generated implementation. _localFieldCount sizes the base
     * class's table of observed fields.
     */
    public DetailImageTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView tagIcon, CardView tagCard, FrameLayout tagContainer, ImageView tagImage, ImageView tagAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagIcon = tagIcon;
        this.tagCard = tagCard;
        this.tagContainer = tagContainer;
        this.tagImage = tagImage;
        this.tagAction = tagAction;
    }
    public abstract void setViewModel(@Nullable SampleCardAdapter.CardItem viewModel);
    @Nullable
    public SampleCardAdapter.CardItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DetailImageTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailImageTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DetailImageTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DetailImageTagBinding>inflateInternal(
                inflater,
                ResourceIds.layout.detail_image_tag_item,
                null,
                false,
                component
        );
    }

    @NonNull
    @Deprecated
    public static DetailImageTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DetailImageTagBinding>inflateInternal(
                inflater,
                ResourceIds.layout.detail_image_tag_item,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Creates the binding for a view that was already inflated from detail_image_tag_item.
     */
    public static DetailImageTagBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailImageTagBinding bind(@NonNull View v, @Nullable Object component) {
        // The layout id selects the binding that bind returns, and the cast assumes it is this
        // type.
        return (DetailImageTagBinding) bind(component, v, ResourceIds.layout.detail_image_tag_item);
    }

}

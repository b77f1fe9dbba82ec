package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.assets.DeletableMediaAdapter;
import com.pelneren.moss.business.creator.impl.R;

/**
 * Base data binding for a selected-media tile; the subclass implements setItem and its rebinding.
 */
public abstract class CreatorSelectedImageItemBinding
extends S2.E_2 {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivPreview;
    @S2.c_2
    public DeletableMediaAdapter.DeletableMediaItem mItem;

    public CreatorSelectedImageItemBinding(Object object, View view, int localFieldCount, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, CardView cardView) {
        super(object, view, localFieldCount);
        this.flContainer = frameLayout;
        this.ivPreview = imageView;
        this.ivCheck = imageView2;
        this.cardView = cardView;
    }

    @Deprecated
    public static CreatorSelectedImageItemBinding bind(@NonNull View view, @l.P_2 Object object) {
        // Null object makes the default binding component be used.
        return (CreatorSelectedImageItemBinding)S2.E_2.o(object, view, R.layout.creator_selected_image_item_layout);
    }

    public static CreatorSelectedImageItemBinding bind(@NonNull View view) {
        return CreatorSelectedImageItemBinding.bind(view, S2.m_2.i());
    }

    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CreatorSelectedImageItemBinding.inflate(layoutInflater, S2.m_2.i());
    }

    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @l.P_2 ViewGroup viewGroup, boolean attachToParent) {
        return CreatorSelectedImageItemBinding.inflate(layoutInflater, viewGroup, attachToParent, S2.m_2.i());
    }

    @Deprecated
    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @l.P_2 ViewGroup viewGroup, boolean attachToParent, @l.P_2 Object object) {
        // Inflates the tile layout and casts the result; any other layout fails that cast.
        return (CreatorSelectedImageItemBinding)S2.E_2.g0(layoutInflater, R.layout.creator_selected_image_item_layout, viewGroup, attachToParent, object);
    }

    @Deprecated
    @NonNull
    public static CreatorSelectedImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @l.P_2 Object object) {
        return (CreatorSelectedImageItemBinding)S2.E_2.g0(layoutInflater, R.layout.creator_selected_image_item_layout, null, false, object);
    }

    @l.P_2
    public DeletableMediaAdapter.DeletableMediaItem getItem() {
        return this.mItem;
    }

    public abstract void setItem(@l.P_2 DeletableMediaAdapter.DeletableMediaItem item);
}

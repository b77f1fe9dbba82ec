/*
 * Abstract binding for the layout creator_i2v_select_image_fragment: it holds thirteen typed view
 * handles and an I2vSelectImageFragment as its bound variable, plus factories that inflate the
 * layout or bind an existing view. SelectImageFragmentBindingImpl supplies the views from its
 * mapped array and implements setViewModel. Its click handlers call the fragment held in
 * viewModel, so that field must be set before clicks reach anything. Overloads without a component
 * forward to the deprecated ones, passing DataBindingUtil's default component.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;
import com.pelneren.moss.common.ui.tabs.TabLayout;
import androidx.annotation.Nullable;
import soldalin.I2vSelectImageFragment;

public abstract class SelectImageFragmentBinding extends ViewDataBinding {

    /**
     * layoutPanel and layoutCreator are the two views that SelectImageFragmentBindingImpl wires to
     * clicks: layoutPanel leads to onPickCancelled and layoutCreator to onPickFinished.
     */
    @NonNull
    public final LinearLayout layoutPanel;
    @NonNull
    public final LinearLayout layoutCreator;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final TextView tvAlbum;
    @NonNull
    public final TextView tvCamera;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View dragBar;
    @NonNull
    public final ImageView ivFav;

    /** The favourites filter (id favIcon), as the sheet names it. */
    public ImageView getFavIcon() {
        return ivFav;
    }
    @NonNull
    public final MaxHeightLinearLayout mediaList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout topActionContainer;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Holds the fragment itself as the bound variable. The Impl calls its onPickCancelled and
     * onPickFinished from clicks, and while this is null those clicks do nothing.
     */
    @Bindable
    public I2vSelectImageFragment viewModel;

    /**
     * The subclass passes each view already cast; this constructor only stores them, so a wrong
     * cast fails in the subclass, not here.
     */
    public SelectImageFragmentBinding(Object component, View root, int fieldsWritten, LinearLayout layoutPanel, LinearLayout layoutCreator, ImageView ivCamera, ImageView ivAlbum, TextView tvAlbum, TextView tvCamera, ConstraintLayout rootView, View dragBar, ImageView ivFav, MaxHeightLinearLayout mediaList, TabLayout tabLayout, LinearLayout topActionContainer, ViewPager2 viewPager) {
        super(component, root, fieldsWritten);
        this.layoutPanel = layoutPanel;
        this.layoutCreator = layoutCreator;
        this.ivCamera = ivCamera;
        this.ivAlbum = ivAlbum;
        this.tvAlbum = tvAlbum;
        this.tvCamera = tvCamera;
        this.rootView = rootView;
        this.dragBar = dragBar;
        this.ivFav = ivFav;
        this.mediaList = mediaList;
        this.tabLayout = tabLayout;
        this.topActionContainer = topActionContainer;
        this.viewPager = viewPager;
    }

    @Nullable
    public I2vSelectImageFragment getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable I2vSelectImageFragment viewModel);

    @NonNull
    public static SelectImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_i2v_select_image_fragment, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static SelectImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root is neither attached nor given layout params derived from a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.creator_i2v_select_image_fragment, null, false, component);
    }

    public static SelectImageFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectImageFragmentBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast relies on root having been inflated from creator_i2v_select_image_fragment.
        return (SelectImageFragmentBinding) ViewDataBinding.bind(component, root, R.layout.creator_i2v_select_image_fragment);
    }
}

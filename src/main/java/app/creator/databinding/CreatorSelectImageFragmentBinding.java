/*
 * Declares the view holder for the image selection sheet layout creator_select_image_fragment. It
 * has nineteen view fields and two bindable variables: a PhotoPickerViewModel kept in mViewModel
 * and a SelectImageFragment kept in mSelectImageViewModel. The subclass fills the views through a
 * positional constructor and implements the two abstract setters, which decide how changes reach
 * executeBindings. Missing components default to DataBindingUtil.getDefaultComponent(). The
 * deprecated overloads call ViewDataBinding.bind or inflateInternal with this layout id and
 * downcast the result. Both getters return null until the matching setter has run.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;
import com.pelneren.moss.common.uikit.widget.CommonButton;
import react.scroll.PhotoPickerViewModel;
import soldalin.SelectImageFragment;

public abstract class CreatorSelectImageFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView albumIcon;

    @NonNull
    public final TextView albumText;

    @NonNull
    public final TextView altImageTv;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final TextView cameraText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dragBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout leftBar;

    @NonNull
    public final CommonButton nextTv;

    /** The next button (id nextBtn), as the sheet names it. */
    public CommonButton getNextBtn() {
        return nextTv;
    }

    @NonNull
    public final ConstraintLayout recommendLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rightBar;

    @NonNull
    public final ConstraintLayout rootViewCl;

    @NonNull
    public final RecyclerView selectedImages;

    @NonNull
    public final MaxHeightLinearLayout sheetContainer;

    @NonNull
    public final FrameLayout stateViewContainer;

    /**
     * Set through the viewModel variable id. Its methods serve as the three click targets and
     * supply the title text and altImageTv visibility.
     */
    @Bindable
    public SelectImageFragment mSelectImageViewModel;

    /**
     * Holds the PhotoPickerViewModel, not the SelectImageFragment. Its LiveData drive the hint
     * text and the visibility of recommendLayout.
     */
    @Bindable
    public PhotoPickerViewModel mViewModel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topActionContainer;

    /**
     * Parameters are positional and generically named, and only the assignments show the mapping.
     * For example, the first LinearLayout becomes leftBar and maxHeightLinearLayout becomes
     * sheetContainer, so any reorder here must be mirrored in the subclass call.
     */
    public CreatorSelectImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, ConstraintLayout constraintLayout2, View view, TextView textView3, CommonButton commonButton, RecyclerView recyclerView, MaxHeightLinearLayout maxHeightLinearLayout, TextView textView4, ConstraintLayout constraintLayout3, RecyclerView recyclerView2, TextView textView5, FrameLayout frameLayout, LinearLayout linearLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftBar = linearLayout;
        this.rightBar = linearLayout2;
        this.contentLayout = constraintLayout;
        this.albumIcon = imageView;
        this.cameraIcon = imageView2;
        this.albumText = textView;
        this.cameraText = textView2;
        this.rootViewCl = constraintLayout2;
        this.dragBar = view;
        this.altImageTv = textView3;
        this.nextTv = commonButton;
        this.recyclerView = recyclerView;
        this.sheetContainer = maxHeightLinearLayout;
        this.titleText = textView4;
        this.recommendLayout = constraintLayout3;
        this.selectedImages = recyclerView2;
        this.hintText = textView5;
        this.stateViewContainer = frameLayout;
        this.topActionContainer = linearLayout3;
    }

    /**
     * Bound under the photoPickerViewModel variable id.
     */
    public abstract void setPhotoPickerViewModel(@Nullable PhotoPickerViewModel photoPickerViewModel);

    /**
     * Bound under the viewModel variable id.
     */
    public abstract void setSelectImageViewModel(@Nullable SelectImageFragment selectImageFragment);

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static CreatorSelectImageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatorSelectImageFragmentBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CreatorSelectImageFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.creator_select_image_fragment);
    }

    @NonNull
    public static CreatorSelectImageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToParent: when true, the root is added to viewGroup.
     */
    @NonNull
    public static CreatorSelectImageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorSelectImageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CreatorSelectImageFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_select_image_fragment, viewGroup, z, obj);
    }

    /**
     * No parent and not attached.
     */
    @Deprecated
    @NonNull
    public static CreatorSelectImageFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CreatorSelectImageFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.creator_select_image_fragment, null, false, obj);
    }

    @Nullable
    public PhotoPickerViewModel getPhotoPickerViewModel() {
        return this.mViewModel;
    }

    @Nullable
    public SelectImageFragment getSelectImageViewModel() {
        return this.mSelectImageViewModel;
    }
}

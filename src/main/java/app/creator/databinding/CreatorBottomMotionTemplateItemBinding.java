/*
 * Declares the view handles and the item variable for one motion template list cell, plus the
 * static entry points that create the cell or attach to an existing one. The inflate overloads
 * without a component parameter fill in DataBindingUtil's default component and end in
 * inflateInternal with the cell layout. The bind overloads cast the binding the base class builds
 * for an existing view. The concrete subclass supplies setItem and the rebinding logic. The view
 * fields are fixed at construction, while mItem changes with each setItem call.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CreatorBottomMotionTemplateItemBinding extends androidx.databinding.ViewDataBinding {
	// variables
	@androidx.databinding.Bindable
	public app.creator.panel.MotionTemplateItems.ItemViewModel mItem;
    // views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout creatorBottomMotionTemplateItemLayoutRootViewCl;
	@NonNull
	public final android.widget.ImageView motionImage;
	@NonNull
	public final android.widget.TextView titleText;
	@NonNull
	public final android.widget.ImageView selectedMaskImage;
	@NonNull
	public final androidx.cardview.widget.CardView cardView;
	@NonNull
	public final android.view.View selectedMask;

	/**
	 * _localFieldCount is how many observable values the subclass watches. The view arguments come
	 * from the array the subclass fills when it maps the inflated layout.
	 */
	public CreatorBottomMotionTemplateItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
				, androidx.constraintlayout.widget.ConstraintLayout creatorBottomMotionTemplateItemLayoutRootViewCl
				, android.widget.ImageView motionImage
				, android.widget.TextView titleText
				, android.widget.ImageView selectedMaskImage
				, androidx.cardview.widget.CardView cardView
				, android.view.View selectedMask
 	) {
		super(_bindingComponent, _root, _localFieldCount);
				this.creatorBottomMotionTemplateItemLayoutRootViewCl = creatorBottomMotionTemplateItemLayoutRootViewCl;
				this.motionImage = motionImage;
				this.titleText = titleText;
				this.selectedMaskImage = selectedMaskImage;
			 	this.cardView = cardView;
				this.selectedMask = selectedMask;
	}

	/**
	 * Implementations store the item, mark it dirty and schedule a rebind rather than updating the
	 * views at once.
	 */
	public abstract void setItem(@Nullable app.creator.panel.MotionTemplateItems.ItemViewModel item);

	@Nullable
	public app.creator.panel.MotionTemplateItems.ItemViewModel getItem() {
		return mItem;
	}

	@NonNull
	public static CreatorBottomMotionTemplateItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Ends in inflateInternal with a null root and attachToRoot false, so the new view is not
		// attached to any parent.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CreatorBottomMotionTemplateItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static CreatorBottomMotionTemplateItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
		// With attachToRoot true the inflated view is added to root; otherwise root only supplies
		// layout parameters.
		return androidx.databinding.ViewDataBinding.<CreatorBottomMotionTemplateItemBinding>inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_bottom_motion_template_item_layout, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static CreatorBottomMotionTemplateItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
		return androidx.databinding.ViewDataBinding.<CreatorBottomMotionTemplateItemBinding>inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_bottom_motion_template_item_layout, null, false, component);
	}

	public static CreatorBottomMotionTemplateItemBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CreatorBottomMotionTemplateItemBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
		// bind is given this layout id so the base class builds the binding for this cell layout,
		// which the cast then narrows.
		return (CreatorBottomMotionTemplateItemBinding)bind(component, view, com.pelneren.moss.business.creator.impl.R.layout.creator_bottom_motion_template_item_layout);
	}
}

/*
 * Keeps the motion template cell in step with its item by turning changes into bits in
 * mDirtyFlags, which executeBindings later applies. setItem sets 0x2, a change in the item's
 * boolean LiveData sets 0x1 through onFieldChange, and invalidateAll sets 0x4 to force a full
 * pass. executeBindings copies and clears the flags under the lock. It then writes the title text,
 * loads the cover image into selectedMaskImage with a solid drawable, styles the title on a full
 * pass and sets the mask's visibility. Only the steps whose bits are set run.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreatorBottomMotionTemplateItemBindingImpl extends app.creator.databinding.CreatorBottomMotionTemplateItemBinding {
	// @formatter:off
	@Nullable
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Views kept as fields without binding expressions. Each number is the view's slot in the
		// bindings array, after slots 0 to 2, which hold cardView, selectedMaskImage and
		// titleText.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_bottom_motion_template_item_layout_rootView_cl, 3);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.motionImage, 4);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.selectedMask, 5);
	}
	// @formatter:on
	public long mDirtyFlags = -1L;

	public CreatorBottomMotionTemplateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
		// Six slots, one for each view the binding keeps.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	public CreatorBottomMotionTemplateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
		super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[1], (androidx.cardview.widget.CardView) bindings[0], (android.view.View) bindings[5]);
		// Clears the tags the layout used to locate these views while mapping.
		this.titleText.setTag(null);
		this.selectedMaskImage.setTag(null);
		this.cardView.setTag(null);
		setRootTag(root);
		// Schedules the first full pass, so the views are filled before any item is set.
		invalidateAll();
	}

	@Override
	public void setItem(@Nullable app.creator.panel.MotionTemplateItems.ItemViewModel Item) {
		this.mItem = Item;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(app.creator.BR.item);
		super.requestRebind();
	}

	/**
	 * Called for local field 0, the LiveData registered in executeBindings. Returning true makes
	 * the base class schedule a rebind, and bit 0x1 makes only the visibility step run.
	 */
	public final boolean onChangeItemSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> androidxLifecycleLiveDataJavaLangBoolean, int fieldId) {
		if (fieldId == app.creator.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags rather than ORing them: 0x4 lies inside both the 0x7 and 0x6
			// masks, so one pass updates every view.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
		boolean variableSet = true;
		if (app.creator.BR.item == variableId) {
			setItem((app.creator.panel.MotionTemplateItems.ItemViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.creator.panel.MotionTemplateItems.ItemViewModel Item = mItem;
		// 0x7 covers all three flags, so any change recomputes visibility. Example: after only a
		// LiveData change dirtyFlags is 0x1, so itemDirty is 0x1, but 0x1 & 0x6 is 0, and the
		// title and image are left untouched.
		long itemDirty = dirtyFlags & 0x7L;
		boolean itemNotSelected = false;
		java.lang.String ItemTitle = null;
		java.lang.String ItemMotionImageUrl;

		if (itemDirty != 0) {
			// The text and image inputs are read only when the item changed or a full pass is due.
			// When they stay null here, they are also not applied below.
			if ((dirtyFlags & 0x6L) != 0 && Item != null) {
				// read Item.title
				ItemTitle = Item.getTemplateId();
				// read Item.motionImageUrl
				ItemMotionImageUrl = Item.getCoverUrl();
			} else {
				ItemTitle = null;
				ItemMotionImageUrl = null;
			}
			androidx.lifecycle.LiveData<java.lang.Boolean> ItemSelected;
			if (Item != null) {
				// read item.getItemSelected()
				ItemSelected = Item.getImageLoaded();
			} else {
				ItemSelected = null;
			}
			// Moves slot 0's observation to the current item's LiveData, so later value changes
			// reach onFieldChange; with a null item the previous observation is dropped.
			updateLiveDataRegistration(0, ItemSelected);
			// read !item.getItemSelected().getValue()
			if (!safeUnbox(ItemSelected != null ? ItemSelected.getValue() : null)) {
				itemNotSelected = true;
			}
		} else {
			ItemMotionImageUrl = null;
		}
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ItemTitle);
			android.widget.ImageView imageView = this.selectedMaskImage;
			android.content.Context context = imageView.getContext();
			int common_solid_bg00_4 = com.pelneren.moss.business.creator.impl.R.drawable.common_solid_bg00_4;
			// the same solid background drawable is passed for both drawable slots of the image loader
			app.ui.binding3.ImageViewBindingAdapterKt.loadImage(imageView, ItemMotionImageUrl, null, null, false, false, true, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, common_solid_bg00_4), 0, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.selectedMaskImage.getContext(), common_solid_bg00_4), 0, 0.0F, false, false, false, null, null, null, true);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// Applied only on a full pass, since the style does not depend on the item.
			app.ui.util.TextStyleKt.applyH9Label10M(this.titleText, true);
		}
		if (itemDirty != 0) {
			// Runs for any of the three bits, using the flag computed above.
			this.selectedMaskImage.setVisibility(visibility.VisibilityConverter.toVisibility(itemNotSelected));
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeItemSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
			}
		}
		return false;
	}
}

/*
 * Binds the special offer fragment layout to its view model and fragment using dirty bits. Setters
 * and LiveData changes set bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the values whose bits are set,
 * re-registers the three observed LiveData slots and pushes the results into the views. Clicks
 * arrive through ClickCallback instances carrying a source id, which onClick maps to a fragment
 * method.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelneren.moss.business.wallet.impl.ResourceIds;
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment;

import app.ui.binding3.ClickListener;
import callback.ClickCallback;
import generated.BR;

public class SpecialOfferFragmentBindingImpl extends SpecialOfferFragmentBinding implements ClickCallback.ClickHandler {

	@androidx.annotation.Nullable
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

	/**
	 * Maps view IDs to slots 8 to 16 of the bindings array that mapBindings fills. Slots 0 to 7
	 * are found through binding tags instead, which is why the constructor clears exactly those
	 * eight tags. These slot numbers must agree with the bindings[] indexes the constructor reads.
	 */
	@androidx.annotation.Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(ResourceIds.ViewIds.wallet_special_offer_fragment_wallet_offer_bg_fit_width, 8);
		sViewsWithIds.put(ResourceIds.ViewIds.specialOfferTitleIv, 9);
		sViewsWithIds.put(ResourceIds.ViewIds.specialOfferTimerContainer, 10);
		sViewsWithIds.put(ResourceIds.ViewIds.splitTv, 11);
		sViewsWithIds.put(ResourceIds.ViewIds.wallet_special_offer_fragment_sv, 12);
		sViewsWithIds.put(ResourceIds.ViewIds.wallet_special_offer_fragment_lyt, 13);
		sViewsWithIds.put(ResourceIds.ViewIds.wallet_special_offer_fragment_view, 14);
		sViewsWithIds.put(ResourceIds.ViewIds.subItemContainer, 15);
		sViewsWithIds.put(ResourceIds.ViewIds.subscribeBtn, 16);
	}

	@androidx.annotation.Nullable
	public final ClickListener subItemClickListener;

	@androidx.annotation.Nullable
	public final ClickListener closeClickListener;

	// Dirty bits: 0x1 title, 0x2 selected item, 0x4 seconds text, 0x8 viewModel, 0x10 fragment, 0x20 static bindings.
	public long dirtyFlags = -1L;

	public SpecialOfferFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
	}

	public SpecialOfferFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the count of observed local fields, matching the cases of onFieldChange and the
		// slots given to updateLiveDataRegistration. Each index is cast to the type the base
		// constructor expects; for example, slot 7 becomes priceTv and slot 5 becomes subscribeIv.
		super(bindingComponent, root, 3
			, (android.widget.ImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
			, (android.widget.ImageView) bindings[9]
			, (android.widget.TextView) bindings[11]
			, (android.widget.LinearLayout) bindings[15]
			, (com.pelneren.moss.common.ui.shimmer.ShimmerFrameLayout) bindings[16]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (com.pelneren.moss.common.ui.view.FitWidthImageView) bindings[5]
			, (android.widget.LinearLayout) bindings[13]
			, (android.widget.TextView) bindings[6]
			, (android.widget.ScrollView) bindings[12]
			, (android.view.View) bindings[14]
			, (com.pelneren.moss.common.ui.view.FitWidthImageView) bindings[8]
		);
		// Clears the tags mapBindings used to find slots 0 to 7. setRootTag then stores this
		// binding on the root view.
		this.closeBtn.setTag(null);
		this.titleTv.setTag(null);
		this.priceTv.setTag(null);
		this.timerTv.setTag(null);
		this.periodTv.setTag(null);
		this.fragmentRoot.setTag(null);
		this.subItemName.setTag(null);
		this.subscribeIv.setTag(null);
		setRootTag(root);
		// listeners
		subItemClickListener = new ClickCallback(this, 2);
		closeClickListener = new ClickCallback(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only the static-bindings bit, yet this is a full pass because every mask in
				// executeBindings includes 0x20. For example, 0x20 & 0x29 is non-zero, so all
				// three LiveData values are read and the listeners and styles are applied.
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel) variable);
		}
		else if (BR.fragment == variableId) {
			setFragment((com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment) variable);
		}
		else {
			// Unknown ids leave both fields untouched and report false, so the caller can tell the
			// variable does not belong to this layout.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@androidx.annotation.Nullable SpecialOfferFragment.ViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Bit 0x8 appears in the 0x29, 0x2a and 0x2c masks. A new view model therefore
			// re-reads all three LiveData values and re-registers their observers in place of the
			// old model's.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public void setFragment(@androidx.annotation.Nullable com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment Fragment) {
		this.fragment = Fragment;
		synchronized(this) {
			// Bit 0x10 is tested by no branch of executeBindings, so nothing is redrawn. onClick
			// simply reads the fragment field when a click arrives.
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.fragment);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration: 0 for getMinutesText, 1
		// for getSelectedItem and 2 for getSecondsText. Returning true tells the base class a
		// rebind is needed; any other id returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeViewModelSubItem((androidx.lifecycle.MutableLiveData<com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel.SubItem>) object, fieldId);
			case 2 :
				return onChangeViewModelTimerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
		// Only BR._all, the whole-value change id that LiveData changes arrive with, marks the
		// slot dirty. Any other field id is ignored and returns false.
		if (fieldId == BR._all) {
			synchronized(this) {
					this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelSubItem(androidx.lifecycle.MutableLiveData<com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel.SubItem> ViewModelSubItem, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelTimerText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimerText, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// Takes and clears the bits in one locked step. A change that lands while the views
			// are being updated sets a fresh bit and schedules another pass rather than being
			// lost.
			this.dirtyFlags = 0;
		}
		com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel viewModel = this.viewModel;
		java.lang.String ViewModelSubItemSubItemButtonText = null;
		java.lang.String ViewModelTimerTextGetValue = null;
		com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel.SubItem ViewModelSubItemGetValue = null;
		java.lang.String ViewModelTimerText = null;
		androidx.lifecycle.LiveData<com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment.ViewModel.SubItem> ViewModelSubItem = null;
		java.lang.String ViewModelSubItemSubItemUrl = null;
		androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle = null;
		androidx.lifecycle.LiveData<java.lang.String> ViewModelTimerText1 = null;
		android.text.SpannableString ViewModelSubItemSubItemHintText = null;

		// 0x2f is 0x20 | 0x8 | 0x4 | 0x2 | 0x1, so a pass whose only bit is the fragment bit 0x10
		// skips every read.
		if ((dirtyFlags & 0x2fL) != 0) {


			if ((dirtyFlags & 0x29L) != 0) {
						// read viewModel.getMinutesText()
				ViewModelTitle = (null != viewModel ? viewModel.getMinutesText() : null);
						updateLiveDataRegistration(0, ViewModelTitle);


						// read viewModel.getMinutesText().getValue()
						ViewModelTimerTextGetValue = (ViewModelTitle != null ? ViewModelTitle.getValue() : null);
			}
			if ((dirtyFlags & 0x2aL) != 0) {
						// read viewModel.getSelectedItem()
				ViewModelSubItem = (null != viewModel ? viewModel.getSelectedItem() : null);
						updateLiveDataRegistration(1, ViewModelSubItem);


						// read viewModel.getSelectedItem().getValue()
				ViewModelSubItemGetValue = (ViewModelSubItem != null ? ViewModelSubItem.getValue() : null);


				// With no selected value, the button text, promotion title and hint text stay
				// null. The view updates below then set null text and pass null as loadImage's
				// second argument.
				if (ViewModelSubItemGetValue != null) {
							// read viewModel.getSelectedItem().getValue().getButtonText()
							ViewModelSubItemSubItemButtonText = ViewModelSubItemGetValue.getButtonText();
							// read viewModel.getSelectedItem().getValue().getPromotionTitle()
					ViewModelSubItemSubItemUrl = ViewModelSubItemGetValue.getPromotionTitle();
							// read viewModel.getSelectedItem().getValue().getHintText()
					ViewModelSubItemSubItemHintText = ViewModelSubItemGetValue.getHintText();
				}
			}
			if ((dirtyFlags & 0x2cL) != 0) {
						// read viewModel.getSecondsText()
				ViewModelTimerText1 = (null != viewModel ? viewModel.getSecondsText() : null);
						updateLiveDataRegistration(2, ViewModelTimerText1);


						// read viewModel.getSecondsText().getValue()
						ViewModelTimerText = (ViewModelTimerText1 != null ? ViewModelTimerText1.getValue() : null);
			}
		}
		// Runs only when 0x20 is set, which happens solely through invalidateAll. The click
		// listeners and text styles are therefore not reapplied on ordinary data changes.
		if ((dirtyFlags & 0x20L) != 0) {
				app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.closeBtn, closeClickListener);
				app.ui.util.TextStyleKt.applyH6BodySmallM(titleTv, true);
				app.ui.util.TextStyleKt.applyH7BodyXSmallR(priceTv, true);
				app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.subItemName, subItemClickListener);
				app.ui.util.TextStyleKt.applyH4BodyLargeB(subItemName, true);
		}
		if ((dirtyFlags & 0x2aL) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, ViewModelSubItemSubItemHintText);
				app.ui.binding3.ImageViewBindingAdapterKt.loadImage(this.subscribeIv, ViewModelSubItemSubItemUrl, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subItemName, ViewModelSubItemSubItemButtonText);
		}
		if ((dirtyFlags & 0x29L) != 0) {
				// Minutes text goes to timerTv and seconds text to periodTv. Each is written only
				// when its own bit, the viewModel bit or the static bit is set.
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerTv, ViewModelTimerTextGetValue);
		}
		if ((dirtyFlags & 0x2cL) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodTv, ViewModelTimerText);
		}
	}

	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		// fragment
		com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment fragment1 = null;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;

		switch(sourceId) {
			case 1: {
				// The fragment is read at click time, so a click before a fragment is set, or
				// after it is set to null, does nothing.
				fragment1 = fragment;
				// fragment != null
				fragmentJavaLangObjectNull = (fragment1) != (null);
				if (fragmentJavaLangObjectNull) {


					fragment1.closePage();
				}
				break;
			}
			case 2: {
				fragment1 = fragment;
				// fragment != null
				fragmentJavaLangObjectNull = (fragment1) != (null);
				if (fragmentJavaLangObjectNull) {


					fragment1.onSubscribeClick();
				}
				break;
			}
		}
	}
}

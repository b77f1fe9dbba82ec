/*
 * Binds an asset selection panel. An upload model supplies three LiveData values, a tab flag, an
 * item list and a title, which are passed down to an included child binding. A tap on firstImage
 * asks the select panel model to dismiss the panel. Setters and LiveData observers only set bits
 * in mDirtyFlags. executeBindings reads the bits, re-registers the LiveData it reads in local
 * slots 0, 2 and 3, forwards the values to childBinding and then runs the child's own pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also act on childBinding, so the
 * included layout stays in step with this one.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreatorSelectedPanelBindingImpl extends SelectAssetPanelBinding implements ui.clicks.ClickWrapper.IndexedClickCallback {
	// @formatter:off
	@Nullable
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Eleven slots. Slot 2 hosts the included layout, and the binding for that layout is
		// placed in slot 3.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
		sIncludes.setIncludes(2, new String[]{"creator_selected_panel_include"}, new int[]{3}, new int[]{com.pelneren.moss.business.creator.impl.R.layout.creator_selected_panel_include});
		sViewsWithIds = new android.util.SparseIntArray();
		// Views with ids and no expressions, held in slots 4 to 10.
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.dragBar, 4);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.primaryTabContainer, 5);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.tabUploads, 6);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.tabCreation, 7);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.btnFav, 8);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.stateViewContainer, 9);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.viewPager, 10);
	}
	// @formatter:on
	// listeners
	@Nullable
	public final app.ui.binding3.ClickListener mboundView1;
	/**
	 * Starts with every bit set; invalidateAll in the constructor replaces it with 0x40.
	 */
	public long mDirtyFlags = -1L;

	public CreatorSelectedPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	public CreatorSelectedPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
		// Four local slots for observation: 0 for the tab flag LiveData, 1 for the child binding,
		// 2 for the data list and 3 for the title, matching the cases in onFieldChange.
		super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.view.View) bindings[4], (android.widget.LinearLayout) bindings[5], (com.pelneren.moss.common.ui.max.MaxHeightLinearLayout) bindings[0], (app.creator.databinding.SelectedPanelBinding) bindings[3], (android.widget.FrameLayout) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (androidx.viewpager2.widget.ViewPager2) bindings[10]);
		this.firstImage.setTag(null);
		this.container.setTag(null);
		this.maxHeightContainer.setTag(null);
		// Registers the included binding with the base class as part of this binding.
		setContainedBinding(this.childBinding);
		setRootTag(root);
		// listeners
		mboundView1 = new ui.clicks.ClickWrapper(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x40L;
		}
		// The child is invalidated too, so a full pass also redraws the included layout.
		childBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the child also counts, so a caller waiting on this binding also waits
		// for the included layout.
		if (childBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
		boolean variableSet = true;
		// uploadModel feeds the three LiveData values; the viewModel id maps to the select panel
		// model used to dismiss the panel.
		if (app.creator.BR.uploadModel == variableId) {
			setUploadModel((asset.AssetPanel) variable);
		} else if (app.creator.BR.viewModel == variableId) {
			setSelectPanelModel((asset.SelectAssetPanelFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The child needs the same owner so it can observe the LiveData objects forwarded to it.
		childBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeTabCount((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			}
			case 1: {
				return onChangeChildBinding((app.creator.databinding.SelectedPanelBinding) object, fieldId);
			}
			case 2: {
				return onChangeDataList((androidx.lifecycle.LiveData<java.util.List<asset.AssetItem>>) object, fieldId);
			}
			case 3: {
				return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			}
		}
		return false;
	}

	/**
	 * Each onChange handler sets its bit only for a whole-object change (BR._all), and returns
	 * true so that the base class schedules a rebind.
	 */
	private boolean onChangeTabCount(androidx.lifecycle.LiveData<java.lang.Boolean> androidxLifecycleLiveDataJavaLangBoolean, int fieldId) {
		if (fieldId == app.creator.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeChildBinding(app.creator.databinding.SelectedPanelBinding assetselectedPanelBinding, int fieldId) {
		if (fieldId == app.creator.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDataList(androidx.lifecycle.LiveData<java.util.List<asset.AssetItem>> androidxLifecycleLiveDataJavaUtilListAsset_AssetItem, int fieldId) {
		if (fieldId == app.creator.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> androidxLifecycleLiveDataJavaLangString, int fieldId) {
		if (fieldId == app.creator.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setUploadModel(@Nullable asset.AssetPanel UploadModel) {
		// A new upload model marks all three LiveData reads dirty, because each of the 0x51, 0x54
		// and 0x58 masks includes 0x10.
		this.panelState = UploadModel;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(app.creator.BR.uploadModel);
		super.requestRebind();
	}

	@Override
	public void setSelectPanelModel(@Nullable asset.SelectAssetPanelFragment SelectPanelModel) {
		// Only stored; onIndexedClick reads it when firstImage is tapped.
		this.assetPanelData = SelectPanelModel;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(app.creator.BR.viewModel);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		asset.AssetPanel uploadModel = panelState;
		java.lang.Boolean tabCountGet = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> tabCount = null;
		java.util.List<asset.AssetItem> dataListGet = null;
		androidx.lifecycle.LiveData<java.util.List<asset.AssetItem>> dataList = null;
		java.lang.String titleGet = null;
		androidx.lifecycle.LiveData<java.lang.String> title = null;

		// 0x5d joins the three read masks. Example: a title LiveData change sets 0x8; 0x8 & 0x5d
		// is nonzero, while 0x8 & 0x51 and 0x8 & 0x54 are 0, so only the title is read again.
		if ((dirtyFlags & 0x5dL) != 0) {
			if ((dirtyFlags & 0x51L) != 0) {
					// read uploadModel.getTabCount()
					if (uploadModel != null) {
						tabCount = uploadModel.getTabCount();
					}
					// Registering even a null LiveData drops the observer on the previous upload
					// model's value in this slot.
					updateLiveDataRegistration(0, tabCount);
					if (tabCount != null) {
						// read uploadModel.getTabCount().getValue()
						tabCountGet = tabCount.getValue();
					}
			}
			if ((dirtyFlags & 0x54L) != 0) {
					// read uploadModel.getDataList()
					if (uploadModel != null) {
						dataList = uploadModel.getDataList();
					}
					updateLiveDataRegistration(2, dataList);
					if (dataList != null) {
						// read uploadModel.getDataList().getValue()
						dataListGet = dataList.getValue();
					}
			}
			if ((dirtyFlags & 0x58L) != 0) {
					// read uploadModel.getTitle()
					if (uploadModel != null) {
						title = uploadModel.getTitle();
					}
					updateLiveDataRegistration(3, title);
					if (title != null) {
						// read uploadModel.getTitle().getValue()
						titleGet = title.getValue();
					}
			}
		}
		// The click listener is attached only on a full pass; the wrapper reads the model when
		// clicked.
		if ((dirtyFlags & 0x40L) != 0) {
			app.ui.binding3.ViewBindingAdapterKt.setOnClick(this.firstImage, mboundView1);
		}
		if ((dirtyFlags & 0x54L) != 0) {
			// The list is forwarded as its current value, while the title and the tab flag go down
			// as LiveData objects for the child to observe.
			this.childBinding.setItems(dataListGet);
		}
		if ((dirtyFlags & 0x58L) != 0) {
			this.childBinding.setTitleLiveData(title);
		}
		if ((dirtyFlags & 0x51L) != 0) {
			this.childBinding.setVisibleLiveData(tabCount);
		}
		// Runs the child's pending bindings after its inputs have been set in this same pass.
		executeBindingsOn(childBinding);
	}

	@Override
	public final void onIndexedClick(
			int sourceId ,
			android.view.View callbackArg_0				) {
		// sourceId is not checked, since firstImage's wrapper is the only one created.
		asset.SelectAssetPanelFragment mModel = assetPanelData;
		if (mModel != null) {
			mModel.dismissPanel();
		}
	}
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): tabCount
        flag 1 (0x2L): childBinding
        flag 2 (0x4L): dataList
        flag 3 (0x8L): title
        flag 4 (0x10L): panelState
        flag 5 (0x20L): assetPanelData
        flag 6 (0x40L): null
    flag mapping end*/
}

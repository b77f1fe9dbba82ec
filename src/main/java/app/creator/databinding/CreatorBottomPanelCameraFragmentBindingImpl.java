/*
 * Concrete binding for the camera bottom panel. It has no variables and no observed values, so it
 * only tracks whether its first pass has run. invalidateAll sets one dirty bit and executeBindings
 * just clears it, so hasPendingBindings turns false after the first pass without touching any
 * view.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreatorBottomPanelCameraFragmentBindingImpl extends app.creator.databinding.CreatorBottomPanelCameraFragmentBinding {
	// @formatter:off
	@Nullable
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.tabLayout, 1);
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.vp, 2);
	}
	// @formatter:on
	public long mDirtyFlags = -1L;

	public CreatorBottomPanelCameraFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
		// Three slots: the root at 0, the tab strip at 1 and the pager at 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	public CreatorBottomPanelCameraFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
		super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.pelneren.moss.common.ui.tabs.TabLayout) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[2]);
		// Clears the tag the layout used to locate the root while mapping.
		this.rootlayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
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
	public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
		boolean variableSet = true;
		// Returns true for every variable id; the value is not stored anywhere.
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
		// Nothing is observed, so no field change ever triggers a rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}

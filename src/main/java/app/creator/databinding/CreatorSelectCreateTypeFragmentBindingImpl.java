/*
 * Concrete binding for the create type screen. It creates two click wrappers with source ids 1 and
 * 2 and attaches them to the root layout and the image view. Each wrapper calls back into
 * onIndexedClick with its id, which looks up the current view model and calls trackPageShow on it.
 * Dirty bit 0x2 marks the one-time listener setup done on the full pass; setViewModel sets bit
 * 0x1.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreatorSelectCreateTypeFragmentBindingImpl extends app.creator.databinding.CreatorSelectCreateTypeFragmentBinding implements ui.clicks.ClickWrapper.IndexedClickCallback {
	// @formatter:off
	@Nullable
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.creator_select_create_type_fragment_view, 2);
		// Slots 2 and 3 hold views kept without expressions; slots 0 and 1 are the root layout and
		// the image view.
		sViewsWithIds.put(com.pelneren.moss.business.creator.impl.R.id.entryList, 3);
	}
	// @formatter:on
	public long mDirtyFlags = -1L;
	// listeners
	@Nullable
	public final app.ui.binding3.ClickListener mboundView1;
	@Nullable
	public final app.ui.binding3.ClickListener mboundView2;

	public CreatorSelectCreateTypeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	public CreatorSelectCreateTypeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
		this.imageView.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		// listeners
		this.mboundView1 = new ui.clicks.ClickWrapper(this, 1);
		this.mboundView2 = new ui.clicks.ClickWrapper(this, 2);
		invalidateAll();
	}

	@Override
	public void setViewModel(@Nullable app.creator.select.SelectCreateTypeFragment ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(app.creator.BR.viewModel);
		super.requestRebind();
	}

	@Override
	public final void onIndexedClick(
			int sourceId ,
			android.view.View callbackArg_0				) {
				// The view model is read at click time, not captured at binding time, so a later
				// setViewModel takes effect without a rebind.
				switch(sourceId) {

					case 1 : {
						app.creator.select.SelectCreateTypeFragment mViewModel = this.mViewModel;
						if (mViewModel != null) {
							mViewModel.trackPageShow();
						}
						break;
					}

					case 2 : {
						app.creator.select.SelectCreateTypeFragment mViewModel = this.mViewModel;
						if (mViewModel != null) {
							mViewModel.trackPageShow();
						}
						break;
					}
				}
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
		boolean variableSet = true;
		if (app.creator.BR.viewModel == variableId) {
			setViewModel((app.creator.select.SelectCreateTypeFragment) variable);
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
		// Listeners are attached only when 0x2 is set, on the full pass. setViewModel sets only
		// 0x1, which leaves them in place, and they read mViewModel when clicked.
		if ((dirtyFlags & 0x2L) != 0) {
			app.ui.binding3.ViewBindingAdapterKt.setOnClick(this.imageView, mboundView2);
			app.ui.binding3.ViewBindingAdapterKt.setOnClick(this.rootLayout, mboundView1);
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
		// Nothing is observed, so field changes never trigger a rebind.
		return false;
	}
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

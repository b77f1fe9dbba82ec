/*
 * Drives the home tab item's views from a TabModel. setViewData, or a change in any of four
 * observed LiveData values, sets bits in dirtyFlags; executeBindings later reads the model,
 * re-registers the observers and pushes only the values whose bits are set. Bits 1, 2, 4 and 8
 * belong to observer slots 0 to 3 (title text, getShowBadge, getBadgeText, getLoadingState). Bit
 * 16 marks a new model and bit 32 a full refresh, while 64 to 512 only ever appear in a local copy
 * inside executeBindings. The title shows in one of two text views depending on the loading state,
 * so a title change also re-reads that state.
 */
package app.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.home.bridge.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

import com.pelneren.moss.business.home.impl.R;

import home.tabs.TabModel;

import androidx.annotation.Nullable;

public class HomeTabItemBindingImpl extends HomeTabItemBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Pending-update bits, always read and written under the instance lock. Clearing them to 0
	 * means the views match the model.
	 */
	public long dirtyFlags;

	static {
		sIncludes = null;
		// Maps the indicator view's id to binding index 8, so mapBindings puts it in that array
		// slot for the super constructor. sIncludes is null, so no included layouts are mapped.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.home_tab_item_home_tab_indicator_iv, 8);
	}

	public HomeTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// mapBindings gathers the layout's 9 views into an array indexed by binding slot, which
		// the next constructor unpacks.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	public HomeTabItemBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The 4 is the number of LiveData observer slots used by updateLiveDataRegistration. Each
		// array index must match the slot mapBindings assigned; for example, index 8 is the
		// indicator view.
		super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (ImageView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[2]);
		this.dirtyFlags = -1L;
		// Clearing each tag removes the binding marker the layout left on the view. setRootTag
		// then ties this binding to the root.
		this.homeTabItemEnteryTitleTv.setTag((Object) null);
		this.homeTabItemHomeTabSubtitleTv.setTag((Object) null);
		this.homeTabItemHomeTabTitleTv.setTag((Object) null);
		this.homeTabItemIvLeftIcon.setTag((Object) null);
		this.homeTabItemIvRightIcon.setTag((Object) null);
		this.homeTabRightContainer.setTag((Object) null);
		this.homeTabRightTv.setTag((Object) null);
		this.rootLayout.setTag((Object) null);
		this.setRootTag(root);
		// invalidateAll replaces the -1 with 32, so the first pass runs every branch and also
		// applies the text styles.
		this.invalidateAll();
	}

	/**
	 * Handles slot 3, the loading state, and only reacts to BR._all. Bit 8 reruns the right icon,
	 * right container and title visibility work.
	 */
	private boolean onChangeEnabled(MutableLiveData<Boolean> liveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any update is waiting, for example right after construction, when
			// dirtyFlags is 32.
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning instead of OR-ing is enough, because bit 32 alone selects every update
			// branch in executeBindings.
			this.dirtyFlags = 32L;
		}

		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewData variable is handled here. Any other id returns false, so the caller
		// can tell it was not applied.
		if (BR.viewData == variableId) {
			this.setViewData((TabModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setViewData(@Nullable TabModel ViewData) {
		this.mViewData = ViewData;
		synchronized (this) {
			// Bit 16 alone makes executeBindings fetch every LiveData again from the new model, so
			// the observer slots move to that model's sources.
			this.dirtyFlags |= 16L;
		}

		this.notifyPropertyChanged(BR.viewData);
		super.requestRebind();
	}

	/**
	 * Handles slot 2, the badge text. Bit 4 re-reads the text shown in the subtitle view.
	 */
	public final boolean onChangeSubtitle(LiveData<String> liveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Handles slot 0, the title text. Bit 1 resets both title texts and their visibility.
	 */
	public final boolean onChangeTitle(MutableLiveData<String> liveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Registered for slot 1, which holds getShowBadge. Bit 2 reruns only the subtitle view's
	 * visibility.
	 */
	public final boolean onChangeSelected(MutableLiveData<Boolean> liveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public void executeBindings() {
		long bindingFlags;
		// Snapshots and clears the bits under the lock, so a change that arrives during this pass
		// sets fresh bits and is handled in another pass instead of being lost.
		synchronized (this) {
			bindingFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		TabModel vData = this.mViewData;
		Boolean enabled = null;
		MutableLiveData<Boolean> enabledLv = null;
		int rightIconRes;
		int leftIconRes;
		boolean titleNotEmpty;
		boolean subtitleVisible;
		boolean rightContainerVisible;
		boolean rightContainerHidden;
		boolean rightIconVisible;
		String tabTitle;
		String subtitle;
		String text;
		// 63 covers all six external bits. With none set, every derived value keeps its null, 0 or
		// false default.
		if ((bindingFlags & 63L) != 0L) {
			// 48 is bits 16 and 32. The icons and the right-hand text come from plain getters that
			// no observer watches, so they refresh only on a new model or a full refresh. A null
			// model gives resource 0 and null text.
			if ((bindingFlags & 48L) != 0L && vData != null) {
				rightIconRes = vData.getActiveIconRes();
				leftIconRes = vData.getIconRes();
				tabTitle = vData.getTitle();
			} else {
				rightIconRes = 0;
				leftIconRes = 0;
				tabTitle = null;
			}

			// 57 is bits 1, 8, 16 and 32, because the title depends on its own LiveData and, for
			// visibility, on the loading state.
			long titleFlags = bindingFlags & 57L;
			if (titleFlags != 0L) {
				LiveData<String> titleLv;
				if (vData != null) {
					titleLv = vData.getTitleLiveData();
				} else {
					titleLv = null;
				}

				// Registering again on each pass lets slot 0 follow whichever LiveData the current
				// model returns. A null model leaves the slot with no source.
				this.updateLiveDataRegistration(0, titleLv);
				if (titleLv != null) {
					text = titleLv.getValue();
				} else {
					text = null;
				}

				boolean textEmpty;
				// A null title counts as not empty, so titleNotEmpty is true and a title view can
				// still show, with no text in it.
				if (text != null) {
					textEmpty = text.isEmpty();
				} else {
					textEmpty = false;
				}

				titleNotEmpty = !textEmpty;
				// A title needs the right-container state to choose which title view shows
				if (titleFlags != 0L) {
					if (!textEmpty) {
						// 640 is 512|128, which makes the next block load the loading state and
						// derive rightContainerHidden. For an empty title only 320 (256|64) is
						// set, so that block is skipped and both titles stay hidden.
						bindingFlags |= 640L;
					} else {
						bindingFlags |= 320L;
					}
				}
			} else {
				titleNotEmpty = false;
				text = null;
			}

			if ((bindingFlags & 50L) != 0L) {
				LiveData<Boolean> subtitleVisibleLv;
				if (vData != null) {
					subtitleVisibleLv = vData.getShowBadge();
				} else {
					subtitleVisibleLv = null;
				}

				this.updateLiveDataRegistration(1, subtitleVisibleLv);
				// safeUnbox turns a null value into false, so the subtitle stays hidden until the
				// LiveData holds true.
				subtitleVisible = ViewDataBinding.safeUnbox(subtitleVisibleLv != null ? subtitleVisibleLv.getValue() : null);
			} else {
				subtitleVisible = false;
			}

			if ((bindingFlags & 52L) != 0L) {
				LiveData<String> subtitleLv;
				if (vData != null) {
					subtitleLv = vData.getBadgeText();
				} else {
					subtitleLv = null;
				}

				this.updateLiveDataRegistration(2, subtitleLv);
				if (subtitleLv != null) {
					subtitle = subtitleLv.getValue();
				} else {
					subtitle = null;
				}
			} else {
				subtitle = null;
			}

			if ((bindingFlags & 56L) != 0L) {
				if (vData != null) {
					enabledLv = vData.getLoadingState();
				} else {
					enabledLv = null;
				}

				this.updateLiveDataRegistration(3, enabledLv);
				if (enabledLv != null) {
					enabled = enabledLv.getValue();
				}

				// A loading state of true shows the right container and hides the right icon.
				// False or null does the reverse.
				rightContainerVisible = ViewDataBinding.safeUnbox(enabled);
				rightContainerHidden = !rightContainerVisible;
				rightIconVisible = ViewDataBinding.safeUnbox(rightContainerHidden);
			} else {
				rightContainerVisible = false;
				rightContainerHidden = false;
				rightIconVisible = false;
				enabled = null;
			}
		} else {
			enabled = null;
			subtitle = null;
			text = null;
			tabTitle = null;
			rightIconRes = 0;
			leftIconRes = 0;
			subtitleVisible = false;
			rightContainerVisible = false;
			titleNotEmpty = false;
			rightContainerHidden = false;
			rightIconVisible = false;
		}

		if ((bindingFlags & 640L) != 0L) {
			// Runs for any non-empty title, even when only bit 1 was set and loadingState was not
			// read above. It re-reads the model's loadingState on slot 3 so the title choice sees
			// its current value.
			LiveData<Boolean> enabledSource = vData != null ? vData.getLoadingState() : enabledLv;
			this.updateLiveDataRegistration(3, enabledSource);
			rightContainerVisible = ViewDataBinding.safeUnbox(enabledSource != null ? enabledSource.getValue() : enabled);
			if ((bindingFlags & 128L) != 0L) {
				rightContainerHidden = !rightContainerVisible;
			}
		}

		long visibilityFlags = bindingFlags & 57L;
		boolean titleVisible;
		boolean entryTitleVisible;
		if (visibilityFlags != 0L) {
			// Example: title "Home" with loading state true shows homeTabItemHomeTabTitleTv and
			// hides the entry title. With false, the entry title shows instead, and an empty title
			// hides both.
			titleVisible = titleNotEmpty ? rightContainerVisible : false;
			entryTitleVisible = !titleNotEmpty ? false : rightContainerHidden;
		} else {
			entryTitleVisible = false;
			titleVisible = false;
		}

		// 49 is bits 1, 16 and 32. Both title views get the same text and differ only in
		// visibility.
		if ((bindingFlags & 49L) != 0L) {
			TextViewBindingAdapter.setText(this.homeTabItemEnteryTitleTv, text);
			TextViewBindingAdapter.setText(this.homeTabItemHomeTabTitleTv, text);
		}

		if (visibilityFlags != 0L) {
			this.homeTabItemEnteryTitleTv.setVisibility(VisibilityConverter.toVisibility(entryTitleVisible));
			this.homeTabItemHomeTabTitleTv.setVisibility(VisibilityConverter.toVisibility(titleVisible));
		}

		// Only a full refresh (bit 32) applies the text style, so it is set after construction or
		// invalidateAll, not on each data change.
		if ((bindingFlags & 32L) != 0L) {
			TextStyleKt.applyH8Label11M(this.homeTabItemEnteryTitleTv, true);
			TextStyleKt.applyH8Label11M(this.homeTabItemHomeTabSubtitleTv, true);
			TextStyleKt.applyH8Label11M(this.homeTabItemHomeTabTitleTv, true);
		}

		if ((bindingFlags & 52L) != 0L) {
			TextViewBindingAdapter.setText(this.homeTabItemHomeTabSubtitleTv, subtitle);
		}

		if ((bindingFlags & 50L) != 0L) {
			this.homeTabItemHomeTabSubtitleTv.setVisibility(VisibilityConverter.toVisibility(subtitleVisible));
		}

		if ((bindingFlags & 48L) != 0L) {
			ImageViewBindingAdapterKt.setSrcCompatResId(this.homeTabItemIvLeftIcon, leftIconRes);
			ImageViewBindingAdapterKt.setSrcCompatResId(this.homeTabItemIvRightIcon, rightIconRes);
			TextViewBindingAdapter.setText(this.homeTabRightTv, tabTitle);
		}

		// 56 is bits 8, 16 and 32. The right icon and the right container get opposite visibility
		// from the same loading-state value.
		if ((bindingFlags & 56L) != 0L) {
			this.homeTabItemIvRightIcon.setVisibility(VisibilityConverter.toVisibility(rightIconVisible));
			this.homeTabRightContainer.setVisibility(VisibilityConverter.toVisibility(rightContainerVisible));
		}

	}

	/**
	 * localFieldId matches the first argument of updateLiveDataRegistration in executeBindings; swapping them would mark
	 * the wrong bits dirty.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed;
		switch (localFieldId) {
			case 0:
				changed = this.onChangeTitle((MutableLiveData) object, fieldId);
				break;
			case 1:
				changed = this.onChangeSelected((MutableLiveData) object, fieldId);
				break;
			case 2:
				changed = this.onChangeSubtitle((LiveData) object, fieldId);
				break;
			case 3:
				changed = this.onChangeEnabled((MutableLiveData) object, fieldId);
				break;
			// An unknown slot reports no change, so the runtime requests no rebind for it.
			default:
				changed = false;
		}

		return changed;
	}
}

/*
 * Holds typed handles to the camera bottom panel's root ConstraintLayout, tab strip and
 * ViewPager2; it has no bindable variables. The inflate overloads without a component use
 * DataBindingUtil's default component, and all of them end in inflateInternal with the panel
 * layout. The bind overloads wrap a view already inflated from that layout.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CreatorBottomPanelCameraFragmentBinding extends androidx.databinding.ViewDataBinding {
    // views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootlayout;
	@NonNull
	public final com.pelneren.moss.common.ui.tabs.TabLayout tabLayout;
	@NonNull
	public final androidx.viewpager2.widget.ViewPager2 viewPager;

	/**
	 * The subclass passes 0 for _localFieldCount, since it watches no observable values.
	 */
	public CreatorBottomPanelCameraFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
				, androidx.constraintlayout.widget.ConstraintLayout rootlayout
				, com.pelneren.moss.common.ui.tabs.TabLayout tabLayout
				, androidx.viewpager2.widget.ViewPager2 viewPager
 	) {
		super(_bindingComponent, _root, _localFieldCount);
				this.rootlayout = rootlayout;
				this.tabLayout = tabLayout;
			 	this.viewPager = viewPager;
	}

	@NonNull
	public static CreatorBottomPanelCameraFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Inflates without a parent and without attaching the view.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CreatorBottomPanelCameraFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static CreatorBottomPanelCameraFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
		// With attachToRoot true the inflated view is added to root; otherwise root only supplies
		// layout parameters.
		return androidx.databinding.ViewDataBinding.<CreatorBottomPanelCameraFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_bottom_panel_camera_fragment, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static CreatorBottomPanelCameraFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
		return androidx.databinding.ViewDataBinding.<CreatorBottomPanelCameraFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_bottom_panel_camera_fragment, null, false, component);
	}

	public static CreatorBottomPanelCameraFragmentBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CreatorBottomPanelCameraFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
		// Casts the binding that the base class creates for this layout id on the given view.
		return (CreatorBottomPanelCameraFragmentBinding)bind(component, view, com.pelneren.moss.business.creator.impl.R.layout.creator_bottom_panel_camera_fragment);
	}
}

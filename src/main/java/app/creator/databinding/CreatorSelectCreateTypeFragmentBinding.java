/*
 * Exposes the views of the create type selection screen and a bindable mViewModel, which holds the
 * SelectCreateTypeFragment that click handlers call into. Factory methods either inflate the
 * layout or wrap an existing view. The ones without a component parameter forward to
 * DataBindingUtil's default component. The subclass implements setViewModel and wires up the
 * clicks when it binds.
 */
package app.creator.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CreatorSelectCreateTypeFragmentBinding extends androidx.databinding.ViewDataBinding {
	// variables
	@androidx.databinding.Bindable
	public app.creator.select.SelectCreateTypeFragment mViewModel;
    // views
	@NonNull
	public final android.widget.ImageView imageView;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	@NonNull
	public final android.view.View creatorSelectCreateTypeFragmentView;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView entryList;

	/**
	 * The subclass passes 0 for _localFieldCount, as it observes no LiveData. The views come from
	 * the array it fills when mapping the layout.
	 */
	public CreatorSelectCreateTypeFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
				, android.widget.ImageView imageView
				, androidx.constraintlayout.widget.ConstraintLayout rootLayout
				, android.view.View creatorSelectCreateTypeFragmentView
				, androidx.recyclerview.widget.RecyclerView entryList
 	) {
		super(_bindingComponent, _root, _localFieldCount);
				this.imageView = imageView;
				this.rootLayout = rootLayout;
				this.creatorSelectCreateTypeFragmentView = creatorSelectCreateTypeFragmentView;
			 	this.entryList = entryList;
	}

	/**
	 * Implementations store the value, mark it dirty and schedule a rebind.
	 */
	public abstract void setViewModel(@Nullable app.creator.select.SelectCreateTypeFragment viewModel);

	@Nullable
	public app.creator.select.SelectCreateTypeFragment getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static CreatorSelectCreateTypeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Ends in inflateInternal with a null root and attachToRoot false.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CreatorSelectCreateTypeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static CreatorSelectCreateTypeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
		// With attachToRoot true the inflated view is added to root; otherwise root only supplies
		// layout parameters.
		return androidx.databinding.ViewDataBinding.<CreatorSelectCreateTypeFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_select_create_type_fragment, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static CreatorSelectCreateTypeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
		return androidx.databinding.ViewDataBinding.<CreatorSelectCreateTypeFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.creator.impl.R.layout.creator_select_create_type_fragment, null, false, component);
	}

	public static CreatorSelectCreateTypeFragmentBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CreatorSelectCreateTypeFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
		// Casts the binding that the base class creates for this layout id on the given view.
		return (CreatorSelectCreateTypeFragmentBinding)bind(component, view, com.pelneren.moss.business.creator.impl.R.layout.creator_select_create_type_fragment);
	}
}

/*
 * Drives the templates screen from a TemplatesViewModel's LiveData, observing six sources under
 * local field ids 0 to 5. Each LiveData change, variable set or full invalidation sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits and recomputes
 * only the values whose masks they hit. It re-registers observers against the current view model,
 * derives texts and visibilities, and writes them to the views. The back image's click goes
 * through a ButtonClickListener into onButtonClick, which asks the page to navigate back.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.buildinfo2.BR;
import click.ButtonClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelneren.moss.business.feed.impl.R;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment;
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesViewModel;
import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import app.ui.util.TextStyleKt;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;

public class FragmentTemplatesBindingImpl extends FragmentTemplatesBinding implements ButtonClickListener.ButtonClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views with ids take slots 9 to 15. Slots 0 to 8 hold the root and the eight views whose tags
    // are cleared in the constructor, giving the 16 slots passed to mapBindings.
    sViewsWithIds.put(R.id.bannerMaskIv, 9);
    sViewsWithIds.put(R.id.appBarLayout, 10);
    sViewsWithIds.put(R.id.collapsingToolbar, 11);
    sViewsWithIds.put(R.id.headerLyt, 12);
    sViewsWithIds.put(R.id.header_title_layout, 13);
    sViewsWithIds.put(R.id.categoryRalnoTixRv, 14);
    sViewsWithIds.put(R.id.viewPager, 15);
  }

  // bits 0x1-0x20: observed live data fields 0-5, 0x40: viewModel, 0x80: page, 0x100: full rebind
  public long mDirtyFlags = -1L;
  /**
   * Built once in the constructor with source id 1 and installed on the back image during the
   * first full rebind.
   */
  @Nullable
  public final ClickListener mCallback1;

  public FragmentTemplatesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  public FragmentTemplatesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six local fields, one per observed LiveData, matching the ids used with
    // updateLiveDataRegistration.
    super(bindingComponent, root, 6
        , (AppBarLayout) bindings[10]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (ImageView) bindings[9]
        , (FrameLayout) bindings[8]
        , (RecyclerView) bindings[14]
        , (CollapsingToolbarLayout) bindings[11]
        , (FrameLayout) bindings[0]
        , (FrameLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (ViewPager2) bindings[15]
        );
    // Clears the binding tags the layout put on these views; setRootTag then stores this binding
    // on the root.
    this.backImage.setTag(null);
    this.feedCoverImage.setTag(null);
    this.contentLyt.setTag(null);
    this.rootLyt.setTag(null);
    this.countDescText.setTag(null);
    this.consTop.setTag(null);
    this.titleText.setTag(null);
    this.nameText.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // Must be assigned before the first executeBindings, which passes it to setOnClickListener.
    mCallback1 = new ButtonClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // True whenever any bit is set, including the initial -1 before the constructor's
    // invalidateAll.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags. Bit 0x100 is in every mask tested by executeBindings,
      // so the next pass recomputes and rewrites everything.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids other than viewModel and page, so callers can tell the variable does
    // not belong to this layout.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.pelneren.moss.business.feed.impl.home.templates.TemplatesViewModel) variable);
    }
    else if (BR.page == variableId) {
      setPage((com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.pelneren.moss.business.feed.impl.home.templates.TemplatesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x40 is in every LiveData block's mask, so a new view model reruns all of them and moves
      // every registration to its LiveData.
      mDirtyFlags |= 0x40L;
    }
    // Bindable observers hear about the new view model before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setPage(@Nullable com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment Page) {
    this.mPage = Page;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids here match the registration ids in executeBindings: 0 for getTitleState, 1 for
    // getViewCountState, 2 for getHasItems, 3 for getDescriptionState, 4 for getProgressState and
    // 5 for getTagState. Returning true marks the binding for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNameState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelViewCountState((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
      case 2 :
        return onChangeViewModelHasItems((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelDescriptionState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelProgressState((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
      case 5 :
        return onChangeViewModelTagState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelNameState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameState, int fieldId) {
    // Only BR._all, the id LiveData changes are reported with, sets bit 0x1; any other id returns
    // false and leaves the flags alone. The five handlers below follow the same rule, each with
    // its own bit from 0x2 to 0x20.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelViewCountState(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelViewCountState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasItems(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelDescriptionState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgressState(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelProgressState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelTagState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTagState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A change that lands during this pass therefore
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelDescriptionStateEmpty = false;
    java.lang.Long viewModelViewCountStateGetValue = null;
    java.lang.String viewModelNameStateGetValue = null;
    boolean viewModelViewCountStateGtInt0 = false;
    java.lang.Float viewModelProgressStateGetValue = null;
    float androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStateGetValue = 0f;
    long androidxDatabindingViewDataBindingSafeUnboxViewModelViewCountStateGetValue = 0;
    LiveData<java.lang.String> viewModelDescriptionState = null;
    java.lang.String viewModelDescriptionStateGetValue = null;
    java.lang.String countDescTextAndroidStringTemplatesDescDefaultViewModelViewCountStateGetValue = null;
    LiveData<java.lang.Boolean> viewModelHasItems = null;
    LiveData<java.lang.String> viewModelNameState = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValue = false;
    int viewModelHasItemsGetValueViewVISIBLEViewGONE = 0;
    int viewModelViewCountStateGtInt0ViewVISIBLEViewINVISIBLE = 0;
    int viewModelDescriptionStateEmptyViewCountVisibilityViewVISIBLE = 0;
    LiveData<java.lang.Long> viewModelViewCountState = null;
    java.lang.Boolean viewModelHasItemsGetValue = null;
    LiveData<java.lang.Float> viewModelProgressState = null;
    // Read once; a null view model leaves every LiveData and value below as null.
    com.pelneren.moss.business.feed.impl.home.templates.TemplatesViewModel viewModel = mViewModel;
    java.lang.String viewModelDescriptionStateEmptyCountDescTextAndroidStringTemplatesDescDefaultViewModelViewCountStateGetValueViewModelDescriptionStateGetValue = null;
    LiveData<java.lang.String> viewModelTagState = null;
    java.lang.String viewModelTagStateGetValue = null;

    // 0x141 combines the full rebind bit 0x100, the viewModel bit 0x40 and the title field bit
    // 0x1. Each later block uses the same pattern with its own field bit.
    if ((dirtyFlags & 0x141L) != 0) {


        if (viewModel != null) {
          // read viewModel.nameState
          viewModelNameState = viewModel.getTitleState();
        }
        // Re-registering on each pass moves the observer to the LiveData of the current view
        // model, and passing null drops the old observer.
        updateLiveDataRegistration(0, viewModelNameState);


        if((dirtyFlags & 0x141L) != 0) {
          if (viewModelNameState != null) {
            // read viewModel.nameState.getValue()
            viewModelNameStateGetValue = viewModelNameState.getValue();
          }
        }
    }
    if ((dirtyFlags & 0x144L) != 0) {


        if (viewModel != null) {
          // read viewModel.hasItems
          viewModelHasItems = viewModel.getHasItems();
        }
        updateLiveDataRegistration(2, viewModelHasItems);


        if((dirtyFlags & 0x144L) != 0) {
          if (viewModelHasItems != null) {
            // read viewModel.hasItems.getValue()
            viewModelHasItemsGetValue = viewModelHasItems.getValue();
          }

          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasItems.getValue())
          androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasItemsGetValue);
          if((dirtyFlags & 0x144L) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing hasItems value hides
            // contentLyt with GONE.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValue) {
                dirtyFlags |= 0x10000L;
            }
            else {
                // These branch bits go only into the local copy of the flags and never reach
                // mDirtyFlags.
                dirtyFlags |= 0x8000L;
            }
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasItems.getValue()) ? View.VISIBLE : View.GONE
          viewModelHasItemsGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // 0x14a also includes the view-count bit 0x2, so a view count change reruns this block and
    // re-derives the description text.
    if ((dirtyFlags & 0x14aL) != 0) {


        if (viewModel != null) {
          // read viewModel.descriptionState
          viewModelDescriptionState = viewModel.getDescriptionState();
        }
        updateLiveDataRegistration(3, viewModelDescriptionState);


        if((dirtyFlags & 0x14aL) != 0) {
          if (viewModelDescriptionState != null) {
            // read viewModel.descriptionState.getValue()
            viewModelDescriptionStateGetValue = viewModelDescriptionState.getValue();
          }


          // read viewModel.descriptionState.getValue().empty
          viewModelDescriptionStateEmpty = viewModelDescriptionStateGetValue != null ? viewModelDescriptionStateGetValue.isEmpty() : false;
          if((dirtyFlags & 0x14aL) != 0) {
            // A null description counts as not empty. An empty one sets 0x4000 and 0x400, which
            // let the view count block below format the count text and compute its visibility.
            if(viewModelDescriptionStateEmpty) {
                dirtyFlags |= 0x4400L;
            }
            else {
                dirtyFlags |= 0x2200L;
            }
          }
        }
    }
    if ((dirtyFlags & 0x150L) != 0) {


        if (viewModel != null) {
          // read viewModel.progressState
          viewModelProgressState = viewModel.getProgressState();
        }
        updateLiveDataRegistration(4, viewModelProgressState);


        if((dirtyFlags & 0x150L) != 0) {
          if (viewModelProgressState != null) {
            // read viewModel.progressState.getValue()
            viewModelProgressStateGetValue = viewModelProgressState.getValue();
          }

          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressState.getValue())
          androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressStateGetValue);
        }
    }
    if ((dirtyFlags & 0x160L) != 0) {


        if (viewModel != null) {
          // read viewModel.tagState
          viewModelTagState = viewModel.getTagState();
        }
        updateLiveDataRegistration(5, viewModelTagState);

        if (viewModelTagState != null) {
          // read viewModel.tagState.getValue()
          viewModelTagStateGetValue = viewModelTagState.getValue();
        }
    }
    // the view count is only observed while the description is empty
    if ((dirtyFlags & 0x4400L) != 0) {


        // 0x4400 is raised by the description block above in this same pass when the description
        // is empty.
        if (viewModel != null) {
          // read viewModel.viewCountState
          viewModelViewCountState = viewModel.getViewCountState();
        }
        updateLiveDataRegistration(1, viewModelViewCountState);


        if (viewModelViewCountState != null) {
          // read viewModel.viewCountState.getValue()
          viewModelViewCountStateGetValue = viewModelViewCountState.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewCountState.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelViewCountStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewCountStateGetValue);
        // A null count unboxes to 0, so the default text is then formatted with 0. For example, a
        // count of 12 is passed as Long 12 into templates_desc_default.
        if((dirtyFlags & 0x4000L) != 0) {
          // read countDescText.getResources().getString(R.string.templates_desc_default, viewCount)
          countDescTextAndroidStringTemplatesDescDefaultViewModelViewCountStateGetValue = countDescText.getResources().getString(R.string.templates_desc_default, java.lang.Long.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelViewCountStateGetValue));
        }
        // A count of 5 gives VISIBLE, while 0 or a negative count gives INVISIBLE, which hides the
        // text but keeps its space.
        if((dirtyFlags & 0x400L) != 0) {

          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewCountState.getValue()) > 0
          viewModelViewCountStateGtInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelViewCountStateGetValue) > 0;
          if((dirtyFlags & 0x400L) != 0) {
            if(viewModelViewCountStateGtInt0) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.viewCountState.getValue()) > 0 ? View.VISIBLE : View.INVISIBLE
          viewModelViewCountStateGtInt0ViewVISIBLEViewINVISIBLE = ((viewModelViewCountStateGtInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
    }
    // An empty description shows the formatted count text with the count-based visibility;
    // otherwise the description itself is shown, always VISIBLE. For example, description "" with
    // count 0 sets the default text but INVISIBLE, while a null description sets null text,
    // VISIBLE.
    if ((dirtyFlags & 0x14aL) != 0) {

        // read viewModel.descriptionState.getValue().empty ? countDesc : viewModel.descriptionState.getValue()
        viewModelDescriptionStateEmptyCountDescTextAndroidStringTemplatesDescDefaultViewModelViewCountStateGetValueViewModelDescriptionStateGetValue = ((viewModelDescriptionStateEmpty) ? (countDescTextAndroidStringTemplatesDescDefaultViewModelViewCountStateGetValue) : (viewModelDescriptionStateGetValue));
        // read viewModel.descriptionState.getValue().empty ? viewCountVisibility : View.VISIBLE
        viewModelDescriptionStateEmptyViewCountVisibilityViewVISIBLE = ((viewModelDescriptionStateEmpty) ? (viewModelViewCountStateGtInt0ViewVISIBLEViewINVISIBLE) : (android.view.View.VISIBLE));
    }

        // Static setup runs only on a full rebind, not when the view model or a field changes. It
        // covers the click listener, text styles, the top window inset and font weight 500 for
        // name and label.
        if ((dirtyFlags & 0x100L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnClickListener(this.backImage, mCallback1);
            app.ui.util.TextStyleKt.applyH6R(this.countDescText, true);
            app.ui.binding3.ViewBindingAdapterKt.setupWindowTopInset(this.consTop, true);
            app.ui.util.TextStyleKt.applyH3SeMi(this.titleText, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.nameText, 500);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.labelText, 500);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Loads the tag state's value into the cover image whenever the tag LiveData, the view
            // model or a full rebind hits 0x160.
            app.ui.binding3.ImageViewBindingAdapterKt.loadImage(this.feedCoverImage, viewModelTagStateGetValue, null, null, false, false, true, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.contentLyt.setVisibility(viewModelHasItemsGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countDescText, viewModelDescriptionStateEmptyCountDescTextAndroidStringTemplatesDescDefaultViewModelViewCountStateGetValueViewModelDescriptionStateGetValue);
            this.countDescText.setVisibility(viewModelDescriptionStateEmptyViewCountVisibilityViewVISIBLE);
        }
        // Progress becomes the title alpha. A null progress unboxes to 0f and makes the title
        // fully transparent, while 0.5 makes it half transparent.
        if ((dirtyFlags & 0x150L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.titleText.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressStateGetValue);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Both the title and the name show the value from getTitleState.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameStateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameStateGetValue);
        }
  }
  /**
   * sourceId is not checked because mCallback1 is the only callback, created with id 1.
   */
  @Override
  public final void onButtonClick(int sourceId , android.view.View callbackArg_0) {
    // page
    com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment page = mPage;
    // page != null
    boolean pageJavaLangObjectNull = false;



    // The page is read at click time, so a null page, for example before setPage is called, makes
    // the click a no-op.
    pageJavaLangObjectNull = (page) != (null);
    if (pageJavaLangObjectNull) {
      page.navigateBack();
    }
  }
}

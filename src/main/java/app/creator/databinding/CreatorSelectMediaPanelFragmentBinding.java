/*
 * Declares the typed view holder for the creator_select_media_panel_fragment layout: the panel's
 * views, a nested SelectedPanelBinding and two bindable variables, the SelectMediaPanelFragment
 * and a MediaSelectionState. Instances come from the static inflate or bind factories, which pass
 * this layout id and a binding component to ViewDataBinding and cast the result. A set of getters
 * hands out views under the names the panel code uses. Most of them return an existing field,
 * while two search the tree by id on each call. Both variable setters are abstract and left to the
 * implementation.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.max.MaxHeightLinearLayout;

import select_panel.MediaSelectionState;
import select_panel.SelectMediaPanelFragment;

/**
 * CreatorSelectMediaPanelFragmentBinding - 媒体选择面板页面布局委托。
 */
public abstract class CreatorSelectMediaPanelFragmentBinding extends ViewDataBinding {

    /**
     * Read by layout expressions; update it through setPanelViewModel, since writing the field
     * directly schedules no rebind.
     */
    @Bindable
    public SelectMediaPanelFragment panelViewModel;

    /**
     * Has its own setter, so it can be replaced without touching panelViewModel.
     */
    @Bindable
    public MediaSelectionState itemViewModel;

    /**
     * Each view field is set once by the constructor and never reassigned; which view each one
     * holds depends on the order the implementation passes them in.
     */
    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final MaxHeightLinearLayout expandPanel;

    @NonNull
    public final LinearLayout selectionBar;

    /**
     * A nested binding rather than a view; the views inside it are reached through that binding's
     * own fields.
     */
    @NonNull
    public final SelectedPanelBinding itemBinding;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    /**
     * The implementation must pass all twenty-four views and the nested binding in exactly this
     * order; swapping two of the same type, such as the FrameLayouts or TextViews, compiles but
     * wires the wrong view into a field and behind any getter that returns it.
     */
    public CreatorSelectMediaPanelFragmentBinding(Object _bindingComponent,
                                                  View _root,
                                                  int _localFieldCount,
                                                  RecyclerView mediaList,
                                                  ImageView backButton,
                                                  LinearLayout leftPanel,
                                                  LinearLayout rightPanel,
                                                  TextView titleText,
                                                  ImageView closeIcon,
                                                  TextView subtitleText,
                                                  ConstraintLayout headerContainer,
                                                  View topDivider,
                                                  View bottomDivider,
                                                  ImageView addIcon,
                                                  ConstraintLayout footerContainer,
                                                  TextView footerText,
                                                  FrameLayout emptyContainer,
                                                  ImageView emptyIcon,
                                                  LinearLayout tabContainer,
                                                  LinearLayout actionContainer,
                                                  ViewPager2 pager,
                                                  MaxHeightLinearLayout expandPanel,
                                                  LinearLayout selectionBar,
                                                  SelectedPanelBinding itemBinding,
                                                  FrameLayout frameOne,
                                                  FrameLayout frameTwo,
                                                  FrameLayout frameThree,
                                                  TextView hintText,
                                                  TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaList = mediaList;
        this.backButton = backButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.subtitleText = subtitleText;
        this.headerContainer = headerContainer;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.addIcon = addIcon;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.emptyContainer = emptyContainer;
        this.emptyIcon = emptyIcon;
        this.tabContainer = tabContainer;
        this.actionContainer = actionContainer;
        this.pager = pager;
        this.expandPanel = expandPanel;
        this.selectionBar = selectionBar;
        this.itemBinding = itemBinding;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.hintText = hintText;
        this.countText = countText;
    }

    @Deprecated
    public static CreatorSelectMediaPanelFragmentBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Wraps an already inflated tree by resolving the binding for this layout id; the cast
        // holds because that binding is this layout's subclass.
        return (CreatorSelectMediaPanelFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.creator_select_media_panel_fragment);
    }

    @NonNull
    public static CreatorSelectMediaPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params wait until the caller attaches the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorSelectMediaPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // With attachToParent false the parent, typically the fragment's container, only supplies
        // layout params and the fragment returns the root itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorSelectMediaPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent,
                                                                 @Nullable Object bindingComponent) {
        // Every inflate overload ends here with this layout's id.
        return (CreatorSelectMediaPanelFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_media_panel_fragment, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CreatorSelectMediaPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object bindingComponent) {
        // Same as above with no parent and no attachment, leaving the caller to add the root.
        return (CreatorSelectMediaPanelFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_select_media_panel_fragment, null, false, bindingComponent);
    }

    public static CreatorSelectMediaPanelFragmentBinding bind(@NonNull View root) {
        // Uses DataBindingUtil's default component, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    // The views under the ids the panel and its delegates read them by.
    public ImageView getBtnClose() { return backButton; }

    /**
     * getTabRecents returns frameThree and getTabAssets returns frameTwo; each getter here is an
     * alias, so changing the field it returns retargets every caller of that name.
     */
    public FrameLayout getTabRecents() { return frameThree; }

    public FrameLayout getTabAssets() { return frameTwo; }

    /**
     * getBtnFav hands out closeIcon and getIvRecentsDropdown hands out emptyIcon, so a listener
     * set through the getter replaces one set through the field.
     */
    public ImageView getBtnFav() { return closeIcon; }

    public ImageView getIvRecentsDropdown() { return emptyIcon; }

    /**
     * The album list is the mediaList RecyclerView itself, so adapters set through either name act
     * on one view.
     */
    public RecyclerView getAlbumListRecyclerView() { return mediaList; }

    /**
     * The permission-denied layout and the content layout are actionContainer and headerContainer;
     * toggling visibility by either name changes the same view.
     */
    public LinearLayout getPermissionDeniedLayout() { return actionContainer; }

    public ConstraintLayout getContentLayout() { return headerContainer; }

    /**
     * The album name text is countText, so text set through getTvAlbumName and through countText
     * overwrites the other.
     */
    public TextView getTvAlbumName() { return countText; }

    /**
     * Looked up with findViewById on every call instead of being held in a field, so each call
     * walks the tree from the root and returns null when no view has that id; callers have to
     * check the result.
     */
    public View getPartialAccessBanner() { return getRoot().findViewById(R.id.partialAccessBanner); }

    /**
     * Same per-call lookup as getPartialAccessBanner, with the same null result when the id is
     * absent.
     */
    public View getBtnManagePhotos() { return getRoot().findViewById(R.id.btnManagePhotos); }

    /**
     * Both variable getters return the stored field, which is null until a value has been stored.
     */
    @Nullable
    public MediaSelectionState getItemViewModel() {
        return itemViewModel;
    }

    @Nullable
    public SelectMediaPanelFragment getPanelViewModel() {
        return panelViewModel;
    }

    /**
     * Abstract so the implementation can mark its dirty bits and request a rebind along with
     * storing the value.
     */
    public abstract void setItemViewModel(@Nullable MediaSelectionState itemViewModel);

    public abstract void setPanelViewModel(@Nullable SelectMediaPanelFragment panelViewModel);
}

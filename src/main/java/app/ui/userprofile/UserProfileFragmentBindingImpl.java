/*
 * Keeps the user profile views in step with an AccountFragment.UserProfileViewModel and forwards
 * their clicks to an AccountFragment. Three things set a bit in mDirtyFlags and ask for a rebind:
 * setting the view model, a change in one of its eight observed LiveData fields, or invalidateAll.
 * executeBindings then takes and clears those bits under the lock, re-reads only the fields whose
 * masks match, and writes the results to their views. Click handlers are created once in the
 * constructor, attached to views only during a full rebind, and routed through onItemClick to
 * whichever controller is set at click time.
 */
package app.ui.userprofile;

import com.pelneren.moss.common.bean.user.UserBean;
import account.AccountFragment;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import app.ui.click2.ItemClickHandler;
import app.ui.util.TextStyleKt;
import visibility.VisibilityConverter;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import user.ui.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;

/**
 * Generated data-binding class for the user profile layout. It tracks pending work as bits in
 * mDirtyFlags: 0x1–0x80 are the observed view-model fields (count, user, fans, follow, avatar,
 * name, visible, title), 0x100 is tabListener, 0x200 is tabController, and 0x400 is a full rebind.
 */
public class UserProfileFragmentBindingImpl extends UserProfileFragmentBinding implements ItemClickHandler.OnItemClickListener {

    /**
     * null tells mapBindings that this layout has no included layouts for the binding to map.
     */
    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {

        // These keys are view ids that carry no binding expression; the value is the slot in the
        // bindings array filled by ViewDataBinding.mapBindings. Slots 17–32 follow the bound views at 0–16,
        // and 33 slots are requested in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_titleBarBg_view, 17);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.titleBarLyt, 18);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_titleBarLyt_lyt, 19);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_spacer, 20);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_credits_iv, 21);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.officialGroupIv, 22);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_cl, 23);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.appBarLyt, 24);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.headerLyt, 25);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_copy_iv, 26);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_headerLyt_lyt, 27);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_headerLyt_lyt_2, 28);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_vip_iv, 29);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.tabLyt, 30);
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.user_profile_fragment_appBarLyt_view, 31);
        // pager takes slot 32, the highest index, which is why the constructor requests 33 slots.
        sViewsWithIds.put(com.pelneren.moss.business.user.impl.R.id.pager, 32);
    }

    /**
     * One ItemClickHandler per clickable view. They are final and are built in the constructor
     * before the first rebind attaches them.
     */
    @NonNull
    public final ClickListener mCallback6;

    @NonNull
    public final ClickListener mCallback2;

    @NonNull
    public final ClickListener mCallback5;

    @NonNull
    public final ClickListener mCallback1;

    @NonNull
    public final ClickListener mCallback4;

    @NonNull
    public final ClickListener mCallback7;

    @NonNull
    public final ClickListener mCallback3;

    // Bits of the bindings that still have to be re-evaluated by executeBindings()
    public long mDirtyFlags;


    /**
     * Inflation entry point. mapBindings walks the view tree under root and fills an Object array:
     * tagged bound views go in slots 0–16, and the ids listed in sViewsWithIds go in 17–32.
     */
    public UserProfileFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 must stay equal to the highest slot index plus one, or bindings[32] will be out of
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings slot is cast to the type of its view. If a layout edit changes a view's type
     * without a matching change here, this cast throws ClassCastException at inflation.
     */
    public UserProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to super is the number of observable local fields, matching ids 0–7 handled
        // in onFieldChange and the updateLiveDataRegistration calls in executeBindings().
        super(bindingComponent, root, 8, (AppBarLayout) bindings[24], (ShapeableImageView) bindings[9], (ConstraintLayout) bindings[25], (LinearLayout) bindings[11], (TextView) bindings[10], (ImageView) bindings[22], (ViewPager2) bindings[32], (TabLayout) bindings[30], (ImageView) bindings[3], (FrameLayout) bindings[1], (FrameLayout) bindings[18], (View) bindings[31], (CoordinatorLayout) bindings[23], (ImageView) bindings[26], (LinearLayout) bindings[4], (ImageView) bindings[21], (FrameLayout) bindings[0], (LinearLayout) bindings[6], (LinearLayout) bindings[27], (LinearLayout) bindings[28], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[12], (LinearLayout) bindings[2], (ImageView) bindings[8], (View) bindings[20], (FrameLayout) bindings[13], (View) bindings[17], (LinearLayout) bindings[19], (TextView) bindings[5], (TextView) bindings[7], (ImageView) bindings[16], (ImageView) bindings[29]);
        // -1 marks every bit dirty until invalidateAll narrows this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clearing tags on bound views stops the binding framework from treating them as
        // layout-tag placeholders.
        this.avatarImage.setTag(null);
        this.infoLayout.setTag(null);
        this.nameText.setTag(null);
        this.backButton.setTag(null);
        this.contentFrame.setTag(null);
        this.actionLayout.setTag(null);
        this.badgeFrame.setTag(null);
        this.statsLayout.setTag(null);
        this.likesText.setTag(null);
        this.fansText.setTag(null);
        this.followText.setTag(null);
        this.tagLayout.setTag(null);
        this.verifiedIcon.setTag(null);
        this.emptyFrame.setTag(null);
        this.bioText.setTag(null);
        this.locationText.setTag(null);
        this.genderIcon.setTag(null);
        // Stores this binding as the root's tag, which is how the data-binding lookup on the root
        // view finds it again.
        setRootTag(root);
        // Each callback's id is the sourceId that onItemClick switches on, so changing a number
        // here means changing the matching case there.
        this.mCallback6 = new ItemClickHandler(this, 6);
        // Id to view: 1 actionLayout, 2 statsLayout, 3 verifiedIcon, 4 avatarImage, 5 nameText, 6
        // infoLayout, 7 emptyFrame.
        this.mCallback2 = new ItemClickHandler(this, 2);
        this.mCallback5 = new ItemClickHandler(this, 5);
        this.mCallback1 = new ItemClickHandler(this, 1);
        this.mCallback4 = new ItemClickHandler(this, 4);
        this.mCallback7 = new ItemClickHandler(this, 7);
        this.mCallback3 = new ItemClickHandler(this, 3);
        // invalidateAll must run last, after the callbacks exist, because the 0x400 pass in executeBindings()
        // attaches them to views.
        invalidateAll();
    }


    /**
     * Example: after this sets 0x100, the next executeBindings matches every field mask (each
     * contains 0x100). All eight fields are then read from the new view model and their observers
     * move to its LiveData, while the 0x400 block is skipped, so clicks are not rewired.
     */
    @Override
    public void setTabListener(@NonNull AccountFragment.UserProfileViewModel TabListener) {
        this.tabListener = TabListener;
        synchronized(this) {
            // Bit 0x100 makes executeBindings() re-read every view-model field, since every field mask includes
            // it.
            this.mDirtyFlags |= 256;
        }
        // Notifying the property lets any observer of this binding, such as an enclosing binding,
        // see the new variable; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.tabListener);
        super.requestRebind();
    }
    
    @Override
    public void setTabController(@NonNull AccountFragment TabController) {
        this.tabController = TabController;
        synchronized(this) {
            // Bit 0x200 is never tested in executeBindings(), since clicks read tabController when they happen;
            // it still counts toward hasPendingBindings.
            this.mDirtyFlags |= 512;
        }
        // No field mask contains 0x200, so swapping the controller re-reads nothing. The next
        // click simply uses the new one.
        notifyPropertyChanged(BR.tabController);
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for local id 4. Returning true makes the framework request a
     * rebind, and the 0x10 bit then reloads avatarImage and backButton.
     */
    public final boolean onChangeViewModelAvatar(LiveData<String> ViewModelAvatar, int fieldId) {
        // Only a whole-object change notice (BR._all) marks the field dirty; any other field id is
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only bioText.
     */
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only fansText.
     */
    public final boolean onChangeViewModelFans(LiveData<String> ViewModelFans, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new count value sets 0x1. executeBindings then sees dirty 0x1, so 0x5ff and 0x501
     * match and the count is re-read, every other block is skipped, and only likesText gets new
     * text.
     */
    public final boolean onChangeViewModelCount(LiveData<String> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only followText.
     */
    public final boolean onChangeViewModelFollow(LiveData<String> ViewModelFollow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only genderIcon's visibility.
     */
    public final boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only nameText's text.
     */
    public final boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives both statsLayout's visibility and locationText, because both are derived from
     * the same user value.
     */
    public final boolean onChangeViewModelUser(MutableLiveData<UserBean> ViewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads tabController at click time, so a controller set or replaced after binding takes
     * effect without a rebind. While it is null, every click is ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A source id with no case does nothing.
        switch(sourceId) {
            case 1: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onActionClick();
                }
                break;
            }
            case 2: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onStatsClick();
                }
                break;
            }
            case 5: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onAvatarClick();
                }
                break;
            }
            case 6: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onInfoClick();
                }
                break;
            }
            case 3: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onVerifiedIconClick();
                }
                break;
            }
            case 4: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onAvatarClick();
                }
                break;
            }
            case 7: {
                // AccountFragment Click
                AccountFragment TabController = this.tabController;
                
                if( TabController != null) {
                    TabController.onEmptyFrameClick();
                }
                break;
            }
        }
    }
    /**
     * Answers from the flags alone, under the same lock the setters and change handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x200, reports pending bindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the constructor's -1 and leaves only the
                // full-rebind bit, which together with each field's mask makes executeBindings() read and apply
                // everything.
                this.mDirtyFlags = 1024;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }
    /**
     * The variable is cast to the expected type, so passing an object of the wrong type for a
     * known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @NonNull Object variable) {
        // Returns false for any other variable id so the caller knows this binding does not own
        // that variable.
        if (BR.tabListener == variableId) {
            setTabListener((AccountFragment.UserProfileViewModel) variable);
        } else if (BR.tabController == variableId) {
            setTabController((AccountFragment) variable);
        } else {
            return false;
        }
        return true;
    }
    /**
     * The framework calls this when a registered LiveData emits. Each case casts to the type
     * registered under that id and hands the change to the matching handler, which sets one dirty
     * bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids must match the updateLiveDataRegistration ids used in executeBindings(); an unknown
        // id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((MutableLiveData<UserBean>) object, fieldId);
            case 2 :
                return onChangeViewModelFans((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelFollow((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelAvatar((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads every field whose mask matches and moves observer
     * registrations; then it writes to views under the same masks, so a value read in phase one is
     * always applied in phase two.
     */
    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving while views update set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults only reach a view when their block ran. For example, viewModelNameF stays
        // null only if 0x520 is clear, and in that case nameText is not touched at all.
        java.lang.String viewModelAvatarF = null;
        java.lang.String viewModelNameF = null;
        java.lang.String viewModelUserDisplayName = null;
        java.lang.String viewModelCountF = null;
        java.lang.String viewModelFansF = null;
        java.lang.String viewModelFollowF = null;
        java.lang.String viewModelTitleF = null;
        LiveData<java.lang.String> viewModelAvatar = null;
        LiveData<java.lang.String> viewModelName = null;
        int statsLayoutVisibility = 0;
        LiveData viewModelUser = null;
        LiveData<java.lang.String> viewModelFans = null;
        // The view model is read once per pass. If it is null, every field local stays null, each
        // registration is dropped, the texts are cleared, statsLayout is set to GONE, and
        // genderIcon gets toVisibility(false).
        AccountFragment.UserProfileViewModel viewModel = this.tabListener;
        LiveData<java.lang.String> viewModelCount = null;
        UserBean viewModelUserJavaLangObjectNull = null;
        LiveData<java.lang.Boolean> viewModelVisible = null;
        LiveData<java.lang.String> viewModelFollow = null;
        boolean viewModelUserNULL = false;
        LiveData<java.lang.String> viewModelTitle = null;
        boolean viewModelVisibleF = false;

        // The mask 0x5ff covers the eight observed-field bits (0x1–0x80), tabListener (0x100) and
        // the full-rebind bit (0x400); tabController (0x200) is absent because it only feeds click
        // callbacks, not any bound value.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Each block re-reads its field when either its own bit or 0x500 (tabListener swap or
            // full rebind) is set, e.g. 0x501 = count 0x1 | listener 0x100 | rebind 0x400.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    // Registering the field under local id 0 before reading it keeps onFieldChange routing
                    // changes of this same object to onChangeViewModelCount; passing null drops
                    // any earlier registration.
                    updateLiveDataRegistration(0, viewModelCount);


                    // A LiveData with no value yet returns null here, which clears likesText.
                    if (viewModelCount != null) {
                        // read viewModel.count.getValue()
                        viewModelCountF = viewModelCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Local id 1 must match case 1 in onFieldChange, which casts the object to MutableLiveData even
                    // though this local is typed LiveData.
                    updateLiveDataRegistration(1, viewModelUser);


                    // The cast follows the MutableLiveData<UserBean> type of viewModel.user.
                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserJavaLangObjectNull = (UserBean) viewModelUser.getValue();
                    }


                    // A null listener, a null user holder and a user holder with no value all end
                    // here as null, so the stats row is hidden and the location text is cleared.
                    viewModelUserNULL = (viewModelUserJavaLangObjectNull) == (null);
                // The 0x1000 and 0x800 bits are set only on this local copy after mDirtyFlags was
                // cleared, and no later step in this method tests them.
                if((dirtyFlags & 0x502L) != 0) {
                    if(viewModelUserNULL) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                }


                    // Without a user value, viewModelUserDisplayName stays null, so locationText
                    // is cleared.
                    if (viewModelUserJavaLangObjectNull != null) {
                        // read viewModel.user.getValue().getUsername()
                        viewModelUserDisplayName = viewModelUserJavaLangObjectNull.getUsername();
                    }


                    // read viewModel.user.getValue() == null ? View.GONE : View.VISIBLE
                    statsLayoutVisibility = ((viewModelUserNULL) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fans
                        viewModelFans = viewModel.getFans();
                    }
                    // Local id 2 pairs with case 2 in onFieldChange; the same rule holds for ids
                    // 3–7 below.
                    updateLiveDataRegistration(2, viewModelFans);


                    if (viewModelFans != null) {
                        // read viewModel.fans.getValue()
                        viewModelFansF = viewModelFans.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.follow
                        viewModelFollow = viewModel.getFollow();
                    }
                    updateLiveDataRegistration(3, viewModelFollow);


                    if (viewModelFollow != null) {
                        // read viewModel.follow.getValue()
                        viewModelFollowF = viewModelFollow.getValue();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.getAvatar();
                    }
                    updateLiveDataRegistration(4, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.getValue()
                        viewModelAvatarF = viewModelAvatar.getValue();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(5, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameF = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(6, viewModelVisible);


                    // read viewModel.visible.getValue(), a missing value counts as false
                    viewModelVisibleF = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(7, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleF = viewModelTitle.getValue();
                    }
            }
        }
        // Bit 0x400 is set only by invalidateAll, so click wiring and text styles are applied once per full
        // rebind, not on every field change.
        if ((dirtyFlags & 0x400L) != 0) {

            // avatarImage (callback 4) and nameText (callback 5) both lead to onAvatarClick.
            ViewBindingAdapterKt.setOnSingleClick(this.avatarImage, this.mCallback4);
            // Each setOnSingleClick pairs a view with the callback whose id onItemClick maps to
            // the matching controller method.
            ViewBindingAdapterKt.setOnSingleClick(this.infoLayout, this.mCallback6);
            ViewBindingAdapterKt.setOnSingleClick(this.nameText, this.mCallback5);
            TextStyleKt.applyH1HeadlineBold(this.nameText, true);
            ViewBindingAdapterKt.setupWindowTopInset(this.contentFrame, true);
            ViewBindingAdapterKt.setOnSingleClick(this.actionLayout, this.mCallback1);
            ViewBindingAdapterKt.setOnSingleClick(this.statsLayout, this.mCallback2);
            TextStyleKt.applyH4BodyLargeM(this.likesText, true);
            TextStyleKt.applyH7BodyXSmallR(this.fansText, true);
            TextStyleKt.applyH7BodyXSmallR(this.followText, true);
            ViewBindingAdapterKt.setupWindowTopInset(this.tagLayout, true);
            ViewBindingAdapterKt.setOnSingleClick(this.verifiedIcon, this.mCallback3);
            ViewBindingAdapterKt.setOnSingleClick(this.emptyFrame, this.mCallback7);
            TextStyleKt.applyH5BodyLargeB(this.bioText, true);
            TextStyleKt.applyH6BodySmallR(this.locationText, true);
        }
        // backButton is loaded from the same avatar string as avatarImage but with no placeholder
        // drawable.
        if ((dirtyFlags & 0x510L) != 0) {

            // The placeholder is resolved from avatarImage's own context, so it is rebuilt every
            // time the avatar bit or a full rebind triggers this block.
            Drawable avatarPlaceholder = AppCompatResources.getDrawable(this.avatarImage.getContext(), com.pelneren.moss.business.user.impl.R.drawable.common_default_user_avatar);
            ImageViewBindingAdapterKt.loadImage(this.avatarImage, viewModelAvatarF, null, null, true, false, false, false, avatarPlaceholder, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
            ImageViewBindingAdapterKt.loadImage(this.backButton, viewModelAvatarF, null, null, true, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so passes that change nothing do not reset the text.
            TextViewBindingAdapter.setText(this.nameText, viewModelNameF);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // Both true and false go through VisibilityConverter.toVisibility, including the false
            // that comes from a missing value.
            this.genderIcon.setVisibility(VisibilityConverter.toVisibility(viewModelVisibleF));
        }
        // Visibility and location text both come from the user value, so they always update
        // together under the same mask.
        if ((dirtyFlags & 0x502L) != 0) {

            // The visibility value was computed in the 0x502 read block above: GONE for a null
            // user, VISIBLE otherwise.
            this.statsLayout.setVisibility(statsLayoutVisibility);
            TextViewBindingAdapter.setText(this.locationText, viewModelUserDisplayName);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // likesText shows the count field.
            TextViewBindingAdapter.setText(this.likesText, viewModelCountF);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            TextViewBindingAdapter.setText(this.fansText, viewModelFansF);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            TextViewBindingAdapter.setText(this.followText, viewModelFollowF);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // bioText shows the title field.
            TextViewBindingAdapter.setText(this.bioText, viewModelTitleF);
        }
    }
}

/*
 * Drives the asset edit action panel: five included action items (download, favourite, add to
 * folder, delete, remove from folder) whose icons, labels, visibility and clicks come from one
 * AssetActionListener. A new listener, or a change in its downloadState or favoriteState LiveData,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits, recomputes only the sections each bit covers, and flushes the child item bindings. Clicks
 * reach handleClick through AssetClickHandler instances, and each handler's id picks the
 * ActionType passed to the listener.
 */
package feed.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.buildinfo2.BR;
import callback.AssetClickHandler;
import asset.selection.AssetActionListener;

import com.pelneren.moss.business.feed.impl.R;

public class AssetEditActionFragmentBindingImpl extends AssetEditActionFragmentBinding implements AssetClickHandler.Listener {

    /**
     * Eight binding slots: 0 to 2 are the containers handed to the superclass, and slot 2
     * (actionList) hosts five asset_edit_action_item includes stored in slots 3 to 7.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"asset_edit_action_item", "asset_edit_action_item", "asset_edit_action_item", "asset_edit_action_item", "asset_edit_action_item"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.asset_edit_action_item, R.layout.asset_edit_action_item, R.layout.asset_edit_action_item, R.layout.asset_edit_action_item, R.layout.asset_edit_action_item});
        sViewsWithIds = null;
    }
    /**
     * Item roles follow from their setup in executeBindings: 3 download, 4 favourite (icon and
     * label taken from favoriteState), 5 add to folder, 6 delete, 7 remove from folder.
     */
    @Nullable
    public final AssetEditActionItemBinding mboundView3;
    @Nullable
    public final AssetEditActionItemBinding mboundView4;
    @Nullable
    public final AssetEditActionItemBinding mboundView5;
    @Nullable
    public final AssetEditActionItemBinding mboundView6;
    @Nullable
    public final AssetEditActionItemBinding mboundView7;
    /**
     * The number each handler is built with is the callbackId handleClick switches on: 1 download
     * on item 3, 2 favourite on item 4, 3 add to folder on item 5, 4 delete on item 6, 5 remove on
     * item 7.
     */
    @Nullable
    public final app.ui.binding3.ClickListener mCallback2;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback4;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback5;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback3;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback1;

    public AssetEditActionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AssetEditActionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 observes listener.downloadState and field 1
        // listener.favoriteState, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding tags mapBindings used to find these views; setRootTag below then ties
        // this binding to the root view.
        this.topContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.actionList.setTag(null);
        this.mboundView3 = (AssetEditActionItemBinding) bindings[3];
        // Makes each item binding a child of this one, so a rebind requested by an item is
        // scheduled through this binding.
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (AssetEditActionItemBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (AssetEditActionItemBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (AssetEditActionItemBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (AssetEditActionItemBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // The handlers must exist before invalidateAll, because the first executeBindings attaches
        // them to the item roots.
        mCallback2 = new AssetClickHandler(this, 2);
        mCallback4 = new AssetClickHandler(this, 4);
        mCallback5 = new AssetClickHandler(this, 5);
        mCallback3 = new AssetClickHandler(this, 3);
        mCallback1 = new AssetClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 downloadState changed, 0x2 favoriteState changed, 0x4 new
                // listener, 0x8 full rebind. Because 0x8 lies inside every mask executeBindings
                // tests (0xd, 0xe, 0xc and 0x8), a full rebind recomputes all sections.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true if this binding or any of the five item bindings still has unapplied
            // changes; its own flags are read under the same lock that the setters and
            // executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the listener variable belongs to this layout; any other id returns false, so the
        // caller can tell that nothing was applied.
        if (BR.listener == variableId) {
            setListener((AssetActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable AssetActionListener Listener) {
        // Bit 0x4 lies inside 0xd, 0xe and 0xc, so a new listener re-reads downloadState,
        // favoriteState and inFolder and re-points both LiveData observers.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are those given to updateLiveDataRegistration in executeBindings; an
        // unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeListenerDownloadState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeListenerFavoriteState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeListenerDownloadState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ListenerDownloadState, int fieldId) {
        // Only a whole-value change (BR._all) counts. Bit 0x1 falls only inside mask 0xd, so just
        // the list alpha is recomputed; any other field id leaves the flags alone and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListenerFavoriteState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ListenerFavoriteState, int fieldId) {
        // Bit 0x2 falls only inside mask 0xe, so only the favourite item's icon and label are
        // rebuilt.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while this pass runs sets fresh
        // bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> listenerDownloadState = null;
        boolean listenerDownloadStateBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> listenerFavoriteState = null;
        AssetActionListener listener = mListener;
        java.lang.Boolean listenerFavoriteStateGetValue = null;
        boolean listenerFavoriteStateGetValueBoolean = false;
        boolean listenerInFolderBoolean = false;
        java.lang.Boolean listenerDownloadStateGetValue = null;
        float dfloatDefaultFloat = 0f;
        Drawable favoriteIcon = null;
        java.lang.String favoriteLabel = null;
        int editItemsVisibility = 0;
        int removeItemVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, so this section runs on a full rebind, a new listener, or a
            // downloadState change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (listener != null) {
                        // read listener.downloadState
                        listenerDownloadState = listener.getDownloadState();
                    }
                    // Points local field 0 at the listener's current downloadState, so its later
                    // changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, listenerDownloadState);


                    if (listenerDownloadState != null) {
                        // read listener.downloadState.getValue()
                        listenerDownloadStateGetValue = listenerDownloadState.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing listener, missing
                    // LiveData or unset value all count as false.
                    listenerDownloadStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(listenerDownloadStateGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(listenerDownloadStateBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read listener.downloadState.getValue() ? 1.0f : 0.5f
                    dfloatDefaultFloat = ((listenerDownloadStateBoolean) ? (1.0f) : (0.5f));
            }
            // 0xe = 0x8 | 0x4 | 0x2, so this section runs on a full rebind, a new listener, or a
            // favoriteState change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (listener != null) {
                        // read listener.favoriteState
                        listenerFavoriteState = listener.getFavoriteState();
                    }
                    updateLiveDataRegistration(1, listenerFavoriteState);


                    if (listenerFavoriteState != null) {
                        // read listener.favoriteState.getValue()
                        listenerFavoriteStateGetValue = listenerFavoriteState.getValue();
                    }


                    listenerFavoriteStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(listenerFavoriteStateGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(listenerFavoriteStateGetValueBoolean) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // Example: favoriteState true picks asset_favorite_ic and the button_favourite
                    // string; false or null picks asset_unfavorite_ic and button_unfavourite. Both
                    // are resolved from the root view's context each time this section runs.
                    int favoriteIconRes = ((listenerFavoriteStateGetValueBoolean) ? (R.drawable.asset_favorite_ic) : (R.drawable.asset_unfavorite_ic));
                    favoriteIcon = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), favoriteIconRes);

                    int favoriteLabelRes = ((listenerFavoriteStateGetValueBoolean) ? (R.string.button_favourite) : (R.string.button_unfavourite));
                    favoriteLabel = getRoot().getResources().getString(favoriteLabelRes);
            }
            // 0xc = 0x8 | 0x4. inFolder is a plain getter rather than LiveData, so it is re-read
            // only on a full rebind or setListener; a later change within the same listener shows
            // only after one of those.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (listener != null) {
                        // read listener.inFolder
                        listenerInFolderBoolean = listener.isInFolder();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(listenerInFolderBoolean) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read listener.inFolder ? 8 : 0
                    editItemsVisibility = ((listenerInFolderBoolean) ? View.GONE : View.VISIBLE);


                    // read listener.inFolder ? 0 : 8
                    removeItemVisibility = ((listenerInFolderBoolean) ? View.VISIBLE : View.GONE);
            }
        }
        // Runs only on a full rebind. It sets the bottom inset, the fixed icons and labels of
        // items 3, 5, 6 and 7, and click handlers on all five item roots; item 4 gets only its
        // handler here, since its icon and label come from the 0xe section.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setupWindowBottomInset(this.bottomContainer, true);
            this.mboundView3.setIcon(androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.asset_download_ic));
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.mboundView3.getRoot(), this.mCallback1);
            this.mboundView3.setLabel(getRoot().getResources().getString(R.string.button_download));
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.mboundView4.getRoot(), this.mCallback2);
            this.mboundView5.setIcon(androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.feed_asset_add_folder_ic));
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.mboundView5.getRoot(), this.mCallback3);
            this.mboundView5.setLabel(getRoot().getResources().getString(R.string.video_add_to_folder));
            this.mboundView6.setIcon(androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.asset_delete_ic));
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.mboundView6.getRoot(), this.mCallback4);
            this.mboundView6.setLabel(getRoot().getResources().getString(R.string.button_delete));
            this.mboundView7.setIcon(androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.asset_remote_ic));
            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.mboundView7.getRoot(), this.mCallback5);
            this.mboundView7.setLabel(getRoot().getResources().getString(R.string.video_remove_from_folder));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            if(getBuildSdkInt() >= 11) {
                // downloadState true gives alpha 1.0, while false or null dims the whole action
                // list to 0.5; setAlpha needs API 11 or later, hence the check.
                this.actionList.setAlpha(dfloatDefaultFloat);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            mboundView4.setIcon(favoriteIcon);
            mboundView4.setLabel(favoriteLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Exactly one folder mode shows. inFolder true hides add to folder (item 5) and delete
            // (item 6) and shows remove from folder (item 7); false does the reverse, and a null
            // listener counts as false.
            this.mboundView5.getRoot().setVisibility(editItemsVisibility);
            this.mboundView6.getRoot().setVisibility(editItemsVisibility);
            this.mboundView7.getRoot().setVisibility(removeItemVisibility);
        }
        // Flushes the children at the end of every pass, so the icons, labels and visibility set
        // above are applied in this same pass.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    /**
     * The listener is read at click time, so clicks before a listener is set, or after it is
     * cleared, do nothing; an id outside 1 to 5 matches no case and is ignored.
     */
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        AssetActionListener listener = mListener;



        switch(callbackId) {
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.invoke(AssetActionListener.ActionType.Favorite);
                }
                break;
            }
            case 4: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.invoke(AssetActionListener.ActionType.Delete);
                }
                break;
            }
            case 5: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.invoke(AssetActionListener.ActionType.RemoveFromFolder);
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.invoke(AssetActionListener.ActionType.AddToFolder);
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.invoke(AssetActionListener.ActionType.Download);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a topic block: a header row whose title comes from the block's item model, an included
 * see-all header, and a RecyclerView found by id. setAdapter and setListener set bits in
 * mDirtyFlags and request a rebind. executeBindings then applies the title and, on a full rebind,
 * the tap handler and font settings, and finally flushes the header binding. A tap on rootLayout
 * reaches onButtonClick through a ButtonClickListener, which calls the ViewHolder's
 * notifySeeAllClick.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.buildinfo2.BR;
import click.ButtonClickListener;

public class FeedTopicBlockBindingImpl extends FeedTopicBlockItemBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: slot 1 (rootLayout) hosts the uikit_see_all_header include in slot 4, and
        // slot 5 is the RecyclerView located only by its topicBlockRv id.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"uikit_see_all_header"},
            new int[] {4},
            new int[] {com.pelneren.moss.common.uikit.R.layout.uikit_see_all_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.topicBlockRv, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final app.ui.binding3.ClickListener mCallback6;

    public FeedTopicBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FeedTopicBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the included header binding, as onFieldChange shows.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (uikit.binding.SeeAllHeaderBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the header a child binding, so a rebind it requests is scheduled through this one.
        setContainedBinding(this.titleBar);
        this.titleView.setTag(null);
        this.moreView.setTag(null);
        setRootTag(root);
        // Single callback built with id 1; onButtonClick never checks the id.
        mCallback6 = new ButtonClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 header change, 0x2 new model, 0x4 new listener, 0x8 full rebind.
                // 0x8 lies inside both masks executeBindings tests (0xa and 0x8).
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cardModel variable id goes to setAdapter and expects a TopicBlockBinder.Item, and
        // listener expects the block's ViewHolder; any other id returns false.
        if (BR.cardModel == variableId) {
            setAdapter((feed.home.binder.TopicBlockBinder.Item) variable);
        }
        else if (BR.listener == variableId) {
            setListener((feed.home.binder.TopicBlockBinder.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable feed.home.binder.TopicBlockBinder.Item Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable feed.home.binder.TopicBlockBinder.ViewHolder Listener) {
        // Bit 0x4 is in no mask executeBindings checks, so nothing is redrawn; onButtonClick reads
        // mListener on each tap, so a new listener takes effect at once.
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
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((uikit.binding.SeeAllHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change of the header sets 0x1 and schedules a pass; that pass rebinds the
     * header through executeBindingsOn.
     */
    private boolean onChangeViewModel(uikit.binding.SeeAllHeaderBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        feed.home.binder.TopicBlockBinder.Item adapter = mAdapter;
        java.lang.String adapterGetTitle = null;

        // 0xa = 0x8 | 0x2, so the title is re-read on a full rebind or a new model; a null model
        // leaves the title text null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (adapter != null) {
                    // read adapter.getSectionName()
                    adapterGetTitle = adapter.getSectionName();
                }
        }
        // Runs only on a full rebind. It sets tap handling on rootLayout, font weight 500 on both
        // text views and the medium face on the title.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.binding3.ViewBindingAdapterKt.setOnSingleClick(this.rootLayout, this.mCallback6);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.titleView, 500);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setOutfitMedium(this.titleView, true);
            com.pelneren.moss.common.uikit.TextViewBindingAdapterKt.setFontWeight(this.moreView, 500);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, adapterGetTitle);
        }
        // The header is flushed at the end of every pass, whether or not any of this binding's own
        // sections ran.
        executeBindingsOn(titleBar);
    }
    /**
     * mListener is read at tap time, and a tap with no listener is ignored.
     */
    @Override
    public final void onButtonClick(int callbackId, android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        feed.home.binder.TopicBlockBinder.ViewHolder listener = mListener;



        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.notifySeeAllClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

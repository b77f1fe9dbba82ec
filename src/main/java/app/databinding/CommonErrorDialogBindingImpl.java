/*
 * Binds an error dialog's views to the NetworkErrorState held by an ErrorDialog presenter and
 * routes the refresh button's click back to that presenter. setPresenter, or setVariable with the
 * presenter id, stores the presenter, raises dirty bit 0x1 and requests a rebind. executeBindings
 * then reads the presenter's load error and pushes the icon, texts and visibilities to the views.
 * Bit 0x2, set by invalidateAll from the constructor, also installs the click listener, whose
 * onItemClick calls dismissWithRetry.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelneren.moss.common.util.R;

import visibility.VisibilityConverter;
import app.common3.BR;
import app.dialog.ErrorDialog;
import app.paging.NetworkErrorState;
import click.ItemClickListener;

public class CommonErrorDialogBindingImpl extends CommonErrorDialogBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the refresh-button text is found by id, in slot 5; slots 0 to 4 come from binding
        // tags, which gives the six-slot array.
        sViewsWithIds.put(R.id.commonErrorRefreshBtnTv, 5);
    }
    /**
     * Single listener, created in the constructor with id 1; it is attached to
     * refreshButtonContainer on the first pass and forwards clicks to onItemClick.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    public CommonErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CommonErrorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.errorIcon.setTag(null);
        this.refreshButtonContainer.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll schedules the first pass that attaches it to the
        // button container.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just the first-pass bit, so
                // executeBindings binds both the presenter views and the listener once.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused and reported back as not set.
        if (BR.presenter == variableId) {
            setPresenter((ErrorDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ErrorDialog Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only bit 0x1 is raised, so the next pass rebinds the presenter-driven views but does
            // not reinstall the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        ErrorDialog presenter = mPresenter;
        // Either bit selects the presenter-driven views: 0x1 after setPresenter, 0x2 after
        // invalidateAll.
        long presenterDirtyFlags = dirtyFlags & 0x3L;
        boolean presenterLoadErrorIsRefreshable = false;
        String presenterLoadErrorDescription = null;
        Drawable presenterLoadErrorIcon = null;
        String presenterLoadErrorTitle;
        boolean presenterLoadErrorHasDescription;

        if (presenterDirtyFlags != 0) {
                NetworkErrorState presenterLoadError;
                // A null presenter or a null load error leaves the icon, title and description
                // null and refreshable false, so the views are cleared rather than left showing an
                // earlier error.
                if (presenter != null) {
                    // read presenter.loadError
                    presenterLoadError = presenter.getLoadError();
                }
                else {
                    presenterLoadError = null;
                }

                if (presenterLoadError != null) {
                    presenterLoadErrorIcon = presenterLoadError.getIcon();
                    presenterLoadErrorIsRefreshable = presenterLoadError.getRefreshable();
                    presenterLoadErrorTitle = presenterLoadError.getTitle();
                    presenterLoadErrorDescription = presenterLoadError.getDesc();
                }
                else {
                    presenterLoadErrorIcon = null;
                    presenterLoadErrorTitle = null;
                }

                // TextUtils.isEmpty treats null and "" alike; for example a description of ""
                // yields false, which is what VisibilityConverter then receives for titleText.
                presenterLoadErrorHasDescription = !TextUtils.isEmpty(presenterLoadErrorDescription);
        }
        else {
            presenterLoadErrorHasDescription = false;
            presenterLoadErrorDescription = null;
            presenterLoadErrorTitle = null;
        }
        if (presenterDirtyFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.errorIcon, presenterLoadErrorIcon);
            this.refreshButtonContainer.setVisibility(VisibilityConverter.toVisibility(presenterLoadErrorIsRefreshable));
            // The description text and its visibility both go to titleText, while the title string
            // is written to messageText.
            TextViewBindingAdapter.setText(this.titleText, presenterLoadErrorDescription);
            this.titleText.setVisibility(VisibilityConverter.toVisibility(presenterLoadErrorHasDescription));
            TextViewBindingAdapter.setText(this.messageText, presenterLoadErrorTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on the bit set by
            // invalidateAll.
            this.refreshButtonContainer.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // The presenter is read at click time, so a presenter set after binding still receives the
        // click; with none set, the click does nothing, and the index argument is not used.
        ErrorDialog presenter = mPresenter;
        if (presenter != null) {
            presenter.dismissWithRetry();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a processing notification item from progress and title values. It maps six view slots:
 * three go to the base class, and the root, a rounded cover image and a title text are kept here.
 * setProgress marks 0x1 and setTitle marks 0x2, each requesting a rebind. invalidateAll sets 0x10,
 * which matches all three masks in executeBindings and is the only bit that reapplies the text
 * styles.
 */
package app.creator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.creator.impl.R;
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView;
import androidx.core.content.ContextCompat;
import app.creator.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

public class CreatorTextNotiItemBinding extends ProcessingNotificationFloatBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RoundCornerImageView coverImage;
    @NonNull
    public final TextView titleText;

    static {
        // The loading ring has an id but no expressions, so it is found through this map in slot 5
        // and passed to the base class as its second view.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.creator_loading_ring, 5);
    }

    public CreatorTextNotiItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexed as the second constructor reads them, with slot 5 filled by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    public CreatorTextNotiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives, by position, slot 2 as the icon, slot 5 as the ring and slot 4
        // as the message text.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
        );
        // -1 marks everything pending until invalidateAll narrows it to 0x10.
        this.dirtyFlags = -1L;
        // Tags are cleared only on views found by binding tag; the slot-5 ring was found by its
        // id.
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (RoundCornerImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * @return true if the data binding object has pending binding update(s).
     */

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is included in the 0x11, 0x12 and 0x10 masks, so a full invalidation reruns
                // the icon, the cover and the styles.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Four ids are accepted. A null value for progress or showProgress throws when it is
        // unboxed to the primitive parameter.
        if (BR.progress == variableId) {
            setProgress((Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.showProgress == variableId) {
            setShowProgress((Boolean) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

		@Override
		public void setProgress(int Progress) {
		this.mProgress = Progress;
		synchronized (this) {
				// 0x1 reruns only the icon step.
				dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.progress);
		super.requestRebind();
	}
    	@Override
    	public void setTitle(@Nullable String Title) {
		this.mTitle = Title;
		synchronized (this) {
				// 0x2 reruns only the cover step.
				dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.title);
		super.requestRebind();
	}
        @Override
        public void setShowProgress(boolean ShowProgress) {
        this.mShowProgress = ShowProgress;
    }
        @Override
        public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both values are read once, so the icon and cover steps each use a single consistent
        // value.
        int progress = this.mProgress;
        String title = this.mTitle;

        if ((dirtyFlags & 0x11L) != 0) {
            // progress is passed directly as a drawable resource id for the icon.
            ImageViewBindingAdapterKt.setSrcCompatResId(this.iconView, progress);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Passes the title string as loadImage's first value argument and the
            // creator_text_generation_noti_bg drawable twice; ContextCompat fetches each drawable
            // on every run of this step.
            ImageViewBindingAdapterKt.loadImage(this.coverImage, title, null, null, false, false, true, false, ContextCompat.getDrawable(this.coverImage.getContext(), R.drawable.creator_text_generation_noti_bg), 0, ContextCompat.getDrawable(this.coverImage.getContext(), R.drawable.creator_text_generation_noti_bg), 0, 0F, false, false, false, null, null, null, false);
        }
        // Text styles depend on no variable, so they run only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            TextStyleKt.applyH5M(this.titleText, true);
            TextStyleKt.applyH7R(this.messageText, true);
        }
    }

}

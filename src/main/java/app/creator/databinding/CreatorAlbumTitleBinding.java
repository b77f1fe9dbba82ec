/*
 * Fills the album list item's cover, name and count from an album item, and tracks pending work in
 * a bit set. setItem or setVariable stores the item, marks bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 and also requests a rebind. executeBindings takes and clears the bits
 * under the object lock. Either bit rebinds the content, but only 0x2 reapplies the text styles,
 * so the styles are set once per full invalidation rather than on every new item.
 */
package app.creator.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import select.panel.adapter.AlbumBinder;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelneren.moss.business.creator.impl.R;
import app.creator.BR;
import app.media.LocalMediaLoader;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.util.TextStyleKt;

public class CreatorAlbumTitleBinding extends CreatorAlbumListItemBinding {

    /**
     * Both maps are null, so mapBindings gets no included layouts and no extra view ids to
     * collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = null;

    // Bit set of the bindings that still have to be evaluated
    public long dirtyFlags;
    @NonNull
    public final LinearLayout contentLayout;

    public CreatorAlbumTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four slots, indexed as the second constructor reads them: 0 the
        // content layout, 1 the cover, 2 the name, 3 the count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    public CreatorAlbumTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // -1 sets every bit, so the object reads as pending from the start; invalidateAll at the
        // end then narrows the flags to 0x2.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.albumCover.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.albumName.setTag(null);
        this.albumCount.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * @return true if the data binding object has pending binding update(s).
     */

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a flag set on another thread is seen here.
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
                // Assigns rather than ORs, because 0x2 alone already triggers every step in
                // executeBindings: it matches the 0x3 content mask and the 0x2 style mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item id is handled; any other id returns false so the caller knows the variable
        // was not taken.
        if (BR.item == variableId) {
            setItem((AlbumBinder.AlbumItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AlbumBinder.AlbumItem Item) {
        this.mItem = Item;
        synchronized (this) {
                // Bit 0x1 reruns the content bindings but not the style step.
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags in one locked step, so a flag set during the
            // binding pass survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every view below is filled from the same item.
        AlbumBinder.AlbumItem album = this.mItem;
        LocalMediaLoader.AlbumBucket albumAlbum = null;
        Uri albumCoverUri = null;
        int albumAlbumItemCount = 0;
        String albumItemCount = null;
        String albumDisplayName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item or album leaves the cover URI and the name null and the count 0, so
                // the count label shows "0".
                if (album != null) {
                    // read album.album
                    albumAlbum = album.getAlbum();
                }
                if (albumAlbum != null) {
                    // read album.album.coverUri
                    albumCoverUri = albumAlbum.getThumbnailUri();
                    // read album.album.itemCount
                    albumAlbumItemCount = albumAlbum.getCount();
                    // read album.album.displayName
                    albumDisplayName = albumAlbum.getBucketName();
                }

                // read String.valueOf(album.album.itemCount)
                albumItemCount = String.valueOf(albumAlbumItemCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Loads the cover URI and passes the app_8dp dimension, converted to pixels, as one of
            // the fixed arguments.
            ImageViewBindingAdapterKt.loadImage(this.albumCover, null, albumCoverUri, null, false, false, true, false, null, 0, null, 0, albumCover.getResources().getDimension(R.dimen.app_8dp), false, false, false, null, null, null, false);
            TextViewBindingAdapter.setText(this.albumName, albumDisplayName);
            TextViewBindingAdapter.setText(this.albumCount, albumItemCount);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Styles depend on nothing in the item, so they run only on the full-invalidation bit.
            TextStyleKt.applyH5M(this.albumName, true);
            TextStyleKt.applyH7R(this.albumCount, true);
        }
    }

}

/*
 * Binds a topic sub-block card's title from its CardModel and applies the title text style once
 * per full rebind. Views are mapped into fixed slots and passed to the superclass; after that,
 * titleView is the only view this class writes, and the covers, guidelines and card are left
 * untouched. Nothing is observed, so only setCardModel and invalidateAll set the mDirtyFlags bits
 * that executeBindings reads.
 */
package feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.buildinfo2.BR;

public class FeedTopicSubBlockCardItemBindingImpl extends FeedTopicSubBlockCardItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 11 are views found by id; slot 0 is the root ConstraintLayout and slot 1 the
        // title, both found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.cardView, 2);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.guideVertical, 3);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.guideHorizontal, 4);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.guideRight, 5);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.coverIv1, 6);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.animatedCoverIv1, 7);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.coverIv2, 8);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.coverIv3, 9);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.coverIv4, 10);
        sViewsWithIds.put(com.pelneren.moss.business.feed.impl.R.id.coverIv5, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedTopicSubBlockCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, one more than the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FeedTopicSubBlockCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags used during mapping; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full rebind and 0x1 a new card model; 0x2 alone reaches both
                // sections of executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cardModel == variableId) {
            setCardModel((feed.home.binder.TopicSubBlockCardBinder.CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardModel(@Nullable feed.home.binder.TopicSubBlockCardBinder.CardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            // Example: setCardModel sets 0x1. Since 0x1 & 0x3 is nonzero the title text is
            // refreshed, while 0x1 & 0x2 is zero, so applyH7R does not run again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardModelGetTitle = null;
        feed.home.binder.TopicSubBlockCardBinder.CardModel cardModel = mCardModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model passes null to setText.
                if (cardModel != null) {
                    // read cardModel.getTitle()
                    cardModelGetTitle = cardModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardModelGetTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The style is applied only on a full rebind, so the first pass after construction
            // sets it and later model changes leave it in place.
            app.ui.util.TextStyleKt.applyH7R(this.titleView, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the detail info section: it maps the inflated views into the base class
 * fields, then keeps a bitmask of dirty flags that records which parts need refreshing. Setting
 * either variable, or a change in one of eight observed LiveData values, sets a bit and requests a
 * rebind. executeBindings later takes and clears the mask, re-reads only the affected view-model
 * values and re-registers observers on the LiveData it read. It then pushes text, visibility,
 * image and click bindings to the views. Bits 0x1 to 0x80 belong to LiveData slots 0 to 7, 0x100
 * to the click listener, 0x200 to the info state and 0x400 to full invalidation; higher bits only
 * record branch choices inside one pass.
 */
package detail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.buildinfo.BR;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;
import visibility.VisibilityConverter;
import app.ui.util.TextStyleKt;
import com.pelneren.moss.common.ui.view.AutoFoldTextViewBindingKt;

public class DetailInfoSectionBindingImpl extends DetailInfoSectionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 and 12 of the bindings array are filled by looking views up by id rather than
        // by tag. The constructor asks mapBindings for 13 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.anchorIcon, 11);
        sViewsWithIds.put(com.pelneren.moss.business.detail.impl.ResourceIds.Id.tagContainer, 12);
    }

    public DetailInfoSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DetailInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData slots watched, matching registration ids 0 to 7 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.pelneren.moss.common.ui.view.AutoFoldTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            );
        // Clears the tags used to locate views for the bindings array. iconView and tagFlexLayout,
        // which are found by id in slots 11 and 12, are not touched here.
        this.label.setTag(null);
        this.contentContainer.setTag(null);
        this.valueView.setTag(null);
        this.extraContainer.setTag(null);
        this.subtitleView.setTag(null);
        this.arrowIcon.setTag(null);
        this.tagView.setTag(null);
        this.coverImage.setTag(null);
        this.tagRow.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views, including the one-off text
        // styles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. 0x400 alone is enough because every mask
                // tested against the saved flags includes it (0x6ff, 0x604, 0x600, 0x500 and the
                // rest), except 0x10000, which the pass sets itself. Any pending bits are
                // therefore covered by that one pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it came from a variable, a LiveData change or invalidation,
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a generic caller can tell the
        // value was ignored. A value of the wrong type for a known id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.tagModel == variableId) {
            setTagModel((app.ui.binding3.ClickListener) variable);
        }
        else if (BR.infoViewModel == variableId) {
            setInfoViewModel((info.DetailInfoState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagModel(@Nullable app.ui.binding3.ClickListener TagModel) {
        // The field is written before the flag so that the triggered pass reads the new listener.
        // Bit 0x100 matters only to the 0x500 mask on the descriptionView click binding. Because
        // 0x6ff excludes it, no view-model values are re-read.
        this.tagModel = TagModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.tagModel);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable info.DetailInfoState InfoViewModel) {
        // 0x200 is in every view-model mask (0x6ff, 0x600, 0x601 through 0x680), so a new state
        // re-reads every value. The folded LiveData is the exception: it is re-read only when
        // isSelected() returns true. The click listener mask 0x500 does not include 0x200, so the
        // listener is not rebound.
        this.infoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.infoViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so
        // each case casts to the LiveData type stored in that slot. An unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFolded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeLink((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTagVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelDescription, int fieldId) {
        // Only the whole-object id BR._all marks slot 0 (bit 0x1) dirty. Any other property id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. On the next pass this drives the visibility of both contentContainer and
     * arrowIcon.
     */
    public final boolean onChangeCollapsed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. The value is read through getPromptVisible() and sets descriptionView
     * visibility.
     */
    public final boolean onChangeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. Its mask 0x604 also re-reads isSelected(), and the folded value is used
     * only when that returns true.
     */
    public final boolean onChangeFolded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFolded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. This feeds subtitleView visibility.
     */
    public final boolean onChangeTagVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTagVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. This feeds both the text and the visibility of titleView.
     */
    public final boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. This feeds the coverImage load.
     */
    public final boolean onChangeLink(androidx.lifecycle.LiveData<java.lang.String> ViewModelLink, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. This feeds subtitleView text.
     */
    public final boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every local starts at null, false or 0, so a block skipped for a clean bit leaves its view
     * untouched, because the matching setter block is skipped too.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter or LiveData change that arrives
            // mid-pass then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so one pass works with a consistent pair even
        // if a setter runs meanwhile.
        app.ui.binding3.ClickListener tagModel = this.tagModel;
        info.DetailInfoState viewModel = this.infoViewModel;
        boolean viewModelIsExpandable = false;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelDescription = null;
        java.lang.CharSequence viewModelDescriptionGetValue = null;
        boolean viewModelIsLabelVisible = false;
        int viewModelIsLabelVisibleViewVisibleViewGone = 0;
        java.lang.String viewModelTagText = null;
        boolean viewModelTagTextJavaLangObjectNull = false;
        int viewModelTagTextJavaLangObjectNullViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCollapsed = null;
        java.lang.Boolean viewModelIsCollapsedGetValue = null;
        boolean viewModelIsCollapsedSafeUnbox = false;
        int viewModelIsCollapsedViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        boolean viewModelTitleGetValueIsEmpty = false;
        int viewModelTitleGetValueIsEmptyViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = null;
        boolean viewModelIsVisibleSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLink = null;
        java.lang.String viewModelLinkGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTagVisible = null;
        boolean viewModelIsTagVisibleSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFolded = null;
        java.lang.Boolean viewModelIsFoldedGetValue = null;
        boolean viewModelIsFoldedSafeUnbox = false;
        boolean viewModelIsExpandableViewModelIsFoldedSafeUnbox = false;
        int viewModelIsExpandableViewModelIsFoldedViewVisibleViewGone = 0;

        // 0x6ff covers every view-model bit: the eight LiveData bits plus 0x200 and 0x400. A pass
        // caused only by 0x100 skips all of these reads.
        if ((dirtyFlags & 0x6ffL) != 0) {

            if ((dirtyFlags & 0x604L) != 0) {

                    // The isSelected() result decides whether the folded LiveData is consulted at
                    // all. With a null view model it stays false.
                    if (viewModel != null) {
                        // read viewModel.isExpandable
                        viewModelIsExpandable = viewModel.isSelected();
                    }
                // The bits set here exist only in the local copy. 0x10000 routes the pass into the
                // folded read below; 0x8000 records the other branch and is never tested.
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelIsExpandable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getPrompt();
                    }
                    // Registering slot 0 even when the LiveData is null drops any observer left on
                    // a previous view model's LiveData. With a non-null LiveData, later value
                    // changes will reach onChangeDescription.
                    updateLiveDataRegistration(0, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            // This mask holds only 0x200 and 0x400 because getSupportsCompare() and getBadgeText()
            // return plain values, not LiveData. No slot change can refresh them.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLabelVisible
                        viewModelIsLabelVisible = viewModel.getSupportsCompare();
                        // read viewModel.tagText
                        viewModelTagText = viewModel.getBadgeText();
                    }
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelIsLabelVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.isLabelVisible ? View.VISIBLE : View.GONE
                viewModelIsLabelVisibleViewVisibleViewGone = ((viewModelIsLabelVisible) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.tagText != null
                viewModelTagTextJavaLangObjectNull = (viewModelTagText) != (null);
                if((dirtyFlags & 0x600L) != 0) {
                    // Any non-null badge text, even an empty string, makes tagView VISIBLE; only
                    // null hides it with GONE.
                    if(viewModelTagTextJavaLangObjectNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read viewModel.tagText != null ? View.VISIBLE : View.GONE
                viewModelTagTextJavaLangObjectNullViewVisibleViewGone = ((viewModelTagTextJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCollapsed
                        viewModelIsCollapsed = viewModel.getCompareVisible();
                    }
                    // Registers slot 1. safeUnbox below turns a null LiveData or a null value into
                    // false, which makes contentContainer and arrowIcon GONE.
                    updateLiveDataRegistration(1, viewModelIsCollapsed);

                    if (viewModelIsCollapsed != null) {
                        // read viewModel.isCollapsed.getValue()
                        viewModelIsCollapsedGetValue = viewModelIsCollapsed.getValue();
                    }

                // read safeUnbox(viewModel.isCollapsed.getValue())
                viewModelIsCollapsedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCollapsedGetValue);
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelIsCollapsedSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read safeUnbox(viewModel.isCollapsed.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsCollapsedViewVisibleViewGone = ((viewModelIsCollapsedSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }

                    // A null title skips isEmpty(), which stays false, so titleView stays VISIBLE
                    // with null text. Only an empty string gives GONE: for example, "" gives GONE
                    // and "Info" gives VISIBLE.
                    if (viewModelTitleGetValue != null) {
                        // read viewModel.title.getValue().isEmpty()
                        viewModelTitleGetValueIsEmpty = viewModelTitleGetValue.isEmpty();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelTitleGetValueIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read viewModel.title.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelTitleGetValueIsEmptyViewGoneViewVisible = ((viewModelTitleGetValueIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.getPromptVisible();
                    }
                    // The getValue() null check is done inline here. A null at either level
                    // unboxes to false.
                    updateLiveDataRegistration(4, viewModelIsVisible);

                // read safeUnbox(viewModel.isVisible.getValue())
                viewModelIsVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.link
                        viewModelLink = viewModel.getCaption();
                    }
                    // The getCaption() value becomes the image source for coverImage. Registering
                    // slot 5 makes a new value reload the image.
                    updateLiveDataRegistration(5, viewModelLink);

                    if (viewModelLink != null) {
                        // read viewModel.link.getValue()
                        viewModelLinkGetValue = viewModelLink.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTagVisible
                        viewModelIsTagVisible = viewModel.getShowLoading();
                    }
                    // Registers slot 6. A null LiveData or value unboxes to false before
                    // VisibilityConverter maps it for subtitleView.
                    updateLiveDataRegistration(6, viewModelIsTagVisible);

                // read safeUnbox(viewModel.isTagVisible.getValue())
                viewModelIsTagVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTagVisible != null ? viewModelIsTagVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(7, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
        }
        // the folded state is only read while the section is expandable
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFolded
                    viewModelIsFolded = viewModel.getShowError();
                }
                // Slot 2 is registered only in this branch, which runs when the 0x604 block above
                // set 0x10000.
                updateLiveDataRegistration(2, viewModelIsFolded);

                if (viewModelIsFolded != null) {
                    // read viewModel.isFolded.getValue()
                    viewModelIsFoldedGetValue = viewModelIsFolded.getValue();
                }
            // read safeUnbox(viewModel.isFolded.getValue())
            viewModelIsFoldedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFoldedGetValue);
        }
        // Combines both reads: extraContainer is VISIBLE only when isSelected() is true and the
        // folded value is true. For example, selected with a null folded value gives false, so the
        // container is GONE.
        if ((dirtyFlags & 0x604L) != 0) {

                // read viewModel.isExpandable ? safeUnbox(viewModel.isFolded.getValue()) : false
                viewModelIsExpandableViewModelIsFoldedSafeUnbox = ((viewModelIsExpandable) ? (viewModelIsFoldedSafeUnbox) : (false));
            if((dirtyFlags & 0x604L) != 0) {
                if(viewModelIsExpandableViewModelIsFoldedSafeUnbox) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                viewModelIsExpandableViewModelIsFoldedViewVisibleViewGone = ((viewModelIsExpandableViewModelIsFoldedSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        // Label and tag depend on non-LiveData getters, so they refresh only on a new view model
        // or a full invalidation.
        if ((dirtyFlags & 0x600L) != 0) {

            this.label.setVisibility(viewModelIsLabelVisibleViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, viewModelTagText);
            this.tagView.setVisibility(viewModelTagTextJavaLangObjectNullViewVisibleViewGone);
        }
        // Text styles are applied only when 0x400 is set, which happens only after invalidateAll.
        // Variable or LiveData changes never reapply them.
        if ((dirtyFlags & 0x400L) != 0) {

            TextStyleKt.applyH9Label10R(this.label, true);
            TextStyleKt.applyH5M(this.valueView, true);
            TextStyleKt.applyH4BodyLargeR(this.subtitleView, true);
            TextStyleKt.applyH6BodySmallR(this.descriptionView, true);
            TextStyleKt.applyH6BodySmallM(this.titleView, true);
        }
        // Both views share one visibility, computed from the getCompareVisible() value.
        if ((dirtyFlags & 0x602L) != 0) {

            this.contentContainer.setVisibility(viewModelIsCollapsedViewVisibleViewGone);
            this.arrowIcon.setVisibility(viewModelIsCollapsedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.extraContainer.setVisibility(viewModelIsExpandableViewModelIsFoldedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
        // subtitleView takes its text from slot 7 and its visibility from slot 6, so each part
        // refreshes on its own bit.
        if ((dirtyFlags & 0x640L) != 0) {

            this.subtitleView.setVisibility(VisibilityConverter.toVisibility(viewModelIsTagVisibleSafeUnbox));
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Passes the caption value plus fixed defaults for every other loader argument. A null
            // value still reaches the loader.
            ImageViewBindingAdapterKt.loadImage(this.coverImage, viewModelLinkGetValue, null, null, false, false, false, false, null, 0, null, 0, 0.0f, false, false, false, null, null, null, false);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.descriptionView.setVisibility(VisibilityConverter.toVisibility(viewModelIsVisibleSafeUnbox));
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // bindContent receives null when the view model or its description LiveData is null.
            AutoFoldTextViewBindingKt.bindContent(this.descriptionView, viewModelDescriptionGetValue);
        }
        // 0x500 is 0x400 plus the listener bit. The listener is therefore bound on invalidation
        // and whenever setTagModel runs, but not on view-model changes, and a null listener is
        // passed through as is.
        if ((dirtyFlags & 0x500L) != 0) {

            ViewBindingAdapterKt.setOnSingleClick(this.descriptionView, tagModel);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
            this.titleView.setVisibility(viewModelTitleGetValueIsEmptyViewGoneViewVisible);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

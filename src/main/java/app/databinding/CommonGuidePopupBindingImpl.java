/*
 * Binds a guide popup's views to a GuideParams model: the text, an optional image, margins,
 * padding, and which arrow view shows for the popup direction. setViewModel stores the model,
 * raises dirty bit 0x1 and requests a rebind. Whenever bit 0x1 or 0x2 is set, executeBindings
 * reads every model property once, derives the visibilities and pushes them to the views. Bit 0x2,
 * from invalidateAll in the constructor, also installs two click listeners and sets the close
 * view's size. Both listeners route through onButtonClick to the model's click callback.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelneren.moss.common.uikit.TextViewBindingAdapterKt;
import com.pelneren.moss.common.util.R;

import app.common3.BR;
import app.guide.GuideParams;
import app.guide.PopupDirection;
import click.ButtonClickListener;
import app.ui.binding3.ClickListener;
import app.ui.binding3.ImageViewBindingAdapterKt;
import app.ui.binding3.ViewBindingAdapterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CommonGuidePopupBindingImpl extends CommonGuidePopupBinding implements ButtonClickListener.ButtonClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 and 10 are resolved by id and slots 0 to 8 by binding tag, which is why
        // mapBindings is given eleven slots.
        sViewsWithIds.put(R.id.common_guide_popup_lyt, 9);
        sViewsWithIds.put(R.id.guideContainer, 10);
    }
    /**
     * Click callback for popupContainer, created once in the constructor with id 1.
     */
    @Nullable
    public final ClickListener mCallback26;
    /**
     * Click callback for messageText, created once in the constructor with id 2.
     */
    @Nullable
    public final ClickListener mCallback27;

    public CommonGuidePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CommonGuidePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example slot 0 is the root FrameLayout, passed as contentFrame, and slot 9, found by
        // id, becomes headerLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            );
        // Every tag-resolved slot from 0 through 8 has its tag cleared, while headerLayout and
        // guideContainer were found by id and are not touched.
        this.popupContainer.setTag(null);
        this.contentAlphaView.setTag(null);
        this.contentFrame.setTag(null);
        this.bodyLayout.setTag(null);
        this.arrowStart.setTag(null);
        this.arrowEnd.setTag(null);
        this.arrowTop.setTag(null);
        this.arrowBottom.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Both listeners must exist before invalidateAll schedules the first pass that attaches
        // them.
        mCallback26 = new ButtonClickListener(this, 1);
        mCallback27 = new ButtonClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((GuideParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuideParams ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raising only 0x1 rebinds the model-driven views without reattaching the listeners or
            // resizing the close view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // Copying and clearing the flags under the lock lets a concurrent setViewModel raise 0x1
        // again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuideParams viewModel = mViewModel;
        // Either bit triggers the model-driven block below: 0x1 after setViewModel, 0x2 after
        // invalidateAll.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        String viewModelGuideText = null;
        int viewModelTextMarginRight;
        int viewModelArrowMarginLeft;
        int bodyLayoutVisibility;
        String viewModelImageUrl;
        int arrowStartVisibility;
        Function1<Drawable, Unit> viewModelOnImageReadyListener;
        int viewModelMaxWidth;
        int contentAlphaViewVisibility;
        int viewModelArrowMarginRight;
        boolean viewModelTextIsBold;
        int arrowTopVisibility;
        int arrowBottomVisibility;
        int arrowEndVisibility;
        int viewModelContainerHorizontalPadding;
        int popupContainerVisibility;

        if (viewModelDirtyFlags != 0) {
            PopupDirection viewModelPopupLocation;
            boolean viewModelShowCloseButton;
            // With a null model every value falls back to null, zero or false; the direction then
            // matches no constant, so all four direction views and arrowBottom end up hidden.
            if (viewModel != null) {
                viewModelOnImageReadyListener = viewModel.getOnImageReadyListener();
                viewModelMaxWidth = viewModel.getMaxWidth();
                viewModelGuideText = viewModel.getGuideText();
                viewModelTextMarginRight = viewModel.getTextMarginRight();
                viewModelArrowMarginLeft = viewModel.getArrowMarginLeft();
                viewModelPopupLocation = viewModel.getPopupLocation();
                viewModelContainerHorizontalPadding = viewModel.getContainerHorizontalPadding();
                viewModelShowCloseButton = viewModel.getShowCloseButton();
                viewModelArrowMarginRight = viewModel.getArrowMarginRight();
                viewModelTextIsBold = viewModel.getTextIsBold();
                viewModelImageUrl = viewModel.getImageUrl();
            }
            else {
                viewModelImageUrl = null;
                viewModelOnImageReadyListener = null;
                viewModelPopupLocation = null;
                viewModelMaxWidth = 0;
                viewModelTextMarginRight = 0;
                viewModelArrowMarginLeft = 0;
                viewModelContainerHorizontalPadding = 0;
                viewModelShowCloseButton = false;
                viewModelArrowMarginRight = 0;
                viewModelTextIsBold = false;
            }
            if (viewModelDirtyFlags != 0) {
                if(viewModelShowCloseButton) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            boolean viewModelGuideTextEmpty;
            if (viewModelGuideText != null) {
                viewModelGuideTextEmpty = viewModelGuideText.isEmpty();
            }
            else {
                viewModelGuideTextEmpty = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGuideTextEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // Each comparison is against an enum constant, so a null location yields false for all
            // four. For example RIGHT makes only arrowEnd visible, while BOTTOM shows arrowStart,
            // TOP shows contentAlphaView and LEFT shows arrowTop.
            boolean viewModelIsPopupDirectionRight = viewModelPopupLocation == PopupDirection.RIGHT;
            boolean viewModelIsPopupDirectionBottom = viewModelPopupLocation == PopupDirection.BOTTOM;
            boolean viewModelIsPopupDirectionLeft = viewModelPopupLocation == PopupDirection.LEFT;
            boolean viewModelIsPopupDirectionTop = viewModelPopupLocation == PopupDirection.TOP;

            // arrowBottom follows showCloseButton rather than the popup direction: true gives
            // VISIBLE and false gives GONE.
            arrowBottomVisibility = viewModelShowCloseButton ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsPopupDirectionRight) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsPopupDirectionBottom) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsPopupDirectionLeft) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsPopupDirectionTop) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            boolean viewModelImageUrlEmpty;
            if (viewModelImageUrl != null) {
                viewModelImageUrlEmpty = viewModelImageUrl.isEmpty();
            }
            else {
                viewModelImageUrlEmpty = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelImageUrlEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // An empty guide text string hides bodyLayout, and an empty image URL hides
                // popupContainer; any non-empty value keeps them visible.
                bodyLayoutVisibility = viewModelGuideTextEmpty ? View.GONE : View.VISIBLE;
                arrowStartVisibility = viewModelIsPopupDirectionBottom ? View.VISIBLE : View.GONE;
                contentAlphaViewVisibility = viewModelIsPopupDirectionTop ? View.VISIBLE : View.GONE;
                arrowTopVisibility = viewModelIsPopupDirectionLeft ? View.VISIBLE : View.GONE;
                arrowEndVisibility = viewModelIsPopupDirectionRight ? View.VISIBLE : View.GONE;
                popupContainerVisibility = viewModelImageUrlEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults are never applied, because the view updates below are guarded by the
            // same two bits that were zero here.
            viewModelImageUrl = null;
            viewModelOnImageReadyListener = null;
            viewModelArrowMarginRight = 0;
            contentAlphaViewVisibility = 0;
            viewModelContainerHorizontalPadding = 0;
            arrowStartVisibility = 0;
            arrowEndVisibility = 0;
            bodyLayoutVisibility = 0;
            popupContainerVisibility = 0;
            arrowTopVisibility = 0;
            arrowBottomVisibility = 0;
            viewModelTextMarginRight = 0;
            viewModelArrowMarginLeft = 0;
            viewModelMaxWidth = 0;
            viewModelTextIsBold = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.popupContainer.setVisibility(popupContainerVisibility);
            // The URL and the image-ready listener are the only model values passed to the image
            // loader; every other argument is fixed.
            ImageViewBindingAdapterKt.loadImage(this.popupContainer, viewModelImageUrl, null, null, false, false, false, true, null, 0, null, 0, 0.0F, false, false, false, null, null, viewModelOnImageReadyListener, false);
            // The int margins are widened to float for the adapters, and the same left and right
            // values are applied to both contentAlphaView and arrowStart.
            float arrowMarginLeft = viewModelArrowMarginLeft;
            ViewBindingAdapterKt.setMarginLeft(this.contentAlphaView, arrowMarginLeft);
            float arrowMarginRight = viewModelArrowMarginRight;
            ViewBindingAdapterKt.setMarginRight(this.contentAlphaView, arrowMarginRight);
            this.contentAlphaView.setVisibility(contentAlphaViewVisibility);
            // One padding value is applied to both the start and the end of contentFrame, so the
            // content is padded equally on both sides.
            float containerHorizontalPadding = viewModelContainerHorizontalPadding;
            ViewBindingAdapter.setPaddingStart(this.contentFrame, containerHorizontalPadding);
            ViewBindingAdapter.setPaddingEnd(this.contentFrame, containerHorizontalPadding);
            this.bodyLayout.setVisibility(bodyLayoutVisibility);
            ViewBindingAdapterKt.setMarginLeft(this.arrowStart, arrowMarginLeft);
            ViewBindingAdapterKt.setMarginRight(this.arrowStart, arrowMarginRight);
            this.arrowStart.setVisibility(arrowStartVisibility);
            this.arrowEnd.setVisibility(arrowEndVisibility);
            this.arrowTop.setVisibility(arrowTopVisibility);
            this.arrowBottom.setVisibility(arrowBottomVisibility);
            ViewBindingAdapterKt.setMarginRight(this.messageText, viewModelTextMarginRight);
            // messageText takes its own right margin, maximum width, text and bold flag from the
            // model, separate from the arrow margins.
            this.messageText.setMaxWidth(viewModelMaxWidth);
            TextViewBindingAdapter.setText(this.messageText, viewModelGuideText);
            TextViewBindingAdapterKt.setTextIsBold(this.messageText, viewModelTextIsBold);
        }
        // The listeners and the close view's size do not depend on the model, so they are set only
        // on the bit set by invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapterKt.setOnClick(this.popupContainer, mCallback26);
            View closeButton = this.arrowBottom;
            // arrowBottom is sized from the app_48dp dimension resource, which getDimension
            // returns already converted to pixels for the current display.
            ViewBindingAdapterKt.setDimension(closeButton, closeButton.getResources().getDimension(R.dimen.app_48dp));
            ViewBindingAdapterKt.setOnClick(this.messageText, mCallback27);
        }
    }

    @Override
    public final void onButtonClick(int buttonId, View view) {
        // Ids 1 and 2 match the numbers given to the two ButtonClickListener instances in the
        // constructor, and both invoke the model's click callback, so tapping the image or the
        // text acts the same. The model and the callback are read at click time, and a null for
        // either makes the click do nothing; other ids are ignored.
        switch(buttonId) {
            case 1: {
                GuideParams viewModel = mViewModel;
                if (viewModel != null) {
                    Function0<Unit> viewModelOnClick = viewModel.getOnClickListener();
                    if (viewModelOnClick != null) {
                        viewModelOnClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                GuideParams viewModel = mViewModel;
                if (viewModel != null) {
                    Function0<Unit> viewModelOnClick = viewModel.getOnClickListener();
                    if (viewModelOnClick != null) {
                        viewModelOnClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

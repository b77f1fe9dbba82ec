/*
 * Declares the typed view holder for the creator_face_detect_fail_dialog layout: one final field
 * per view the binding reaches, plus a bindable FaceDetectFailDialog view model. Callers get an
 * instance through the static inflate or bind factories. Each factory hands this layout id and a
 * binding component to ViewDataBinding and casts the result. The concrete subclass created for the
 * layout fills the view fields through the constructor and implements setViewModel, which stores
 * the model and schedules the rebind that refreshes the views.
 */
package app.creator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.creator.impl.R;

import creator.face.detect.FaceDetectFailDialog;

/**
 * CreatorFaceDetectFailDialogBinding - 人脸检测失败对话框布局委托。
 */
public abstract class CreatorFaceDetectFailDialogBinding extends ViewDataBinding {

    /**
     * Read by layout expressions; change it through setViewModel, because writing the field
     * directly marks no dirty bit and schedules no rebind.
     */
    @Bindable
    public FaceDetectFailDialog viewModel;

    /**
     * The view fields are set once in the constructor and never reassigned; which layout view each
     * one holds is fixed by the position the subclass casts from its bindings array.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ConstraintLayout dialogRoot;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout sampleContainer;

    @NonNull
    public final TextView confirmButton;

    /**
     * _localFieldCount is the number of observable fields the base class tracks for this binding;
     * the subclass passes 1, for the changePicVisible LiveData.
     */
    public CreatorFaceDetectFailDialogBinding(Object _bindingComponent,
                                              View _root,
                                              int _localFieldCount,
                                              ImageView closeIcon,
                                              ConstraintLayout dialogRoot,
                                              LinearLayout buttonContainer,
                                              TextView titleText,
                                              View divider,
                                              TextView messageText,
                                              LinearLayout sampleContainer,
                                              TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.dialogRoot = dialogRoot;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.divider = divider;
        this.messageText = messageText;
        this.sampleContainer = sampleContainer;
        this.confirmButton = confirmButton;
    }

    /**
     * Wraps a view tree that was already inflated; ViewDataBinding.bind resolves the binding for
     * this layout id, and the cast holds because that binding is this layout's subclass.
     */
    @Deprecated
    public static CreatorFaceDetectFailDialogBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (CreatorFaceDetectFailDialogBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.creator_face_detect_fail_dialog);
    }

    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved until the caller
        // attaches it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent,
                                                             @Nullable Object bindingComponent) {
        // Every inflate overload ends here; the non-deprecated ones supply DataBindingUtil's
        // default component.
        return (CreatorFaceDetectFailDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_face_detect_fail_dialog, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CreatorFaceDetectFailDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        return (CreatorFaceDetectFailDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.creator_face_detect_fail_dialog, null, false, bindingComponent);
    }

    public static CreatorFaceDetectFailDialogBinding bind(@NonNull View root) {
        // The default component is whatever was set through DataBindingUtil.setDefaultComponent,
        // and may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FaceDetectFailDialog getViewModel() {
        return viewModel;
    }

    /**
     * Abstract so the subclass can also set its dirty bit and request a rebind when storing the
     * value.
     */
    public abstract void setViewModel(@Nullable FaceDetectFailDialog viewModel);
}

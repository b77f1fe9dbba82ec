/*
 * View binding for the permission info dialog. inflateWithAttach inflates the layout, optionally
 * adds it to a parent, and hands it to bind, which looks up the two text views under the root. The
 * root ConstraintLayout serves as both rootView and contentLayout. A missing title or description
 * view ends in a NullPointerException naming that view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelneren.moss.common.util.R;

import androidx.annotation.NonNull;

public final class PermissionInfoDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView commonPermissionDescTv;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView commonPermissionTitleTv;
    public PermissionInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commonPermissionDescTv, @NonNull ConstraintLayout contentLayout, @NonNull TextView commonPermissionTitleTv) {
        this.rootView = rootView;
        this.commonPermissionDescTv = commonPermissionDescTv;
        this.contentLayout = contentLayout;
        this.commonPermissionTitleTv = commonPermissionTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static PermissionInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
       // With no parent, the root gets no layout params from one and is not attached.
       return inflateWithAttach(inflater, null, false);
    }
    @NonNull
    public static PermissionInfoDialogBinding inflateWithAttach(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent, boolean attachToParent) {
       // Passing the parent with false gives the root the parent's layout params without attaching
       // it. Attaching is then done explicitly with addView, before bind runs.
       final var rootView = inflater.inflate(R.layout.common_permission_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PermissionInfoDialogBinding bind(@NonNull View rootView) {
       int id;
       id = R.id.commonPermissionDescTv;
        final var commonPermissionDescTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
       // id keeps the id last looked up, so if the description is missing the error names the
       // description, and if the title is missing it names the title.
       if (commonPermissionDescTv != null) {
        final var constraintLayout = (ConstraintLayout)rootView;
        id = R.id.commonPermissionTitleTv;
        final var commonPermissionTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (commonPermissionTitleTv != null) {
         return new PermissionInfoDialogBinding(constraintLayout, commonPermissionDescTv,
          constraintLayout, commonPermissionTitleTv);
        }
       }
        final var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

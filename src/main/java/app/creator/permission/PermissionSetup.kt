/*
 * Declares the panel's media-access steps as extensions on SelectMediaPanelFragment inside an
 * interface. Because of that, they can only be called where an implementation is in scope, with a
 * panel as the receiver. checkMediaPermission is the only member with a body, and it passes its
 * non-null callback unchanged to setupPermissions, whose callback parameter may be null.
 */
package app.creator.permission

import select_panel.SelectMediaPanelFragment

/**
 * The panel's media permission and its ways in besides the grids: the camera, the system file
 * picker, and asking for (more) photos.
 */
interface PermissionSetup {
    /** Registers the activity result launchers; from onCreate, before the panel starts. */
    fun SelectMediaPanelFragment.registerLaunchers()

    /** Checks the media permission, asking for it when not given, then runs [function0]. */
    fun SelectMediaPanelFragment.setupPermissions(function0: (() -> Unit)?)

    /** Reads the permission again (back from the system settings, or after a request). */
    fun SelectMediaPanelFragment.refreshPermissionState()

    fun SelectMediaPanelFragment.launchCamera()

    fun SelectMediaPanelFragment.launchFilePicker()

    fun SelectMediaPanelFragment.launchPermissionRequest()

    /** Partial access: asks again, so more photos can be allowed. */
    fun SelectMediaPanelFragment.manageMediaPermission()

    /** Picks coming back from the other pages (the preview) join the selection. */
    fun SelectMediaPanelFragment.setupResultListener()

    /** Reports a pick from a page ("recent", "assets"). */
    fun SelectMediaPanelFragment.trackSelect(tab: String)

    // The name the panel calls setupPermissions under.
    fun SelectMediaPanelFragment.checkMediaPermission(onReady: () -> Unit) = setupPermissions(onReady)
}

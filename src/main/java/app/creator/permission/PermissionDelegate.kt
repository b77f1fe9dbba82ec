/*
 * Implements PermissionSetup as member extensions on the panel fragment, with two launchers kept
 * per delegate instance. registerLaunchers must run first. setupPermissions reads access, requests
 * it when there is none, and loads albums; permission results and later checks go through
 * refreshPermissionState. Camera shots, picker files and fragment results all become MediaItems
 * passed to onMediaItemSelect.
 */
package app.creator.permission

import analytics.Event
import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.media.MediaItem
import app.media.PermissionChecker
import app.upload2.buildFileInfo
import kotlinx.coroutines.launch
import select_panel.MediaSelectionState
import select_panel.SelectMediaPanelFragment

/**
 * The panel's media permission (full, partial or none) and its other ways to pick: the camera and
 * the system file picker. What they give goes through the panel's pick rules like a grid tap.
 */
class PermissionDelegate : PermissionSetup {

    /**
     * Null until registerLaunchers runs; launches before then are skipped by the safe call.
     */
    private var filePicker: ActivityResultLauncher<Array<String>>? = null
    private var permissionRequest: ActivityResultLauncher<Array<String>>? = null

    /** Full access, or partial (some photos) on Android 14 and later. */
    private fun SelectMediaPanelFragment.readAccess(): Pair<Boolean, Boolean> {
        val state = PermissionChecker.checkPermission(requireContext(), includeVideo = true)
        // PARTIAL gives (false, true) and GRANTED gives (true, false). Any other state gives
        // (false, false), which the callers treat as denied.
        return (state == PermissionChecker.PermissionState.GRANTED) to (state == PermissionChecker.PermissionState.PARTIAL)
    }

    /**
     * From Android 13 (TIRAMISU) media reading uses per-type permissions; older versions ask for
     * READ_EXTERNAL_STORAGE.
     */
    private fun mediaPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun SelectMediaPanelFragment.registerLaunchers() {
        // AndroidX throws if registerForActivityResult is called after the fragment passes
        // CREATED, so this belongs in the panel's early setup.
        filePicker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris -> onFilesPicked(uris) }
        // The grant map is ignored; access is read afresh, which also catches a partial grant.
        permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { refreshPermissionState() }
    }

    override fun SelectMediaPanelFragment.setupPermissions(function0: (() -> Unit)?) {
        val (full, partial) = readAccess()
        viewModel.permissionDenied.value = !full && !partial
        viewModel.partialAccessDenied.value = partial
        // With no access, the request is launched and albums wait until refreshPermissionState
        // sees some access. function0 runs on every path, after these steps.
        if (!full && !partial) launchPermissionRequest()
        if (full || partial) context?.let { viewModel.loadAlbums(it) }
        function0?.invoke()
    }

    override fun SelectMediaPanelFragment.refreshPermissionState() {
        val (full, partial) = readAccess()
        val denied = !full && !partial
        // Compared against the stored flags. Going from denied to partial turns denied from true
        // to false, so the flags are updated and albums loaded.
        val changed = viewModel.permissionDenied.value != denied || viewModel.partialAccessDenied.value != partial
        // Cleared before the early return, so every refresh ends the pending-request flag set in
        // launchPermissionRequest.
        viewModel.permissionChanged.value = false
        if (!changed) return
        viewModel.permissionDenied.value = denied
        viewModel.partialAccessDenied.value = partial
        if (!denied) context?.let { viewModel.loadAlbums(it) }
        // The recents page shows all media again, with what may now be read.
        onTick(this, -1L)
        // With no current tab, the recents tab is assumed.
        onStateChanged(this, viewModel.currentTab.value ?: MediaSelectionState.Tab.RECENTS)
    }

    override fun SelectMediaPanelFragment.launchCamera() {
        lifecycleScope.launch {
            // A null uri adds nothing.
            cameraHelper.takePhoto { uri -> if (uri != null) onPicked(listOf(uri)) }
        }
    }

    override fun SelectMediaPanelFragment.launchFilePicker() {
        // No param or an empty type list opens the picker for any type.
        val types = param?.getAcceptedMimeTypes().orEmpty().ifEmpty { listOf("*/*") }
        filePicker?.launch(types.toTypedArray())
    }

    override fun SelectMediaPanelFragment.launchPermissionRequest() {
        // Set before launching, so refreshPermissionState, run on the result, finds it set and
        // clears it.
        viewModel.permissionChanged.value = true
        permissionRequest?.launch(mediaPermissions())
    }

    override fun SelectMediaPanelFragment.manageMediaPermission() = launchPermissionRequest()

    override fun SelectMediaPanelFragment.setupResultListener() {
        // Tied to the view lifecycle, so the listener goes away with the panel's view. The uri
        // list is read under the same key the result is sent with.
        parentFragmentManager.setFragmentResultListener(SelectMediaPanelFragment.SELECT_MEDIA_LIST_KEY, viewLifecycleOwner) { _, bundle ->
            val uris = bundle.getParcelableArrayList<Uri>(SelectMediaPanelFragment.SELECT_MEDIA_LIST_KEY).orEmpty()
            onPicked(uris)
        }
    }

    override fun SelectMediaPanelFragment.trackSelect(tab: String) {
        // A missing param reports an empty function.
        Event("select_media_click", mapOf("tab" to tab, "function" to (param?.function ?: ""))).trackFragment(this)
    }

    /** Files from the system picker; in files mode the panel confirms them at once, or closes when none. */
    private fun SelectMediaPanelFragment.onFilesPicked(uris: List<Uri>) {
        onPicked(uris)
        if (param?.preferFiles == true) {
            // Checked after onPicked, so an empty selection dismisses the panel without
            // confirming.
            if (viewModel.mediaItems.isEmpty()) dismissAllowingStateLoss() else confirmSelection()
        }
    }

    /** Each picked file, as a media item, through the panel's pick rules. */
    private fun SelectMediaPanelFragment.onPicked(uris: List<Uri>) {
        // Without a context, the picks are dropped.
        val ctx = context ?: return
        uris.forEach { uri -> onMediaItemSelect(toMediaItem(ctx, uri)) }
    }

    private fun toMediaItem(ctx: android.content.Context, uri: Uri): MediaItem {
        val info = buildFileInfo(ctx, uri)
        // The resolver's type wins; the file info's type is used when the resolver reports none.
        val mime = ctx.contentResolver.getType(uri) ?: info.fileType
        // The id is the hash of the uri text, so the same uri always gets the same id.
        // dateModified is the pick time in seconds, and the mime prefix sets isVideo or isAudio,
        // so video/mp4 marks a video.
        return MediaItem(
            mediaId = uri.toString().hashCode().toLong(),
            uri = uri,
            displayName = info.fileName,
            mimeType = mime,
            fileSize = info.fileSize,
            dateModified = System.currentTimeMillis() / 1000,
            isVideo = mime.startsWith("video/"),
            isAudio = mime.startsWith("audio/"),
        )
    }
}

/*
 * Lists the ways a bundle patch can fail, from missing current bundle info through URL, download,
 * copy and binary patch errors to an MD5 check failure.
 */
package app.bundle;

import org.jetbrains.annotations.NotNull;

public enum PatchError {
    CURRENT_BUNDLE_INFO_NULL("current_bundle_info_null"),
    CURRENT_BUNDLE_FILE_NULL("current_bundle_file_null"),
    PATCH_URL_NULL("patch_url_null"),
    PATCH_DOWNLOAD_FAILED("patch_download_failed"),
    PATCH_PARENT_DIR_NULL("patch_parent_dir_null"),
    PATCH_COPY_RESPONSE_FAIL("patch_copy_response_fail"),
    PATCH_FAILED("patch_failed"),
    BSPATCH_FAILED("BSPatch_failed"),
    PATCH_MD5_FAILED("patch_md5_failed");

    /**
     * Each constant's constructor sets this key once, and getMessage returns the same value.
     */
    @NotNull
    public final String message;

    PatchError(String message) {
        this.message = message;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }
}

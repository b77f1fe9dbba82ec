/*
 * Wraps optional checks that report whether credential, authentication or remote results are
 * available, and each query returns false when its check is absent. Two builders produce it.
 * Builder binds the checks to a platform PrepareGetCredentialResponse given to setResponse and
 * marks the request not enabled. QueryBuilder takes caller-supplied lambdas, marks the request
 * enabled and sets no handle. On API 34 or later, a not-enabled request needs a non-null
 * PendingHandle, so setHandle must come before Builder.build; PendingHandle in turn requires a
 * non-null platform handle on those versions.
 */
package app.credential

import android.Manifest
import android.annotation.SuppressLint
import android.credentials.PrepareGetCredentialResponse
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.annotation.RestrictTo

@SuppressLint("MissingGetterMatchingBuilder")
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class GetCredentialRequest private constructor(
    val handle: PendingHandle?,
    val remoteResultsCheck: (() -> Boolean)?,
    val authResultsCheck: (() -> Boolean)?,
    val credentialTypeCheck: ((String) -> Boolean)?,
    val enabled: Boolean
) {
    init {
        // Only Builder output (enabled false) reaches this check; on API 34+ construction throws
        // IllegalStateException if setHandle was never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !enabled) {
            checkNotNull(handle)
        }
    }

    /**
     * Returns false when no check was supplied, for example a QueryBuilder request built without
     * setAuthResultsCheck.
     */
    @RequiresPermission(Manifest.permission.CREDENTIAL_MANAGER_QUERY_CANDIDATE_CREDENTIALS)
    fun hasAuthenticationResults() = authResultsCheck?.invoke() ?: false

    @RequiresPermission(Manifest.permission.CREDENTIAL_MANAGER_QUERY_CANDIDATE_CREDENTIALS)
    fun hasCredentialType(credentialType: String): Boolean =
        credentialTypeCheck?.invoke(credentialType) ?: false

    @RequiresPermission(Manifest.permission.CREDENTIAL_MANAGER_QUERY_CANDIDATE_CREDENTIALS)
    fun hasRemoteResults() = remoteResultsCheck?.invoke() ?: false

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    class Builder {
        /**
         * The bound checks read this field each time they run, not when they were bound.
         */
        private var response: PrepareGetCredentialResponse? = null
        private var handle: PendingHandle? = null
        private var credentialTypeCheck: ((String) -> Boolean)? = null
        private var authResultsCheck: (() -> Boolean)? = null
        private var remoteResultsCheck: (() -> Boolean)? = null

        fun setResponse(response: PrepareGetCredentialResponse?): Builder {
            this.response = response
            if (response != null) {
                // Checks are bound only for a non-null response; passing null leaves any earlier
                // checks in place.
                this.credentialTypeCheck = this::hasCredentialType
                this.authResultsCheck = this::hasAuthenticationResults
                this.remoteResultsCheck = this::hasRemoteResults
            }
            return this
        }

        fun setHandle(handle: PendingHandle): Builder {
            this.handle = handle
            return this
        }

        @RequiresPermission(Manifest.permission.CREDENTIAL_MANAGER_QUERY_CANDIDATE_CREDENTIALS)
        private fun hasCredentialType(credentialType: String): Boolean {
            // Throws IllegalStateException if the response is null when the check runs.
            checkNotNull(response)
            return response!!.hasCredentialResults(credentialType)
        }

        @RequiresPermission(Manifest.permission.CREDENTIAL_MANAGER_QUERY_CANDIDATE_CREDENTIALS)
        private fun hasAuthenticationResults(): Boolean {
            checkNotNull(response)
            return response!!.hasAuthenticationResults()
        }

        @RequiresPermission(Manifest.permission.CREDENTIAL_MANAGER_QUERY_CANDIDATE_CREDENTIALS)
        private fun hasRemoteResults(): Boolean {
            checkNotNull(response)
            return response!!.hasRemoteResults()
        }

        /**
         * With no response set, all three checks stay null, so the request's has* methods return
         * false.
         */
        fun build() = GetCredentialRequest(handle, remoteResultsCheck, authResultsCheck, credentialTypeCheck, false)
    }

    /**
     * Assembles a request from caller-supplied lambdas instead of a platform response; unset
     * checks stay null.
     */
    class QueryBuilder {
        private var credentialTypeCheck: ((String) -> Boolean)? = null
        private var authResultsCheck: (() -> Boolean)? = null
        private var remoteResultsCheck: (() -> Boolean)? = null

        fun setCredentialTypeCheck(handler: (String) -> Boolean) = apply {
            credentialTypeCheck = handler
        }
        fun setAuthResultsCheck(handler: () -> Boolean) = apply {
            authResultsCheck = handler
        }
        fun setRemoteResultsCheck(handler: () -> Boolean) = apply {
            remoteResultsCheck = handler
        }

        /**
         * Passes no handle and enabled true, so the init handle check is skipped.
         */
        fun build() = GetCredentialRequest(null, remoteResultsCheck, authResultsCheck, credentialTypeCheck, true)
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    class PendingHandle(
        @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        val pendingHandle: PrepareGetCredentialResponse.PendingGetCredentialHandle?
    ) {
        init {
            // Below API 34 a null platform handle is accepted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                checkNotNull(pendingHandle)
            }
        }
    }
}

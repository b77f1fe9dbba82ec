/*
 * Holds the host configuration and two checkers, runs both checks on the configured coroutine
 * context after init, and exposes the result as a flag that can only turn off. init must be called
 * first. Before it, getApkFile returns null, signature falls back to an empty string, and
 * isDisabled reports false.
 */
package app.guard

import app.guard2.SensitiveClassChecker as IntegrityChecker
import app.guard2.SignatureChecker as VersionChecker
import guardapi.GuardListener as HostConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object SuperGuard {
    
    private var hostConfig: HostConfig? = null
    
    private var versionChecker: VersionChecker? = null
    
    private var integrityChecker: IntegrityChecker? = null

    private var enabled: Boolean = true

    fun init(config: HostConfig) {
        this.hostConfig = config
        versionChecker = VersionChecker(config)
        integrityChecker = IntegrityChecker(config)
        // The checks run asynchronously, so a caller that reads isDisabled right after init may
        // still see the initial enabled state.
        CoroutineScope(config.checkContext).launch {
            update()
        }
    }

    fun getApkFile(): File? {
        val config = hostConfig ?: return null
        return try {
            val applicationInfo = config.context.packageManager.getApplicationInfo(config.context.packageName, 0)
            val sourceDir = applicationInfo.sourceDir
            File(sourceDir)
        } catch (_: Exception) {
            null
        }
    }

    fun isDisabled(): Boolean {
        return !enabled
    }

    val signature: String
        get() = versionChecker?.getSignature() ?: ""

    // Stays enabled only while every available check passes; a missing checker counts as passed.
    private fun update() {
        enabled = enabled && (versionChecker?.isSignatureMatched() ?: true)
        enabled = enabled && (integrityChecker?.hasNoSensitiveClasses() ?: true)
        hostConfig?.onCheckResult(enabled)
    }
}

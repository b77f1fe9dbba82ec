package webpool

import android.view.ViewGroup
import app.webview.WebContainer

/**
 * Web containers kept by name, so a page that opens again takes the one already built instead of
 * building another. A container handed out is the caller's until it hands it back with [release].
 */
object WebContainerPool {
    private val idle = mutableMapOf<String, WebContainer>()

    /** The idle container kept under [key], or a new one from [factory] when none is kept. */
    @Synchronized
    fun getOrCreate(key: String, factory: () -> WebContainer): WebContainer = idle.remove(key) ?: factory()

    /** Keeps [container], taken off its page, as the idle one under [key]; one kept there before is closed. */
    @Synchronized
    fun release(key: String, container: WebContainer) {
        (container.containerView.parent as? ViewGroup)?.removeView(container.containerView)
        idle.put(key, container)?.close()
    }
}

/*
 * Keeps uploaders in a process-wide concurrent map under random UUID keys, so a plain string id
 * can be handed around and later resolved or released.
 */
package app.trim2

import app.log2.Logger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import upload.MediaUploader

object TrimTokenStore {
    private const val tag = "TrimDelegateRegistry"

    private val delegates = ConcurrentHashMap<String, MediaUploader>()

    fun register(delegate: MediaUploader?): String? {
        // A null delegate gets no id; lookup and removal likewise ignore null and empty ids.
        if (delegate == null) return null
        val id = UUID.randomUUID().toString()
        delegates[id] = delegate
        Logger.log(tag) { "register: id=$id, delegate=${delegate.javaClass.simpleName}" }
        return id
    }

    fun getDelegate(id: String?): MediaUploader? {
        if (id.isNullOrEmpty()) return null
        return delegates[id]
    }

    fun unregister(id: String?) {
        if (id.isNullOrEmpty()) return
        // Logs only when an entry was actually removed, so a repeated release stays silent.
        if (delegates.remove(id) != null) {
            Logger.log(tag) { "release: id=$id" }
        }
    }
}

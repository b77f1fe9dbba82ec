/*
 * Reports when a web creation page finishes starting up or times out, each event carrying the
 * elapsed duration. recordCreateParam writes into the params map this class supplies to
 * WebPageTracker. The report methods build an Event and pass it to dispatchEvent, which sends it
 * through the fragment if one is set, or without context if not.
 */
package app.creator.util

import androidx.fragment.app.Fragment
import analytics.Event
import app.webview.WebPageTracker
import com.pelneren.moss.business.creator.api.bean.CreateInitParam

class CreatorWebMonitor(fragment: Fragment?) : WebPageTracker() {

    /**
     * Mutable and nullable, so dispatchEvent reads the value current at send time.
     */
    override var fragment: Fragment? = fragment

    override val params: MutableMap<String, Any> = mutableMapOf()

    /**
     * 记录创作类型，并固定写入 create_video_scene = "1"。
     */
    fun recordCreateParam(createParam: CreateInitParam) {
        // Repeat calls overwrite the earlier type.
        params["type"] = createParam.type.value
        params["create_video_scene"] = "1"
    }

    fun reportInitFinished() {
        dispatchEvent { buildInitFinishedEvent() }
    }

    fun reportInitTimeout() {
        dispatchEvent { buildInitTimeoutEvent() }
    }

    private fun buildInitFinishedEvent() = Event(
        "rd_web_page_create_init_finished", buildParams(
            mapOf(
                "duration" to getElapsedTime()
            )
        )
    )

    private fun buildInitTimeoutEvent() = Event(
        "rd_web_page_create_init_timeout", buildParams(
            mapOf(
                "duration" to getElapsedTime()
            )
        )
    )

    fun dispatchEvent(eventBlock: () -> Event) {
        // A local copy lets the null check smart-cast, which a mutable property does not allow.
        val fragment = fragment
        eventBlock().apply {
            if (fragment != null) {
                trackFragment(fragment)
            } else {
                trackWithoutContext()
            }
        }
    }
}

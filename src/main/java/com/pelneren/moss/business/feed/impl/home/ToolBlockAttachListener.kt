/*
 * Sends one view event for a tool block the first time its view attaches. The event carries the
 * section id, the number of tool cards and whether the new badge shows.
 */
package com.pelneren.moss.business.feed.impl.home

import analytics.Event
import android.view.View
import feed.home.binder.ToolBlockBinder

/**
 * Reports the home page's tool block as seen ("tool_block_view") the first time its view is
 * attached to the window.
 */
class ToolBlockAttachListener(private val block: ToolBlockBinder.Item) : View.OnAttachStateChangeListener {
    /**
     * Lives as long as this listener, so detaching and attaching the same view again reports
     * nothing more. Only a new listener reports again.
     */
    private var reported = false

    override fun onViewAttachedToWindow(v: View) {
        if (reported) return
        reported = true
        Event(
            "tool_block_view",
            mutableMapOf<String, Any>(
                "section_id" to block.feedSection.id,
                "tool_count" to block.cards.size,
                "show_new_badge" to block.showNewBadge
            )
        ).trackView(v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}

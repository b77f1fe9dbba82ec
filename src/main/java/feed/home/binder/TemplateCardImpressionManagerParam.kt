package feed.home.binder

import app.ids.ImpressionManager

/**
 * Param carries [ImpressionManager] into [GroupItem]
 * */
data class TemplateCardImpressionManagerParam(val manager: ImpressionManager)

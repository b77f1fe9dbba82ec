package app.setting.config

import app.config3.FeedbackIssuesBean
import ui.ValueSupplier

class FeedbackIssuesBeanProvider : ValueSupplier<FeedbackIssuesBean?> {
    override fun get(): FeedbackIssuesBean {
        // The default is the feedback issues bean with both lists empty, as AppSetting documents.
        return FeedbackIssuesBean()
    }
}

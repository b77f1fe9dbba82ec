package app.setting.config

import app.config3.FeedbackIssuesBean
import annotations.Claymore
import ui.ValueSupplier

class FeedbackIssuesBeanProvider : ValueSupplier<FeedbackIssuesBean?> {
    override fun get(): FeedbackIssuesBean {
        // The declared return type is non-null although the supplier type permits null.
        return Claymore.load(MimeTypeSpec::class.java).get()
    }
}

/*
 * Parses the feedback-issues JSON from MetaInfo2 into a FeedbackIssuesBean, falling back to a
 * default-constructed bean when the JSON is absent or fails.
 */
package setting.mainland.provider

import annotations.ComponentBinding
import common.getGson
import app.config3.FeedbackIssuesBean
import setting.FeedbackIssues

/**
 * mainland 反馈问题提供者。
 */
@ComponentBinding(FeedbackIssues::class)
class FeedbackIssuesProvider : FeedbackIssues {

    override fun getFeedbackIssues(): FeedbackIssuesBean {
        val json = MetaInfo2.getFeedbackIssuesJson() ?: return FeedbackIssuesBean()
        return try {
            // Any parse exception or null result yields a fresh empty bean instead.
            getGson().fromJson(json, FeedbackIssuesTypeToken().type) ?: FeedbackIssuesBean()
        } catch (e: Exception) {
            FeedbackIssuesBean()
        }
    }
}

/*
 * Subclass gives Gson the FeedbackIssuesBean type to deserialize into.
 */
package setting.mainland.provider

import com.google.gson.reflect.TypeToken
import app.config3.FeedbackIssuesBean

class FeedbackIssuesTypeToken : TypeToken<FeedbackIssuesBean>()

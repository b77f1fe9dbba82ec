/*
 * The deep link and extra params come from the message's extra map. Without extras, or with an
 * empty deepLink, nothing opens, and extra_params may be passed on as null.
 */
package push

import android.app.Activity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.umeng.message.entity.UMessage

/**
 * A tapped push opens its deep link through RouteActivity from [activity], with the message id and
 * extra params that RouteActivity reports as a push click (the same intent the app's own
 * notifications carry).
 */
internal fun handlePushClick(activity: Activity, message: UMessage) {
    val extras = message.extra.orEmpty()
    val deepLink = extras["deepLink"].orEmpty()
    if (deepLink.isEmpty()) return
    activity.startActivity(RouteActivity.createIntent(activity, deepLink, message.msg_id, extras["extra_params"]))
}

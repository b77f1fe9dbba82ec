/*
 * Home passes an incoming action on to fragments implementing this.
 */
package homeaction

import com.pelneren.moss.business.home.api.HomeAction

/** A fragment inside home that follows a [HomeAction] handed to home (the home feed's tabs). */
interface HomeActionReceiver {
    fun selectHomeAction(action: HomeAction)
}

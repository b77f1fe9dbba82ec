/*
 * Offers three separate helpers. One builds a Gson object from key-value pairs, one reports login
 * and logout changes to a ViewModel for as long as its scope is alive, and one runs a block and
 * gives null if it throws.
 */
package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.listener.LoginListener
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelneren.moss.common.bean.user.UserBean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import app.account.event.LoginSource
import app.account.event.LogoutSource

/**
 * Values that are not a JsonElement, Boolean, Char, Number or String, including null, are skipped.
 * For example, pairs "a" to 1 and "b" to listOf(2) give {"a":1}.
 */
fun <T> toJsonObject(vararg pairs: Pair<String, T>): JsonObject {
    val obj = JsonObject()

    pairs.forEach {
        when (val value = it.second) {
            is JsonElement -> obj.add(it.first, value)
            is Boolean -> obj.addProperty(it.first, value)
            is Char -> obj.addProperty(it.first, value)
            is Number -> obj.addProperty(it.first, value)
            is String -> obj.addProperty(it.first, value)
        }
    }

    return obj
}

/**
 * 登录信息发生变化
 */
fun ViewModel.observeLoginState(
    notifyInitState: Boolean = false,
    onChanged: (isLogin: Boolean, isInit: Boolean) -> Unit
) {

    // The listener stays registered until the viewModelScope is cancelled, when awaitClose
    // removes it.
    callbackFlow<Unit> {
        // Account events always pass isInit as false, so only the optional first call from this
        // function reports true.
        val l = object : LoginListener {
            override fun onLogin(loginFrom: LoginSource, user: UserBean) {
                onChanged(true, false)
            }

            override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
                onChanged(false, false)
            }
        }

        AccountManager.addListener(l)
        // callbackFlow needs awaitClose to keep the producer suspended; without it the flow would
        // end right after registering.
        awaitClose {
            AccountManager.removeListener(l)
        }
    }.launchIn(viewModelScope)

    // The current state is read synchronously on the calling thread with isInit true, separately
    // from the listener coroutine.
    if (notifyInitState) {
        onChanged.invoke(AccountManager.isLoggedIn(), true)
    }
}

/**
 * Every Throwable is caught, so a null result cannot tell a failure apart from a block that
 * returned null.
 */
fun <T> runOrNull(block: () -> T): T? {
    return try {
        block.invoke()
    } catch (e: Throwable) {
        null
    }
}

/*
 * Registers OneKeyLoginManager, built on a new OneKeyLoginDependImpl, as the LoginHost, and
 * PhoneLoginService as the LoginService, with AccountManager when startup calls registerServices.
 */
package app.init3

import app.account.AccountManager
import annotations.ComponentBinding
import login.LoginHost
import login.LoginService
import app.onekey.OneKeyLoginManager
import app.account.login.PhoneLoginService
import startup.ServiceRegistrar

@ComponentBinding(ServiceRegistrar::class)
class LoginServiceRegistrar : ServiceRegistrar {
    override fun registerServices() {
        AccountManager.run {
            registerService(LoginHost::class, OneKeyLoginManager(OneKeyLoginDependImpl()))
            registerService(LoginService::class, PhoneLoginService())
        }
    }
}

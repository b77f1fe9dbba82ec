package login

import app.account.service.AccountService

/** The phone login service registered with AccountManager: sends the SMS code and signs in with it. */
interface LoginService : AccountService

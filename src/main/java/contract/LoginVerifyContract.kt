package contract

import androidx.activity.result.contract.ActivityResultContract

/** An activity result contract for pages that need a signed-in user (the page asks for the login). */
abstract class LoginVerifyContract<I, O> : ActivityResultContract<I, O>()

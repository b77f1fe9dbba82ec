package wallet.subscription

import androidx.lifecycle.ViewModel

/**
 * The view model bound to one subscribe tab's page layout. No view of that layout reads it: the
 * tab's cards come from the subscribe page's shared [SubscribeFragment.SubscribeViewModel].
 */
class SubscribePageViewModel : ViewModel()

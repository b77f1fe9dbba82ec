/*
 * Collects countdown values and reloads the packages once when the countdown moves from
 * non-negative to negative, tracking the previous state in the view model.
 */
package wallet.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CountdownEndCollector(
    private val viewModel: WalletViewModel
) : FlowCollector<Int> {
    override suspend fun emit(remaining: Int) {
        // 倒计时从正数变负数（刚结束）→重新拉商品列表
        if (viewModel.countdownActive && remaining < 0) {
            viewModel.loadPackages()
        }
        viewModel.countdownActive = remaining >= 0
    }
}

/*
 * Registers WalletImpl as the one shared GenerationState in a Koin module.
 */
package app.wallet3

import app.generation.GenerationState
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 钱包模块：以单例注册 [GenerationState] 的实现 [WalletImpl]。
 */
val walletModule: Module = module {

    single<GenerationState> { WalletImpl() }

}

/*
 * Registers one Koin singleton that binds WalletService to RealWalletService.
 */
package compose

import app.generation.WalletService
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    single<WalletService> { RealWalletService }
}

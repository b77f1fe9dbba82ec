package di

import org.koin.dsl.module

/**
 * 依赖模块（当前未声明任何依赖）
 */
val module = module {
}

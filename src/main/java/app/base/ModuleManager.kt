/*
 * Keeps a process-wide registry of modules by type and initializes them on lookup, either inline
 * or on an IO coroutine, retrying failures a bounded number of times. Public methods lock the
 * manager object, and the async path takes that lock again around initialization.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ModuleManager {

    /**
     * Insertion-ordered; the first module registered for a type keeps the slot.
     */
    private val moduleRegister = linkedMapOf<ModuleType, Module<*>>()

    private const val MAX_INIT_ATTEMPTS = 3

    private fun initModule(
        module: Module<*>,
        moduleType: ModuleType,
        async: Boolean
    ) {
        // Tracks the initializer's return value; for example false, then an exception, then true
        // makes three calls, while an already initialized module makes none.
        var initialized = module.isInitialized
        val prefix = if (async) "Async" else "Sync"

        // 循环尝试初始化，最多尝试三次
        for (attempt in 0 until MAX_INIT_ATTEMPTS) {
            if (initialized) break

            try {
                initialized = module.initialize()
            } catch (e: Throwable) {

                getLogger().e(
                    "ModuleManager",
                    "$prefix failed to initialize module: ${moduleType.name}, retry: ${attempt + 1}/3, error: ${e.message}"
                )
            }
        }

        // 在尝试结束后，如果模块仍然未初始化，记录错误
        if (!initialized) {
            getLogger().e(
                "ModuleManager",
                "$prefix module initialization failed after 3 attempts: ${moduleType.name}"
            )
        }
    }


    @Synchronized
    fun getModule(moduleType: ModuleType, initialize: Boolean = true): Module<*>? {
        val module = moduleRegister[moduleType] ?: return null

        if (!module.isInitialized && initialize) {
            initModule(module, moduleType, false)
        }

        // Returns null both for unregistered types and for modules still uninitialized, including
        // when initialize is false.
        return if(module.isInitialized) module else null
    }

    /**
     * 获取所有已注册模块
     */
    @Synchronized
    fun getAllModules(): Set<Module<*>> {
        return moduleRegister.values.toSet()
    }


    @Synchronized
    fun getModuleAsync(moduleType: ModuleType, initialize: Boolean = true, callback: (Module<*>?) -> Unit) {
        val module = moduleRegister[moduleType]

        if (module == null) {
            // 模块未注册
            callback(null)
            return
        }

        // Unlike getModule, this hands back the module even if it is not initialized.
        if (!initialize) {
            // 如果不需要初始化，直接返回模块
            callback(module)
            return
        }

        if (module.isInitialized) {
            // 模块已初始化，直接返回
            callback(module)
            return
        }

        // 在 IO 调度器上启动协程异步初始化
        val scope = CoroutineScope(getIoDispatcher())
        scope.launch {
            // Runs once the outer lock is released, so it locks again; the callback then runs on
            // the IO coroutine, not on the caller's thread as in the earlier branches.
            synchronized(this@ModuleManager) { initModule(module, moduleType, true) }
            val initializedModule = if (module.isInitialized) module else null
             callback(initializedModule)
        }
    }


    @Synchronized
    fun registerModules(modules: List<Module<*>>) {
        modules.forEach { module ->
            if (!moduleRegister.contains(module.moduleType)) {
                moduleRegister[module.moduleType] = module
            }
        }
    }
}

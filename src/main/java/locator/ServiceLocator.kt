/*
 * getService looks a service up by its exact class key and answers null when none is kept; the
 * unchecked cast assumes each value sits under its own class.
 */
package locator

import kotlin.reflect.KClass

/** Hands out the services that a list binder offers to its view holders. */
interface ServiceLocator {
    fun <T : Any> getService(kc: KClass<T>): T?
}

/** A [ServiceLocator] that keeps its services by type. */
open class ServiceLocatorImpl : ServiceLocator {
    private val services = HashMap<KClass<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getService(kc: KClass<T>): T? = services[kc] as T?
}

package app.annotation

/** Marks a login service's calls that AccountManager's callers reach through the service. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ServiceMethod

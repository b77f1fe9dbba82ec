package app.annotations

/** Marks a function that starts a configuration DSL. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class DslEntry

package annotations

/** Marks a method whose runs the app's tracing follows (a long task such as a download). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Traced

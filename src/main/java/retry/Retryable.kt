package retry

/** Marks a Retrofit endpoint whose request may be sent again when it fails. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Retryable

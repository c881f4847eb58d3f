package app.chat

/**
 * Marks an API method that only full users may call; FullUserInterceptor answers 403 locally for
 * anyone else.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class FullUserOnly

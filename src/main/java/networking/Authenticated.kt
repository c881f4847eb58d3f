package networking

/** Marks a Retrofit endpoint that needs the user's access token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated

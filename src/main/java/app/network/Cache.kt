package app.network

/**
 * Marks a Retrofit endpoint whose responses the HTTP cache may serve (without a set expiry; see
 * cache.CacheControl for endpoints with one).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Cache

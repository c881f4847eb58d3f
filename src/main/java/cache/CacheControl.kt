package cache

/** Marks a Retrofit endpoint whose responses may be served from the cache for [expiry]. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheControl(val expiry: CacheExpiry)

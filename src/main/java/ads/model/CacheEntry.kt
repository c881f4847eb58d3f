/*
 * Base of cached ads: subclasses give the expiry and the cleanup, and may narrow the reuse window,
 * which otherwise never ends before expiry.
 */
package ads.model

/**
 * An ad kept in [app.cache.ExpiringCache]: dropped once [getValidUntil] (epoch millis) has passed,
 * or once [getReuseTimeoutMs] has passed since the cache first handed it out. [release] frees the
 * ad when the cache drops it.
 */
abstract class CacheEntry {
    abstract fun release()

    abstract fun getValidUntil(): Long

    /** How long a handed-out entry may be handed out again; by default until it expires. */
    open fun getReuseTimeoutMs(): Long = Long.MAX_VALUE
}

/*
 * Lifetimes that CacheControl can attach, each carrying its Duration.
 */
package cache

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/** How long a cached response of an endpoint stays valid. */
enum class CacheExpiry(val duration: Duration) {
    HOUR_12(12.hours),
}

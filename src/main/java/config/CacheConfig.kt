package config

import kotlin.time.Duration

/**
 * How long a [app.cache2.DataCache] value stays fresh ([expiry]). [allowStale] is the callers'
 * second setting (serve an expired value); DataCache itself reads only [expiry].
 */
data class CacheConfig(
    val expiry: Duration,
    val allowStale: Boolean,
)

/*
 * Keeps cache entries along with the time acquire first handed each one out, and drops entries
 * that are past their validity time or past their reuse timeout. Every method locks the same
 * monitor, which is reentrant, so the nested locks and the calls between methods do not block. An
 * AdResult counts as pending until acquire stamps it.
 */
package app.cache

import ads.model.AdResult
import ads.model.CacheEntry

class ExpiringCache {
    val entries = mutableListOf<CacheEntry>()
    val timestamps = mutableMapOf<CacheEntry, Long>()
    val lock = Any()

    fun remove(entry: CacheEntry) {
        synchronized(lock) {
            entry.release()
            synchronized(lock) {
                if (entries.remove(entry)) {
                    timestamps.remove(entry)
                }
            }
        }
    }

    fun evictExpired() {
        synchronized(lock) {
            // filter copies the matches first, so remove can change entries without disturbing the
            // iteration.
            entries
                .filter { it.getValidUntil() < System.currentTimeMillis() }
                .forEach { remove(it) }
        }
    }

    fun evictInvalid(clazz: Class<out CacheEntry>) {
        synchronized(lock) {
            entries
                .filterIsInstance(clazz)
                .filterNot { isFresh(it) }
                .forEach { remove(it) }
        }
    }

    fun countPending() = synchronized(lock) {
        evictExpired()
        entries
            .filterIsInstance<AdResult>()
            .filter { it !in timestamps }
            .count()
    }

    fun <T : CacheEntry> acquire(clazz: Class<T>): T? = synchronized(lock) {
        evictExpired()
        evictInvalid(clazz)

        entries
            .asSequence()
            .filterIsInstance(clazz)
            .firstOrNull { isFresh(it) }
            .also { found ->
                found?.let {
                    synchronized(lock) {
                        // getOrPut keeps the first stamp, so reuse time counts from the first
                        // acquire.
                        timestamps.getOrPut(it) { System.currentTimeMillis() }
                    }
                }
            }
    }

    fun isFresh(entry: CacheEntry) = synchronized(lock) {
        timestamps[entry]?.let {
            // Example: an entry stamped at 1000 with a 500 ms timeout is fresh at 1400 and stale
            // from 1500.
            System.currentTimeMillis() - it < entry.getReuseTimeoutMs()
        } ?: true
    }
}

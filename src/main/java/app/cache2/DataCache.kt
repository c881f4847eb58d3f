/*
 * Keeps one value in memory, backed by a Storage and refreshed through the fetcher once the
 * configured expiry has passed since the last fetch. Callers get values through read() or
 * getOrFetch(); getOrFetch prefers a fresh fetch when expired, then the stored value, then a
 * fetch. valueState, lastFetchTime and the mutex are shared, so concurrent callers coordinate
 * through them.
 */
package app.cache2

import config.CacheConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.Storage
import java.util.concurrent.atomic.AtomicLong

class DataCache<T>(
    private val config: CacheConfig,
    private val fetcher: suspend () -> T,
    internal val storage: Storage<T>,
    private val timeProvider: () -> Long = { System.currentTimeMillis() },
    private val logger: (String) -> Unit = {}
) {

    // Stays null until store, update, getOrFetch or a fetch sets it.
    internal val valueState = MutableStateFlow<T?>(null)

    /**
     * The value as it changes: the cached one, the stored one, a fresh-or-stored one, then every
     * later change of either (see [CacheFlowBlock]).
     */
    fun read(): Flow<T?> = flow { CacheFlowBlock(this@DataCache)().invoke(this) }

    // Zero means nothing has been fetched yet, so the first isExpired check measures from the
    // epoch and normally reports expired.
    private val lastFetchTime = AtomicLong(0)
    private val lock = Mutex()

    suspend fun store(newValue: T?) {
        // A null value clears the in-memory state but leaves the stored value untouched.
        if (newValue != null) {
            storage.save(newValue)
        }
        valueState.update { newValue }
    }

    suspend fun update(transform: (T?) -> T?) {
        valueState.update {
            // update retries this lambda whenever another writer changes the value first, so
            // transform and save can run more than once.
            transform(it)?.also { storage.save(it) }
        }
    }

    suspend fun getOrFetch(): T? {
        if (isExpired()) return fetchAndStore()

        return storage.read().firstOrNull()?.also { stored ->
            valueState.update { stored }
        }
        ?: fetchAndStore()
    }

    // fetchedBefore is read before waiting on the lock: if two callers both see 100 and the first
    // sets it to 500, the second sees 500 != 100 and reuses the cached value while it is
    // unexpired.
    suspend fun fetchAndStore(): T? = lastFetchTime.get().let { fetchedBefore -> lock.withLock {
        logger("Acquired lock")
        valueState.value?.takeIf { lastFetchTime.get() != fetchedBefore }?.let { cachedValue ->
            val expired = isExpired()
            logger("Cached value: $cachedValue and isExpired: $expired")
            if (!expired) {
                logger("Returning cached value")
                return@withLock cachedValue
            }
        }
        fetcher().also { newValue ->
            valueState.value = newValue
            storage.save(newValue)

            lastFetchTime.set(timeProvider.invoke())
        }
    } }

    private fun isExpired(): Boolean {
        val now = timeProvider.invoke()
        val lastFetch = lastFetchTime.get()
        val expireMillis = config.expiry.inWholeMilliseconds

        logger("Current: $now, last fetched: $lastFetch, expireMillis: $expireMillis")
        // With an expiry of 60000, a last fetch at 1000 and now at 61001, the difference is 60001,
        // which is expired; at 61000 it is not.
        return now - lastFetch > expireMillis
    }
}

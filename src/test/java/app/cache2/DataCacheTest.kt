/*
 * Checks that DataCache serves its stored value until the configured age runs out, fetches again
 * after that, saves every fetched value to its Storage, and can be made to fetch on demand.
 * MemoryStorage lets each test inspect what was saved. The clock lambda makes expiry depend only
 * on the local now variable.
 */
package app.cache2

import config.CacheConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import storage.Storage
import kotlin.time.Duration.Companion.milliseconds

class DataCacheTest {
    /**
     * Keeps the last saved value in a state flow that read returns directly, so a save is visible
     * to readers at once. Its initial null means nothing is stored.
     */
    private class MemoryStorage : Storage<String?> {
        val value = MutableStateFlow<String?>(null)
        override suspend fun save(value: String?) { this.value.value = value }
        override fun read(): Flow<String?> = value
    }

    @Test
    fun fetchesOnlyAfterTheExpiryAndStoresTheResult() = runBlocking {
        // Clock in milliseconds. The fetch happens at 1000. A read at 1050 sees a value 50 ms old,
        // so the cached value is served. A read at 1150 sees 150 ms, past the 100 ms expiry, so
        // fetch runs again.
        var now = 1_000L
        var fetches = 0
        val storage = MemoryStorage()
        val cache = DataCache(CacheConfig(100.milliseconds, false), { "v${++fetches}" }, storage, { now })

        assertEquals("v1", cache.getOrFetch())
        now += 50
        assertEquals("v1", cache.getOrFetch())
        assertEquals(1, fetches)
        now += 100
        assertEquals("v2", cache.getOrFetch())
        assertEquals("v2", storage.value.value)
    }

    @Test
    fun fetchAndStoreAsksAgainThoughTheCachedValueIsFresh() = runBlocking {
        // ProfileRepository.getProfile(true) after a sign-in: the profile cached for the previous user is not the answer.
        var fetches = 0
        val cache = DataCache(CacheConfig(100.milliseconds, false), { "v${++fetches}" }, MemoryStorage(), { 1_000L })

        assertEquals("v1", cache.getOrFetch())
        assertEquals("v2", cache.fetchAndStore())
    }

    @Test
    fun readFetchesWhenNothingIsStored() = runBlocking {
        val storage = MemoryStorage()
        val cache = DataCache(CacheConfig(100.milliseconds, false), { "fresh" }, storage)

        // filterNotNull skips any null that read emits before the fetched value has been saved.
        assertEquals("fresh", cache.read().filterNotNull().first())
        assertEquals("fresh", storage.value.value)
    }
}

/*
 * Checks ExpiringCache.acquire against entries with controlled validity and reuse timeouts.
 */
package app.cache

import ads.model.CacheEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The ad cache: expired entries are released and dropped; a handed-out entry is reused only within its reuse timeout. */
class ExpiringCacheTest {
    /**
     * The default reuse timeout of Long.MAX_VALUE is never reached within a test.
     */
    private class Ad(private val validUntil: Long, private val reuseMs: Long = Long.MAX_VALUE) : CacheEntry() {
        var released = false
        override fun release() { released = true }
        override fun getValidUntil() = validUntil
        override fun getReuseTimeoutMs() = reuseMs
    }

    /**
     * One minute ahead, so fresh entries stay valid while the test runs.
     */
    private val later = System.currentTimeMillis() + 60_000

    @Test
    fun expiredEntriesAreReleasedAndTheFreshOneIsHandedOut() {
        val cache = ExpiringCache()
        val expired = Ad(validUntil = 0)
        val fresh = Ad(validUntil = later)
        cache.entries += listOf(expired, fresh)

        assertSame(fresh, cache.acquire(Ad::class.java))
        assertEquals(true, expired.released)
        // The handed-out fresh entry stays in the list, so it can be acquired again.
        assertEquals(listOf(fresh), cache.entries)
    }

    @Test
    fun aHandedOutEntryPastItsReuseTimeoutIsDropped() {
        val cache = ExpiringCache()
        val oneShot = Ad(validUntil = later, reuseMs = 0)
        cache.entries += oneShot

        assertSame(oneShot, cache.acquire(Ad::class.java))
        // With a zero reuse timeout the second acquire already finds the entry past it and returns
        // null.
        assertNull(cache.acquire(Ad::class.java))
        assertEquals(true, oneShot.released)
        assertEquals(emptyList<CacheEntry>(), cache.entries)
    }
}

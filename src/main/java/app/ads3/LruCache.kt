package app.ads3

import kotlin.collections.LinkedHashMap

// Access-ordered map that drops the least recently used entry once it holds more than 100,000 entries
class LruCache(
    initialCapacity: Int,
    loadFactor: Float,
    accessOrder: Boolean
) : LinkedHashMap<String, KoahAd>(initialCapacity, loadFactor, accessOrder) {
    /**
     * Runs after each insert, so the map tops out at 100,000 entries and evicts one per later put.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, KoahAd>): Boolean {
        return size > 100_000
    }
}

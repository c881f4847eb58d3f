/*
 * Caches arbitrary values under a descriptor and then a key. Each descriptor's inner map is
 * created lazily by the first getOrPut that misses for it. get only reads and never creates
 * anything.
 */
package gatekeeper

import Vs.h_2
import Zs.k_2
import java.util.concurrent.ConcurrentHashMap

// Two-level cache: values are stored per descriptor, then per key.
public class ScopedCache(kind: Int) {

    /**
     * The kind argument only chooses the outer map's initial capacity hint; kind 1 asks for 16.
     */
    @JvmField
    public val cache: ConcurrentHashMap<h_2, ConcurrentHashMap<k_2, Any>> =
        if (kind == 1) ConcurrentHashMap(16) else ConcurrentHashMap()

    public fun get(
        descriptor: h_2,
        key: k_2,
    ): Any? = cache[descriptor]?.get(key)

    public fun getOrPut(
        descriptor: h_2,
        key: k_2,
        defaultValue: () -> Any,
    ): Any {
        val descriptorCache = cache[descriptor]
        // A cached value is returned without calling defaultValue. On a miss, the computed value
        // is stored and then returned. Values are non-null, so a null from get always means a
        // miss.
        return descriptorCache?.get(key) ?: defaultValue().also { newValue ->
            val existingDescriptorCache =
                cache[descriptor] ?: ConcurrentHashMap<k_2, Any>(2).also { cache[descriptor] = it }
            existingDescriptorCache.put(key, newValue)
        }
    }
}

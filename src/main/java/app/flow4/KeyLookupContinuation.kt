/*
 * Suspending helper that looks up the key in this RetryAction's store through lookup.
 */
package app.flow4

internal suspend fun RetryAction.keyLookup(key: String): Any? =
    lookup(store, key)

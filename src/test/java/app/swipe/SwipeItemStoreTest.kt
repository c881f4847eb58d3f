/*
 * Checks SwipeItemStore, whose membership tests use an equality function given at construction.
 * attach stores an item only when the given predicate accepts it. contains and remove compare
 * through the injected function, here a case-insensitive string match.
 */
package app.swipe

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SwipeItemStoreTest {
    /**
     * Case-insensitive equality, so "Chat", "CHAT" and "chat" count as the same item for contains
     * and remove.
     */
    private val ignoreCase: (Any?, Any?) -> Boolean = { a, b -> (a as String).equals(b as String, ignoreCase = true) }

    @Test
    fun itemRejectedByTheContextIsNotStored() {
        val store = SwipeItemStore(ignoreCase)
        store.attach(object : Predicate { override fun test(item: Any?) = false }, "chat")
        assertFalse(store.hasItems())
    }

    @Test
    fun containsAndRemoveUseTheInjectedEquality() {
        val store = SwipeItemStore(ignoreCase)
        store.attach(AcceptAllPredicate(), "Chat")
        store.attach(AcceptAllPredicate(), "CHAT")
        store.attach(AcceptAllPredicate(), "other")
        assertTrue(store.contains("chat"))
        // Every entry equal to the item goes, not only the first.
        store.remove("chat")
        assertFalse(store.contains("Chat"))
        assertTrue(store.contains("OTHER"))
        store.reset()
        assertFalse(store.hasItems())
    }
}

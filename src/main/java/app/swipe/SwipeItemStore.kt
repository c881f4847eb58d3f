/*
 * Keeps a Compose-observable list of items along with the Predicate they were admitted under.
 * attach adds an item only when the new predicate accepts it, and then makes that predicate
 * current. reset restores AcceptAllPredicate with an empty list.
 */
package app.swipe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds items collected under one Predicate context; membership and removal use the injected equality
 * rather than equals.
 */
class SwipeItemStore(private val isEqual: (Any?, Any?) -> Boolean) {

    private val items: MutableState<List<Any?>> =
        mutableStateOf(emptyList())

    private val context = mutableStateOf<Predicate>(AcceptAllPredicate())

    fun attach(newContext: Predicate, item: Any?) {
        if (newContext.test(item)) {
            context.value = newContext
            // Duplicates are not checked, so the same item can sit in the list more than once
            // until remove clears all matches.
            items.value = items.value + item
        }
    }

    fun reset() {
        context.value = AcceptAllPredicate()
        items.value = emptyList()
    }

    fun hasItems() = items.value.isNotEmpty()

    fun contains(item: Any?) = items.value.find { isEqual(it, item) } != null

    fun remove(item: Any?) {
        items.value = items.value.filterNot {
            isEqual(it, item)
        }
    }
}

/*
 * Contract for a queue of one-off screen events that a Compose observer drains.
 */
package app.challenges

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the pending one-off events of a screen: they can be observed, and each is handled while
 * suspended and then dropped.
 */
interface ScreenStateHost<E> {
    suspend fun handleEvent(event: E, handler: suspend (E) -> Unit): Any?

    fun observeState(): StateFlow<List<E>>
}

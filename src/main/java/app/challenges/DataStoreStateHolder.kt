@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.challenges

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One flow holds either a screen state, a data store state or an event list; each method casts to
 * its own kind, so calls must match the constructor used.
 */
class DataStoreStateHolder<T> : ScreenStateHost<T> {

    private val flow: MutableStateFlow<Any?>

    /** The screen state of a holder made with an initial state. */
    val state: StateFlow<T>
        get() = flow as StateFlow<T>

    /** The same flow as [state], under the name the view models read it by. */
    val stateFlow: StateFlow<T>
        get() = state

    constructor(initialState: T) {
        flow = MutableStateFlow(initialState)
    }

    // Variant 2 holds the data store cache state, any other variant a list of pending events.
    constructor(i: Int = 0) {
        flow = when (i) {
            2 -> MutableStateFlow<Any?>(UnInitialized)
            else -> MutableStateFlow<Any?>(emptyList<T>())
        }
    }

    internal fun getState(): androidx.datastore.core.State<*> {
        return flow.value as androidx.datastore.core.State<*>
    }

    fun sendEvent(event: T) {
        flow.update { currentList ->
            (currentList as List<T>) + event
        }
    }

    /**
     * Read failures and the uninitialised state always take the new state; data is replaced only
     * by a higher version; a final state never changes.
     */
    internal fun updateState(newState: androidx.datastore.core.State<*>) {
        flow.update { refreshedState ->
            when (val current = refreshedState as androidx.datastore.core.State<*>) {
                is ReadException<*>, UnInitialized -> newState
                is Data<*> -> if (newState.version > current.version) newState else current
                is Final<*> -> current
            }
        }
    }

    /** The function runs on the current screen state and returns the next one. */
    fun updateStateWith(function: T.() -> Any?) {
        flow.update { x -> function(x as T) }
    }

    /** The function takes the current screen state and returns the next one. */
    infix fun update(function: (T) -> T) {
        flow.update { x -> function(x as T) }
    }

    /**
     * The event is removed only after the handler finishes; if it throws, the event stays in the
     * list.
     */
    override suspend fun handleEvent(
        event: T,
        handler: suspend (T) -> Unit
    ): Any? {
        handler(event)
        flow.update { currentList ->
            (currentList as List<T>) - event
        }
        return Unit
    }

    override fun observeState(): StateFlow<List<T>> {
        return flow.asStateFlow() as StateFlow<List<T>>
    }
}

/** An event holder when no event type is named: `DataStoreStateHolder(0)` holds StateBase events. */
fun DataStoreStateHolder(i: Int): DataStoreStateHolder<StateBase> = DataStoreStateHolder<StateBase>(i)

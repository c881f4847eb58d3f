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
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One flow holds either a screen state, a data store state or an event list; each method casts to
 * its own kind, so calls must match the constructor used.
 */
internal class DataStoreStateHolder : ScreenStateHost {

    private val stateFlow: MutableStateFlow<Any?>

    constructor(initialState: Any?) {
        stateFlow = MutableStateFlow(initialState)
    }

    // Variant 2 holds the data store cache state, any other variant a list of pending events.
    constructor(i: Int) {
        stateFlow = when (i) {
            2 -> MutableStateFlow<Any?>(UnInitialized)
            else -> MutableStateFlow<Any?>(emptyList<StateBase>())
        }
    }

    fun getState(): androidx.datastore.core.State<*> {
        return stateFlow.value as androidx.datastore.core.State<*>
    }

    fun sendEvent(event: StateBase) {
        stateFlow.update { currentList ->
            (currentList as List<StateBase>) + event
        }
    }

    /**
     * Read failures and the uninitialised state always take the new state; data is replaced only
     * by a higher version; a final state never changes.
     */
    fun updateState(newState: androidx.datastore.core.State<*>) {
        stateFlow.update { refreshedState ->
            when (val current = refreshedState as androidx.datastore.core.State<*>) {
                is ReadException<*>, UnInitialized -> newState
                is Data<*> -> if (newState.version > current.version) newState else current
                is Final<*> -> current
            }
        }
    }

    internal fun updateStateWith(function: Function1<Any?, Any?>) {
        stateFlow.update { x -> function(x) }
    }

    /**
     * The event is removed only after the handler finishes; if it throws, the event stays in the
     * list.
     */
    override suspend fun withState(
        k: StateBase,
        function: Function2<StateBase, Continuation<Unit>, Any?>
    ): Any? {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            function(k, continuation as Continuation<Unit>)
        }
        stateFlow.update { currentList ->
            (currentList as List<StateBase>) - k
        }
        return Unit
    }

    override fun observeState(): StateFlow<Any?> {
        return stateFlow.asStateFlow()
    }
}

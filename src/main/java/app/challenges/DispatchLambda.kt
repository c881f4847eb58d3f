/*
 * Runs one StateBase event through a ScreenStateHost as a coroutine step. invoke copies itself
 * through create with the event, then invokeSuspend wraps block in an ActionLambda and calls
 * store.handleEvent with this object as continuation. When the host calls that handler,
 * ActionLambda runs block with the event. label goes from 0 to 1 before starting, so a resume
 * after suspension only rethrows a failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.challenges

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class DispatchLambda(
    private val store: ScreenStateHost<StateBase>,
    private val block: Function2<StateBase, Continuation<Unit>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<StateBase, Continuation<Unit>, Any?> {

    private var label = 0

    private var input: Any? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        val screen = DispatchLambda(store, block, completion as Continuation<Any?>)
        screen.input = value
        return screen
    }

    override fun invoke(
        p1: StateBase,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as DispatchLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(screen: Result<Any?>): Any {
        val callback = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                screen.getOrThrow()

                val action = input as StateBase

                // Made with no completion; each time the host calls it, its own create builds a
                // copy bound to the caller's continuation.
                val _block = ActionLambda(block, null)
                label = 1

                // Runs the store's handler with this lambda as the continuation
                val dispatch: suspend () -> Any? = {
                    store.handleEvent(action, _block as suspend (StateBase) -> Unit)
                }
                if (dispatch.startCoroutineUninterceptedOrReturn(this) === callback) {
                    return callback
                }
            }

            1 -> screen.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}

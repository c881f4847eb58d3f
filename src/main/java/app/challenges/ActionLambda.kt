/*
 * Wraps a two-argument suspending function as a coroutine step. invoke copies itself through
 * create, storing the StateBase argument in input, then invokeSuspend calls block once with that
 * argument and this object as continuation. label records that the block has started, so a later
 * resume only rethrows a failure or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.challenges

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ActionLambda(
    private val block: Function2<StateBase, Continuation<Unit>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<StateBase, Continuation<Unit>, Any?> {

    private var label = 0

    private var input: Any? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        val screen = ActionLambda(block, completion as Continuation<Any?>)
        screen.input = value
        return screen
    }

    override fun invoke(
        p1: StateBase,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as ActionLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(screen: Result<Any?>): Any {
        val callback = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                screen.getOrThrow()

                // Set before calling the block so that, if it suspends, the later resume lands in
                // branch 1 instead of running it twice.
                label = 1
                if (block(
                        input as StateBase,
                        this as Continuation<Unit>
                    ) === callback
                ) {
                    return callback
                }
            }

            1 -> screen.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
